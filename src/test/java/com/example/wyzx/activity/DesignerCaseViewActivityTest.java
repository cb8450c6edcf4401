/*
 * Robolectric tests for the designer case view. Each test signs in through StandIn, opens the case
 * detail web page, calls the bridge's viewCase with a case id and builds DesignerCaseViewActivity
 * from the intent that call started. The tests then wait for the loaded case to fill the style,
 * the description and two image lists. They also check that tapping an effect picture or the floor
 * plan hands ImagePagerActivity the right URL list and start index.
 */
package com.example.wyzx.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.example.wyzx.R;
import com.example.wyzx.StandIn;
import com.example.wyzx.shoppingmallfragment.activity.ImagePagerActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DesignerCaseViewActivityTest {

    @Before
    public void setUp() {
        StandIn.reset();
        StandIn.signIn(RuntimeEnvironment.getApplication());
    }

    /** The case page's bridge call opens the case view, as the app does. */
    private DesignerCaseViewActivity openFromBridge(String tid) {
        WebActivity web = WebActivityTest.open("pages/loginandreginster/casedetail?Authorization=&laborerid=" + tid);
        WebActivityTest.bridge(web).viewCase(tid);
        // Drains the main looper so that work the bridge call posted there runs before the started
        // intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(web).getNextStartedActivity();
        assertEquals(tid, intent.getStringExtra("case_id"));
        return Robolectric.buildActivity(DesignerCaseViewActivity.class, intent).setup().get();
    }

    /**
     * A RecyclerView binds view holders only during layout. Measuring at an exact 1080 px width
     * with unbounded height, then laying out into 1080 by 2000, makes
     * findViewHolderForAdapterPosition return holders for the rows on screen.
     */
    private static void layout(View v) {
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
        v.layout(0, 0, 1080, 2000);
    }

    @Test
    public void viewsTheSubmittedDesign() {
        DesignerCaseViewActivity a = openFromBridge("DT000002");
        TextView style = a.findViewById(R.id.tv_design_style);
        // The style text fills in only once the case has loaded, so the test idles until it is
        // non-empty.
        StandIn.idleUntil(() -> style.getText().length() > 0);
        assertEquals("现代简约,日式", style.getText().toString());
        assertEquals("原木与白色为主，客厅做整墙收纳。", ((TextView) a.findViewById(R.id.edit_design_style)).getText().toString());
        assertEquals(2, ((RecyclerView) a.findViewById(R.id.rv_design_drawing)).getAdapter().getItemCount());
        assertEquals(2, ((RecyclerView) a.findViewById(R.id.rv_effect_picture)).getAdapter().getItemCount());
    }

    @Test
    public void opensImagesInThePager() {
        DesignerCaseViewActivity a = openFromBridge("DT000002");
        RecyclerView effects = a.findViewById(R.id.rv_effect_picture);
        StandIn.idleUntil(() -> effects.getAdapter() != null);
        layout(effects);
        // Clicking position 1, the second of two effect pictures, opens the pager on index 1,
        // hence "2/2"; paging back to 0 turns the indicator to "1/2".
        effects.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.iv_upload_pc).performClick();
        Intent intent = shadowOf(a).getNextStartedActivity();
        assertEquals(ImagePagerActivity.class.getName(), intent.getComponent().getClassName());

        ImagePagerActivity pager = Robolectric.buildActivity(ImagePagerActivity.class, intent).setup().get();
        ViewPager vp = pager.findViewById(R.id.vp_image_pager);
        assertEquals(2, vp.getAdapter().getCount());
        assertEquals(1, vp.getCurrentItem());
        assertEquals("2/2", ((TextView) pager.findViewById(R.id.tv_image_indicator)).getText().toString());
        vp.setCurrentItem(0);
        assertEquals("1/2", ((TextView) pager.findViewById(R.id.tv_image_indicator)).getText().toString());

        // The floor plan opens the same pager with a one-element list holding only this case's
        // structure image.
        a.findViewById(R.id.iv_building_plan).performClick();
        intent = shadowOf(a).getNextStartedActivity();
        assertEquals("[http://portal.example/static/structure2.png]",
                String.valueOf(intent.getStringArrayListExtra(ImagePagerActivity.INTENT_IMGURLS)));
    }
}
