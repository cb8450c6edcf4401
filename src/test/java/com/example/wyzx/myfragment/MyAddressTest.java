/*
 * Checks the shipping address screens: listing, deleting through the edit form, creating with the
 * save checks in order, editing with the default flag, and dropping the refresh receiver.
 * pickRegion drives the three-level region dialog of ChangeAddressActivity by row text and waits
 * for each level's list to load. Changes are confirmed by waiting for the list screen's
 * RecyclerView to get a new adapter, which shows the list was reloaded after the form closed. The
 * receiver test reads LocalBroadcastManager's private receiver map by reflection.
 */
package com.example.wyzx.myfragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.Switch;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.wyzx.R;
import com.example.wyzx.StandIn;
import com.example.wyzx.myfragment.activity.ShippingAddressActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class MyAddressTest {

    @Before
    public void setUp() {
        // Receivers are dropped before the reset, so the last test's empty-map check sees only
        // what its own screen registered.
        StandIn.dropReceivers();
        StandIn.reset();
        StandIn.signIn(RuntimeEnvironment.getApplication());
    }

    private static ShippingAddressActivity openList() {
        ShippingAddressActivity list = MyTab.start(ShippingAddressActivity.class);
        // The signed-in user starts with two addresses; every test relies on that count.
        StandIn.idleUntil(() -> MyTab.count(list, R.id.rv_shipping_address) == 2);
        return list;
    }

    /** Taps the region field and picks the given names level by level, then closes if not all three. */
    private static void pickRegion(ChangeAddressActivity form, String... names) {
        // The dialog's list view is kept, and each region level is told apart by the adapter it
        // holds.
        RecyclerView list = form.getLv_dialog();
        RecyclerView.Adapter<?> before = list.getAdapter();
        form.findViewById(R.id.tv_xjshdz_sheng).performClick();
        // The first level has loaded once the dialog shows and its adapter is no longer the one
        // held before the tap.
        StandIn.idleUntil(() -> form.getDialog().isShowing() && list.getAdapter() != before);
        for (String name : names) {
            RecyclerView.Adapter<?> shown = list.getAdapter();
            int row = -1;
            // Finds the row whose name matches; with no match, row stays -1 and the tap that
            // follows can't find a real row.
            for (int i = 0; i < shown.getItemCount(); i++) {
                if (name.equals(MyTab.text(MyTab.bindOnly(list, i), R.id.tv_lv_dialog_name))) row = i;
            }
            MyTab.tap(list, row, R.id.tv_lv_dialog_name);
            // While the type is below 3 a pick loads the next level, so the loop waits for a new
            // adapter; the third pick loads nothing more.
            if (form.getIType() < 3) StandIn.idleUntil(() -> list.getAdapter() != shown);
        }
        // With fewer than three names the choice is unfinished, so the close icon is tapped; for
        // example, "浙江省" alone leaves the city and the district unset.
        if (names.length < 3) form.getDialog().findViewById(R.id.iv_shdz_gb).performClick();
    }

    private static void type(ChangeAddressActivity form, int id, String text) {
        ((EditText) form.findViewById(id)).setText(text);
    }

    /**
     * Taps save and reads the message of the hint dialog shown last, which is where the form
     * reports a missing field.
     */
    private static String saveHint(ChangeAddressActivity form) {
        form.findViewById(R.id.bt_xjshdz_save).performClick();
        return MyTab.hint();
    }

    @Test
    public void deleteAllThenAddOneWithEachEmptyFieldsHint() {
        ShippingAddressActivity list = openList();
        // Each pass deletes row 0 from its edit form: with left 2 it waits for one row, and with
        // left 1 (now 0) it waits for the empty view, since a list with no rows is hidden.
        for (int left = 2; left > 0; left--) {
            MyTab.tap(list.findViewById(R.id.rv_shipping_address), 0, R.id.iv_shdz_bianji);
            ChangeAddressActivity edit = MyTab.follow(list, ChangeAddressActivity.class);
            // The form fills its fields from a request, so the title tap is made only after the
            // name has loaded.
            StandIn.idleUntil(() -> MyTab.text(edit, R.id.et_xjshdz_name).equals("张三"));
            edit.findViewById(R.id.tv_second_title).performClick();
            StandIn.idleUntil(edit::isFinishing);
            int now = left - 1;
            StandIn.idleUntil(() -> now == 0
                    ? list.findViewById(R.id.ll_null).getVisibility() == View.VISIBLE
                    : MyTab.count(list, R.id.rv_shipping_address) == now);
        }
        assertEquals(View.GONE, list.findViewById(R.id.rv_shipping_address).getVisibility());

        list.findViewById(R.id.bt_shdz_xzdz).performClick();
        ChangeAddressActivity form = MyTab.follow(list, ChangeAddressActivity.class);
        assertEquals("新建收货地址", MyTab.text(form, R.id.tv_title));
        // The hints come in a fixed order (name, phone, region, city, district, detail), so each
        // step fixes only the field the last hint named.
        assertEquals("姓名不能为空！", saveHint(form));
        type(form, R.id.et_xjshdz_name, "王五");
        type(form, R.id.et_xjshdz_mobile, "12345");
        assertEquals("请输入正确的手机号", saveHint(form));
        type(form, R.id.et_xjshdz_mobile, "13700137000");
        assertEquals("请选择所在地区！", saveHint(form));
        pickRegion(form, "浙江省");
        assertEquals("请选择市！", saveHint(form));
        pickRegion(form, "浙江省", "杭州市");
        assertEquals("请选择区！", saveHint(form));
        pickRegion(form, "浙江省", "杭州市", "西湖区");
        // A full pick shows the three names joined with hyphens.
        assertEquals("浙江省-杭州市-西湖区", MyTab.text(form, R.id.tv_xjshdz_sheng));
        assertEquals("请填写详细地址！", saveHint(form));
        type(form, R.id.et_xjshdz_address, "文一路1号");
        // Picking only a province after a full region clears the city and the district, so the
        // city hint comes back.
        pickRegion(form, "广东省");
        assertEquals("请选择市！", saveHint(form));
        pickRegion(form, "浙江省", "杭州市", "西湖区");
        ((Switch) form.findViewById(R.id.sw_xjshdz_default)).setChecked(true);
        RecyclerView rows = list.findViewById(R.id.rv_shipping_address);
        // The old adapter is kept so that a reload of the list, which brings a new adapter, can be
        // detected.
        RecyclerView.Adapter<?> old = rows.getAdapter();
        form.findViewById(R.id.bt_xjshdz_save).performClick();
        StandIn.idleUntil(form::isFinishing);

        StandIn.idleUntil(() -> rows.getAdapter() != old);
        assertEquals(1, rows.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, list.findViewById(R.id.rv_shipping_address).getVisibility());
        assertEquals(View.GONE, list.findViewById(R.id.ll_null).getVisibility());
        View row = MyTab.bindOnly(list.findViewById(R.id.rv_shipping_address), 0);
        // In the row, the region and the detail are joined with no separators.
        assertEquals("浙江省杭州市西湖区文一路1号", MyTab.text(row, R.id.tv_shdz_site));
        assertEquals(View.VISIBLE, row.findViewById(R.id.tv_shdz_isdefault).getVisibility());
    }

    @Test
    public void editChangesThatAddressAndItsDefault() {
        ShippingAddressActivity list = openList();
        RecyclerView rows = list.findViewById(R.id.rv_shipping_address);
        // Row 1 is edited; when the list loads, that address is not the default.
        MyTab.tap(rows, 1, R.id.iv_shdz_bianji);
        ChangeAddressActivity form = MyTab.follow(list, ChangeAddressActivity.class);
        assertEquals("编辑收货地址", MyTab.text(form, R.id.tv_title));
        // The edit form waits for the loaded region, shown here without hyphens.
        StandIn.idleUntil(() -> MyTab.text(form, R.id.tv_xjshdz_sheng).equals("浙江省杭州市西湖区"));
        Switch isDefault = form.findViewById(R.id.sw_xjshdz_default);
        assertEquals(false, isDefault.isChecked());

        type(form, R.id.et_xjshdz_name, "李四");
        pickRegion(form, "广东省", "深圳市", "南山区");
        isDefault.setChecked(true);
        RecyclerView.Adapter<?> old = rows.getAdapter();
        form.findViewById(R.id.bt_xjshdz_save).performClick();
        StandIn.idleUntil(form::isFinishing);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());

        // After the reload, the edited address is first and is the only one marked default, so
        // setting a new default removes the old one's flag.
        StandIn.idleUntil(() -> rows.getAdapter() != old);
        assertEquals(2, rows.getAdapter().getItemCount());
        View first = MyTab.bindOnly(rows, 0);
        View second = MyTab.bindOnly(rows, 1);
        assertEquals("李四", MyTab.text(first, R.id.tv_shdz_name));
        assertTrue(MyTab.text(first, R.id.tv_shdz_site).startsWith("广东省深圳市南山区"));
        assertEquals(View.VISIBLE, first.findViewById(R.id.tv_shdz_isdefault).getVisibility());
        assertEquals(View.GONE, second.findViewById(R.id.tv_shdz_isdefault).getVisibility());
    }

    @Test
    public void leavingTheListDropsItsRefreshReceiver() throws Exception {
        ActivityController<ShippingAddressActivity> list = Robolectric.buildActivity(ShippingAddressActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ShippingAddressActivity.class)).setup();
        StandIn.idleUntil(() -> MyTab.count(list.get(), R.id.rv_shipping_address) == 2);
        // Drives the screen to destroy, which is where it has to unregister its refresh receiver.
        list.pause().stop().destroy();
        // mReceivers is private, so it is read by reflection; an empty map means no receiver is
        // left registered.
        Field receivers = LocalBroadcastManager.class.getDeclaredField("mReceivers");
        receivers.setAccessible(true);
        assertTrue(((Map<?, ?>) receivers.get(LocalBroadcastManager.getInstance(list.get()))).isEmpty());
    }
}
