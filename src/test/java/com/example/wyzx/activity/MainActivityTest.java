package com.example.wyzx.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.RadioGroup;

import androidx.viewpager.widget.ViewPager;

import com.example.standin.StandInServer;
import com.example.wyzx.R;
import com.example.wyzx.StandIn;
import com.example.wyzx.config.ParamsConfig;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Before
    public void setUp() {
        StandIn.reset();
        StandIn.signIn(RuntimeEnvironment.getApplication());
        // ParamsConfig.uri is static and outlives each test in the process, so it is set back to
        // null here.
        ParamsConfig.uri = null;
    }

    private static MainActivity open(Intent intent) {
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    @Test
    public void tabButtonsAndSwipesSwitchPages() {
        MainActivity a = open(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        ViewPager pager = a.findViewById(R.id.viewpager);
        RadioGroup tabs = a.findViewById(R.id.rg_main);
        assertEquals(5, pager.getAdapter().getCount());
        assertEquals(0, pager.getCurrentItem());
        assertEquals(R.id.rb_home, tabs.getCheckedRadioButtonId());
        int[] buttons = {R.id.rb_home, R.id.rb_mall, R.id.rb_main, R.id.rb_association, R.id.rb_my};
        // Buttons are clicked from last to first, starting from page 0, so each click changes the
        // page: 4, 3, 2, 1 and finally 0.
        for (int i = buttons.length - 1; i >= 0; i--) {
            a.findViewById(buttons[i]).performClick();
            assertEquals(i, pager.getCurrentItem());
        }
        // Paging from 1 upward, each setCurrentItem must move the checked tab, the reverse
        // direction of the click binding.
        for (int i = 1; i < buttons.length; i++) {
            pager.setCurrentItem(i);
            assertEquals(buttons[i], tabs.getCheckedRadioButtonId());
        }
    }

    @Test
    public void postionExtraOpensThatTab() {
        // The extra key is spelled "postion", as the screen reads it; value 1 selects the mall
        // tab.
        MainActivity a = open(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("postion", 1));
        assertEquals(1, ((ViewPager) a.findViewById(R.id.viewpager)).getCurrentItem());
        assertEquals(R.id.rb_mall, ((RadioGroup) a.findViewById(R.id.rg_main)).getCheckedRadioButtonId());
    }

    @Test
    public void shareLinkRecordsTheShareAndOpensTheCase() {
        RuntimeEnvironment.getApplication().getSharedPreferences("app", Context.MODE_PRIVATE).edit().putString("ty", "1").commit();
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse("wyzx://share?caseId=DT000002&userId=2"))
                .setClass(RuntimeEnvironment.getApplication(), WelcomeActivity.class);
        // WelcomeActivity turns the share link into the MainActivity intent, which opens the case
        // detail page for caseId DT000002 with the current token.
        Intent main = WelcomeActivityTest.next(WelcomeActivityTest.launch(view));
        MainActivity a = open(main);
        Intent web = shadowOf(a).getNextStartedActivity();
        assertEquals("pages/loginandreginster/casedetail?Authorization=" + ParamsConfig.token + "&laborerid=DT000002",
                web.getStringExtra("link"));
        // The share is recorded asynchronously, so the test waits for the shares table to mention
        // the case before checking that the sharer is the link's userId 2.
        StandIn.idleUntil(() -> StandInServer.table("shares").contains("DT000002"));
        assertTrue(StandInServer.table("shares").contains("\"sharer_id\":\"2\""));
    }
}
