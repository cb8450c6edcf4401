/*
 * Tests of the list screen that the home buttons open, driven by the "title" extra: cases,
 * designers or workers, each with one or two filter rows and a search box. Filters and search
 * combine, so each step's expected row count follows from the steps before it. open() waits for
 * the list and the first filter row to load, then checks the title shown.
 */
package com.example.wyzx.homefragment.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.wyzx.R;
import com.example.wyzx.StandIn;
import com.example.wyzx.activity.WebActivity;
import com.example.wyzx.config.ParamsConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class CaseListActivityTest {
    private CaseListActivity screen;
    private RecyclerView list;

    @Before
    public void setUp() {
        StandIn.reset();
        // Signing in sets the token that the designer page link carries; tearDown clears it and
        // userId.
        StandIn.signIn(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        ParamsConfig.token = "";
        ParamsConfig.userId = "";
    }

    /** As the home buttons start it: extra "title". */
    private void open(String title, int rows) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CaseListActivity.class).putExtra("title", title);
        screen = Robolectric.buildActivity(CaseListActivity.class, intent).setup().get();
        list = screen.findViewById(R.id.rv_list);
        RecyclerView filter = screen.findViewById(R.id.rv_filter_one);
        // Both adapters must be bound, with the list holding the expected rows, before any filter
        // is tapped.
        StandIn.idleUntil(() -> count(list) == rows && count(filter) > 0);
        layout();
        assertEquals(title, ((TextView) screen.findViewById(R.id.tv_title)).getText().toString());
    }

    private static void layout() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    private static int count(RecyclerView rv) {
        return rv.getAdapter() == null ? -1 : rv.getAdapter().getItemCount();
    }

    private static View row(RecyclerView rv, int i) {
        // A RecyclerView has view holders only for laid-out rows, so the row is scrolled into view
        // and laid out before its holder is looked up.
        rv.scrollToPosition(i);
        layout();
        return rv.findViewHolderForAdapterPosition(i).itemView;
    }

    /** Taps row i of a filter row and waits for the list to hold rows entries. */
    private void filter(int rowId, int i, int rows) {
        // Taps the label of entry i in the given filter row, then waits for the reload to settle
        // at rows entries.
        row(screen.findViewById(rowId), i).findViewById(R.id.tv_classify_name).performClick();
        StandIn.idleUntil(() -> count(list) == rows);
        layout();
    }

    private void search(String word, int rows) {
        ((EditText) screen.findViewById(R.id.edit_search)).setText(word);
        screen.findViewById(R.id.tv_search).performClick();
        StandIn.idleUntil(() -> count(list) == rows);
        layout();
    }

    private String first(int id) {
        return ((TextView) row(list, 0).findViewById(id)).getText().toString();
    }

    @Test
    public void caseListFiltersByStyleAndHouseTypeAndSearches() {
        open("装修案例", 15);
        // Worked chain: 15 cases, the search leaves 2, style 4 leaves 1, and house type 2 leaves 0
        // and shows tv_data_null. House type 0 restores 1 because the search and style still
        // apply.
        search("徐汇", 2);
        filter(R.id.rv_filter_one, 4, 1);          // 美式
        assertEquals("李设计", first(R.id.iv_news_name));
        filter(R.id.rv_filter_two, 2, 0);          // 两室一厅
        assertEquals(View.VISIBLE, screen.findViewById(R.id.tv_data_null).getVisibility());
        filter(R.id.rv_filter_two, 0, 1);          // 不限
        assertEquals(View.GONE, screen.findViewById(R.id.tv_data_null).getVisibility());
    }

    @Test
    public void designerListFiltersByStyleAndLevelAndSearches() {
        open("找设计", 4);
        // Starting from 4 designers, style 2 keeps 2, level 2 keeps 1, and level 0 brings back 2.
        // The search within them leaves 1, whose card opens its design page with designerid=1.
        filter(R.id.rv_filter_one, 2, 2);          // 北欧: 李设计, 赵北欧
        filter(R.id.rv_filter_two, 2, 1);          // 资深设计师
        assertEquals("赵北欧", first(R.id.tv_name));
        assertEquals("北欧、美式", first(R.id.tv_good_style));
        filter(R.id.rv_filter_two, 0, 2);          // 不限
        search("李", 1);
        row(list, 0).findViewById(R.id.cv_item).performClick();
        Intent page = shadowOf(screen).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("pages/loginandreginster/designhome?Authorization=" + ParamsConfig.token + "&designerid=1",
                page.getStringExtra("link"));
    }

    @Test
    public void workerListFiltersByTypeAndSearches() {
        open("找工人", 4);
        // The worker list has a single filter row, so the second row is hidden.
        assertEquals(View.GONE, screen.findViewById(R.id.rv_filter_two).getVisibility());
        filter(R.id.rv_filter_one, 2, 1);          // 木工
        assertEquals("周木工", first(R.id.tv_name));
        assertEquals("工作12年", first(R.id.tv_worker_years));
        // The search combines with type filter 2 and gives 0; switching the type to index 3 finds
        // the one match.
        search("吴", 0);
        filter(R.id.rv_filter_one, 3, 1);          // 瓦工
        assertEquals("吴瓦工", first(R.id.tv_name));
    }
}
