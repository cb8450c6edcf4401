/*
 * Exercises the mall tab of MainActivity and the screens it opens, against the server StandIn
 * provides. mall() builds MainActivity once per test, switches to the mall tab, keeps that
 * fragment's root view in tab and waits for its lists and cart badge to answer; rv and text search
 * only inside tab. Each test then taps through the screens, takes the activity a tap started with
 * MallTestSupport.next, and waits on StandIn.idleUntil for answers. setUp reseeds and signs in,
 * and both setUp and tearDown call resetParams because the mall writes process-wide ParamsConfig
 * fields.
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

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.example.wyzx.R;
import com.example.wyzx.StandIn;
import com.example.wyzx.activity.MainActivity;
import com.example.wyzx.config.ParamsConfig;
import com.example.wyzx.myfragment.MyFragment;
import com.example.wyzx.myfragment.activity.Sc_WdddActivity;
import com.example.wyzx.shoppingmallfragment.activity.BrandActivity;
import com.example.wyzx.shoppingmallfragment.activity.BrandListActivity;
import com.example.wyzx.shoppingmallfragment.activity.ClassifyActivity;
import com.example.wyzx.shoppingmallfragment.activity.ConfirmOrderActivity;
import com.example.wyzx.shoppingmallfragment.activity.Fjsc_SpxqActivity;
import com.example.wyzx.shoppingmallfragment.activity.Fjsc_XzshdzActivity;
import com.example.wyzx.shoppingmallfragment.activity.GwcActivity;
import com.example.wyzx.shoppingmallfragment.activity.OrderDetailsActivity;
import com.example.wyzx.shoppingmallfragment.activity.SearchGoodsActivity;
import com.example.wyzx.shoppingmallfragment.activity.ShopActivity;
import com.example.wyzx.shoppingmallfragment.activity.ShopRankingActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** The mall tab (issue 9) against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class MallTabTest {
    /**
     * Kept so a test can pause and resume the host; a null host means mall() has not built it yet.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity host;
    /** The mall tab's own view (the home tab beside it has views of the same ids). */
    private View tab;

    @Before
    public void setUp() {
        StandIn.reset();
        // Params are reset before signing in, so the sign-in's own values are not wiped.
        MallTestSupport.resetParams();
        StandIn.signIn(org.robolectric.RuntimeEnvironment.getApplication());
    }

    /** The process-wide values the mall writes go back to a fresh start for the tests that follow. */
    @After
    public void tearDown() {
        MallTestSupport.resetParams();
    }

    /** The app's main screen, switched to the mall tab. */
    private View mall() {
        // Built on the first call only; later calls return the same tab view.
        if (host == null) {
            controller = Robolectric.buildActivity(MainActivity.class).setup();
            host = controller.get();
            host.findViewById(R.id.rb_mall).performClick();
            // Tapping the bottom button must move the pager to page 1.
            assertEquals(1, ((ViewPager) host.findViewById(R.id.viewpager)).getCurrentItem());
            for (Fragment f : host.getSupportFragmentManager().getFragments()) {
                // Takes the root view of the ShoppingMallFragment among the host's fragments; tab
                // stays null if none is found.
                if (f instanceof ShoppingMallFragment) tab = f.getView();
            }
            // The four lists and the badge come from separate answers; the seed user's cart holds
            // goods, so a badge other than "0" marks that the count arrived.
            StandIn.idleUntil(() -> count(rv(R.id.rv_near_shop)) > 0 && count(rv(R.id.rv_near_goods)) > 0
                    && count(rv(R.id.rv_hot_brand)) > 0 && count(rv(R.id.rv_localmall_classify)) > 0
                    && !"0".equals(text(R.id.tv_shopping_cart_count)));
        }
        return tab;
    }

    private RecyclerView rv(int id) {
        // Scoped to tab so a same-id view in the home tab is never found instead.
        return tab.findViewById(id);
    }

    private String text(int id) {
        return ((TextView) tab.findViewById(id)).getText().toString();
    }

    @Test
    public void mallShowsItsSectionsRefreshesAndFiltersShopsByChip() {
        // The location fix is set before mall() builds the host, so the tab shows its city and
        // stores its latitude in ParamsConfig as the string "31.19".
        BDLocation fix = new BDLocation();
        fix.setLocType(BDLocation.TypeNetWorkLocation);
        fix.setCity("上海市");
        fix.setLatitude(31.19);
        fix.setLongitude(121.44);
        LocationClient.setLocation(fix);
        mall();
        assertEquals("上海市", text(R.id.tv_position));
        assertEquals("31.19", ParamsConfig.latitude);
        // find digs the pager out of the banner widget to count its pages.
        ViewPager banner = find(tab.findViewById(R.id.bn_main_img), ViewPager.class);
        assertEquals(2, banner.getAdapter().getCount());
        assertEquals("2", text(R.id.tv_shopping_cart_count));
        View brand = row(rv(R.id.rv_hot_brand), 0);
        assertTrue(((TextView) brand.findViewById(R.id.tv_goods_num)).getText().toString().endsWith("个商品"));
        View goods = row(rv(R.id.rv_near_goods), 0);
        assertTrue(((TextView) goods.findViewById(R.id.tv_goods_price)).getText().toString().startsWith("￥"));
        // The unfiltered shop count is kept to tell when a chip's filter has been dropped.
        int allShops = count(rv(R.id.rv_near_shop));

        // the chip "家具" keeps the furniture shop only, "全部分类" shows all again
        RecyclerView chips = rv(R.id.rv_classify);
        assertEquals("全部分类", ((TextView) row(chips, 0).findViewById(R.id.tv_classify)).getText().toString());
        assertEquals("家具", ((TextView) row(chips, 2).findViewById(R.id.tv_classify)).getText().toString());
        // Chip 2 narrows the shops to one, chip 0 restores all, and chip 2 is applied again so the
        // refresh below can be seen dropping it.
        row(chips, 2).findViewById(R.id.tv_classify).performClick();
        StandIn.idleUntil(() -> count(rv(R.id.rv_near_shop)) == 1);
        assertEquals("顾家家居杭州店", ((TextView) row(rv(R.id.rv_near_shop), 0).findViewById(R.id.tv_shop_name)).getText().toString());
        row(chips, 0).findViewById(R.id.tv_classify).performClick();
        StandIn.idleUntil(() -> count(rv(R.id.rv_near_shop)) == allShops);
        row(chips, 2).findViewById(R.id.tv_classify).performClick();
        StandIn.idleUntil(() -> count(rv(R.id.rv_near_shop)) == 1);

        // pull-to-refresh reloads every section and drops the chip's filter
        assertTrue(((SmartRefreshLayout) tab.findViewById(R.id.srl_control)).autoRefresh());
        // After the refresh the full shop count returns although chip 2 was the last one picked.
        StandIn.idleUntil(() -> count(rv(R.id.rv_near_shop)) == allShops);
    }

    @Test
    public void categoryOpensClassifyWhoseLeftListMovesTheRightAndATypeOpensItsBrands() {
        mall();
        View furniture = row(rv(R.id.rv_localmall_classify), 2);
        // A category row opens ClassifyActivity with the category's name as the "title" extra.
        furniture.findViewById(R.id.ll_lzx_sy_fl_item).performClick();
        ClassifyActivity classify = next(host, ClassifyActivity.class);
        assertEquals("家具", classify.getIntent().getStringExtra("title"));
        ListView left = classify.findViewById(R.id.lv_one_classify);
        ListView right = classify.findViewById(R.id.lv_two_classify);
        // both lists open at the category the mall named
        StandIn.idleUntil(() -> left.getAdapter() != null && right.getAdapter() != null && right.getSelectedItemPosition() == 1);
        assertTrue(row(left, 1).findViewById(R.id.tv_classify_one).isSelected());

        // Tapping left row 3 moves the right list's selection to 3 and marks that left row.
        row(left, 3).findViewById(R.id.tv_classify_one).performClick();
        StandIn.idleUntil(() -> right.getSelectedItemPosition() == 3);
        assertTrue(row(left, 3).findViewById(R.id.tv_classify_one).isSelected());

        View typeRow = row(right, 0);
        RecyclerView third = typeRow.findViewById(R.id.rv_classify_three);
        // The third-level grid inside a right row opens BrandActivity, whose grid and banner load
        // from one answer each.
        row(third, 0).findViewById(R.id.iv_classify_three).performClick();
        BrandActivity brands = next(classify, BrandActivity.class);
        RecyclerView grid = brands.findViewById(R.id.rv_brand);
        StandIn.idleUntil(() -> count(grid) == 2);
        assertEquals(1, find(brands.findViewById(R.id.banner_img), ViewPager.class).getAdapter().getCount());
    }

    @Test
    public void brandsMoreListsBrandsAndOneOpensTheShopRanking() {
        mall();
        tab.findViewById(R.id.tv_view_more1).performClick();
        BrandListActivity list = next(host, BrandListActivity.class);
        ListView lv = list.findViewById(R.id.lv_brand);
        StandIn.idleUntil(() -> lv.getAdapter() != null);
        View first = row(lv, 0);
        String name = ((TextView) first.findViewById(R.id.tv_brand_name)).getText().toString();
        assertTrue(((TextView) first.findViewById(R.id.tv_shop_num)).getText().toString().startsWith("附近"));
        // Each shop row that the brand's ranking lists must name the brand in its sales text.
        first.findViewById(R.id.cl_brand).performClick();
        ShopRankingActivity ranking = next(list, ShopRankingActivity.class);
        ListView shops = ranking.findViewById(R.id.lv_shop);
        StandIn.idleUntil(() -> shops.getAdapter() != null);
        for (int i = 0; i < shops.getAdapter().getCount(); i++) {
            assertTrue(((TextView) row(shops, i).findViewById(R.id.tv_sales_of_brand)).getText().toString().contains(name));
        }
    }

    @Test
    public void rankingFiltersByChipsSortsRefreshesLoadsMoreAndSaysWhenEmpty() {
        // These coordinates are set before the mall opens, so the ranking measures distances from
        // them.
        ParamsConfig.latitude = "30.27";
        ParamsConfig.longitude = "120.15";
        mall();
        tab.findViewById(R.id.tv_view_more2).performClick();
        ShopRankingActivity ranking = next(host, ShopRankingActivity.class);
        ListView shops = ranking.findViewById(R.id.lv_shop);
        RecyclerView brandChips = ranking.findViewById(R.id.rv_recycler_view1);
        RecyclerView typeChips = ranking.findViewById(R.id.rv_recycler_view2);
        StandIn.idleUntil(() -> shops.getAdapter() != null && count(brandChips) > 0 && count(typeChips) > 0);
        // The unfiltered count is kept to check the chips against.
        int all = shops.getAdapter().getCount();
        // best score first: 4.9 is the Hangzhou shop
        assertEquals("顾家家居杭州店", name(shops, 0));

        // Row 2 is taken in the default score order, before any sort is chosen.
        assertEquals("圣象地板浦东店", name(shops, 2));

        // sort by distance: from Hangzhou the Pudong shop (furthest) goes last
        Spinner sort = ranking.findViewById(R.id.tv_comprehensive_ranking);
        // Selection 1 sorts by distance, and the wait ends when the furthest shop is last.
        sort.setSelection(1);
        StandIn.idleUntil(() -> "圣象地板浦东店".equals(name(shops, all - 1)));
        assertEquals("顾家家居杭州店", name(shops, 0));

        // a category chip
        ranking.findViewById(R.id.tv_sold_by_classification).performClick();
        assertEquals(View.VISIBLE, typeChips.getVisibility());
        View chip = row(typeChips, 0);
        String type = ((TextView) chip.findViewById(R.id.tv_text)).getText().toString();
        chip.findViewById(R.id.tv_text).performClick();
        assertEquals(View.GONE, typeChips.getVisibility());
        assertEquals(type, ((TextView) ranking.findViewById(R.id.tv_sold_by_classification)).getText().toString());
        StandIn.idleUntil(() -> shops.getAdapter().getCount() < all);
        // the sort reloads with the chosen chip
        int typed = shops.getAdapter().getCount();
        // Setting the sort again must load a new adapter with the same count, showing that the
        // chosen chip is sent along.
        Object sorted = shops.getAdapter();
        sort.setSelection(0);
        StandIn.idleUntil(() -> shops.getAdapter() != sorted);
        assertEquals(typed, shops.getAdapter().getCount());

        // a brand chip
        ranking.findViewById(R.id.tv_brand).performClick();
        // Brand chip 2 leaves the one shop that has it.
        row(brandChips, 2).findViewById(R.id.tv_text).performClick();
        StandIn.idleUntil(() -> shops.getAdapter().getCount() == 1);
        assertEquals("圣象地板浦东店", name(shops, 0));

        // refresh and load-more ask again with the chosen chip; the refresh ends with the answer
        SmartRefreshLayout srl = ranking.findViewById(R.id.srl_control);
        // Refresh and load-more must each replace the adapter and keep the single shop, so both
        // send the chip too.
        Object branded = shops.getAdapter();
        assertTrue(srl.autoRefresh());
        StandIn.idleUntil(() -> !srl.isRefreshing());
        assertTrue(shops.getAdapter() != branded);
        assertEquals(1, shops.getAdapter().getCount());
        Object refreshed = shops.getAdapter();
        assertTrue(srl.autoLoadmore());
        StandIn.idleUntil(() -> shops.getAdapter() != refreshed);
        assertEquals(1, shops.getAdapter().getCount());

        // a brand with no shop here: "暂无数据", the list stays
        row(brandChips, 5).findViewById(R.id.tv_text).performClick();
        StandIn.idleUntil(() -> "暂无数据".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, shops.getAdapter().getCount());

        // a shop row opens its shop
        row(shops, 0).findViewById(R.id.cl_shop).performClick();
        ShopActivity shop = next(ranking, ShopActivity.class);
        assertEquals(shop.getIntent().getStringExtra("shop_id"), "2");
    }

    private static String name(ListView lv, int i) {
        // Ranking and result rows show their main name in tv_brand_name.
        return ((TextView) row(lv, i).findViewById(R.id.tv_brand_name)).getText().toString();
    }

    @Test
    public void nearShopOpensItsShopAndGoodsOpenTheirDetail() {
        mall();
        // The first nearby shop opens ShopActivity for id "3".
        row(rv(R.id.rv_near_shop), 0).findViewById(R.id.fl1).performClick();
        ShopActivity shop = next(host, ShopActivity.class);
        assertEquals("3", shop.getIntent().getStringExtra("shop_id"));
        // the shop's search bar searches that shop
        shop.findViewById(R.id.et_shop_search).performClick();
        SearchGoodsActivity search = next(shop, SearchGoodsActivity.class);
        ListView results = search.findViewById(R.id.lv_goods);
        ((EditText) search.findViewById(R.id.et_search)).setText("茶几");
        search.findViewById(R.id.tv_second_title).performClick();
        StandIn.idleUntil(() -> results.getAdapter() != null);
        assertEquals("顾家岩板茶几", ((TextView) row(results, 0).findViewById(R.id.tv_brand_name)).getText().toString());
        // opening the shop, which the user follows, left it followed
        assertTrue(follows("3"));
        row(rv(R.id.rv_near_goods), 0).findViewById(R.id.goods_item).performClick();
        Fjsc_SpxqActivity detail = next(host, Fjsc_SpxqActivity.class);
        // The detail counts as loaded once its goods name is filled in.
        StandIn.idleUntil(() -> ((TextView) detail.findViewById(R.id.tv_goods_name)).length() > 0);
    }

    @Test
    public void goodsBoughtFromTheMallAreOrderedToTheDefaultAddressAndWaitForPayment() {
        mall();
        row(rv(R.id.rv_near_goods), 0).findViewById(R.id.goods_item).performClick();
        Fjsc_SpxqActivity detail = next(host, Fjsc_SpxqActivity.class);
        StandIn.idleUntil(() -> ((TextView) detail.findViewById(R.id.tv_shop_name)).length() > 0);
        // Buying from the detail opens the confirm screen, which fills the default address from an
        // answer.
        detail.findViewById(R.id.tv_buy).performClick();
        ConfirmOrderActivity confirm = next(detail, ConfirmOrderActivity.class);
        TextView user = confirm.findViewById(R.id.tv_user_name);
        StandIn.idleUntil(() -> user.length() > 0);
        View shown = confirm.findViewById(R.id.ll_order_details);
        assertEquals("张三", user.getText().toString());
        assertEquals("上海市上海市徐汇区漕溪北路88号3栋1201", text(shown, R.id.tv_user_address));
        assertEquals("东鹏瓷砖徐汇店", text(shown, R.id.tv_shop_name));
        assertEquals("东鹏抛光砖 800x800", text(row((ListView) shown.findViewById(R.id.item_goods), 0), R.id.tv_goods_name));
        // The count and price are read in the confirm button's parent, where one good at 12.50
        // gives "共1件" and "￥12.50".
        View bar = (View) confirm.findViewById(R.id.tv_confirm_receipt).getParent();
        assertEquals("共1件", text(bar, R.id.tv_common_num));
        assertEquals("￥12.50", text(bar, R.id.tv_goods_price));
        // Confirming places the order and finishes the screen with a success toast.
        confirm.findViewById(R.id.tv_confirm_receipt).performClick();
        StandIn.idleUntil(confirm::isFinishing);
        assertEquals("下单成功", ShadowToast.getTextOfLatestToast());

        // the My tab's 待付款 lists the new order beside the seed's one, and it opens in its details
        host.findViewById(R.id.rb_my).performClick();
        View my = null;
        for (Fragment f : host.getSupportFragmentManager().getFragments()) {
            if (f instanceof MyFragment) my = f.getView();
        }
        row((RecyclerView) my.findViewById(R.id.rv_my_order_form), 0).findViewById(R.id.ll_main).performClick();
        Sc_WdddActivity orders = next(host, Sc_WdddActivity.class);
        RecyclerView list = orders.findViewById(R.id.rv_order);
        StandIn.idleUntil(() -> count(list) == 2);
        // The two orders may come in either order, so the row is chosen by its shop name.
        View order = "东鹏瓷砖徐汇店".equals(text(row(list, 0), R.id.tv_order_shop)) ? row(list, 0) : row(list, 1);
        assertEquals("东鹏瓷砖徐汇店", text(order, R.id.tv_order_shop));
        assertEquals("￥12.50", text(order, R.id.tv_order_price));
        order.performClick();
        OrderDetailsActivity details = next(orders, OrderDetailsActivity.class);
        TextView status = details.findViewById(R.id.tv_status);
        // The status arrives by answer; a new order reads as awaiting payment, with one unit of
        // its good.
        StandIn.idleUntil(() -> status.length() > 0);
        assertEquals("待付款", status.getText().toString());
        View goods = row((ListView) details.findViewById(R.id.item_goods), 0);
        assertEquals("东鹏抛光砖 800x800", text(goods, R.id.tv_goods_name));
        assertEquals("1", text(goods, R.id.tv_goods_num));
    }

    private static String text(View root, int id) {
        // Reads text inside any given root, for views outside the mall tab.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void searchBoxFindsGoodsAndAResultOpensIt() {
        mall();
        // The tab's search box opens SearchGoodsActivity; its button sends the word typed.
        tab.findViewById(R.id.tv_shop_search).performClick();
        SearchGoodsActivity search = next(host, SearchGoodsActivity.class);
        ListView results = search.findViewById(R.id.lv_goods);
        ((EditText) search.findViewById(R.id.et_search)).setText("东鹏");
        search.findViewById(R.id.tv_second_title).performClick();
        StandIn.idleUntil(() -> results.getAdapter() != null);
        // Two goods match, and the first opens its detail with "shangjia_id" "1".
        assertEquals(2, results.getAdapter().getCount());
        View first = row(results, 0);
        assertTrue(((TextView) first.findViewById(R.id.tv_brand_name)).getText().toString().startsWith("东鹏"));
        first.findViewById(R.id.cl_brand).performClick();
        Fjsc_SpxqActivity detail = next(search, Fjsc_SpxqActivity.class);
        assertEquals("1", detail.getIntent().getStringExtra("shangjia_id"));

        ((EditText) search.findViewById(R.id.et_search)).setText("钢琴");
        search.findViewById(R.id.tv_second_title).performClick();
        StandIn.idleUntil(() -> "暂无数据".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void locationLabelPicksAnAddressThatTheMallShows() {
        mall();
        // The location label opens the address picker, which lists the seed user's two addresses.
        tab.findViewById(R.id.tv_position).performClick();
        Fjsc_XzshdzActivity picker = next(host, Fjsc_XzshdzActivity.class);
        ListView addresses = picker.findViewById(R.id.lv_address);
        StandIn.idleUntil(() -> addresses.getAdapter() != null);
        assertEquals(2, addresses.getAdapter().getCount());
        // Picking row 1 finishes the picker.
        shadowOf(addresses).performItemClick(1);
        assertTrue(picker.isFinishing());
        // Pausing and resuming the host runs the tab's onResume, after which the label shows the
        // picked address.
        controller.pause().resume();
        assertEquals("浙江省杭州市西湖区文三路100号2栋502", text(R.id.tv_position));
    }

    @Test
    public void cartIconListsTheCartTheBadgeCountsAndAnEmptyCartSaysSo() {
        mall();
        // The cart screen must list as many rows as the badge counts, with the first row's name,
        // price and quantity as seeded.
        tab.findViewById(R.id.iv_shopping_cart).performClick();
        GwcActivity cart = next(host, GwcActivity.class);
        ListView rows = cart.findViewById(R.id.lv_cart);
        StandIn.idleUntil(() -> rows.getAdapter() != null);
        assertEquals(text(R.id.tv_shopping_cart_count), String.valueOf(rows.getAdapter().getCount()));
        View first = row(rows, 0);
        assertEquals("东鹏抛光砖 800x800", text(first, R.id.tv_goods_name));
        assertEquals("￥12.50", text(first, R.id.tv_goods_price));
        assertEquals("10", text(first, R.id.tv_goods_num));
        assertEquals("立邦乳胶漆 18L", text(row(rows, 1), R.id.tv_goods_name));

        // the other seed user has nothing in the cart
        StandIn.signIn(host, "13900139000", "654321");
        tab.findViewById(R.id.iv_shopping_cart).performClick();
        GwcActivity empty = next(host, GwcActivity.class);
        StandIn.idleUntil(() -> empty.findViewById(R.id.tv_cart_null).getVisibility() == View.VISIBLE);
    }
}
