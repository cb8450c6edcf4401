/*
 * Drives the shop page, its three pager tabs, the shop information screen and the order list and
 * detail screens through Robolectric. Each test signs in fresh, opens a screen with an Intent
 * extra, waits with StandIn.idleUntil until loaded data reaches a view, then checks text or clicks
 * a row or button and takes the next started activity through MallTestSupport.next. Follow toggles
 * are checked twice: through the header text and by asking the server with follows. ParamsConfig
 * values and registered receivers are cleared before and after each test so the signed-in user
 * does not leak between tests.
 */
package com.example.wyzx.shoppingmallfragment;

import static com.example.wyzx.shoppingmallfragment.MallTestSupport.count;
import static com.example.wyzx.shoppingmallfragment.MallTestSupport.find;
import static com.example.wyzx.shoppingmallfragment.MallTestSupport.follows;
import static com.example.wyzx.shoppingmallfragment.MallTestSupport.next;
import static com.example.wyzx.shoppingmallfragment.MallTestSupport.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.example.wyzx.R;
import com.example.wyzx.StandIn;
import com.example.wyzx.myfragment.activity.Sc_WdddActivity;
import com.example.wyzx.shoppingmallfragment.activity.Fjsc_SpxqActivity;
import com.example.wyzx.shoppingmallfragment.activity.OrderDetailsActivity;
import com.example.wyzx.shoppingmallfragment.activity.ShopActivity;
import com.example.wyzx.shoppingmallfragment.activity.ShopInformationActivity;
import com.example.wyzx.shoppingmallfragment.fragment.ShopGoodsFragment;
import com.example.wyzx.shoppingmallfragment.fragment.ShopHomeFragment;
import com.example.wyzx.shoppingmallfragment.fragment.ShopInfoFragment;

import java.lang.reflect.Field;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The shop page, goods detail and the order screens (issue 10) against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class ShopTest {
    @Before
    public void setUp() {
        StandIn.reset();
        MallTestSupport.resetParams();
        // signIn runs after resetParams, which clears ParamsConfig.userId and token, so the user
        // it records survives into the test.
        StandIn.signIn(RuntimeEnvironment.getApplication());
    }

    /** The process-wide values the mall writes go back to a fresh start for the tests that follow. */
    @After
    public void tearDown() {
        MallTestSupport.resetParams();
    }

    /** The shop page as the mall's shop rows open it. */
    private ShopActivity openShop(String id) {
        // The shop id travels as the string extra shop_id; setup() creates, starts and resumes the
        // activity as the system would.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShopActivity.class).putExtra("shop_id", id);
        ShopActivity shop = Robolectric.buildActivity(ShopActivity.class, intent).setup().get();
        // The header name is filled only once the shop request answers, so an empty name means the
        // page is still loading; callers can read the header as soon as this returns.
        StandIn.idleUntil(() -> ((TextView) shop.findViewById(R.id.tv_shop_name)).length() > 0);
        return shop;
    }

    /**
     * Finds a pager tab by fragment class among the fragments the activity's fragment manager
     * holds and returns its root view, failing the test if no fragment of that class is attached.
     */
    private static View tab(ShopActivity shop, Class<?> type) {
        for (androidx.fragment.app.Fragment f : shop.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return f.getView();
        }
        throw new AssertionError(type.getSimpleName() + " is not in the pager");
    }

    /** Whether the signed-in user follows the shop, asked of the server directly. */
    @Test
    public void shopShowsItsHeaderAndFollowsAndUnfollows() {
        // Shop 1 starts unfollowed by the signed-in user, with 25 followers, and its pager holds
        // three tabs.
        ShopActivity shop = openShop("1");
        assertEquals("东鹏瓷砖徐汇店", ((TextView) shop.findViewById(R.id.tv_shop_name)).getText().toString());
        assertEquals("4.8", ((TextView) shop.findViewById(R.id.tv_grade_num)).getText().toString());
        assertTrue(((TextView) shop.findViewById(R.id.tv_focus_num)).getText().toString().startsWith("关注人数"));
        assertEquals(3, ((ViewPager) shop.findViewById(R.id.vp_shop)).getAdapter().getCount());
        // opening the shop leaves its follow state; each tap toggles it and the header shows the server's
        TextView focus = shop.findViewById(R.id.tv_focus_btn);
        TextView fans = shop.findViewById(R.id.tv_focus_num);
        assertEquals("关注", focus.getText().toString());
        assertEquals("关注人数25", fans.getText().toString());
        // Each click must end with the button label and the count both changed, so the wait checks
        // the pair; 25 becomes 26 on follow and goes back to 25 on unfollow.
        focus.performClick();
        StandIn.idleUntil(() -> "已关注".equals(focus.getText().toString()) && "关注人数26".equals(fans.getText().toString()));
        // follows posts to the server on its own connection, so this proves the tap reached the
        // server and not only the label.
        assertTrue(follows("1"));
        focus.performClick();
        StandIn.idleUntil(() -> "关注".equals(focus.getText().toString()) && "关注人数25".equals(fans.getText().toString()));
        assertTrue(!follows("1"));
    }

    @Test
    public void homeTabShowsBannerAndGoodsAndAGoodOpensItsDetail() {
        ShopActivity shop = openShop("1");
        // Goods load after the tab's view exists, so the wait is on the goods adapter reaching two
        // items.
        View home = tab(shop, ShopHomeFragment.class);
        RecyclerView goods = home.findViewById(R.id.rv_brand);
        StandIn.idleUntil(() -> count(goods) == 2);
        // The banner widget holds a ViewPager somewhere inside it, found by type with find; it
        // must have two pages.
        assertEquals(2, find(home.findViewById(R.id.banner_img), ViewPager.class).getAdapter().getCount());
        View first = row(goods, 0);
        assertEquals("东鹏抛光砖 800x800", ((TextView) first.findViewById(R.id.tv_goods_name)).getText().toString());
        // Clicking the row's inner goods_item view starts the detail screen, with the good id and
        // the shop id both passed as string extras.
        first.findViewById(R.id.goods_item).performClick();
        Fjsc_SpxqActivity detail = next(shop, Fjsc_SpxqActivity.class);
        assertEquals("1", detail.getIntent().getStringExtra("good_id"));
        assertEquals("1", detail.getIntent().getStringExtra("shangjia_id"));
    }

    @Test
    public void goodsTabLeftGroupMovesTheRightListAndTheHighlightFollowsTheRight() throws Exception {
        ShopActivity shop = openShop("1");
        // Clicking the goods radio button must move the pager to page 1.
        shop.findViewById(R.id.rb_goods).performClick();
        assertEquals(1, ((ViewPager) shop.findViewById(R.id.vp_shop)).getCurrentItem());
        View goods = tab(shop, ShopGoodsFragment.class);
        ListView left = goods.findViewById(R.id.lv_one_classify);
        ListView right = goods.findViewById(R.id.lv_two_classify);
        // The left list's adapter and the cart count arrive separately, so both must be present
        // before any row is read.
        StandIn.idleUntil(() -> left.getAdapter() != null && "2".equals(((TextView) goods.findViewById(R.id.tv_shopping_cart_count)).getText().toString()));
        // row(ListView) builds a fresh row from the adapter on each call, so the selection checks
        // below read state the adapter binds, not a laid-out view.
        assertEquals("仿古砖", ((TextView) row(left, 1).findViewById(R.id.tv_classify_one)).getText().toString());

        // Tapping group 1 on the left must scroll the right list until its selected position
        // becomes 1.
        row(left, 1).findViewById(R.id.tv_classify_one).performClick();
        StandIn.idleUntil(() -> right.getSelectedItemPosition() == 1);
        assertTrue(row(left, 1).findViewById(R.id.tv_classify_one).isSelected());

        // the user scrolls the right list back to the first group: the left highlight follows
        Field f = AbsListView.class.getDeclaredField("mOnScrollListener");
        f.setAccessible(true);
        AbsListView.OnScrollListener scroll = (AbsListView.OnScrollListener) f.get(right);
        // A touch-scroll state comes first, then onScroll with first visible 0, two visible of two
        // items; the highlight must move to group 0 and leave group 1.
        scroll.onScrollStateChanged(right, AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL);
        scroll.onScroll(right, 0, 2, 2);
        assertTrue(row(left, 0).findViewById(R.id.tv_classify_one).isSelected());
        assertTrue(!row(left, 1).findViewById(R.id.tv_classify_one).isSelected());

        // Each right row holds its own RecyclerView of goods; row(RecyclerView) lays it out at
        // 1080 wide so the view holder at position 0 exists.
        RecyclerView third = row(right, 0).findViewById(R.id.rv_classify_three);
        View good = row(third, 0);
        // The price shows with a currency sign and two decimals.
        assertEquals("￥12.50", ((TextView) good.findViewById(R.id.tv_goods_price)).getText().toString());
        good.findViewById(R.id.ll_item_third).performClick();
        assertEquals("1", next(shop, Fjsc_SpxqActivity.class).getIntent().getStringExtra("good_id"));
    }

    @Test
    public void infoTabShowsTheShopAndItsPhones() {
        ShopActivity shop = openShop("1");
        // Clicking the shop radio button shows the info tab, whose list is read once its adapter
        // is set.
        shop.findViewById(R.id.rb_shop).performClick();
        View info = tab(shop, ShopInfoFragment.class);
        ListView rows = info.findViewById(R.id.lv_shop_info);
        StandIn.idleUntil(() -> rows.getAdapter() != null);
        assertEquals("上海市徐汇区漕溪北路200号", ((TextView) info.findViewById(R.id.tv_shop_adress)).getText().toString());
        assertEquals("东鹏", ((TextView) row(rows, 1).findViewById(R.id.tv_classify_info)).getText().toString());
        // The view with id b opens a dialog with the shop's phone, read from the latest dialog
        // shown.
        info.findViewById(R.id.b).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("021-64000001", ((TextView) dialog.findViewById(R.id.tel)).getText().toString());
        // the map entry navigates to where the shop is
        PackageInfo amap = new PackageInfo();
        amap.packageName = "com.autonavi.minimap";
        shadowOf(shop.getPackageManager()).installPackage(amap);
        info.findViewById(R.id.tv_browse_map).performClick();
        assertTrue(shadowOf(shop).getNextStartedActivity().getDataString().contains("&lat=31.188&lon=121.437&"));
    }

    @Test
    public void logoOpensTheShopInformation() {
        // Shop 3 is one the seed user already follows, so the information screen opens in the
        // followed state.
        ShopActivity shop = openShop("3");
        shop.findViewById(R.id.iv_shop_logo).performClick();
        ShopInformationActivity info = next(shop, ShopInformationActivity.class);
        TextView intro = info.findViewById(R.id.tv_shop_introduction);
        // The introduction arrives after the screen opens, so the wait is on its length.
        StandIn.idleUntil(() -> intro.length() > 0);
        assertEquals("沙发、茶几与全屋定制。", intro.getText().toString());
        assertEquals("顾家", ((TextView) info.findViewById(R.id.tv_sold_by_classification)).getText().toString());
        assertEquals("店铺信息", ((TextView) info.findViewById(R.id.tv_title)).getText().toString());
        // opening leaves the follow (the seed user follows shop 3); a tap unfollows, the next follows
        TextView focus = info.findViewById(R.id.tv_focus_btn);
        TextView fans = info.findViewById(R.id.tv_focus_num);
        assertEquals("已关注", focus.getText().toString());
        // This screen writes the count with a space after the label, unlike the shop header; 40
        // drops to 39 on the unfollow and returns to 40 on the next tap.
        assertEquals("关注人数 40", fans.getText().toString());
        focus.performClick();
        StandIn.idleUntil(() -> "关注".equals(focus.getText().toString()) && "关注人数 39".equals(fans.getText().toString()));
        focus.performClick();
        StandIn.idleUntil(() -> "已关注".equals(focus.getText().toString()) && "关注人数 40".equals(fans.getText().toString()));
        // Two taps leave the server's follow state where it began.
        assertTrue(follows("3"));
    }

    @Test
    public void anOrderOfTheOrdersScreenOpensItsDetails() {
        // With position 3 as an int extra, the orders screen must list exactly one order.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Sc_WdddActivity.class).putExtra("position", 3);
        Sc_WdddActivity orders = Robolectric.buildActivity(Sc_WdddActivity.class, intent).setup().get();
        RecyclerView list = orders.findViewById(R.id.rv_order);
        StandIn.idleUntil(() -> count(list) == 1);
        // Clicking the whole row opens the order details, whose reference number appears only once
        // the detail request answers.
        row(list, 0).performClick();
        OrderDetailsActivity order = next(orders, OrderDetailsActivity.class);
        TextView no = order.findViewById(R.id.tv_order_reference);
        StandIn.idleUntil(() -> no.length() > 0);
        assertEquals("MO000002", no.getText().toString());
        assertEquals("待收货", ((TextView) order.findViewById(R.id.tv_status)).getText().toString());
        assertEquals("张三", ((TextView) order.findViewById(R.id.tv_user_name)).getText().toString());
        assertEquals("东鹏瓷砖徐汇店", ((TextView) order.findViewById(R.id.tv_shop_name)).getText().toString());
        ListView goods = order.findViewById(R.id.item_goods);
        // Row 0 of the order's goods list must show a quantity of 40.
        assertEquals("40", ((TextView) row(goods, 0).findViewById(R.id.tv_goods_num)).getText().toString());
    }
}
