/*
 * Robolectric tests for the registration screen, with FileImageDecoderShadow installed. The main
 * test takes an avatar by camera and crop, gets an SMS code and watches its countdown, then
 * registers. It proves the account works by logging in through LoginActivityTest's helpers. The
 * other tests check a refused camera permission, the order of the form's validation messages and
 * the password length limits.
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
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.example.standin.StandInServer;
import com.example.wyzx.FileImageDecoderShadow;
import com.example.wyzx.R;
import com.example.wyzx.StandIn;
import com.example.wyzx.TestImages;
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
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = FileImageDecoderShadow.class)
public class RegisterActivityTest {
    /**
     * Eleven digits; the shorter "1390013" below is rejected with the same message as an empty
     * phone.
     */
    private static final String PHONE = "13500135000";

    @Before
    public void setUp() throws Exception {
        TestImages.forgetFileProviderRoots();
        StandIn.reset();
        // Cleared so the startsWith check after the crop can only pass on a URL from this test's
        // upload, not one left in the static field by an earlier test.
        ParamsConfig.imgUrl = "";
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(CAMERA, READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE);
    }

    /** Login's "注册账号" opens this screen with no extras. */
    private RegisterActivity open() {
        return Robolectric.buildActivity(RegisterActivity.class).setup().get();
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    @Test
    public void registerWithCameraAvatarThenLogIn() throws Exception {
        RegisterActivity a = open();
        ShadowActivity sa = shadowOf(a);

        // avatar: camera, crop, upload
        a.findViewById(R.id.iv_upload_img).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        sheet.findViewById(R.id.bt_take_photo).performClick();
        ShadowActivity.IntentForResult camera = sa.getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        assertEquals(ImgConfig.REQUEST_TAKE_PHOTO, camera.requestCode);
        TestImages.write(ImgConfig.imgFile);
        sa.receiveResult(camera.intent, Activity.RESULT_OK, null);
        ShadowActivity.IntentForResult crop = sa.getNextStartedActivityForResult();
        assertEquals(ImgConfig.REQUEST_CROP, crop.requestCode);
        // The crop reads the camera's image Uri and writes to a file: Uri, which is why its path
        // can be written with java.io.File.
        assertEquals(ImgConfig.imgUri, crop.intent.getData());
        assertEquals("file", ImgConfig.mCutUri.getScheme());
        TestImages.write(new File(ImgConfig.mCutUri.getPath()));
        sa.receiveResult(crop.intent, Activity.RESULT_OK, null);
        // The avatar upload leaves its URL in ParamsConfig.imgUrl; passing that value as the
        // message shows it if the check fails.
        assertTrue(ParamsConfig.imgUrl, ParamsConfig.imgUrl.startsWith("http://portal.example/uploads/"));

        // SMS code and its 60-second countdown
        type(a, R.id.edit_phone_number, PHONE);
        TextView getCode = a.findViewById(R.id.tv_get_very_code);
        getCode.performClick();
        StandIn.idleUntil(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        // One second in, the button shows the seconds left and cannot be clicked; after 60 more
        // seconds of looper time the countdown has ended and the button is clickable again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(getCode.getText().toString().contains("秒后重新发送"));
        assertFalse(getCode.isClickable());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertEquals("重新获取验证码", getCode.getText().toString());
        assertTrue(getCode.isClickable());

        type(a, R.id.edit_user_name, "小王");
        // StandInServer.smsCode gives the code issued for this phone by the get-code click above.
        type(a, R.id.edit_verification_code, StandInServer.smsCode(PHONE));
        type(a, R.id.edit_password, "abc12345");
        type(a, R.id.edit_re_password, "abc12345");
        ((CheckBox) a.findViewById(R.id.cb_agree)).setChecked(true);
        a.findViewById(R.id.btn_login).performClick();
        StandIn.idleUntil(a::isFinishing);
        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());

        // Logging in on a fresh login screen with the new phone and password proves the account
        // was stored with that password.
        Intent main = LoginActivityTest.logIn(LoginActivityTest.open(), PHONE, "abc12345");
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
    }

    @Test
    public void deniedCameraLeavesNoImagePermission() {
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(CAMERA);
        RegisterActivity a = open();
        // The answer denies CAMERA as well, so the screen reports the permission failure and
        // leaves hasPermission false.
        LoginActivityTest.answer(a, CAMERA);
        assertFalse(ImgConfig.hasPermission);
        assertEquals("权限授予失败！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void registerChecksEachFieldAndThePasswordLength() {
        RegisterActivity a = open();
        a.findViewById(R.id.tv_get_very_code).performClick();
        assertEquals("手机号不能为空！", ShadowToast.getTextOfLatestToast());

        // Each row types into one field (the id as a string, or null for none), clicks register
        // and expects the toast for the next failing check: name, phone, code, password, repeat,
        // agreement.
        String[][] steps = {
                {null, null, "姓名不能为空！"},
                {"" + R.id.edit_user_name, "小王", "手机号不能为空！"},
                {"" + R.id.edit_phone_number, "1390013", "手机号不能为空！"},
                {"" + R.id.edit_phone_number, PHONE, "验证码不能为空！"},
                {"" + R.id.edit_verification_code, "123456", "密码不能为空！"},
                {"" + R.id.edit_password, "abc123", "请再次输入密码！"},
                {"" + R.id.edit_re_password, "abc124", "请同意协议！"},
        };
        for (String[] step : steps) {
            if (step[0] != null) type(a, Integer.parseInt(step[0]), step[1]);
            a.findViewById(R.id.btn_login).performClick();
            assertEquals(step[2], ShadowToast.getTextOfLatestToast());
        }
        ((CheckBox) a.findViewById(R.id.cb_agree)).setChecked(true);
        a.findViewById(R.id.btn_login).performClick();
        // The mismatch between abc123 and abc124 shows only once every field is filled and the
        // agreement is ticked.
        assertEquals("输入密码不相同，请重新输入！", ShadowToast.getTextOfLatestToast());

        EditText password = a.findViewById(R.id.edit_password);
        EditText rePassword = a.findViewById(R.id.edit_re_password);
        password.setText("abc");
        // While the password is 3 characters long, the repeat field cannot take focus, and
        // clicking it shows the at-least-6 toast.
        assertFalse(rePassword.isFocusable());
        rePassword.performClick();
        assertEquals("密码不能少于6位数", ShadowToast.getTextOfLatestToast());
        // A 17-character entry is cut to its first 16 characters with a too-long toast, and at
        // that valid length the repeat field becomes focusable.
        password.setText("abcdefghijklmnopq");
        assertEquals("abcdefghijklmnop", password.getText().toString());
        assertEquals("密码不能多于16位数", ShadowToast.getTextOfLatestToast());
        assertTrue(rePassword.isFocusable());
    }
}
