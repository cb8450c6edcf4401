package com.example.wyzx.releasefragment;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.example.wyzx.StandIn;
import com.example.wyzx.activity.MainActivity;
import com.example.wyzx.config.ParamsConfig;


import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Shared steps of the release tab tests: sign in, open the tab, fill the form, start the wizard. */
final class ReleaseKit {
    private ReleaseKit() {
    }

    /** Seed data, the seed user signed in, and the order state a fresh start has. */
    static Context signedIn() {
        StandIn.dropReceivers();
        StandIn.reset();
        Context app = RuntimeEnvironment.getApplication();
        StandIn.signIn(app);
        ParamsConfig.caseId = "";
        ParamsConfig.province = "";
        ParamsConfig.city = "";
        ParamsConfig.houseTypeId = "";
        ParamsConfig.mPosition = 0;
        ParamsConfig.stewardTypeId = "1";
        ParamsConfig.stewardId = "";
        ParamsConfig.designerId = "";
        ParamsConfig.idList.clear();
        return app;
    }

    /** MainActivity on the release tab (page 2), as the bottom bar shows it. */
    static ReleaseFragment openTab(Context app) {
        Intent intent = new Intent(app, MainActivity.class).putExtra("postion", 2);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof ReleaseFragment) return (ReleaseFragment) f;
        }
        throw new AssertionError("no ReleaseFragment in MainActivity");
    }

    /** The form in edit mode, once the order info has answered (edit mode clears stewardId). */
    static ReleaseFragment openEditForm(Context app) {
        ParamsConfig.stewardId = "pending";
        ReleaseFragment f = openTab(app);
        StandIn.idleUntil(() -> ParamsConfig.stewardId.isEmpty());
        return f;
    }

    /** Fills the form as a user does (the address as the province/city picker leaves it). */
    static void fill(ReleaseFragment f, String phone) {
        ParamsConfig.province = "上海市";
        ParamsConfig.city = "上海市";
        f.getTvChoicePosition().setText("上海市上海市");
        f.getEditDetailsAddress().setText("漕溪北路1号");
        f.getEditCertificateArea().setText("90");
        ParamsConfig.houseTypeId = "2";
        f.getTvChoiceHabitableRoom().setText("两室一厅");
        f.getEditOwnerName().setText("王五");
        f.getEditContactNumber().setText(phone);
    }

    /** The Intent the form's submit starts the wizard with. */
    static Intent wizardIntent(Context app) {
        ReleaseFragment f = openEditForm(app);
        fill(f, "13912345678");
        f.getBtnOk().performClick();
        Intent next = shadowOf(f.requireActivity()).getNextStartedActivity();
        assertNotNull(next);
        return next;
    }

    /** The wizard, showing step mPosition (0 = manager) as it does when it comes back to a step. */
    static ReleaseActivity startWizard(Intent intent, int step) {
        ParamsConfig.mPosition = step;
        return Robolectric.buildActivity(ReleaseActivity.class, intent).setup().get();
    }

    /** Lays the list out and returns the row at pos. */
    static View row(RecyclerView rv, int pos) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 4000);
        RecyclerView.ViewHolder h = rv.findViewHolderForAdapterPosition(pos);
        assertNotNull("no row " + pos, h);
        return h.itemView;
    }

    static int count(RecyclerView rv) {
        return rv.getAdapter() == null ? -1 : rv.getAdapter().getItemCount();
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
