/*
 * Checks the reservations, wallet and withdraw screens of the My tab against the signed-in user's
 * data. Each test opens a screen with MyTab.start and waits on StandIn.idleUntil for its list or
 * fields before asserting text and counts. The wallet is reloaded for an earlier month through the
 * DatePickerDialog, and its new adapter shows the reload. The withdraw test checks its local input
 * checks first and then confirms a real withdrawal by reopening the wallet.
 */
package com.example.wyzx.myfragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.example.wyzx.R;
import com.example.wyzx.StandIn;
import com.example.wyzx.dialog.DatePickerDialog;
import com.example.wyzx.myfragment.activity.SubscribeActivity;
import com.example.wyzx.myfragment.activity.WalletActivity;
import com.example.wyzx.myfragment.activity.WithdrawDepositActivity;
import com.example.standin.StandInServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class MyServicesTest {

    @Before
    public void setUp() {
        StandIn.reset();
        StandIn.signIn(RuntimeEnvironment.getApplication());
    }

    @Test
    public void reservationsCancelToTheEmptyState() throws Exception {
        SubscribeActivity list = MyTab.start(SubscribeActivity.class);
        // The user starts with two reservations.
        StandIn.idleUntil(() -> MyTab.count(list, R.id.rv_subscribe) == 2);
        RecyclerView rows = list.findViewById(R.id.rv_subscribe);
        // Row 0 is the designer's reservation, which shows working years as a number.
        View designer = MyTab.tap(rows, 0, R.id.btn_is_checked);
        assertTrue(MyTab.text(designer, R.id.tv_worker_years).matches("工作\\d+年"));
        // The second row is cancelled too before the first answer is shown (the server has taken the first).
        for (int i = 0; i < 500 && StandInServer.table("reservations").contains("designer"); i++) Thread.sleep(10);
        MyTab.tap(rows, 1, R.id.btn_is_checked);
        // Both cancellations leave an adapter with no rows.
        StandIn.idleUntil(() -> rows.getAdapter().getItemCount() == 0);
        assertEquals("已取消预约", ShadowToast.getTextOfLatestToast());

        SubscribeActivity again = MyTab.start(SubscribeActivity.class);
        // A screen opened fresh with no reservations shows the no-data toast and the empty image.
        StandIn.idleUntil(() -> "暂无数据展示".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.VISIBLE, again.findViewById(R.id.iv_null).getVisibility());
    }

    @Test
    public void walletByMonthWithItsRecords() {
        WalletActivity wallet = MyTab.start(WalletActivity.class);
        // The month label starts on the current month, with the month zero-padded.
        assertEquals(new SimpleDateFormat("yyyy年MM月").format(new Date()), MyTab.text(wallet, R.id.tv_choice_time));
        // MyTab.count gives -1 while no adapter is set, so this waits only until the first load
        // has put an adapter in place.
        StandIn.idleUntil(() -> MyTab.count(wallet, R.id.rv_details) >= 0);
        assertEquals("1000.00", MyTab.text(wallet, R.id.tv_money));
        assertEquals("收入:￥800.00", MyTab.text(wallet, R.id.tv_total_prices));
        assertEquals("提现:￥100.00", MyTab.text(wallet, R.id.tv_withdraw_deposit));
        assertEquals(2, MyTab.count(wallet, R.id.rv_details));

        Calendar before = Calendar.getInstance();
        // Going back 45 days always reaches an earlier month, since no month is longer than 31
        // days, and the day is then set to 1.
        before.add(Calendar.DAY_OF_YEAR, -45);
        wallet.findViewById(R.id.tv_choice_time).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        ((DatePicker) picker.findViewById(R.id.date_picker)).updateDate(before.get(Calendar.YEAR), before.get(Calendar.MONTH), 1);
        // The current month's adapter is kept so the reload for the picked month can be detected.
        RecyclerView.Adapter<?> thisMonth = ((RecyclerView) wallet.findViewById(R.id.rv_details)).getAdapter();
        picker.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick();
        // The expected label has no zero padding; for example, month index 2 gives "3月", unlike
        // the format checked at the start.
        String month = before.get(Calendar.YEAR) + "年" + (before.get(Calendar.MONTH) + 1) + "月";
        StandIn.idleUntil(() -> MyTab.text(wallet, R.id.tv_choice_time).equals(month));
        StandIn.idleUntil(() -> ((RecyclerView) wallet.findViewById(R.id.rv_details)).getAdapter() != thisMonth);
        View row = MyTab.bindOnly(wallet.findViewById(R.id.rv_details), 0);
        assertEquals("推荐奖励", MyTab.text(row, R.id.tv_type));
        assertEquals("+300.00", MyTab.text(row, R.id.tv_amount));
        // The earlier month has a reward row and no withdrawals.
        assertEquals("提现:￥0.00", MyTab.text(wallet, R.id.tv_withdraw_deposit));

        wallet.findViewById(R.id.ll_withdraw_deposit).performClick();
        MyTab.follow(wallet, WithdrawDepositActivity.class);
    }

    private static WithdrawDepositActivity openWithdraw() {
        WithdrawDepositActivity w = MyTab.start(WithdrawDepositActivity.class);
        // The screen is ready once the phone number has loaded.
        StandIn.idleUntil(() -> !MyTab.text(w, R.id.tv_phone_number).isEmpty());
        return w;
    }

    /**
     * Fills both fields and taps confirm, so an empty string tests a blank field.
     */
    private static void withdraw(WithdrawDepositActivity w, String money, String password) {
        ((EditText) w.findViewById(R.id.edit_money)).setText(money);
        ((EditText) w.findViewById(R.id.edit_password)).setText(password);
        w.findViewById(R.id.btn_confirm_withdrawal).performClick();
    }

    @Test
    public void withdrawChecksThenSubmits() {
        WithdrawDepositActivity w = openWithdraw();
        assertEquals(StandIn.MOBILE, MyTab.text(w, R.id.tv_phone_number));
        assertEquals(View.VISIBLE, w.findViewById(R.id.rl_rate).getVisibility());
        assertEquals("最低￥10.0", MyTab.text(w, R.id.tv_less));
        // Blank fields are refused before any request, the amount first and then the password.
        withdraw(w, "", "");
        assertEquals("金额不能为空", ShadowToast.getTextOfLatestToast());
        withdraw(w, "100", "");
        assertEquals("密码不能为空", ShadowToast.getTextOfLatestToast());
        withdraw(w, "100", "wrong");
        // A wrong password still closes the screen, with the error toast.
        StandIn.idleUntil(w::isFinishing);
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());

        WithdrawDepositActivity again = openWithdraw();
        withdraw(again, "100", StandIn.PASSWORD);
        StandIn.idleUntil(again::isFinishing);
        assertEquals("提现申请已提交", ShadowToast.getTextOfLatestToast());
        WalletActivity wallet = MyTab.start(WalletActivity.class);
        // The withdrawal adds a third record and lowers the balance from 1000.00 to 900.00.
        StandIn.idleUntil(() -> MyTab.count(wallet, R.id.rv_details) == 3);
        assertEquals("900.00", MyTab.text(wallet, R.id.tv_money));
    }
}
