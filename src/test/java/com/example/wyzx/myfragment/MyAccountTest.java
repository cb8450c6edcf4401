/*
 * Checks the account screens of the My tab: nickname change, password change through an SMS code,
 * and the head image taken by camera or picked from the album, then cropped and uploaded. Each
 * test drives real activities under Robolectric and follows the Intents one screen starts into the
 * next through MyTab. It waits on asynchronous answers with StandIn.idleUntil before asserting
 * toasts, finishing state and the ParamsConfig values the screens write. The avatar test installs
 * FileImageDecoder so that showing a file URI can decode under SDK 35.
 */
package com.example.wyzx.myfragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.ImageDecoder;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.method.HideReturnsTransformationMethod;
import android.widget.EditText;
import android.widget.TextView;

import com.example.wyzx.R;
import com.example.wyzx.StandIn;
import com.example.wyzx.TestImages;
import com.example.wyzx.config.ImgConfig;
import com.example.wyzx.config.ParamsConfig;
import com.example.wyzx.myfragment.activity.ChangeNicknameActivity;
import com.example.wyzx.myfragment.activity.ChangePasswordActivity;
import com.example.wyzx.myfragment.activity.PersonalDataActivity;
import com.example.wyzx.myfragment.activity.SetNewPasswordActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowImageDecoder;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

@RunWith(RobolectricTestRunner.class)
public class MyAccountTest {

    @Before
    public void setUp() throws Exception {
        // Runs before every test, so each one starts from the same reset and signed-in state and
        // no FileProvider roots are kept from an earlier test.
        TestImages.forgetFileProviderRoots();
        StandIn.reset();
        StandIn.signIn(RuntimeEnvironment.getApplication());
    }

    /**
     * Sets the text directly, with no key events, so the screens see only the final value when a
     * button is tapped.
     */
    private static void type(android.app.Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    @Test
    public void changeNicknameSaves() {
        // The nickname extra is what the screen shows in tv_user_name; an empty headImgUrl gives
        // it no image to load.
        PersonalDataActivity data = Robolectric.buildActivity(PersonalDataActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                PersonalDataActivity.class).putExtra("nickname", "装修达人").putExtra("headImgUrl", "")).setup().get();
        assertEquals("装修达人", MyTab.text(data, R.id.tv_user_name));
        data.findViewById(R.id.fv_personal_name).performClick();
        // follow fails unless the tap on the name row started exactly ChangeNicknameActivity, and
        // it builds that screen from the same Intent.
        ChangeNicknameActivity nick = MyTab.follow(data, ChangeNicknameActivity.class);
        TextView save = nick.findViewById(R.id.tv_second_title);
        assertEquals("保存", save.getText().toString());

        // Text is typed and then removed with the clear icon, so the empty-nickname toast comes
        // from a cleared field rather than one that was never filled.
        type(nick, R.id.et_xgnc_nick, "旧名");
        nick.findViewById(R.id.iv_xgnc_qc).performClick();
        save.performClick();
        assertEquals("昵称不能为空", ShadowToast.getTextOfLatestToast());
        type(nick, R.id.et_xgnc_nick, "新昵称");
        save.performClick();
        // The success toast and the global ParamsConfig.nickname are asserted only after the
        // screen finishes, because both are set once the save call has been answered.
        StandIn.idleUntil(nick::isFinishing);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals("新昵称", ParamsConfig.nickname);
    }

    @Test
    public void changePasswordWithSmsCodeThenSetTheNewOne() throws Exception {
        ChangePasswordActivity change = MyTab.start(ChangePasswordActivity.class);
        TextView getCode = change.findViewById(R.id.tv_zhmm_hqyzm);
        getCode.performClick();
        // With the phone field empty, the code request is refused locally with the wrong-number
        // toast.
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        // This number has ten digits, one short of a mobile number, and gets the same refusal.
        type(change, R.id.et_zhmm_phone, "1380013800");
        getCode.performClick();
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());

        type(change, R.id.et_zhmm_phone, StandIn.MOBILE);
        getCode.performClick();
        StandIn.idleUntil(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        // After a sent code the button shows a countdown and stops taking clicks, so a second
        // request can't be made right away.
        assertTrue(getCode.getText().toString().contains("秒后重新发送"));
        assertFalse(getCode.isClickable());
        // Tapping next before any code is typed starts nothing; peekNextStartedActivity checks
        // this without taking an Intent off the queue.
        change.findViewById(R.id.tv_zhmm_xyb).performClick();
        assertNull(shadowOf(change).peekNextStartedActivity());

        // Reads the private smsCode field, the code the screen received and will compare against
        // the typed one.
        Field sms = ChangePasswordActivity.class.getDeclaredField("smsCode");
        sms.setAccessible(true);
        type(change, R.id.et_zhmm_yzm, (String) sms.get(change));
        change.findViewById(R.id.tv_zhmm_xyb).performClick();
        assertTrue(change.isFinishing());
        SetNewPasswordActivity next = MyTab.follow(change, SetNewPasswordActivity.class);
        // The toggle switches the password field to HideReturnsTransformationMethod, which shows
        // the characters in plain text.
        next.findViewById(R.id.sc_szxmm_sx).performClick();
        assertTrue(((EditText) next.findViewById(R.id.et_szxmm_mm)).getTransformationMethod() instanceof HideReturnsTransformationMethod);
        type(next, R.id.et_szxmm_mm, "abc123");
        type(next, R.id.et_szxmm_qmm, "abc124");
        // The confirmation differs in its last character, so the screen must stay open.
        next.findViewById(R.id.tv_szxmm_qr).performClick();
        assertFalse(next.isFinishing());
        type(next, R.id.et_szxmm_qmm, "abc123");
        next.findViewById(R.id.tv_szxmm_qr).performClick();
        StandIn.idleUntil(next::isFinishing);
        assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());

        // Logs in with a separate OkHttp client and the new password, so a code of 200 shows that
        // the change reached the backend and not only the screen.
        Request login = new Request.Builder().url(ParamsConfig.baseUrl + "/api/Account/login")
                .post(new FormBody.Builder().add("mobile", StandIn.MOBILE).add("password", "abc123").add("type", "1").build())
                .build();
        assertTrue(new OkHttpClient().newCall(login).execute().body().string().contains("\"code\":200"));
    }

    /** Taps the head image row, then the sheet's button; returns the request the sheet started. */
    private static ShadowActivity.IntentForResult choose(PersonalDataActivity data, int button) {
        // Opens the chooser sheet; the button is looked up in the latest dialog because the sheet
        // is a dialog and not part of the activity layout.
        data.findViewById(R.id.fv_user_head_img).performClick();
        ShadowDialog.getLatestDialog().findViewById(button).performClick();
        // Takes the Intent off the started-for-result queue, so the next call sees the crop that
        // follows it.
        return shadowOf(data).getNextStartedActivityForResult();
    }

    /** Answers the crop the screen started, then waits until the upload is saved; returns the new URL. */
    private static String cropAndSave(PersonalDataActivity data, Uri photo) throws Exception {
        // Once a camera or album result arrives, the screen starts the crop as a second request
        // for a result, with code 1 (the camera uses 0).
        ShadowActivity.IntentForResult crop = shadowOf(data).getNextStartedActivityForResult();
        assertEquals(1, crop.requestCode);
        assertEquals(photo, crop.intent.getData());
        // The crop output goes to the path of ImgConfig.mCutUri, so a real PNG is copied there to
        // act as the cropped image the upload reads.
        File cut = new File(ImgConfig.mCutUri.getPath());
        cut.getParentFile().mkdirs();
        Files.copy(Paths.get("src/main/res/mipmap/png_gray_solid.png"), cut.toPath(), StandardCopyOption.REPLACE_EXISTING);
        String before = ParamsConfig.headImgUrl;
        shadowOf(data).receiveResult(crop.intent, Activity.RESULT_OK, null);
        // Waiting for the toast alone is not enough on the second call, because the URL must also
        // differ from the one saved before; for example, the album upload has to replace the
        // camera upload's URL.
        StandIn.idleUntil(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast()) && !before.equals(ParamsConfig.headImgUrl));
        // Clears the toast so that a later call does not match the success toast left over from
        // this one.
        ShadowToast.reset();
        return ParamsConfig.headImgUrl;
    }

    /**
     * Robolectric's ImageDecoder shadow lacks SDK 35's nCreate for a file descriptor, which
     * ImageView.setImageURI(file://...) reaches; this one reads the file as a stream instead.
     */
    @Implements(ImageDecoder.class)
    public static class FileImageDecoder extends ShadowImageDecoder {
        @Implementation
        protected static ImageDecoder nCreate(FileDescriptor fd, long length, boolean preferAnimation, ImageDecoder.Source src) {
            // Wraps fd in a stream and hands it to the shadow's InputStream overload; length is
            // not used, because the stream reads the file until its end.
            return nCreate(new FileInputStream(fd), new byte[4096], preferAnimation, src);
        }
    }

    @Test
    @Config(shadows = FileImageDecoder.class)
    public void avatarFromCameraAndFromAlbumIsCroppedUploadedAndSaved() throws Exception {
        // Both permissions are granted before the screen is built, so the camera and album buttons
        // run in a process that already holds them.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        PersonalDataActivity data = Robolectric.buildActivity(PersonalDataActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                PersonalDataActivity.class).putExtra("nickname", "装修达人").putExtra("headImgUrl", "")).setup().get();

        // The camera button must ask for a result with code 0 and the image-capture action.
        ShadowActivity.IntentForResult camera = choose(data, R.id.bt_take_photo);
        assertEquals(0, camera.requestCode);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        // One byte is written so that the capture target file exists before the OK result is
        // delivered.
        Files.write(ImgConfig.imgFile.toPath(), new byte[]{1});
        shadowOf(data).receiveResult(camera.intent, Activity.RESULT_OK, null);
        String fromCamera = cropAndSave(data, ImgConfig.imgUri);
        assertTrue(fromCamera.contains("/uploads/"));

        ShadowActivity.IntentForResult album = choose(data, R.id.bt_choice_photo_album);
        assertEquals(Intent.ACTION_PICK, album.intent.getAction());
        Uri picked = Uri.parse("content://media/external/images/media/7");
        // The album answer carries the picked URI as its data, and the crop must then be started
        // with that same URI.
        shadowOf(data).receiveResult(album.intent, Activity.RESULT_OK, new Intent().setData(picked));
        String fromAlbum = cropAndSave(data, picked);
        // Each upload gets its own URL under /uploads/, so the second one must not equal the
        // first.
        assertTrue(fromAlbum.contains("/uploads/") && !fromAlbum.equals(fromCamera));

        // An upload the server refuses (an empty cut) shows its message.
        shadowOf(data).receiveResult(choose(data, R.id.bt_take_photo).intent, Activity.RESULT_OK, null);
        // The crop is taken from the queue by hand here, because cropAndSave would wait for a
        // success toast that never comes.
        ShadowActivity.IntentForResult crop = shadowOf(data).getNextStartedActivityForResult();
        // An empty cut file is what the upload sends, and the server's refusal message becomes the
        // toast.
        Files.write(Paths.get(ImgConfig.mCutUri.getPath()), new byte[0]);
        shadowOf(data).receiveResult(crop.intent, Activity.RESULT_OK, null);
        StandIn.idleUntil(() -> "请选择要上传的图片".equals(ShadowToast.getTextOfLatestToast()));
    }
}
