/*
 * Runs as a single Robolectric JUnit method: after StandIn.start(), it asks the package manager
 * which activity of this package answers a MAIN intent in the LAUNCHER category. It then builds
 * that activity and drives it through setup, so it is created, started and resumed. Last, it walks
 * the decor view tree, and the tree of the latest dialog if one is showing, printing the text of
 * each visible TextView that has any.
 */
package com.example.wyzx;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/**
 * The README's start command (not one of the tests: Surefire runs it only when named): starts the
 * stand-in server, launches the app's launcher activity as Android's launcher does, and prints
 * what its first screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() throws Exception {
        StandIn.start();
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentActivities(launcher, 0);
        // Takes the first match; if no activity declares the launcher category the list is empty
        // and get(0) throws IndexOutOfBoundsException.
        String name = found.get(0).activityInfo.name;
        launcher.setClassName(RuntimeEnvironment.getApplication(), name)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Activity activity = Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class), launcher)
                .setup().get();
        StringBuilder out = new StringBuilder("Launched " + name + "\n");
        texts(activity.getWindow().getDecorView(), out);
        // getLatestDialog reports only the most recently created dialog, so an earlier one behind
        // it is not printed; isShowing skips a dialog that was already dismissed.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            out.append("Dialog:\n");
            texts(dialog.getWindow().getDecorView(), out);
        }
        System.out.println(out);
    }

    private static void texts(View view, StringBuilder out) {
        // The return comes before the children are visited, so a hidden container hides every
        // TextView inside it, however visible those children are.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append("  ").append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
