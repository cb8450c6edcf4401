/*
 * Robolectric tests of the password reset screen. One test resets the password with an SMS code
 * and then signs in with the new password. The other checks that each missing or wrong field is
 * reported one at a time, in form order.
 */
package com.example.wyzx.activity;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.example.standin.StandInServer;
import com.example.wyzx.R;
import com.example.wyzx.StandIn;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RetrievePasswordActivityTest {

    @Before
    public void setUp() {
        // Clears StandIn state so codes or password changes left by one test don't reach the next.
        StandIn.reset();
    }

    /** Login's "忘记密码？" opens this screen with no extras. */
    private RetrievePasswordActivity open() {
        return Robolectric.buildActivity(RetrievePasswordActivity.class).setup().get();
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    @Test
    public void resetPasswordBySmsThenLogIn() {
        RetrievePasswordActivity a = open();
        type(a, R.id.edit_phone_number, StandIn.MOBILE);
        // A code can be requested only after the phone number is typed; the toast checked next
        // confirms the request went through.
        a.findViewById(R.id.tv_get_very_code).performClick();
        StandIn.idleUntil(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        // The code is read back for the same number the request used, so the two must match.
        type(a, R.id.edit_verification_code, StandInServer.smsCode(StandIn.MOBILE));
        type(a, R.id.edit_password, "newpass1");
        type(a, R.id.edit_re_password, "newpass1");
        // btn_login submits the reset, and the activity finishing marks success.
        a.findViewById(R.id.btn_login).performClick();
        StandIn.idleUntil(a::isFinishing);
        assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());

        // Signing in with the new password and reaching MainActivity shows the change was kept.
        Intent main = LoginActivityTest.logIn(LoginActivityTest.open(), StandIn.MOBILE, "newpass1");
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
    }

    @Test
    public void fieldChecksAreToldInOrder() {
        RetrievePasswordActivity a = open();
        a.findViewById(R.id.tv_get_very_code).performClick();
        assertEquals("手机号不能为空！", ShadowToast.getTextOfLatestToast());
        // Each row holds a field id (as text, since the array is String[][]), the value to type
        // into it, and the toast expected after the next submit. A null id means the empty form is
        // submitted.
        String[][] steps = {
                {null, null, "手机号不能为空！"},
                {"" + R.id.edit_phone_number, StandIn.MOBILE, "验证码不能为空！"},
                {"" + R.id.edit_verification_code, "123456", "密码不能为空！"},
                {"" + R.id.edit_password, "newpass1", "请再次输入密码！"},
                {"" + R.id.edit_re_password, "newpass2", "输入密码不相同，请重新输入！"},
        };
        for (String[] step : steps) {
            // Fields fill up one by one, so each submit fails at the next check in order. The last
            // row's unequal confirmation ends on the mismatch message.
            if (step[0] != null) type(a, Integer.parseInt(step[0]), step[1]);
            a.findViewById(R.id.btn_login).performClick();
            assertEquals(step[2], ShadowToast.getTextOfLatestToast());
        }
    }
}
