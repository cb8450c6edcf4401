/*
 * Tests of the classroom video list. It loads four entries, filters by a title search whose button
 * shows only while the box has text, and reloads all entries on pull to refresh. A row opens
 * ZhiboActivity with its id. A second test points the search at an address with no listener and
 * leaves the screen before the failure arrives. It then checks that no error dialog appears and
 * that the count of Volley network threads falls back to its earlier value.
 */
package com.example.wyzx.homefragment.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.NetworkDispatcher;

import com.example.wyzx.R;
import com.example.wyzx.StandIn;
import com.example.wyzx.config.Api;
import com.example.wyzx.shoppingmallfragment.activity.ZhiboActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class Lzs_ZxktActivityTest {
    @Before
    public void setUp() {
        StandIn.reset();
    }

    private static int count(RecyclerView rv) {
        return rv.getAdapter() == null ? -1 : rv.getAdapter().getItemCount();
    }

    private static View row(RecyclerView rv, int i) {
        rv.scrollToPosition(i);
        // Runs 50 ms of looper time after the scroll so row i is laid out and has a view holder.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        return rv.findViewHolderForAdapterPosition(i).itemView;
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    @Test
    public void classroomListsSearchesRefreshesAndOpensAVideo() {
        // the home tab's second button starts it with no extras
        Lzs_ZxktActivity screen = Robolectric.buildActivity(Lzs_ZxktActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.rv_lzs_zxkt);
        StandIn.idleUntil(() -> count(list) == 4);
        View first = row(list, 0);
        assertEquals("装修前必看的十件事", text(first, R.id.tv_lzs_zxtk_item_title));
        assertEquals("1520", text(first, R.id.tv_lzs_zxtk_item_play_cont));
        // Play count and duration are shown as plain text, the duration in mm:ss form.
        assertEquals("05:12", text(first, R.id.tv_lzs_zxtk_item_video_time));

        // the query button shows only while the box holds text
        View query = screen.findViewById(R.id.tv_lzs_zxkt_query);
        EditText box = screen.findViewById(R.id.et_lzs_zxkt_query);
        assertEquals(View.GONE, query.getVisibility());
        box.setText("瓷砖");
        // The button's visibility follows the box's text at once, with no looper run needed.
        assertEquals(View.VISIBLE, query.getVisibility());
        query.performClick();
        StandIn.idleUntil(() -> count(list) == 1);
        assertEquals("瓷砖怎么选", text(row(list, 0), R.id.tv_lzs_zxtk_item_title));
        box.setText("");
        assertEquals(View.GONE, query.getVisibility());

        // pull to refresh loads the list again, now without the title
        ((SmartRefreshLayout) screen.findViewById(R.id.srl_control)).autoRefresh();
        StandIn.idleUntil(() -> count(list) == 4);

        // Row 2 carries id "3", passed to ZhiboActivity as the "id" extra and shown there as "视频
        // 3".
        row(list, 2).findViewById(R.id.ll_lzs_zxtk_item).performClick();
        Intent video = shadowOf(screen).getNextStartedActivity();
        assertEquals(ZhiboActivity.class.getName(), video.getComponent().getClassName());
        assertEquals("3", video.getStringExtra("id"));
        ZhiboActivity zhibo = Robolectric.buildActivity(ZhiboActivity.class, video).setup().get();
        assertEquals("直播", text(zhibo.getWindow().getDecorView(), R.id.tv_title));
        assertEquals("视频 3", text(zhibo.getWindow().getDecorView(), R.id.tv_zhibo_id));
    }

    private static long dispatchers() {
        // Counts live threads that are Volley NetworkDispatcher instances. The test expects this
        // count to return to the baseline taken before the screen opened.
        return Thread.getAllStackTraces().keySet().stream().filter(t -> t instanceof NetworkDispatcher).count();
    }

    @Test
    public void leavingWhileASearchIsPendingShowsNoErrorAndEndsItsThreads() {
        long before = dispatchers();
        // Api.sClassroomDecoration is static, so its value is saved here and put back in finally
        // for the tests that follow.
        String url = Api.sClassroomDecoration;
        try {
            ActivityController<Lzs_ZxktActivity> screen = Robolectric.buildActivity(Lzs_ZxktActivity.class).setup();
            // The address is changed after setup, so the first load uses the normal address and
            // only the search fails.
            Api.sClassroomDecoration = "http://127.0.0.1:1/";   // the search fails: nothing listens there
            ((EditText) screen.get().findViewById(R.id.et_lzs_zxkt_query)).setText("瓷砖");
            screen.get().findViewById(R.id.tv_lzs_zxkt_query).performClick();
            // The screen is destroyed before the failed response can arrive.
            screen.pause().stop().destroy();
            long end = System.currentTimeMillis() + 1000;
            StandIn.idleUntil(() -> System.currentTimeMillis() > end);
            // After a second of wall time, no dialog may have been shown for the late failure.
            assertNull(ShadowDialog.getLatestDialog());
            StandIn.idleUntil(() -> dispatchers() == before);
        } finally {
            Api.sClassroomDecoration = url;
        }
    }
}
