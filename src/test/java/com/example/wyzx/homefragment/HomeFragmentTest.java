/*
 * Tests of the home tab inside MainActivity: its five buttons, the two news tabs, the case list
 * with paging and likes, the banner, and the city label that opens the city picker. open() signs
 * in, builds MainActivity, finds the HomeFragment's view, and waits for the first case page and
 * the banner before a test acts. The fragment depends on static state (ParamsConfig.mCity, token
 * and userId, the LocationClient location, and registered receivers), so setUp and tearDown reset
 * it around every test.
 */
package com.example.wyzx.homefragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.example.wyzx.R;
import com.example.wyzx.StandIn;
import com.example.wyzx.activity.MainActivity;
import com.example.wyzx.activity.WebActivity;
import com.example.wyzx.config.ParamsConfig;
import com.example.wyzx.homefragment.activity.CaseListActivity;
import com.example.wyzx.homefragment.activity.Lzs_ZxktActivity;
import com.example.wyzx.shoppingmallfragment.activity.Lzs_DwActivity;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {
    /** The seed's case count: one full page of 15 and a second page. */
    private static final int ALL_CASES = 17;

    /**
     * Kept so a test can drive MainActivity through pause, stop and destroy.
     */
    private ActivityController<MainActivity> main;
    private Activity home;
    private View root;
    /**
     * The case list under the tabs; its adapter holds the rows of the current tab's loaded pages.
     */
    private RecyclerView news;

    @Before
    public void setUp() {
        // Receivers from an earlier test's screens are dropped first, so a broadcast sent here
        // reaches only this test's fragment.
        StandIn.dropReceivers();
        StandIn.reset();
        ParamsConfig.mCity = "";
        // With a null location the fragment has no located city unless a test sets one before
        // open().
        LocationClient.setLocation(null);
    }

    @After
    public void tearDown() {
        StandIn.dropReceivers();
        LocationClient.setLocation(null);
        ParamsConfig.mCity = "";
        ParamsConfig.token = "";
        ParamsConfig.userId = "";
    }

    /**
     * Builds a network-type fix that carries only a city, as fed to the location client by the
     * tabs test.
     */
    private static BDLocation location(String city) {
        BDLocation location = new BDLocation();
        location.setLocType(BDLocation.TypeNetWorkLocation);
        location.setCity(city);
        return location;
    }

    private Activity open() {
        // Signing in first sets the token that the case page links carry.
        StandIn.signIn(org.robolectric.RuntimeEnvironment.getApplication());
        // the main screen shows the home tab as its first page
        main = Robolectric.buildActivity(MainActivity.class).setup();
        home = main.get();
        for (Fragment f : ((FragmentActivity) home).getSupportFragmentManager().getFragments()) {
            // The home fragment is picked out by type from all fragments the main screen holds.
            if (f instanceof HomeFragment) root = f.getView();
        }
        news = root.findViewById(R.id.rv_news);
        // count() returns -1 without an adapter, so this waits until the first case page is bound
        // and the banner's pager has its adapter.
        StandIn.idleUntil(() -> count(news) > 0 && pager().getAdapter() != null);
        // Rows exist as child views only after a layout pass, which the getChildAt calls in the
        // tests need.
        layout();
        return home;
    }

    private void layout() {
        // Runs 50 ms of main-looper time so pending layout and posted work finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    private static int count(RecyclerView rv) {
        return rv.getAdapter() == null ? -1 : rv.getAdapter().getItemCount();
    }

    private ViewPager pager() {
        // The banner widget holds its ViewPager as its first child.
        return (ViewPager) ((ViewGroup) root.findViewById(R.id.main_banner)).getChildAt(0);
    }

    private String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private Intent next() {
        return shadowOf(home).getNextStartedActivity();
    }

    @Test
    public void homeOnOpenShowsButtonsTabsCasesAndBanner() {
        open();
        RecyclerView buttons = root.findViewById(R.id.rv_main_btn);
        // There are five buttons; the first and last titles are checked here, and all five taps in
        // fiveButtonsOpenTheirScreens.
        assertEquals(5, count(buttons));
        assertEquals("装修案例", text(buttons.getChildAt(0), R.id.tv_title));
        assertEquals("装修贷款", text(buttons.getChildAt(4), R.id.tv_title));
        TabLayout tabs = root.findViewById(R.id.tab_news);
        assertEquals("精彩推荐", text(tabs.getTabAt(0).getCustomView(), R.id.tv_classify));
        assertEquals("最新案例", text(tabs.getTabAt(1).getCustomView(), R.id.tv_classify));
        // recommended: most liked first; the signed-in user has liked case 2
        View first = news.getChildAt(0);
        assertEquals("王美家", text(first, R.id.iv_news_name));
        assertEquals("30", text(first, R.id.iv_news_praise_number));
        // Three banner slides, counted on the pager's adapter.
        assertEquals(3, pager().getAdapter().getCount());
    }

    @Test
    public void pullToRefreshReplacesAndLoadMoreAppends() {
        open();
        SmartRefreshLayout srl = root.findViewById(R.id.srl_refresh);
        RecyclerView.Adapter<?> page1 = news.getAdapter();
        // Loading more appends page 2: 15 + 2 gives ALL_CASES = 17, kept in the same adapter
        // object.
        srl.autoLoadmore();
        StandIn.idleUntil(() -> count(news) == ALL_CASES);
        // page 2 holds what follows the first 15, added to the list shown (which stays where it is)
        assertEquals(ALL_CASES, count(news));
        assertSame(page1, news.getAdapter());
        // A refresh drops the appended page and goes back to the 15 rows of page 1.
        srl.autoRefresh();
        StandIn.idleUntil(() -> count(news) == 15 && !srl.isRefreshing());
    }

    @Test
    public void leavingTheMainScreenDuringARefreshEndsItsHomeTab() {
        open();
        TextView label = root.findViewById(R.id.tv_position);
        String city = label.getText().toString();
        ((SmartRefreshLayout) root.findViewById(R.id.srl_refresh)).autoRefresh();
        // The refresh is still in flight when the activity is destroyed.
        main.pause().stop().destroy();
        // the answers arrive after the screen is gone, and so does a city picked later
        LocalBroadcastManager.getInstance(home).sendBroadcast(new Intent("android.intent.action.CART_BROADCAST")
                .putExtra("data", "refresh").putExtra("address", "杭州市"));
        long end = System.currentTimeMillis() + 1000;
        // Waits one second of wall time for late replies, then expects the label untouched by them
        // and by the broadcast city.
        StandIn.idleUntil(() -> System.currentTimeMillis() > end);
        assertEquals(city, label.getText().toString());
    }

    @Test
    public void tabsSwitchBetweenRecommendedAndNewestOfTheCity() {
        LocationClient.setLocation(location("上海市"));
        open();
        // The located city reaches the label later, so the test waits for it before paging.
        StandIn.idleUntil(() -> "上海市".contentEquals(((TextView) root.findViewById(R.id.tv_position)).getText()));
        SmartRefreshLayout srl = root.findViewById(R.id.srl_refresh);
        srl.autoLoadmore();
        StandIn.idleUntil(() -> count(news) == ALL_CASES);

        TabLayout tabs = root.findViewById(R.id.tab_news);
        // The newest tab restarts at page 1 for the city, so 17 rows drop to 3. The selected tab's
        // label turns black and the other turns gray.
        tabs.getTabAt(1).select();
        // newest first, only this city's cases, from page 1 again
        StandIn.idleUntil(() -> count(news) == 3);
        layout();
        assertEquals("李设计", text(news.getChildAt(0), R.id.iv_news_name));
        assertEquals(home.getColor(R.color.black),
                ((TextView) tabs.getTabAt(1).getCustomView().findViewById(R.id.tv_classify)).getCurrentTextColor());
        assertEquals(home.getColor(R.color.gray_c3c3c3),
                ((TextView) tabs.getTabAt(0).getCustomView().findViewById(R.id.tv_classify)).getCurrentTextColor());

        tabs.getTabAt(0).select();
        // Back on the recommended tab, only page 1 is reloaded, giving 15 rows.
        StandIn.idleUntil(() -> count(news) == 15);
    }

    @Test
    public void likeTogglesEachRowOnItsOwn() {
        open();
        View liked = news.getChildAt(0);      // case 2, liked by the user, 30
        View notLiked = news.getChildAt(1);   // case 4, 21
        // A like raises 21 to 22 and switches the icon to icon_praise. Unliking takes 30 to 29
        // with icon_unpraise, while the first row stays at 22, so each row keeps its own count and
        // state.
        notLiked.findViewById(R.id.iv_news_praise).performClick();
        StandIn.idleUntil(() -> "22".equals(text(notLiked, R.id.iv_news_praise_number)));
        assertEquals(R.mipmap.icon_praise, shadowOf(((ImageView) notLiked.findViewById(R.id.iv_news_praise)).getDrawable()).getCreatedFromResId());

        liked.findViewById(R.id.iv_news_praise).performClick();
        StandIn.idleUntil(() -> "29".equals(text(liked, R.id.iv_news_praise_number)));
        assertEquals(R.mipmap.icon_unpraise, shadowOf(((ImageView) liked.findViewById(R.id.iv_news_praise)).getDrawable()).getCreatedFromResId());
        assertEquals("22", text(notLiked, R.id.iv_news_praise_number));

        // a second tap takes the like back
        notLiked.findViewById(R.id.iv_news_praise).performClick();
        StandIn.idleUntil(() -> "21".equals(text(notLiked, R.id.iv_news_praise_number)));
    }

    @Test
    public void bannerSlideOpensItsLinkAfterARefresh() {
        open();
        SmartRefreshLayout srl = root.findViewById(R.id.srl_refresh);
        srl.autoRefresh();
        StandIn.idleUntil(() -> !srl.isRefreshing());
        // The pager is laid out again after the refresh, so its child 1 exists to be clicked; its
        // link reaches WebActivity as the "link" extra.
        layout();
        pager().getChildAt(1).performClick();
        Intent web = next();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("pages/activity/design", web.getStringExtra("link"));
    }

    @Test
    public void fiveButtonsOpenTheirScreens() {
        open();
        RecyclerView buttons = root.findViewById(R.id.rv_main_btn);
        String[] titles = {"装修案例", null, "找工人", "找设计"};
        // Buttons 0, 2 and 3 open CaseListActivity with their title as an extra. Button 1 opens
        // Lzs_ZxktActivity with no title, so titles[1] is null.
        for (int i = 0; i < 4; i++) {
            buttons.getChildAt(i).performClick();
            Intent intent = next();
            assertEquals(i == 1 ? Lzs_ZxktActivity.class.getName() : CaseListActivity.class.getName(),
                    intent.getComponent().getClassName());
            assertEquals(titles[i], intent.getStringExtra("title"));
        }
        // the loan button asks the server for the link each time
        buttons.getChildAt(4).performClick();
        // Nothing starts on the tap itself; the WebActivity start comes only after the reply,
        // hence the wait that follows.
        assertNull(next());
        StandIn.idleUntil(() -> shadowOf(home).peekNextStartedActivity() != null);
        Intent loan = next();
        assertEquals(WebActivity.class.getName(), loan.getComponent().getClassName());
        assertEquals("http://portal.example/h5/#/pages/loans/index", loan.getStringExtra("link"));
    }

    @Test
    public void caseCardOpensItsPage() {
        open();
        // Row 1 is case 4, so the link ends with laborerid=4 after the current token.
        news.getChildAt(1).findViewById(R.id.cv_item_news).performClick();
        Intent page = next();
        assertEquals(WebActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("pages/loginandreginster/casedetail?Authorization=" + ParamsConfig.token + "&laborerid=4",
                page.getStringExtra("link"));
    }

    @Test
    public void positionLabelOpensCityPickerAndShowsThePickedCity() {
        open();
        ((TabLayout) root.findViewById(R.id.tab_news)).getTabAt(1).select();
        StandIn.idleUntil(() -> count(news) == 15);
        root.findViewById(R.id.tv_position).performClick();
        Intent intent = next();
        assertEquals(Lzs_DwActivity.class.getName(), intent.getComponent().getClassName());

        // The picker is built from the intent the label started, as the system would do.
        Lzs_DwActivity picker = Robolectric.buildActivity(Lzs_DwActivity.class, intent).setup().get();
        RecyclerView groups = picker.findViewById(R.id.rv_list);
        StandIn.idleUntil(() -> count(groups) > 0);
        layout();
        // the letter index: "H" only scrolls the list to its group
        String label = ((TextView) root.findViewById(R.id.tv_position)).getText().toString();
        RecyclerView letters = picker.findViewById(R.id.rv_search_letter);
        // Position 5 of the letter index is tapped, then a second of looper time lets any scroll
        // and reaction settle.
        letters.findViewHolderForAdapterPosition(5).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(false, picker.isFinishing());
        assertEquals(label, ((TextView) root.findViewById(R.id.tv_position)).getText().toString());
        // Only groups that are laid out are children, so finding H among them shows the index
        // scrolled the list to it.
        View h = null;
        for (int i = 0; i < groups.getChildCount(); i++) {
            if ("H".equals(text(groups.getChildAt(i), R.id.tv_lzs_dw_item_name1))) h = groups.getChildAt(i);
        }
        assertNotNull("the list shows the H group", h);
        TextView hangzhou = ((RecyclerView) h.findViewById(R.id.rv_lzs_dw_item)).getChildAt(0).findViewById(R.id.tv_lzs_dw_name_item);
        assertEquals("杭州市", hangzhou.getText().toString());
        // Picking a city finishes the picker, writes the city to the label and reloads the newest
        // tab for it, which holds one case.
        hangzhou.performClick();
        StandIn.idleUntil(() -> count(news) == 1);
        assertEquals(true, picker.isFinishing());
        assertEquals("杭州市", ((TextView) root.findViewById(R.id.tv_position)).getText().toString());
        layout();
        assertEquals("陈空间", text(news.getChildAt(0), R.id.iv_news_name));

        // as the worker step sends it after an order: no city
        LocalBroadcastManager.getInstance(home).sendBroadcast(new Intent("android.intent.action.CART_BROADCAST").putExtra("data", "refresh"));
        layout();
        // A broadcast without "address" refreshes the tab but keeps the picked city on the label.
        assertEquals("杭州市", ((TextView) root.findViewById(R.id.tv_position)).getText().toString());
    }
}
