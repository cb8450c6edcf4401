/*
 * Tests of the launch screen and its first-run notice. The notice's two agreement links open
 * WebActivity. Declining closes the app without saving consent, while agreeing stores "ty" = "1"
 * and leads on to LoginActivity. A returning user with a stored token skips the notice and goes
 * straight to MainActivity. All of this state lives in the "app" shared preferences file opened in
 * setUp.
 */
package com.example.wyzx.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.example.wyzx.R;
import com.example.wyzx.StandIn;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class WelcomeActivityTest {
    private SharedPreferences prefs;

    @Before
    public void setUp() {
        StandIn.reset();
        // This is the preferences file whose "ty" and "token" keys the tests inspect or preset
        // before launching.
        prefs = RuntimeEnvironment.getApplication().getSharedPreferences("app", Context.MODE_PRIVATE);
    }

    /** As Android's launcher starts the app. */
    static WelcomeActivity launch(Intent intent) {
        return Robolectric.buildActivity(WelcomeActivity.class, intent).setup().get();
    }

    static Intent launcher() {
        // Matches the intent the system launcher sends, with ACTION_MAIN and the LAUNCHER
        // category.
        return new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(RuntimeEnvironment.getApplication(), WelcomeActivity.class);
    }

    /** Waits out the 3-second splash; the screen it opens next. */
    static Intent next(WelcomeActivity a) {
        ShadowActivity sa = shadowOf(a);
        // Peeking leaves the recorded start in place while waiting; getNextStartedActivity then
        // takes it off the queue.
        StandIn.idleUntil(() -> sa.peekNextStartedActivity() != null);
        return sa.getNextStartedActivity();
    }

    private static void link(TextView tv, int start, int end, WelcomeActivity a, String url) {
        // Exactly one clickable span must cover the range, and clicking it must start WebActivity
        // with the expected "link" extra.
        ClickableSpan[] spans = ((Spanned) tv.getText()).getSpans(start, end, ClickableSpan.class);
        assertEquals(1, spans.length);
        spans[0].onClick(tv);
        Intent web = shadowOf(a).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(url, web.getStringExtra("link"));
    }

    @Test
    public void firstRunNoticeLinksDeclineThenAgreeToLogin() {
        WelcomeActivity a = launch(launcher());
        Dialog notice = ShadowDialog.getLatestDialog();
        assertTrue(notice.isShowing());
        TextView tv = notice.findViewById(R.id.tv);
        // The two titles sit at fixed offsets in the notice text. Offsets 52 to 60 hold the 8
        // characters of the first title, brackets included, and 61 to 67 hold the 6 of the second.
        // Any wording change before them moves these numbers.
        assertEquals("《用户服务协议》", tv.getText().subSequence(52, 60).toString());
        assertEquals("《隐私政策》", tv.getText().subSequence(61, 67).toString());
        link(tv, 52, 60, a, "http://www.app-site.example/mianze/user.html");
        link(tv, 61, 67, a, "http://www.app-site.example/mianze/si.html");

        // Declining finishes the activity and leaves "ty" unset, so the next launch shows the
        // notice again.
        notice.findViewById(R.id.tv_wxts_bty).performClick();
        assertTrue(a.isFinishing());
        assertEquals("", prefs.getString("ty", ""));

        a = launch(launcher());
        notice = ShadowDialog.getLatestDialog();
        notice.findViewById(R.id.tv_wxts_tybjx).performClick();
        assertFalse(notice.isShowing());
        assertEquals("1", prefs.getString("ty", ""));
        assertEquals(LoginActivity.class.getName(), next(a).getComponent().getClassName());
    }

    @Test
    public void returningUserWithATokenGoesToTheMainScreen() {
        // commit() writes synchronously, so both keys are in place before the activity reads them.
        prefs.edit().putString("ty", "1").putString("token", "t0k3n").commit();
        WelcomeActivity a = launch(launcher());
        // With consent already stored, no dialog is created at all.
        assertEquals(null, ShadowDialog.getLatestDialog());
        assertEquals(MainActivity.class.getName(), next(a).getComponent().getClassName());
    }
}
