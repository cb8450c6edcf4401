/*
 * Drives the five-step release wizard under Robolectric. Each test gets the Intent that the form's
 * submit starts, through ReleaseKit, and opens ReleaseActivity at a chosen step by setting
 * ParamsConfig.mPosition. It then taps through lists, chips, search and next/previous buttons,
 * checking toasts, dialogs, the fragment in fl_choice and the static ParamsConfig choices. Answers
 * arrive asynchronously, so checks wait on a condition with StandIn.idleUntil, or idle the main
 * looper after a step change, rather than asserting straight after a click. ParamsConfig is
 * process-wide, so setUp resets it, and tearDown drops receivers so one test's steps cannot hear
 * another test's broadcasts.
 */
package com.example.wyzx.releasefragment;

import static com.example.wyzx.releasefragment.ReleaseKit.count;
import static com.example.wyzx.releasefragment.ReleaseKit.row;
import static com.example.wyzx.releasefragment.ReleaseKit.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.standin.StandInServer;
import com.example.wyzx.R;
import com.example.wyzx.StandIn;
import com.example.wyzx.activity.MainActivity;
import com.example.wyzx.activity.WebActivity;
import com.example.wyzx.config.ParamsConfig;
import com.example.wyzx.releasefragment.fragment.DesignerFragment;
import com.example.wyzx.releasefragment.fragment.InsuranceFragment;
import com.example.wyzx.releasefragment.fragment.ManagerFragment;
import com.example.wyzx.releasefragment.fragment.MaterialsFragment;
import com.example.wyzx.releasefragment.fragment.WorkerFragment;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The five-step order wizard that the form's submit opens (issue 6). */
@RunWith(RobolectricTestRunner.class)
public class ReleaseWizardTest {
    private Context app;

    @Before
    public void setUp() {
        // signedIn resets the seed data and every static order field, so a stewardId, mPosition or
        // idList left by an earlier test cannot change which guard toasts or rows a step shows.
        app = ReleaseKit.signedIn();
    }

    @After
    public void tearDown() {
        // Receivers registered by this test's activities are removed, so a broadcast sent by a
        // later test cannot reach a step built here.
        StandIn.dropReceivers();
    }

    private static Fragment step(ReleaseActivity w) {
        // The wizard keeps its current step in the fl_choice container; callers idle the main
        // looper first so that a pending replace transaction has committed.
        return w.getSupportFragmentManager().findFragmentById(R.id.fl_choice);
    }

    private static void search(ReleaseActivity w, String word) {
        EditText edit = w.findViewById(R.id.edit_search);
        edit.setText(word);
        // Fires the keyboard's search action instead of tapping the icon, so the editor-action
        // path runs; an empty word goes through it too, and the designer step answers that with a
        // toast.
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    /** The step's list and its type chips have arrived (a step left earlier would get them detached). */
    private static void loaded(ReleaseActivity w) {
        RecyclerView rv = w.findViewById(R.id.rv_person);
        RecyclerView types = w.findViewById(R.id.rv_classify);
        // A layout without rv_classify gives null, which counts as loaded; otherwise the person
        // list needs rows and the chip list an adapter before the test leaves or switches the
        // step.
        StandIn.idleUntil(() -> count(rv) > 0 && (types == null || types.getAdapter() != null));
    }

    private static void waitRows(ReleaseActivity w, int n) {
        RecyclerView rv = w.findViewById(R.id.rv_person);
        View none = w.findViewById(R.id.tv_data_null);
        // An empty answer is recognised by the no-data view turning VISIBLE, since the list may
        // keep its old adapter; for n > 0 the list must be visible with exactly n items, e.g.
        // waitRows(w, 1) waits for VISIBLE and count == 1.
        StandIn.idleUntil(() -> n == 0 ? none.getVisibility() == View.VISIBLE
                : rv.getVisibility() == View.VISIBLE && count(rv) == n);
    }

    @Test
    public void stepOneListsStewardsInTheCityAndNeedsOnePicked() {
        // The private startWizard goes through a real form submit first, so the wizard gets the
        // Intent it gets in the app.
        ReleaseActivity w = startWizard(0);
        assertEquals("上海市", text(w.getWindow().getDecorView(), R.id.tv_position));
        waitRows(w, 1);
        RecyclerView rv = w.findViewById(R.id.rv_person);
        assertEquals("张管家", text(row(rv, 0), R.id.tv_worker_name));

        TabLayout way = w.findViewById(R.id.tab_managed_way);
        // The second way tab writes stewardTypeId "2" at once, without waiting for any answer.
        way.getTabAt(1).select();
        assertEquals("2", ParamsConfig.stewardTypeId);
        TabLayout classify = w.findViewById(R.id.tab_classify);
        // The second type tab has no steward in this city, so the no-data view shows; the first
        // tab brings the single row back.
        classify.getTabAt(1).select();
        waitRows(w, 0);
        classify.getTabAt(0).select();
        waitRows(w, 1);

        // An empty box makes the icon toast instead of querying.
        w.findViewById(R.id.iv_search).performClick();
        assertEquals("请输入查询条件！", ShadowToast.getTextOfLatestToast());
        search(w, "刘");
        waitRows(w, 0);
        search(w, "张");
        waitRows(w, 1);

        // Next with nothing checked only toasts; checking the row's box then writes that steward's
        // id "1" into ParamsConfig.stewardId.
        w.findViewById(R.id.tv_next).performClick();
        assertEquals("您还没有选择管家", ShadowToast.getTextOfLatestToast());
        row(rv, 0).findViewById(R.id.iv_is_checked).performClick();
        assertEquals("1", ParamsConfig.stewardId);
        w.findViewById(R.id.tv_next).performClick();
        // Idling lets the replace transaction run before step(w) is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(step(w) instanceof InsuranceFragment);
    }

    @Test
    public void aTabAfterLoadMoreQueriesFromPageOne() {
        ReleaseActivity w = startWizard(0);
        waitRows(w, 1);
        SmartRefreshLayout srl = w.findViewById(R.id.srl_rd);
        // autoLoadmore asks for page 2; the list must still hold its one row afterwards, and the
        // tab switch that follows must ask from page 1 again, so the empty answer shows the
        // no-data view.
        assertTrue(srl.autoLoadmore());
        StandIn.idleUntil(() -> !srl.isLoading());
        assertEquals(1, count(w.findViewById(R.id.rv_person)));
        ((TabLayout) w.findViewById(R.id.tab_classify)).getTabAt(1).select();
        waitRows(w, 0);
    }

    @Test
    public void stepTwoOpensTheInsuranceLink() {
        ReleaseActivity w = startWizard(1);
        assertTrue(step(w) instanceof InsuranceFragment);
        w.findViewById(R.id.tv_choice_insurance).performClick();
        // The link comes from an answer, so the test waits until a start is queued before taking
        // it.
        StandIn.idleUntil(() -> shadowOf(w).peekNextStartedActivity() != null);
        Intent web = shadowOf(w).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertTrue(web.getStringExtra("link").startsWith("http"));
    }

    @Test
    public void stepThreeFiltersSearchesAndPicksADesigner() {
        ReleaseActivity w = startWizard(2);
        assertTrue(step(w) instanceof DesignerFragment);
        waitRows(w, 2);
        RecyclerView levels = w.findViewById(R.id.rv_level);
        // Level chips load separately from the designers; index 2 is the one named in the trailing
        // comment.
        StandIn.idleUntil(() -> count(levels) == 4);

        row(levels, 2).findViewById(R.id.tv_classify_name).performClick();   // 资深设计师
        waitRows(w, 1);
        RecyclerView rv = w.findViewById(R.id.rv_person);
        assertEquals("王美家", text(row(rv, 0), R.id.tv_name));
        // An empty word sent through the keyboard action also toasts and sends no query.
        search(w, "");
        assertEquals("请输入查询条件！", ShadowToast.getTextOfLatestToast());
        search(w, "李");
        waitRows(w, 0);
        // The unfiltered level keeps the search word, so one designer matches instead of the two
        // unfiltered ones.
        row(levels, 0).findViewById(R.id.tv_classify_name).performClick();   // 不限, keeps "李"
        waitRows(w, 1);
        assertEquals("李设计", text(row(rv, 0), R.id.tv_name));
        assertEquals("现代简约、北欧", text(row(rv, 0), R.id.tv_good_style));

        w.findViewById(R.id.tv_next).performClick();
        assertEquals("您还没有选择设计师", ShadowToast.getTextOfLatestToast());
        // Checking the row stores the designer's id "1" in ParamsConfig.designerId, which the next
        // tap needs.
        row(rv, 0).findViewById(R.id.iv_is_checked).performClick();
        assertEquals("1", ParamsConfig.designerId);
        w.findViewById(R.id.tv_next).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(step(w) instanceof WorkerFragment);
    }

    @Test
    public void stepFourPicksWorkersAndCreatesTheOrder() {
        ReleaseActivity w = startWizard(3);
        // Three workers and five type chips arrive in separate answers, so both are awaited.
        waitRows(w, 3);
        RecyclerView rv = w.findViewById(R.id.rv_person);
        RecyclerView types = w.findViewById(R.id.rv_classify);
        StandIn.idleUntil(() -> count(types) == 5);

        // The three guards fire in order: steward, designer, worker. The first pass finds
        // stewardId empty and sets it to "1", the second sets designerId "1", and the third toast
        // stands because no worker is checked yet.
        String[] missing = {"请选择管家", "请选择设计师", "请选择工人"};
        for (String toast : missing) {
            w.findViewById(R.id.tv_next).performClick();
            assertEquals(toast, ShadowToast.getTextOfLatestToast());
            if (ParamsConfig.stewardId.isEmpty()) ParamsConfig.stewardId = "1";
            else ParamsConfig.designerId = "1";
        }

        row(rv, 0).findViewById(R.id.iv_is_checked).performClick();
        row(rv, 1).findViewById(R.id.iv_is_checked).performClick();
        row(rv, 2).findViewById(R.id.iv_is_checked).performClick();
        // A third checked worker goes past the cap of two, so a dialog opens; the test waits until
        // it is showing.
        StandIn.idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog tooMany = ShadowDialog.getLatestDialog();
        assertEquals("最多只能选择两名工人，请重新选择", text(tooMany.getWindow().getDecorView(), R.id.text));
        tooMany.findViewById(R.id.tv_okay).performClick();
        assertFalse(tooMany.isShowing());
        // A further tap on the third row still leaves idList at the two earlier ids.
        row(rv, 2).findViewById(R.id.iv_is_checked).performClick();
        assertEquals(2, ParamsConfig.idList.size());

        // Filtering by the carpentry chip reloads the list, while the ids already picked stay in
        // idList.
        row(types, 2).findViewById(R.id.tv_classify_name).performClick();   // 木工
        waitRows(w, 1);
        assertEquals("周木工", text(row(rv, 0), R.id.tv_worker_name));

        // With all three picks, next creates the order and moves to the materials step; the new
        // caseId, prefixed "DT", is also saved under "tid" in the "app" preferences, and idList is
        // emptied.
        w.findViewById(R.id.tv_next).performClick();
        StandIn.idleUntil(() -> step(w) instanceof MaterialsFragment);
        assertEquals("订单提交成功", ShadowToast.getTextOfLatestToast());
        assertTrue(ParamsConfig.caseId.startsWith("DT"));
        assertEquals(ParamsConfig.caseId, app.getSharedPreferences("app", Context.MODE_PRIVATE).getString("tid", ""));
        assertTrue(ParamsConfig.idList.isEmpty());
    }

    @Test
    public void stepFourSkipCreatesTheOrderAndLeaves() {
        ReleaseActivity w = startWizard(3);
        waitRows(w, 3);
        // Both ids are set directly; only the worker is picked through the list, then the skip
        // button also creates the order but finishes the wizard.
        ParamsConfig.stewardId = "1";
        ParamsConfig.designerId = "2";
        row(w.findViewById(R.id.rv_person), 1).findViewById(R.id.iv_is_checked).performClick();
        w.findViewById(R.id.tv_next_null).performClick();
        StandIn.idleUntil(w::isFinishing);
        assertEquals("订单提交成功", ShadowToast.getTextOfLatestToast());
        assertTrue(ParamsConfig.caseId.startsWith("DT"));
        assertEquals(ParamsConfig.caseId, app.getSharedPreferences("app", Context.MODE_PRIVATE).getString("tid", ""));
        assertTrue(ParamsConfig.idList.isEmpty());
    }

    @Test
    public void aWorkerRowReusedOnScrollShowsOnlyItsOwnCheck() {
        // A list only one row high with no view cache makes each scroll rebind the one row view,
        // so a check left on a recycled view would show on the wrong worker.
        ReleaseActivity w = startWizard(3);
        waitRows(w, 3);
        RecyclerView rv = w.findViewById(R.id.rv_person);
        // row() lays the list out at 1080x4000 first, which gives the real row height used below.
        int h = row(rv, 0).getHeight();
        rv.setItemViewCacheSize(0);
        for (int pos = 0; pos < 3; pos++) {   // one row high, so a scrolled-off row is reused
            rv.scrollToPosition(pos);
            rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
            rv.layout(0, 0, 1080, h);
            View box = rv.findViewHolderForAdapterPosition(pos).itemView.findViewById(R.id.iv_is_checked);
            assertFalse("row " + pos, ((android.widget.Checkable) box).isChecked());
            // Only row 0 is tapped, so each later position must still be unchecked and idList must
            // hold exactly one id.
            if (pos == 0) box.performClick();
        }
        assertEquals(1, ParamsConfig.idList.size());
    }

    @Test
    public void workerPreviousStepGoesBackInTheSameWizard() {
        ReleaseActivity w = startWizard(3);
        // Each step is awaited before it is left, so the switch back happens after its answers
        // have been handled.
        loaded(w);
        w.findViewById(R.id.tv_last_step).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(step(w) instanceof DesignerFragment);
        loaded(w);
        // The header links switch steps in the same activity, in both directions.
        w.findViewById(R.id.ll_choice_worker).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(step(w) instanceof WorkerFragment);
        loaded(w);
        w.findViewById(R.id.ll_choice_designer).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(step(w) instanceof DesignerFragment);
    }

    @Test
    public void stepFiveListsCancelsAndChoosesMaterials() {
        // The materials step needs an order, so a caseId is set before opening step 4.
        Intent intent = ReleaseKit.wizardIntent(app);
        ParamsConfig.caseId = "DT000001";
        ReleaseActivity w = ReleaseKit.startWizard(intent, 4);
        RecyclerView rv = w.findViewById(R.id.rv_materials);
        StandIn.idleUntil(() -> count(rv) == 2);
        assertEquals(View.VISIBLE, w.findViewById(R.id.ll_materials).getVisibility());
        View first = row(rv, 0);
        assertEquals("抛光砖 800x800", text(first, R.id.tv_materials_name));
        // The total is count × price: 3 × 12.5 = 37.5.
        assertEquals("×3", text(first, R.id.tv_materials_count));
        assertEquals("￥12.5", text(first, R.id.tv_price));
        assertEquals("总价/￥37.5", text(first, R.id.tv_total_price));

        // the second row's link is the one cancelled on the server
        row(rv, 1).findViewById(R.id.tv_relevance_cancel).performClick();
        // The cancel removes the row once the server answers; the server's materials table then
        // keeps the first good only.
        StandIn.idleUntil(() -> count(rv) == 1);
        assertEquals("已取消关联", ShadowToast.getTextOfLatestToast());
        String left = StandInServer.table("materials");
        assertTrue(left.contains("抛光砖") && !left.contains("乳胶漆"));

        // On this step the button opens MainActivity at "postion" 1 and finishes the wizard.
        w.findViewById(R.id.tv_choice_insurance).performClick();
        Intent mall = shadowOf(w).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), mall.getComponent().getClassName());
        assertEquals(1, mall.getIntExtra("postion", -1));
        assertTrue(w.isFinishing());
    }

    @Test
    public void stepFiveShowsGoodsImagesAndCancelsTwoRowsTappedAtOnce() throws InterruptedException {
        Intent intent = ReleaseKit.wizardIntent(app);
        ParamsConfig.caseId = "DT000001";
        ReleaseActivity w = ReleaseKit.startWizard(intent, 4);
        RecyclerView rv = w.findViewById(R.id.rv_materials);
        StandIn.idleUntil(() -> count(rv) == 2);
        android.widget.ImageView img = row(rv, 0).findViewById(R.id.iv_img_materials);
        // The row's image counts as loaded once its drawable comes from something other than the
        // gray placeholder resource.
        StandIn.idleUntil(() -> img.getDrawable() != null
                && shadowOf(img.getDrawable()).getCreatedFromResId() != R.mipmap.png_gray_solid);

        row(rv, 0).findViewById(R.id.tv_relevance_cancel).performClick();
        // the second tap comes once the first answer is queued, before the app has handled it
        for (int i = 0; i < 1000 && shadowOf(Looper.getMainLooper()).isIdle(); i++) Thread.sleep(10);
        row(rv, 1).findViewById(R.id.tv_relevance_cancel).performClick();
        StandIn.idleUntil(() -> count(rv) == 0);
        String left = StandInServer.table("materials");
        assertFalse(left.contains("抛光砖") || left.contains("乳胶漆"));
    }

    @Test
    public void leavingAsksFirstAndThenResetsTheChoices() {
        ReleaseActivity w = startWizard(0);
        ParamsConfig.stewardId = "1";
        ParamsConfig.idList.add("3");
        // The back icon only asks; cancel closes the dialog and leaves the wizard open.
        w.findViewById(R.id.iv_back).performClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        ask.findViewById(R.id.tv_cancel).performClick();
        assertFalse(ask.isShowing());
        assertFalse(w.isFinishing());

        // The back key asks too; confirming finishes the wizard and puts the choices back to the
        // values signedIn sets.
        w.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        ask = ShadowDialog.getLatestDialog();
        assertTrue(ask.isShowing());
        ask.findViewById(R.id.tv_okay).performClick();
        assertTrue(w.isFinishing());
        assertEquals("", ParamsConfig.stewardId);
        assertEquals("1", ParamsConfig.stewardTypeId);
        assertEquals(0, ParamsConfig.mPosition);
        assertTrue(ParamsConfig.idList.isEmpty());
    }

    private ReleaseActivity startWizard(int step) {
        // Every wizard in these tests starts from the form's own submit Intent.
        return ReleaseKit.startWizard(ReleaseKit.wizardIntent(app), step);
    }

    /** The refresh the city picker sends for a picked city; true if anything still listens. */
    private boolean cityPicked(String city) {
        // sendBroadcast returns true only if some receiver is registered for the action, so false
        // means no step still listens.
        return LocalBroadcastManager.getInstance(app).sendBroadcast(new Intent("android.intent.action.CART_BROADCAST")
                .putExtra("data", "refresh").putExtra("address", city));
    }

    /** Taps a view and lets the step change it asks for happen. */
    private static void tap(ReleaseActivity w, int id) {
        w.findViewById(id).performClick();
        // Idling runs the transaction the tap queued before the caller reads the step.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the answers still on their way arrive (for checks that nothing changes). */
    private static void settle() {
        // Waits 300 ms of wall time while idling, so answers still in flight are handled before a
        // check that nothing changed.
        long end = System.currentTimeMillis() + 300;
        StandIn.idleUntil(() -> System.currentTimeMillis() > end);
    }

    @Test
    public void leftStepsStopListeningAndStartOverWhenShownAgain() {
        Intent intent = ReleaseKit.wizardIntent(app);
        // Drops the receivers that the tabs opened by wizardIntent registered, so cityPicked
        // reports only the wizard's steps.
        StandIn.dropReceivers();   // the tabs' own
        ReleaseActivity w = ReleaseKit.startWizard(intent, 3);
        waitRows(w, 3);
        loaded(w);
        // Each of the three list steps is narrowed here (worker chip, designer level, steward tab)
        // before the insurance step is shown.
        row(w.findViewById(R.id.rv_classify), 2).findViewById(R.id.tv_classify_name).performClick();   // 木工
        waitRows(w, 1);
        tap(w, R.id.tv_last_step);
        waitRows(w, 2);
        RecyclerView levels = w.findViewById(R.id.rv_level);
        StandIn.idleUntil(() -> count(levels) == 4);
        row(levels, 2).findViewById(R.id.tv_classify_name).performClick();   // 资深设计师
        waitRows(w, 1);
        tap(w, R.id.tv_last_step);
        tap(w, R.id.tv_last_step);
        waitRows(w, 1);
        ((TabLayout) w.findViewById(R.id.tab_classify)).getTabAt(1).select();
        waitRows(w, 0);
        tap(w, R.id.ll_choice_insurance);
        assertFalse("a left step still listens", cityPicked("上海市"));

        // shown again, each step lists page 1 of its first tab, unfiltered, as its tabs show
        tap(w, R.id.ll_choice_manager);
        // Shown again, each step must list its full first page, so the narrowing above did not
        // survive leaving it.
        waitRows(w, 1);
        tap(w, R.id.ll_choice_designer);
        waitRows(w, 2);
        tap(w, R.id.ll_choice_worker);
        waitRows(w, 3);
    }

    @Test
    public void stewardsOfANewCityOrAButtonSearchKeepTheTabFromPageOne() {
        ReleaseActivity w = startWizard(0);
        waitRows(w, 1);
        RecyclerView rv = w.findViewById(R.id.rv_person);
        RecyclerView.Adapter<?> shown = rv.getAdapter();
        SmartRefreshLayout srl = w.findViewById(R.id.srl_rd);
        assertTrue(srl.autoLoadmore());
        StandIn.idleUntil(() -> !srl.isLoading());
        // Load-more must add to the shown adapter, not replace it.
        assertSame("load-more rebuilt the list", shown, rv.getAdapter());
        cityPicked("杭州市");
        // The city broadcast reloads with a new adapter whose first row is the other city's
        // steward.
        StandIn.idleUntil(() -> rv.getAdapter() != shown);
        assertEquals("刘管家", text(row(rv, 0), R.id.tv_worker_name));

        ((TabLayout) w.findViewById(R.id.tab_classify)).getTabAt(1).select();
        waitRows(w, 0);
        ((EditText) w.findViewById(R.id.edit_search)).setText("刘");
        w.findViewById(R.id.iv_search).performClick();
        // The icon path of the search is used here; after settling, the empty result stands.
        settle();
        assertEquals(View.VISIBLE, w.findViewById(R.id.tv_data_null).getVisibility());
        cityPicked("杭州市");
        // A further city broadcast must keep the chosen tab and word, so the no-data view stays.
        settle();
        assertEquals(View.VISIBLE, w.findViewById(R.id.tv_data_null).getVisibility());
    }

    @Test
    public void designerRefreshAndLoadMoreKeepTheSearch() {
        ReleaseActivity w = startWizard(2);
        waitRows(w, 2);
        search(w, "李");
        waitRows(w, 1);
        RecyclerView rv = w.findViewById(R.id.rv_person);
        RecyclerView.Adapter<?> shown = rv.getAdapter();
        SmartRefreshLayout srl = w.findViewById(R.id.srl_rd);
        assertTrue(srl.autoLoadmore());
        StandIn.idleUntil(() -> !srl.isLoading());
        // Load-more and refresh must both keep the word, so the refreshed list still holds the one
        // matching designer.
        assertSame("load-more rebuilt the list", shown, rv.getAdapter());
        assertTrue(srl.autoRefresh());
        StandIn.idleUntil(() -> !srl.isRefreshing());
        assertEquals(1, count(rv));
        assertEquals("李设计", text(row(rv, 0), R.id.tv_name));
    }

    @Test
    public void stepsLeftBeforeTheirAnswersArriveDoNotFail() {
        Intent intent = ReleaseKit.wizardIntent(app);
        ParamsConfig.caseId = "DT000001";
        ReleaseActivity w = ReleaseKit.startWizard(intent, 4);
        // Starting at the materials step and walking forward loads each step once before the loop.
        StandIn.idleUntil(() -> count(w.findViewById(R.id.rv_materials)) == 2);
        tap(w, R.id.ll_choice_manager);
        waitRows(w, 1);
        ParamsConfig.stewardId = "1";
        tap(w, R.id.tv_next);
        tap(w, R.id.tv_next);
        loaded(w);
        ParamsConfig.designerId = "1";
        tap(w, R.id.tv_next);
        loaded(w);

        // each step shown again asks for its data, and is left before the answer is handled
        for (int id : new int[] {R.id.ll_choice_materials, R.id.ll_choice_insurance, R.id.ll_choice_designer, R.id.ll_choice_worker}) {
            w.findViewById(id).performClick();
            // Transactions run at once without idling, so each step is left before its answer is
            // handled; the test passes if nothing throws and the steward step ends up shown.
            w.getSupportFragmentManager().executePendingTransactions();
            if (id == R.id.ll_choice_insurance) w.findViewById(R.id.tv_choice_insurance).performClick();
            w.findViewById(R.id.ll_choice_manager).performClick();
            w.getSupportFragmentManager().executePendingTransactions();
            settle();
        }
        assertTrue(step(w) instanceof ManagerFragment);
    }
}
