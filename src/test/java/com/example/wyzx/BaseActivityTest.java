package com.example.wyzx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.FrameLayout;
import android.widget.TextView;

import com.example.wyzx.base.BaseActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {
    public static class Titled extends BaseActivity {
        boolean called;
        @Override public String setOneTitle() { return "标题"; }
        @Override public String setSecondTitle() { return "保存"; }
        @Override public void setFunction() { called = true; }
        @Override protected int getContentView() { return R.layout.activity_base; }
    }

    @Test
    public void titleBarShowsTitlesAndRunsActions() {
        Titled activity = Robolectric.buildActivity(Titled.class).setup().get();
        assertEquals("标题", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        TextView second = activity.findViewById(R.id.tv_second_title);
        assertEquals("保存", second.getText().toString());
        second.performClick();
        assertTrue(activity.called);
        assertEquals(1, ((FrameLayout) activity.findViewById(R.id.fl_activity)).getChildCount());
        activity.findViewById(R.id.iv_back).performClick();
        assertTrue(activity.isFinishing());
    }
}
