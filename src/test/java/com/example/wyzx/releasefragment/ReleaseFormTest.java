/*
 * Robolectric tests of the release tab's order form, opened through ReleaseKit on a signed-in
 * context. With no saved order id the form opens for editing. With one stored under "tid" it shows
 * the order read-only and can open it in WebActivity. The province/city and room-type dialogs
 * write their choices into the form and into static ParamsConfig fields. Submitting checks the
 * fields one at a time and, when all pass, starts ReleaseActivity with the values as extras.
 */
package com.example.wyzx.releasefragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.example.wyzx.R;
import com.example.wyzx.StandIn;
import com.example.wyzx.activity.WebActivity;
import com.example.wyzx.config.ParamsConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The release tab's order form (issue 6). */
@RunWith(RobolectricTestRunner.class)
public class ReleaseFormTest {
    /**
     * Signed-in context from setUp, shared by the helpers each test calls.
     */
    private Context app;

    @Before
    public void setUp() {
        app = ReleaseKit.signedIn();
    }

    @After
    public void tearDown() {
        // Runs after each test, so StandIn.dropReceivers is called before the next test's setUp.
        StandIn.dropReceivers();
    }

    @Test
    public void withoutAnOrderTheFormOpensForEditing() {
        ReleaseFragment f = ReleaseKit.openEditForm(app);
        assertEquals(View.VISIBLE, f.getBtnOk().getVisibility());
        assertEquals(View.VISIBLE, f.getEditOwnerName().getVisibility());
        assertEquals(View.GONE, f.getBtnOk1().getVisibility());
        assertEquals(View.GONE, f.getTvOwnerName().getVisibility());
        assertEquals("", f.getTvChoicePosition().getText().toString());
    }

    @Test
    public void aUserWithAnOrderSeesItReadOnlyAndOpensIt() {
        // commit() writes synchronously, so the fragment sees the order id as soon as the tab
        // opens.
        app.getSharedPreferences("app", Context.MODE_PRIVATE).edit().putString("tid", "DT000001").commit();
        ReleaseFragment f = ReleaseKit.openTab(app);
        // The order details load asynchronously; btnOk1 appearing marks the switch to read-only
        // mode.
        StandIn.idleUntil(() -> f.getBtnOk1().getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, f.getBtnOk().getVisibility());
        assertEquals(View.GONE, f.getEditOwnerName().getVisibility());
        assertEquals(View.VISIBLE, f.getTvTips().getVisibility());
        assertEquals("张三", f.getTvOwnerName().getText().toString());
        assertEquals("上海市上海市", f.getTvChoicePosition1().getText().toString());
        assertEquals("漕溪北路88号3栋1201", f.getTvDetailsAddress().getText().toString());
        assertEquals("89", f.getTvCertificateArea().getText().toString());
        assertEquals("两室一厅", f.getTvChoiceHabitableRoom1().getText().toString());
        assertEquals("13800138000", f.getTvContactNumber().getText().toString());

        f.getBtnOk1().performClick();
        Intent web = shadowOf(f.requireActivity()).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        // The link is built from the current ParamsConfig token and userId.
        assertEquals("pages/decoration/order?Authorization=" + ParamsConfig.token + "&userId=" + ParamsConfig.userId,
                web.getStringExtra("link"));
    }

    @Test
    public void provinceAndCityPicker() {
        ReleaseFragment f = ReleaseKit.openEditForm(app);
        f.getTvChoicePosition().performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        RecyclerView provinces = d.findViewById(R.id.rv_province);
        RecyclerView cities = d.findViewById(R.id.rv_city);
        // Four province rows mark the end of loading.
        StandIn.idleUntil(() -> ReleaseKit.count(provinces) == 4);

        // OK without a city gives a toast and keeps the dialog open.
        d.findViewById(R.id.tv_ok).performClick();
        assertEquals("请选择城市", ShadowToast.getTextOfLatestToast());
        assertTrue(d.isShowing());

        // Tapping a province sets ParamsConfig.province at once; its cities load afterwards.
        ReleaseKit.row(provinces, 3).performClick();
        assertEquals("广东省", ParamsConfig.province);
        StandIn.idleUntil(() -> ReleaseKit.count(cities) == 2);
        assertEquals("深圳市", ReleaseKit.text(ReleaseKit.row(cities, 1), R.id.tv_classify_name));
        ReleaseKit.row(cities, 1).performClick();
        d.findViewById(R.id.tv_ok).performClick();
        assertEquals("广东省深圳市", f.getTvChoicePosition().getText().toString());
        assertFalse(d.isShowing());
    }

    @Test
    public void roomTypePickerLeavesOutTheFirstType() {
        ReleaseFragment f = ReleaseKit.openEditForm(app);
        f.getTvChoiceHabitableRoom().performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        RecyclerView types = d.findViewById(R.id.rv_classify);
        // Four types are listed and the first shown is 一室一厅, which the test name says means the
        // list's first type is left out.
        StandIn.idleUntil(() -> ReleaseKit.count(types) == 4);
        assertEquals("一室一厅", ReleaseKit.text(ReleaseKit.row(types, 0), R.id.tv_house_type));

        ReleaseKit.row(types, 2).performClick();
        d.findViewById(R.id.tv_ok).performClick();
        assertEquals("三室两厅", f.getTvChoiceHabitableRoom().getText().toString());
        // Picking row 2 stores its id "3" in ParamsConfig.houseTypeId along with the text.
        assertEquals("3", ParamsConfig.houseTypeId);
        assertFalse(d.isShowing());
    }

    @Test
    public void submitChecksEachFieldThenOpensTheWizard() {
        ReleaseFragment f = ReleaseKit.openEditForm(app);
        // toasts and fills pair by index: each click shows the toast for the first empty field,
        // then that field is filled; the last fill is the invalid number 12345, so the phone toast
        // repeats below.
        String[] toasts = {"房屋地址不能为空", "详情地址不能为空", "房产证面积不能为空", "居室不能为空", "业主姓名不能为空", "请输入正确的手机号"};
        Runnable[] fills = {
                () -> f.getTvChoicePosition().setText("上海市上海市"),
                () -> f.getEditDetailsAddress().setText("漕溪北路1号"),
                () -> f.getEditCertificateArea().setText("90"),
                () -> f.getTvChoiceHabitableRoom().setText("两室一厅"),
                () -> f.getEditOwnerName().setText("王五"),
                () -> f.getEditContactNumber().setText("12345")};
        for (int i = 0; i < toasts.length; i++) {
            f.getBtnOk().performClick();
            assertEquals(toasts[i], ShadowToast.getTextOfLatestToast());
            fills[i].run();
        }
        f.getBtnOk().performClick();
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        // A failed check starts nothing.
        assertEquals(null, shadowOf(f.requireActivity()).getNextStartedActivity());

        // ReleaseKit.fill supplies a valid number, so the next click passes every check and opens
        // the wizard.
        ReleaseKit.fill(f, "13912345678");
        f.getBtnOk().performClick();
        Intent wizard = shadowOf(f.requireActivity()).getNextStartedActivity();
        assertEquals(ReleaseActivity.class.getName(), wizard.getComponent().getClassName());
        assertEquals("上海市上海市", wizard.getStringExtra("houseAddress"));
        assertEquals("漕溪北路1号", wizard.getStringExtra("detailAddress"));
        assertEquals("90", wizard.getStringExtra("houseArea"));
        assertEquals("两室一厅", wizard.getStringExtra("houseType"));
        assertEquals("2", wizard.getStringExtra("houseTypeId"));
        assertEquals("王五", wizard.getStringExtra("ownerName"));
        assertEquals("13912345678", wizard.getStringExtra("ownerPhone"));
        assertEquals("上海市", wizard.getStringExtra("province"));
        assertEquals("上海市", wizard.getStringExtra("city"));
    }
}
