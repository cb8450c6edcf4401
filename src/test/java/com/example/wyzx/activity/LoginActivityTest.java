/*
 * Robolectric tests for the login screen, whose open, logIn and answer helpers other tests reuse.
 * logIn fills both fields and ticks the agreement, then drops intents already started, clicks
 * login and idles until a new toast appears. It returns the activity the click started, if any.
 * answer replies to the last permission request, granting every permission but one. The tests
 * cover the empty-field checks, a network failure, a wrong and then a right password, a refused
 * permission, and the agreement links and side screens.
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
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.example.wyzx.R;
import com.example.wyzx.StandIn;
import com.example.wyzx.config.ImgConfig;
import com.example.wyzx.config.ParamsConfig;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @Before
    public void setUp() {
        StandIn.reset();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(CAMERA, READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE);
    }

    /** The splash opens login when no token is stored (no extras). */
    static LoginActivity open() {
        return Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    /** Logs in through the screen; the screen it opens on success, or null. */
    static Intent logIn(LoginActivity a, String mobile, String password) {
        ((EditText) a.findViewById(R.id.edit_phone_number)).setText(mobile);
        ((EditText) a.findViewById(R.id.edit_password)).setText(password);
        ((CheckBox) a.findViewById(R.id.cb_agree)).setChecked(true);
        // Empties the queue of started intents, so the intent read after the click can only come
        // from the login itself.
        while (shadowOf(a).getNextStartedActivity() != null) {
            // the permission request on open
        }
        // Counting toasts, rather than comparing the latest text, lets the wait end even when the
        // new toast repeats the previous message.
        int toasts = ShadowToast.shownToastCount();
        a.findViewById(R.id.btn_login).performClick();
        StandIn.idleUntil(() -> ShadowToast.shownToastCount() > toasts);
        // A failed login shows a toast and starts nothing, giving null; a successful one starts
        // MainActivity.
        return shadowOf(a).getNextStartedActivity();
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** The user answers the screen's last permission request: all allowed but denied. */
    static void answer(Activity a, String denied) {
        ShadowActivity.PermissionsRequest request = shadowOf(a).getLastRequestedPermission();
        // Results line up index by index with requestedPermissions; passing null for denied grants
        // them all, because equals(null) is false.
        int[] results = new int[request.requestedPermissions.length];
        for (int i = 0; i < results.length; i++) {
            results[i] = request.requestedPermissions[i].equals(denied) ? PackageManager.PERMISSION_DENIED : PackageManager.PERMISSION_GRANTED;
        }
        a.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
    }

    @Test
    public void checksThenWrongThenRightPassword() {
        LoginActivity a = open();
        a.findViewById(R.id.btn_login).performClick();
        assertEquals("电话号码不能为空！", ShadowToast.getTextOfLatestToast());
        type(a, R.id.edit_phone_number, StandIn.MOBILE);
        a.findViewById(R.id.btn_login).performClick();
        assertEquals("密码不能为空！", ShadowToast.getTextOfLatestToast());
        type(a, R.id.edit_password, StandIn.PASSWORD);
        a.findViewById(R.id.btn_login).performClick();
        assertEquals("请同意协议！", ShadowToast.getTextOfLatestToast());

        String base = ParamsConfig.baseUrl;
        // The finally restores the static baseUrl even if the assertion fails, so the logins below
        // and later tests reach the server again.
        ParamsConfig.baseUrl = "http://127.0.0.1:1"; // nothing listens there: no network
        try {
            assertEquals(null, logIn(a, StandIn.MOBILE, StandIn.PASSWORD));
        } finally {
            ParamsConfig.baseUrl = base;
        }
        assertEquals(a.getString(R.string.please_check_the_network), ShadowToast.getTextOfLatestToast());

        assertEquals(null, logIn(a, StandIn.MOBILE, "wrong1"));
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());

        Intent main = logIn(a, StandIn.MOBILE, StandIn.PASSWORD);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertTrue(a.isFinishing());
        SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("app", Context.MODE_PRIVATE);
        // A successful login stores the token and user id "1" in the "app" preferences, and the
        // stored token matches the static ParamsConfig.token.
        assertEquals(ParamsConfig.token, prefs.getString("token", ""));
        assertEquals("1", prefs.getString("user_id", ""));
        assertTrue(ParamsConfig.token.length() > 0);
    }

    @Test
    public void asksForCameraAndStorageAndNeedsThemAll() {
        // CAMERA is denied before the screen opens, so its request includes all three permissions;
        // refusing only storage write is then enough to leave ImgConfig.hasPermission false.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(CAMERA);
        LoginActivity a = open();
        assertTrue(Arrays.asList(shadowOf(a).getLastRequestedPermission().requestedPermissions)
                .containsAll(Arrays.asList(CAMERA, READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE)));
        answer(a, WRITE_EXTERNAL_STORAGE);
        assertFalse(ImgConfig.hasPermission);
        assertEquals("权限授予失败！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void agreementLinksAndTheOtherScreens() {
        LoginActivity a = open();
        TextView agreement = a.findViewById(R.id.tv_agreement);
        // The agreement text carries ClickableSpans, and the first two each open a web screen with
        // its terms page in the "link" extra.
        ClickableSpan[] spans = ((Spanned) agreement.getText()).getSpans(0, agreement.length(), ClickableSpan.class);
        spans[0].onClick(agreement);
        assertEquals("http://www.terms-host.example/mianze/user.html", shadowOf(a).getNextStartedActivity().getStringExtra("link"));
        spans[1].onClick(agreement);
        assertEquals("http://www.terms-host.example/mianze/si.html", shadowOf(a).getNextStartedActivity().getStringExtra("link"));
        a.findViewById(R.id.tv_register).performClick();
        assertEquals(RegisterActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        a.findViewById(R.id.tv_forget_password).performClick();
        assertEquals(RetrievePasswordActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }
}
