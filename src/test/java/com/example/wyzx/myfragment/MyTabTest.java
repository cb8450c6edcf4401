/*
 * Checks the My tab inside MainActivity: the user header, the order and service grids, the screens
 * those cells start, coupons, feedback, settings and logging out. setUp opens the tab and keeps
 * the MyFragment root view, and it waits until the user name has loaded, so every test begins from
 * a filled tab. The tests tap grid cells through MyTab.tap and check the started Intent with
 * MyTab.follow or shadowOf. The controller is kept so that one test can destroy the activity while
 * a refresh is still running.
 */
package com.example.wyzx.myfragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.example.wyzx.R;
import com.example.wyzx.StandIn;
import com.example.wyzx.activity.LoginActivity;
import com.example.wyzx.activity.MainActivity;
import com.example.wyzx.config.ParamsConfig;
import com.example.wyzx.myfragment.activity.ChangePasswordActivity;
import com.example.wyzx.myfragment.activity.HbkjActivity;
import com.example.wyzx.myfragment.activity.PersonalDataActivity;
import com.example.wyzx.myfragment.activity.Sc_WdddActivity;
import com.example.wyzx.myfragment.activity.SettingActivity;
import com.example.wyzx.myfragment.activity.ShippingAddressActivity;
import com.example.wyzx.myfragment.activity.YjfkActivity;
import com.example.wyzx.myfragment.adapter.MyServiceAdapter;
import com.example.wyzx.shoppingmallfragment.activity.ImagePagerActivity;
import com.example.wyzx.shoppingmallfragment.activity.OrderDetailsActivity;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MyTabTest {
    /**
     * Kept so the lifecycle can be driven to destroy in the late-answer test.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity main;
    /**
     * The root view of the MyFragment; every lookup in the tests goes through it.
     */
    private View tab;

    @Before
    public void setUp() {
        StandIn.reset();
        StandIn.signIn(RuntimeEnvironment.getApplication());
        controller = Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)).setup();
        main = controller.get();
        // Tapping the My radio button is what adds and shows the MyFragment.
        main.findViewById(R.id.rb_my).performClick();
        // Searches the added fragments for the MyFragment; if none is found, tab stays null.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MyFragment) tab = f.requireView();
        }
        TextView name = tab.findViewById(R.id.tv_user_name);
        // The header is filled by a request, so the tests wait for a non-empty name.
        StandIn.idleUntil(() -> name.getText().length() > 0);
    }

    private RecyclerView list(int id) {
        return tab.findViewById(id);
    }

    @Test
    public void tabShowsUserAndItsGrids() {
        assertEquals("装修达人", MyTab.text(tab, R.id.tv_user_name));
        assertEquals(StandIn.MOBILE, MyTab.text(tab, R.id.tv_user_number));
        assertEquals(View.GONE, tab.findViewById(R.id.tv_user_designer).getVisibility());
        // The order grid has five cells and the service grid three.
        assertEquals(5, list(R.id.rv_my_order_form).getAdapter().getItemCount());
        assertEquals(3, list(R.id.rv_my_services).getAdapter().getItemCount());
        assertTrue(list(R.id.rv_decorative_services).getAdapter() instanceof MyServiceAdapter);

        tab.findViewById(R.id.iv_my_head_img).performClick();
        Intent pager = shadowOf(main).getNextStartedActivity();
        assertEquals(ImagePagerActivity.class.getName(), pager.getComponent().getClassName());
        // Tapping the head image opens the pager with the saved head image URL first.
        assertEquals(ParamsConfig.headImgUrl, pager.getStringArrayListExtra(ImagePagerActivity.INTENT_IMGURLS).get(0));
    }

    @Test
    public void leavingDuringARefreshIgnoresItsLateAnswer() {
        SmartRefreshLayout refresh = tab.findViewById(R.id.srl_refresh);
        // The refresh is started and the activity destroyed at once, so the answer arrives after
        // the tab is gone; the test passes once the refresh stops without failing.
        refresh.autoRefresh();
        controller.pause().stop().destroy();
        StandIn.idleUntil(() -> !refresh.isRefreshing());
    }

    @Test
    public void orderTabsOpenTheOrdersScreenAndAnOrderItsDetails() {
        // Order cell number c opens the orders screen with tab c + 1 selected, since tab 0 is kept
        // for all orders.
        for (int cell = 0; cell < 5; cell++) {
            MyTab.tap(list(R.id.rv_my_order_form), cell, R.id.ll_main);
            Sc_WdddActivity orders = MyTab.follow(main, Sc_WdddActivity.class);
            assertEquals(cell + 1, ((TabLayout) orders.findViewById(R.id.tl_order_state)).getSelectedTabPosition());
            // A state may have orders or none, so either rows or the empty view ends the wait.
            StandIn.idleUntil(() -> MyTab.count(orders, R.id.rv_order) > 0
                    || orders.findViewById(R.id.tv_order_null).getVisibility() == View.VISIBLE);
        }
        tab.findViewById(R.id.tv_my_more).performClick();
        Sc_WdddActivity all = MyTab.follow(main, Sc_WdddActivity.class);
        assertEquals(0, ((TabLayout) all.findViewById(R.id.tl_order_state)).getSelectedTabPosition());
        RecyclerView orders = all.findViewById(R.id.rv_order);
        StandIn.idleUntil(() -> orders.getAdapter() != null);
        RecyclerView.Adapter<?> allOrders = orders.getAdapter();
        ((TabLayout) all.findViewById(R.id.tl_order_state)).getTabAt(1).select();
        StandIn.idleUntil(() -> orders.getAdapter() != allOrders);
        assertTrue(orders.getAdapter().getItemCount() < allOrders.getItemCount());

        // An id of 0 taps the row itself, which opens the details.
        View row = MyTab.tap(orders, 0, 0);
        assertEquals("待付款", MyTab.text(row, R.id.tv_order_state));
        Intent details = shadowOf(all).getNextStartedActivity();
        assertEquals(OrderDetailsActivity.class.getName(), details.getComponent().getClassName());
        // The details Intent carries the order's id as a non-empty string.
        assertFalse(details.getStringExtra("id").isEmpty());
    }

    @Test
    public void couponsListTheUsersSoonestEndingFirst() {
        MyTab.tap(list(R.id.rv_my_services), 0, R.id.ll_main);
        HbkjActivity coupons = MyTab.follow(main, HbkjActivity.class);
        // The signed-in user has three coupons, and row 0 is asserted as the first.
        StandIn.idleUntil(() -> MyTab.count(coupons, R.id.rv_coupon) == 3);
        View row = MyTab.bindOnly(coupons.findViewById(R.id.rv_coupon), 0);
        assertEquals("新人装修券", MyTab.text(row, R.id.tv_coupon_title));
        assertEquals("￥50", MyTab.text(row, R.id.tv_coupon_money));
        assertEquals("满500元可用", MyTab.text(row, R.id.tv_coupon_full));

        // Switching to user "2" shows the empty coupon view.
        ParamsConfig.userId = "2";
        HbkjActivity none = MyTab.start(HbkjActivity.class);
        StandIn.idleUntil(() -> none.findViewById(R.id.tv_coupon_null).getVisibility() == View.VISIBLE);
    }

    @Test
    public void feedbackIsRefusedEmptyThenSentAndCloses() {
        // Service cell 2 opens feedback.
        MyTab.tap(list(R.id.rv_my_services), 2, R.id.ll_main);
        YjfkActivity feedback = MyTab.follow(main, YjfkActivity.class);
        // Sending with no text is refused, and the screen stays open.
        feedback.findViewById(R.id.tv_second_title).performClick();
        StandIn.idleUntil(() -> "请填写反馈内容".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(feedback.isFinishing());
        ((EditText) feedback.findViewById(R.id.et_feedback)).setText("希望增加夜间模式");
        feedback.findViewById(R.id.tv_second_title).performClick();
        StandIn.idleUntil(feedback::isFinishing);
        assertEquals("感谢您的反馈", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void settingsEntriesAndLogOutClearingTheToken() {
        tab.findViewById(R.id.iv_my_setting).performClick();
        SettingActivity settings = MyTab.follow(main, SettingActivity.class);
        settings.findViewById(R.id.fv_personal_data).performClick();
        Intent data = shadowOf(settings).getNextStartedActivity();
        assertEquals(PersonalDataActivity.class.getName(), data.getComponent().getClassName());
        assertEquals("装修达人", data.getStringExtra("nickname"));
        settings.findViewById(R.id.fv_update_password).performClick();
        assertEquals(ChangePasswordActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        settings.findViewById(R.id.fv_receiver_address).performClick();
        assertEquals(ShippingAddressActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());

        settings.findViewById(R.id.bt_log_out).performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        StandIn.idleUntil(settings::isFinishing);
        // Logging out sets the token to an empty string; a removed key would give the null default
        // instead.
        assertEquals("", settings.getSharedPreferences("app", Context.MODE_PRIVATE).getString("token", null));
        Intent login = shadowOf(settings).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // The flags must be exactly new task and clear task, so login starts a fresh task.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, login.getFlags());
    }
}
