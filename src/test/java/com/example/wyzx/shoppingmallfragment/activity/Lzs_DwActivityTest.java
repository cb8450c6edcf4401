package com.example.wyzx.shoppingmallfragment.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.wyzx.R;
import com.example.wyzx.StandIn;
import com.example.wyzx.config.ParamsConfig;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class Lzs_DwActivityTest {
    /**
     * Each CART_BROADCAST intent the picker sends is added in arrival order, so get(0) is the
     * first one sent after setup.
     */
    private final List<Intent> refreshes = new ArrayList<>();

    @Before
    public void setUp() {
        StandIn.reset();
        // ParamsConfig is static and outlives each test, so a city left by an earlier test would
        // otherwise still be set.
        ParamsConfig.mCity = "";
        // Registered before the activity starts, so the picker's broadcast reaches this receiver.
        LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication()).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                refreshes.add(intent);
            }
        }, new IntentFilter("android.intent.action.CART_BROADCAST"));
    }

    /** The home and release tabs open the picker with no extras. */
    private Lzs_DwActivity open() {
        return Robolectric.buildActivity(Lzs_DwActivity.class).setup().get();
    }

    private static RecyclerView loaded(Lzs_DwActivity a) {
        RecyclerView list = a.findViewById(R.id.rv_list);
        // The picker sets the adapter only after the server's answer arrives, so the looper is
        // idled until then.
        StandIn.idleUntil(() -> list.getAdapter() != null);
        // Unspecified height and a 6000 px layout let every group row be laid out as a child,
        // since group() only walks getChildAt.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
        list.layout(0, 0, 1080, 6000);
        return list;
    }

    /** The city names shown under a group title (a letter, or 历史访问城市 / 热门城市). */
    private static RecyclerView group(RecyclerView list, String title) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View item = list.getChildAt(i);
            TextView letter = item.findViewById(R.id.tv_lzs_dw_item_name1);
            TextView named = item.findViewById(R.id.tv_lzs_dw_item_name);
            // A row shows its title either in the letter view or in the named view; only the
            // visible one is compared.
            TextView shown = letter.getVisibility() == View.VISIBLE ? letter : named;
            if (title.equals(shown.getText().toString())) return item.findViewById(R.id.rv_lzs_dw_item);
        }
        throw new AssertionError("no group " + title);
    }

    @Test
    public void searchThenPickFromTheHistoryGrid() {
        Lzs_DwActivity a = open();
        loaded(a);
        TextView query = a.findViewById(R.id.tv_lzs_dw_query);
        assertEquals(View.GONE, query.getVisibility());
        ((EditText) a.findViewById(R.id.et_lzs_dw_query)).setText("杭州");
        assertEquals(View.VISIBLE, query.getVisibility());
        RecyclerView before = a.findViewById(R.id.rv_list);
        RecyclerView.Adapter<?> first = before.getAdapter();
        query.performClick();
        // An adapter is already set from the first load, so the test waits for a different
        // instance rather than a non-null one.
        StandIn.idleUntil(() -> before.getAdapter() != first);
        RecyclerView list = loaded(a);
        // After the search the list holds exactly three group rows.
        assertEquals(3, list.getAdapter().getItemCount());
        TextView hangzhou = group(list, "历史访问城市").findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_lzs_dw_lsname_item);
        hangzhou.performClick();
        // LocalBroadcastManager delivers through the main looper, so this idle runs the receiver
        // before the asserts.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("杭州市", ParamsConfig.mCity);
        assertEquals("杭州市", refreshes.get(0).getStringExtra("address"));
        assertTrue(a.isFinishing());
    }
}
