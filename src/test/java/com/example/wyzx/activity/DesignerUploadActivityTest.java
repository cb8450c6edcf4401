/*
 * Robolectric tests for the designer upload screen, with FileImageDecoderShadow installed and
 * FileProvider's cache cleared before each test. openFromBridge goes from the order web page
 * through the bridge's uploadDesign call to the activity. The camera, album and crop helpers
 * answer the screen's startActivityForResult calls by writing a real image file where the screen
 * reads it, then returning RESULT_OK. The main test fills the form in the order the commit check
 * demands (floor plan, design drawings, effect pictures) and then inspects the saved trade; the
 * second test feeds an empty crop file.
 */
package com.example.wyzx.activity;

import static android.Manifest.permission.CAMERA;
import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.standin.StandInServer;
import com.example.wyzx.FileImageDecoderShadow;
import com.example.wyzx.R;
import com.example.wyzx.StandIn;
import com.example.wyzx.TestImages;
import com.example.wyzx.adapter.ImageUpLoadAdapter;
import com.example.wyzx.config.ImgConfig;
import com.example.wyzx.config.ParamsConfig;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = FileImageDecoderShadow.class)
public class DesignerUploadActivityTest {

    @Before
    public void setUp() throws Exception {
        // FileProvider's cached roots would still point at an earlier test's storage, so they are
        // cleared before the camera's content Uri is built.
        TestImages.forgetFileProviderRoots();
        StandIn.reset();
        StandIn.signIn(RuntimeEnvironment.getApplication());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(CAMERA, READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE);
    }

    /** The order page hands the order to the bridge, which opens the upload screen. */
    private DesignerUploadActivity openFromBridge() {
        WebActivity web = WebActivityTest.open("pages/decoration/order?Authorization=&userId=1");
        WebActivityTest.bridge(web).uploadDesign("{\"tid\":\"DT000001\",\"oid\":\"TO000001\"}");
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(web).getNextStartedActivity();
        return Robolectric.buildActivity(DesignerUploadActivity.class, intent).setup().get();
    }

    /**
     * The list is laid out 4000 px tall so the row at the asked position is bound. Before any
     * upload, position 0 is the row whose ll_upload_pc starts picking; after one upload the count
     * is 2 and position 0 is the picture, with its delete button.
     */
    private static RecyclerView.ViewHolder holder(RecyclerView rv, int position) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
        rv.layout(0, 0, 1080, 4000);
        return rv.findViewHolderForAdapterPosition(position);
    }

    /** Camera photo, then the crop: both answered with a real image file. */
    private static void camera(ShadowActivity sa) throws Exception {
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_take_photo).performClick();
        // The image is written to ImgConfig.imgFile before receiveResult, because the result
        // carries no data and the screen goes on to crop from that file.
        ShadowActivity.IntentForResult shot = sa.getNextStartedActivityForResult();
        assertEquals(ImgConfig.REQUEST_TAKE_PHOTO, shot.requestCode);
        TestImages.write(ImgConfig.imgFile);
        sa.receiveResult(shot.intent, Activity.RESULT_OK, null);
        crop(sa);
    }

    /** Album pick (ChoiceDialog's request code 4), then the crop. */
    private static void album(ShadowActivity sa) throws Exception {
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_choice_photo_album).performClick();
        ShadowActivity.IntentForResult pick = sa.getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        File picked = TestImages.write(new File(RuntimeEnvironment.getApplication().getCacheDir(), "album.png"));
        // An album pick returns the chosen image as the result's data Uri, here a file Uri into
        // the cache directory.
        sa.receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        crop(sa);
    }

    private static void crop(ShadowActivity sa) throws Exception {
        ShadowActivity.IntentForResult crop = sa.getNextStartedActivityForResult();
        assertEquals(ImgConfig.REQUEST_CROP, crop.requestCode);
        // The crop output lands at ImgConfig.mCutUri's path; the image written there before
        // RESULT_OK is the file the screen then uploads.
        TestImages.write(new File(ImgConfig.mCutUri.getPath()));
        sa.receiveResult(crop.intent, Activity.RESULT_OK, null);
    }

    @Test
    public void uploadDesignThenComplete() throws Exception {
        DesignerUploadActivity a = openFromBridge();
        ShadowActivity sa = shadowOf(a);

        // With nothing filled in, commit stops at the floor plan first, and the later steps
        // satisfy the checks in the order they fire.
        a.findViewById(R.id.tv_commit).performClick();
        assertEquals("房屋结构图不能为空", ShadowToast.getTextOfLatestToast());

        // style
        a.findViewById(R.id.tv_design_style).performClick();
        Dialog styles = ShadowDialog.getLatestDialog();
        RecyclerView rvClassify = styles.findViewById(R.id.rv_classify);
        // The style categories arrive asynchronously, so the dialog's list has no adapter until
        // then.
        StandIn.idleUntil(() -> rvClassify.getAdapter() != null);
        // Choosing row 1 and pressing OK writes that style's name, "北欧", into tv_room_style.
        holder(rvClassify, 1).itemView.findViewById(R.id.tv_house_type).performClick();
        styles.findViewById(R.id.tv_ok).performClick();
        assertEquals("北欧", ((TextView) a.findViewById(R.id.tv_room_style)).getText().toString());

        // floor plan by camera
        a.findViewById(R.id.iv_building_plan).performClick();
        camera(sa);
        // The upload completes asynchronously; the static ParamsConfig.structureChartUrl becoming
        // non-empty is the sign that the floor plan was stored.
        StandIn.idleUntil(() -> !ParamsConfig.structureChartUrl.isEmpty());
        a.findViewById(R.id.tv_commit).performClick();
        assertEquals("设计图不能为空", ShadowToast.getTextOfLatestToast());

        // a drawing from the album, deleted again
        RecyclerView drawings = a.findViewById(R.id.rv_design_drawing);
        holder(drawings, 0).itemView.findViewById(R.id.ll_upload_pc).performClick();
        album(sa);
        StandIn.idleUntil(() -> drawings.getAdapter().getItemCount() == 2);
        // Keeps the URL of the drawing about to be deleted, so the saved trade can later be shown
        // not to contain it.
        String deleted = ((ImageUpLoadAdapter) drawings.getAdapter()).mList.get(0);
        holder(drawings, 0).itemView.findViewById(R.id.iv_delete).performClick();
        a.findViewById(R.id.tv_commit).performClick();
        assertEquals("设计图不能为空", ShadowToast.getTextOfLatestToast());

        // a drawing from the album
        holder(drawings, 0).itemView.findViewById(R.id.ll_upload_pc).performClick();
        album(sa);
        StandIn.idleUntil(() -> drawings.getAdapter().getItemCount() == 2);
        a.findViewById(R.id.tv_commit).performClick();
        assertEquals("效果图不能为空", ShadowToast.getTextOfLatestToast());

        // an effect picture by camera
        RecyclerView effects = a.findViewById(R.id.rv_effect_picture);
        holder(effects, 0).itemView.findViewById(R.id.ll_upload_pc).performClick();
        camera(sa);
        StandIn.idleUntil(() -> effects.getAdapter().getItemCount() == 2);

        // With all three kinds of picture present, commit succeeds: the screen finishes, and the
        // trades table read through StandInServer holds the kept drawing's URL.
        a.findViewById(R.id.tv_commit).performClick();
        StandIn.idleUntil(a::isFinishing);
        assertEquals("订单已完成", ShadowToast.getTextOfLatestToast());
        String trades = StandInServer.table("trades");
        assertTrue(trades.contains(((ImageUpLoadAdapter) drawings.getAdapter()).mList.get(0)));
        assertFalse(trades.contains(deleted));

        // opened again, the screen has no pictures of the order before
        openFromBridge().findViewById(R.id.tv_commit).performClick();
        // The floor plan toast appears again although the static structureChartUrl was set earlier
        // in this test, so the new screen's commit check starts from no pictures.
        assertEquals("房屋结构图不能为空", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void refusedFloorPlanUploadIsTold() throws Exception {
        DesignerUploadActivity a = openFromBridge();
        ShadowActivity sa = shadowOf(a);
        a.findViewById(R.id.iv_building_plan).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_take_photo).performClick();
        ShadowActivity.IntentForResult shot = sa.getNextStartedActivityForResult();
        TestImages.write(ImgConfig.imgFile);
        sa.receiveResult(shot.intent, Activity.RESULT_OK, null);
        // the crop app leaves its output file empty, which the upload refuses
        ShadowActivity.IntentForResult crop = sa.getNextStartedActivityForResult();
        // createNewFile leaves a zero-byte crop output, and its true result also proves that no
        // file was there before.
        assertTrue(new File(ImgConfig.mCutUri.getPath()).createNewFile());
        sa.receiveResult(crop.intent, Activity.RESULT_OK, null);
        StandIn.idleUntil(() -> "请选择要上传的图片".equals(ShadowToast.getTextOfLatestToast()));
        // The refused upload leaves structureChartUrl empty, so a commit would still stop at the
        // floor plan.
        assertEquals("", ParamsConfig.structureChartUrl);
    }
}
