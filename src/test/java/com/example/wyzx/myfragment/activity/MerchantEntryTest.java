/*
 * Robolectric tests that drive the merchant-entry screens the way a user would and check the
 * results both on screen and in the server's saved records. Each test signs a user in and may seed
 * records by posting JSON straight to the same server paths the app calls. It opens activities
 * through the real chain: the My tab service grid, then the welcome screen, then the forms. After
 * each tap it runs the main looper and checks toasts, visibility, started intents and what the
 * server stored. Photo helpers answer the picker intents with a result and then wait until the
 * activity's private URL field, read by reflection, changes.
 */
package com.example.wyzx.myfragment.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.standin.StandInServer;
import com.example.wyzx.R;
import com.example.wyzx.StandIn;
import com.example.wyzx.config.Api;
import com.example.wyzx.config.ParamsConfig;
import com.example.wyzx.myfragment.adapter.MymServiceAdapter;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.wildma.pictureselector.PictureBean;
import com.wildma.pictureselector.PictureSelectActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/** Merchant entry: 欢迎入驻, attestation steps one and two, and the shop entry form. */
@RunWith(RobolectricTestRunner.class)
public class MerchantEntryTest {
    /**
     * One ID number is used in every form and seeded record, so a value read back from the server
     * can be compared against this constant.
     */
    private static final String ID_NO = "11010119900307663X";
    /**
     * Set in setUp before each test; typed() and perfectList() put it in request bodies, so
     * lookups find the records the screens saved for this same user.
     */
    private String userId;

    /**
     * Runs before each test; reset comes first, then signIn, and the returned id is kept for the
     * JSON helpers.
     */
    @Before
    public void setUp() {
        StandIn.reset();
        userId = StandIn.signIn(RuntimeEnvironment.getApplication());
    }

    // ---- 欢迎入驻

    @Test
    public void welcomeShowsBothReviewStatesAndOpensBothForms() {
        // a saved company certification and a submitted shop (step two of the attestation)
        JsonObject company = companyRecord();
        // companyRecord() defaults business_term to "1" with a fixed deadline; "2" here is the
        // long-term case that the form must show without a date and save unchanged at the end of
        // this test.
        company.addProperty("business_term", "2");
        // A code above zero is taken as success of the direct save, so a failed seed stops the
        // test here instead of later on a screen assertion.
        assertTrue(api("api/decoration/RecruitmentEnterprise", company).get("code").getAsInt() > 0);
        JsonObject shop = new JsonObject();
        shop.addProperty("user_id", userId);
        shop.addProperty("shangjianame", "好家居");
        // Saving a shop record is what makes the furniture row read 审核中 below; the reply is not
        // checked.
        api("Api/NearbyGood/RecruitmentPerfect", shop);

        MerchantsSettledActivity welcome = openWelcome();
        TextView furniture = welcome.findViewById(R.id.tv_lzs_sfrz_sjdr_state);
        TextView nearby = welcome.findViewById(R.id.tv_lzs_sfrz_zxgs_state);
        // Waits for the label and for the private sShangjia_type field to be filled, because that
        // field feeds the "type" extra asserted on the EnterMarketActivity intent.
        StandIn.idleUntil(() -> "审核中".equals(furniture.getText().toString())
                && "2".equals(field(welcome, "sShangjia_type")));
        assertEquals("未认证", nearby.getText().toString());
        assertEquals("选择身份", ((TextView) welcome.findViewById(R.id.tv1)).getText().toString());
        assertEquals(View.GONE, welcome.findViewById(R.id.ll2).getVisibility());

        click(welcome.findViewById(R.id.ll_lzs_sfrz_sjdr));
        // getNextStartedActivity removes intents in start order, so each click is checked right
        // after it.
        Intent one = shadowOf(welcome).getNextStartedActivity();
        assertEquals(CommitAttestationOneActivity.class.getName(), one.getComponent().getClassName());
        click(welcome.findViewById(R.id.ll_lzs_sfrz_zxgs));
        Intent market = shadowOf(welcome).getNextStartedActivity();
        assertEquals(EnterMarketActivity.class.getName(), market.getComponent().getClassName());
        assertEquals("2", market.getStringExtra("type"));
        // the shop type the server gave opens the company form
        EnterMarketActivity form = Robolectric.buildActivity(EnterMarketActivity.class, market).setup().get();
        assertEquals(View.VISIBLE, form.shopRole.getVisibility());
        assertEquals("企业", form.tv_roleValue.getText().toString());
        // The company name arrives asynchronously from the enterprise record, so the test waits
        // before reading fields.
        StandIn.idleUntil(() -> "好家居有限公司".equals(form.user_et_company_realName.getText().toString()));
        assertEquals(ID_NO, form.et_legalPerson_realID.getText().toString());
        // saved as long-term: no licence date is asked for, and it stays long-term
        assertEquals(View.GONE, form.con_company_timeRange.getVisibility());
        click(form.iv_chooseAccept);
        // With the agreement ticked, next saves step one; the section switch below signals that
        // the save finished.
        click(form.tv_next_msg);
        StandIn.idleUntil(() -> form.conSecond.getVisibility() == View.VISIBLE);
        // The saved business_term is still "2", which shows that the hidden date section did not
        // turn the record into a fixed term.
        assertEquals("2", data(api("api/decoration/RecruitmentEnterpriseList", typed("2"))).get("business_term").getAsString());
    }

    // ---- attestation step one

    @Test
    public void stepOneTakesPickedPhotosAndTypedTextAndAdvancesInOneTap() throws IOException {
        CommitAttestationOneActivity one = openStepOne();
        // The private rList field being set shows that the screen finished its initial load;
        // submitting earlier would test a half-loaded form.
        StandIn.idleUntil(() -> field(one, "rList") != null);
        // An empty form must give the incomplete-information toast and start nothing.
        click(one.tvContactSeller);
        assertEquals("信息未填写完全！", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(one).getNextStartedActivity());

        // a new applicant: each photo pick is uploaded, the form is typed
        String licence = pick(one, one.ivBp, "urlBp");
        String permit = pick(one, one.ivMp, "urlMp");
        String front = pick(one, one.ivMf, "urlMf");
        String back = pick(one, one.ivMb, "urlMb");
        String hand = pick(one, one.ivHf, "urlHf");
        pick(one, one.ivHb, "urlHb");
        one.editShopName.setText("好家居有限公司");
        one.editCreditCode.setText("91310000MA1FL0000X");
        one.editRa.setText("上海市浦东新区");
        one.editOn.setText("张三");
        one.editOnum.setText(ID_NO);
        // Confirming the date dialog without scrolling gives the date one month from today, which
        // monthFromToday() rebuilds for the comparison.
        click(one.tvSelectValidityPeriod);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_finish));
        // All fields are filled but the agreement is unticked, so the agreement toast is the only
        // remaining gate.
        click(one.tvContactSeller);
        assertEquals(one.getString(R.string.mine_attestation_aggrement), ShadowToast.getTextOfLatestToast());
        click(one.ibCheck);
        click(one.tvContactSeller);
        // The activity finishing means the submit succeeded and step two was started.
        StandIn.idleUntil(one::isFinishing);
        assertEquals("操作成功", ShadowToast.getTextOfLatestToast());
        Intent two = shadowOf(one).getNextStartedActivity();
        assertEquals(CommitAttestationTwoActivity.class.getName(), two.getComponent().getClassName());
        assertEquals(userId, two.getStringExtra("userId"));
        // The record is read back by user and type "2", the same query the welcome test uses.
        JsonObject saved = data(api("api/decoration/RecruitmentEnterpriseList", typed("2")));
        assertEquals("好家居有限公司", saved.get("mingcheng").getAsString());
        assertEquals("张三", saved.get("name").getAsString());
        assertEquals(ID_NO, saved.get("shenfenzheng").getAsString());
        assertEquals(monthFromToday(), saved.get("deadline_time").getAsString());
        assertEquals(licence, saved.get("license").getAsString());
        assertEquals(permit, saved.get("business_license").getAsString());
        assertEquals(front, saved.get("zhengjian_zheng").getAsString());
        assertEquals(back, saved.get("zhengjian_fan").getAsString());
        assertEquals(hand, saved.get("zhengjian_ren").getAsString());
    }

    // ---- attestation step two

    @Test
    public void stepTwoPicksCategoriesBrandsAreaAndLogoAndSubmitsOnlyWithTheAgreement() throws IOException {
        // step one is filled from the saved record, the hand-held photos included, and goes on
        assertTrue(api("api/decoration/RecruitmentEnterprise", companyRecord()).get("code").getAsInt() > 0);
        CommitAttestationOneActivity one = openStepOne();
        StandIn.idleUntil(() -> "好家居有限公司".equals(one.editShopName.getText().toString()));
        assertEquals("张三", one.editOn.getText().toString());
        assertEquals(ID_NO, one.editOnum.getText().toString());
        assertEquals("固定有效期", one.tvFixedTermValidity.getText().toString());
        assertEquals("2030-01-31", one.tvSelectValidityPeriod.getText().toString());
        assertEquals("上海市浦东新区", one.editRa.getText().toString());
        click(one.ibCheck);
        click(one.tvContactSeller);
        StandIn.idleUntil(one::isFinishing);
        CommitAttestationTwoActivity two = Robolectric.buildActivity(CommitAttestationTwoActivity.class,
                shadowOf(one).getNextStartedActivity()).setup().get();
        // typeAdapter being set shows that the categories have loaded.
        StandIn.idleUntil(() -> field(two, "typeAdapter") != null);
        // no brands before a category is confirmed: the hint, no dialog
        click(two.tvPeriod);
        assertEquals("您还没有选择所售分类哦！", ShadowToast.getTextOfLatestToast());
        assertFalse(((Dialog) field(two, "jobDialog")).isShowing());

        click(two.tvValidity);
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView grid = dialog.findViewById(R.id.rlv_job_choose);
        // Five taps on a fresh grid hit the selection limit: the limit toast appears and the
        // counter stays at 3.
        for (int i = 0; i < 5; i++) chip(grid, i);
        assertEquals(two.getString(R.string.mine_maxChoose), ShadowToast.getTextOfLatestToast());
        assertEquals("3", ((TextView) dialog.findViewById(R.id.tv_dialog_Num)).getText().toString());
        // These two taps change the selection, so finishing shows 家具灯饰 and later saves type_id
        // "2,4".
        chip(grid, 0);
        chip(grid, 2);
        click(dialog.findViewById(R.id.tv_choose_finish));
        assertEquals("家具灯饰", two.tvValidity.getText().toString());
        // brandAdapter appears once the confirmed categories have loaded their brands.
        StandIn.idleUntil(() -> field(two, "brandAdapter") != null);

        // the brands of both categories
        click(two.tvPeriod);
        chip(grid, 1);
        click(dialog.findViewById(R.id.tv_choose_finish));
        assertEquals("欧普", two.tvPeriod.getText().toString());
        // Step two keeps its logo URL in a field named urlBp, the same name step one uses for its
        // licence.
        String logo = pick(two, two.ivStore_Logo, "urlBp");

        click(two.tvArea);
        // confirmPicker accepts the first province, city and area, which gives the joined text
        // 北京市-北京市-东城区.
        confirmPicker();
        assertEquals("北京市-北京市-东城区", two.tvArea.getText().toString());

        two.editName.setText("好家居旗舰店");
        two.editNotice.setText("全场八折");
        two.editAddress.setText("长安街1号");
        two.editUserName.setText("李四");
        two.editUserNum.setText("13800138000");
        // Unticked agreement: a toast, and the list still has no data object, so nothing was
        // posted.
        click(two.tvNum);
        assertEquals("您未同意软件协议", ShadowToast.getTextOfLatestToast());
        assertNull(data(perfectList()));

        click(two.ibCheck);
        // The empty shop name is checked only after the agreement, so the test waits for its
        // toast.
        two.editName.setText("");
        click(two.tvNum);
        StandIn.idleUntil(() -> "请填写店铺名称".equals(ShadowToast.getTextOfLatestToast()));
        two.editName.setText("好家居旗舰店");
        click(two.tvNum);
        StandIn.idleUntil(() -> "操作成功".equals(ShadowToast.getTextOfLatestToast()));
        JsonObject saved = data(perfectList());
        assertEquals("好家居旗舰店", saved.get("shangjianame").getAsString());
        // type_id and brand_id come from the chips chosen above: two categories and one brand.
        assertEquals("2,4", saved.get("type_id").getAsString());
        assertEquals("6", saved.get("brand_id").getAsString());
        assertEquals(logo, saved.get("logo").getAsString());
        assertEquals("北京市-北京市-东城区", saved.get("address").getAsString());
        assertEquals("全场八折", saved.get("notice").getAsString());
        // the type dialog shows the types again, not the brands
        click(two.tvValidity);
        chip(grid, 0);
        click(dialog.findViewById(R.id.tv_choose_finish));
        assertEquals("建材家具灯饰", two.tvValidity.getText().toString());

        // reopened, step two shows the saved logo
        CommitAttestationTwoActivity again = Robolectric.buildActivity(CommitAttestationTwoActivity.class,
                two.getIntent()).setup().get();
        StandIn.idleUntil(() -> logo.equals(field(again, "urlBp")));
        assertNotNull(again.ivStore_Logo.getDrawable());
    }

    // ---- shop entry (EnterMarketActivity)

    @Test
    public void marketEntryAsPersonUploadsPhotosSavesAndMovesBetweenSteps() throws IOException {
        // openMarket() already waited for the category adapter, so the dialogs have data.
        EnterMarketActivity form = openMarket();
        assertEquals("个人", form.tv_roleValue.getText().toString());
        assertEquals(View.VISIBLE, form.singleRole.getVisibility());

        // validity: long-term hides the date, fixed term shows it and its picker fills it
        click(form.con_IDUseTime);
        // In the validity dialog the company option means long-term: it hides the date range.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_layout_company));
        assertEquals("长期有效", form.tv_rangeTimeValue.getText().toString());
        assertEquals(View.GONE, form.con_timeRange.getVisibility());
        click(form.con_IDUseTime);
        // The person option means fixed term: the date row is shown again for the picker.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_layout_person));
        assertEquals("固定有效期", form.tv_rangeTimeValue.getText().toString());
        assertEquals(View.VISIBLE, form.con_timeRange.getVisibility());
        click(form.user_et_company);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_finish));
        assertEquals(monthFromToday(), form.user_et_company.getText().toString());

        form.user_et_realName.setText("王五");
        form.user_et_realID.setText(ID_NO);
        // Names and the date are filled but no photos are, so next gives the
        // mine_attestation_enter toast.
        click(form.tv_next_msg);
        assertEquals(form.getString(R.string.mine_attestation_enter), ShadowToast.getTextOfLatestToast());

        // Only the front photo's URL is compared later; the other two uploads just fill their
        // slots.
        String front = upload(form, form.iv_ID_Front);
        upload(form, form.iv_ID_home);
        upload(form, form.iv_ID_handFront);
        // Save closes the form; the record is stored under RecruitmentList with type "1",
        // business_term "1" for the fixed term.
        click(form.tv_save_msg);
        StandIn.idleUntil(form::isFinishing);
        JsonObject saved = data(api("api/decoration/RecruitmentList", typed("1")));
        assertEquals("王五", saved.get("name").getAsString());
        assertEquals("1", saved.get("business_term").getAsString());
        assertEquals(front, saved.get("zhengjian_zheng").getAsString());

        // opened again: the saved record comes back, next and back move between the steps
        EnterMarketActivity again = openMarket();
        StandIn.idleUntil(() -> "王五".equals(again.user_et_realName.getText().toString()));
        assertEquals(monthFromToday(), again.user_et_company.getText().toString());
        assertNotNull(again.iv_ID_handFront.getDrawable());
        // Next now requires the agreement tick before it moves to the second section.
        click(again.tv_next_msg);
        assertEquals(again.getString(R.string.mine_attestation_aggrement), ShadowToast.getTextOfLatestToast());
        click(again.iv_chooseAccept);
        click(again.tv_next_msg);
        StandIn.idleUntil(() -> again.conSecond.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, again.conFirst.getVisibility());
        // tv_next_shopmsg goes back from the second section to the first.
        click(again.findViewById(R.id.tv_next_shopmsg));
        assertEquals(View.VISIBLE, again.conFirst.getVisibility());
        assertEquals(View.GONE, again.conSecond.getVisibility());

        // long-term stays long-term when the role dialog is only looked at
        click(again.con_IDUseTime);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_layout_company));
        click(again.con_IDtype);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_layout_cancel));
        click(again.tv_next_msg);
        StandIn.idleUntil(() -> again.conSecond.getVisibility() == View.VISIBLE);
        assertEquals("2", data(api("api/decoration/RecruitmentList", typed("1"))).get("business_term").getAsString());
    }

    @Test
    public void marketEntryAsCompanySubmitsBothSteps() throws IOException {
        EnterMarketActivity form = openMarket();
        // Choosing company in the role dialog switches to the company layout and the 企业店铺 shop
        // type.
        click(form.con_IDtype);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_layout_company));
        assertEquals("企业", form.tv_roleValue.getText().toString());
        assertEquals("企业店铺", form.tv_shopType.getText().toString());
        assertEquals(View.GONE, form.singleRole.getVisibility());

        form.user_et_company_realName.setText("好家居有限公司");
        form.user_et_companyCode.setText("91310000MA1FL0000X");
        click(form.et_company_doingAddress);
        confirmPicker();
        assertEquals("北京市-北京市-东城区", form.et_company_doingAddress.getText().toString());
        click(form.user_et_companyTime);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_finish));
        assertEquals(monthFromToday(), form.user_et_companyTime.getText().toString());
        form.et_legalPerson_realName.setText("张三");
        form.et_legalPerson_realID.setText(ID_NO);
        // The licence photo's URL is kept to match the saved license field.
        String licence = upload(form, form.iv_ID_CompanyPhoto);
        upload(form, form.iv_ID_Allow);
        upload(form, form.iv_ID_legalPerson_Front);
        upload(form, form.iv_ID_legalPerson_home);
        upload(form, form.iv_ID_legalPerson_handFront);
        click(form.iv_chooseAccept);
        click(form.tv_next_msg);
        // Next saves the enterprise record (type "2") with the licence and date entered here.
        StandIn.idleUntil(() -> form.conSecond.getVisibility() == View.VISIBLE);
        JsonObject company = data(api("api/decoration/RecruitmentEnterpriseList", typed("2")));
        assertEquals(licence, company.get("license").getAsString());
        assertEquals(monthFromToday(), company.get("deadline_time").getAsString());

        // step two
        StandIn.idleUntil(() -> form.adapter != null);
        click(form.shop_et_chooseRange);
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView grid = dialog.findViewById(R.id.rlv_job_choose);
        // As in step two, five taps hit the three-item limit; one more tap then gives 家具家电灯饰,
        // saved as store_type_id "2,3,4".
        for (int i = 0; i < 5; i++) chip(grid, i);
        assertEquals(form.getString(R.string.mine_maxChoose), ShadowToast.getTextOfLatestToast());
        chip(grid, 0);
        click(dialog.findViewById(R.id.tv_choose_finish));
        assertEquals("家具家电灯饰", form.shop_et_chooseRange.getText().toString());
        form.shop_et_name.setText("好家居旗舰店");
        form.et_input_Des.setText("环保家居");
        click(form.shop_tv_chooseShopAddress);
        confirmPicker();
        form.et_shop_addressDes2.setText("长安街1号");
        form.shopChat_et_name.setText("李四");
        form.shopChat_et_phone.setText("13800138000");
        form.shopChat_et_servicePhone.setText("021-12345678");
        form.shopChat_et_otherPhone.setText("13900139000");
        form.shopReturn_et_name.setText("赵六");
        form.shopReturn_et_phone.setText("13700137000");
        click(form.et_shopReturn_area);
        confirmPicker();
        form.et_shopReturn_addressDes2.setText("仓库2号");
        // Save is checked in order: the missing logo comes first (enter toast), then the unticked
        // agreement.
        click(form.tv_save_shopmsg);
        assertEquals(form.getString(R.string.mine_attestation_enter), ShadowToast.getTextOfLatestToast());
        upload(form, form.circleIv_shopLogo);
        click(form.tv_save_shopmsg);
        assertEquals(form.getString(R.string.mine_attestation_aggrement), ShadowToast.getTextOfLatestToast());
        click(form.iv_shop_chooseAccept);
        click(form.tv_save_shopmsg);
        StandIn.idleUntil(form::isFinishing);
        // Checked against the raw stored row text, since no list call for shop entries is used
        // here.
        assertTrue(StandInServer.table("shop_entries").contains("\"store_type_id\":\"2,3,4\""));

        // the store waits for review, and the welcome screen says so
        MerchantsSettledActivity welcome = openWelcome();
        TextView nearby = welcome.findViewById(R.id.tv_lzs_sfrz_zxgs_state);
        // Once the shop entry is stored, the nearby row shows 审核中.
        StandIn.idleUntil(() -> "审核中".equals(nearby.getText().toString()));
    }

    @Test
    public void formsReportAnUnreachableServerAndIgnoreListTapsWithoutLists() {
        assertTrue(api("api/decoration/RecruitmentEnterprise", companyRecord()).get("code").getAsInt() > 0);
        CommitAttestationOneActivity one = openStepOne();
        StandIn.idleUntil(() -> "好家居有限公司".equals(one.editShopName.getText().toString()));
        click(one.ibCheck);
        // Points every app request at a local port with no listener, so each call fails; the
        // finally block restores the base URL for the other tests.
        String url = Api.sUrl;
        Api.sUrl = "http://127.0.0.1:1/"; // nothing listens there
        try {
            // Cleared so the toast count covers only toasts raised after this click.
            ShadowToast.reset();
            click(one.tvContactSeller);
            StandIn.idleUntil(() -> ShadowToast.shownToastCount() > 0);
            // A failed save must leave step one open.
            assertFalse(one.isFinishing());

            // step two without its record and categories: the category tap does nothing, a submit says it failed
            CommitAttestationTwoActivity two = Robolectric.buildActivity(CommitAttestationTwoActivity.class).setup().get();
            StandIn.idleUntil(() -> ShadowToast.shownToastCount() > 1);
            // With no category list the tap must not open a dialog; click() only checks that a
            // listener ran.
            click(two.tvValidity);
            click(two.ibCheck);
            ShadowToast.reset();
            // With the agreement ticked, a submit to the dead server still has to report
            // something.
            click(two.tvNum);
            StandIn.idleUntil(() -> ShadowToast.shownToastCount() > 0);

            // the shop form without its categories: the business range tap does nothing
            EnterMarketActivity form = Robolectric.buildActivity(EnterMarketActivity.class).setup().get();
            // The shop form also opens with no intent; with no categories loaded, jobDialog must
            // stay hidden.
            click(form.shop_et_chooseRange);
            assertFalse(form.jobDialog.isShowing());
        } finally {
            Api.sUrl = url;
        }
    }

    // ---- helpers

    /** 欢迎入驻 as the My tab's service grid (MymServiceAdapter, row 1 商家入驻) opens it. */
    private MerchantsSettledActivity openWelcome() {
        // A plain Activity hosts the grid, so the adapter starts MerchantsSettledActivity through
        // it and shadowOf(tab) can capture the intent.
        Activity tab = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView services = new RecyclerView(tab);
        services.setLayoutManager(new GridLayoutManager(tab, 5));
        MymServiceAdapter adapter = new MymServiceAdapter(tab, ParamsConfig.token);
        // Row 1 is created and bound directly, with no layout pass, so its click listener is
        // attached.
        MymServiceAdapter.ViewHolder row = adapter.createViewHolder(services, adapter.getItemViewType(1));
        adapter.bindViewHolder(row, 1);
        assertEquals("商家入驻", ((TextView) row.itemView.findViewById(R.id.tv_title)).getText().toString());
        click(row.itemView.findViewById(R.id.ll_main));
        Intent intent = shadowOf(tab).getNextStartedActivity();
        assertEquals(MerchantsSettledActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(MerchantsSettledActivity.class, intent).setup().get();
    }

    /**
     * Step one is reached through the welcome screen's sjdr row, the same route a user takes.
     */
    private CommitAttestationOneActivity openStepOne() {
        MerchantsSettledActivity welcome = openWelcome();
        click(welcome.llLzsSfrzSjdr);
        return Robolectric.buildActivity(CommitAttestationOneActivity.class,
                shadowOf(welcome).getNextStartedActivity()).setup().get();
    }

    private EnterMarketActivity openMarket() {
        MerchantsSettledActivity welcome = openWelcome();
        click(welcome.llLzsSfrzZxgs);
        EnterMarketActivity form = Robolectric.buildActivity(EnterMarketActivity.class,
                shadowOf(welcome).getNextStartedActivity()).setup().get();
        // Waiting for the adapter makes later dialog taps find their data.
        StandIn.idleUntil(() -> form.adapter != null);
        return form;
    }

    /**
     * performClick returns true only when a click listener ran, so a tap on a dead view fails;
     * idling the main looper runs the work the click posted.
     */
    private static void click(View v) {
        assertTrue(v.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps chip i of the dialog's grid (laid out first, as the screen would). */
    private static void chip(RecyclerView grid, int i) {
        // A fixed 1080 width and unbounded height let the grid lay out every row, so
        // findViewHolderForAdapterPosition finds a holder for any index.
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        grid.layout(0, 0, 1080, grid.getMeasuredHeight());
        click(grid.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.tv_item_choose));
    }

    /** The picker's confirm in its title bar: the first province, city and area. */
    private static void confirmPicker() {
        // The confirm button is found by its text 确定 in the dialog's decor view.
        View confirm = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        assertNotNull(confirm);
        click(confirm);
    }

    /**
     * Depth-first search: returns the first TextView whose text matches, or null when none does.
     */
    private static View find(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Picks a (cropped) photo for the slot and waits until its Qiniu upload is shown; returns its URL. */
    private static String upload(EnterMarketActivity form, View slot) throws IOException {
        // Each temp photo gets its own name and content, so successive uploads differ.
        File photo = File.createTempFile("photo", ".jpg", form.getCacheDir());
        try (FileOutputStream out = new FileOutputStream(photo)) {
            out.write(("photo " + photo.getName()).getBytes(StandardCharsets.UTF_8));
        }
        click(slot);
        Intent pick = shadowOf(form).getNextStartedActivityForResult().intent;
        assertEquals(PictureSelectActivity.class.getName(), pick.getComponent().getClassName());
        // The result carries a PictureBean under "picture_result", the form the picker activity
        // returns.
        Intent result = new Intent().putExtra("picture_result", new PictureBean(photo.getPath(), Uri.fromFile(photo), true));
        // String.valueOf turns a still-null field into "null", so the wait also works for the
        // first upload; it ends when resultUrl changes.
        String before = String.valueOf(field(form, "resultUrl"));
        shadowOf(form).receiveResult(pick, Activity.RESULT_OK, result);
        StandIn.idleUntil(() -> !before.equals(field(form, "resultUrl")));
        assertNotNull(((android.widget.ImageView) slot).getDrawable());
        return (String) field(form, "resultUrl");
    }

    /** Picks a new album photo (a MediaStore row) for the slot, waits for its upload; returns the URL field it set. */
    private static String pick(Activity a, View slot, String urlField) throws IOException {
        // Inserting a MediaStore row gives a content URI the activity can open; bytes are written
        // so the read finds data.
        Uri uri = a.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new ContentValues());
        try (OutputStream out = a.getContentResolver().openOutputStream(uri)) {
            out.write(("photo " + uri).getBytes(StandardCharsets.UTF_8));
        }
        click(slot);
        Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(uri));
        // The wait ends as soon as the named field holds any value, then that value is returned.
        StandIn.idleUntil(() -> field(a, urlField) != null);
        return (String) field(a, urlField);
    }

    /**
     * The photo URLs are built from their key names, so each saved field differs and can be
     * checked on its own.
     */
    private JsonObject companyRecord() {
        JsonObject o = typed("2");
        o.addProperty("mingcheng", "好家居有限公司");
        o.addProperty("shxydm", "91310000MA1FL0000X");
        o.addProperty("address", "上海市浦东新区");
        o.addProperty("business_term", "1");
        o.addProperty("deadline_time", "2030-01-31");
        o.addProperty("name", "张三");
        o.addProperty("shenfenzheng", ID_NO);
        for (String k : new String[]{"license", "business_license", "zhengjian_zheng", "zhengjian_fan", "zhengjian_ren"}) {
            o.addProperty(k, "https://service.example/qiniu/" + k);
        }
        return o;
    }

    /**
     * The common request body: appId, the signed-in user and the record type ("1" person, "2"
     * company, as the tests use them).
     */
    private JsonObject typed(String type) {
        JsonObject o = new JsonObject();
        o.addProperty("appId", "74");
        o.addProperty("user_id", userId);
        o.addProperty("type", type);
        return o;
    }

    /**
     * The key is spelled user_Id here rather than user_id as in typed().
     */
    private JsonObject perfectList() {
        JsonObject o = new JsonObject();
        o.addProperty("appId", "74");
        o.addProperty("user_Id", userId);
        return api("Api/NearbyGood/RecruitmentPerfectList", o);
    }

    /**
     * Returns null when "data" is missing or not an object, which the step-two test uses to show
     * that nothing was saved yet.
     */
    private static JsonObject data(JsonObject answer) {
        return answer.has("data") && answer.get("data").isJsonObject() ? answer.getAsJsonObject("data") : null;
    }

    /**
     * Calendar.set is lenient, so month 12 rolls into January of the next year, and day 31 in a
     * shorter month rolls into the month after.
     */
    private static String monthFromToday() {
        Calendar now = Calendar.getInstance();
        Calendar start = Calendar.getInstance();
        start.set(now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1, now.get(Calendar.DAY_OF_MONTH));
        return new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(start.getTime());
    }

    /** A JSON request to the stand-in server, as the app's Volley calls send it. */
    private static JsonObject api(String path, JsonObject body) {
        // Posts synchronously on the test thread; the reply must be a JSON object, and an I/O
        // failure becomes IllegalStateException so the test fails at once.
        Request request = new Request.Builder().url("https://service.example/" + path)
                .post(RequestBody.create(body.toString(), MediaType.get("application/json"))).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return JsonParser.parseString(response.body().string()).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * getDeclaredField looks only at the runtime class, not its superclasses; a missing field
     * fails the test through IllegalStateException.
     */
    private static Object field(Object target, String name) {
        try {
            java.lang.reflect.Field f = target.getClass().getDeclaredField(name);
            f.setAccessible(true);
            return f.get(target);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
