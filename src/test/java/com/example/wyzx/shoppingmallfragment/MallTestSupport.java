package com.example.wyzx.shoppingmallfragment;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.baidu.location.LocationClient;
import com.example.wyzx.StandIn;
import com.example.wyzx.config.ParamsConfig;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.robolectric.Robolectric;

/** Small helpers the mall tests share: a clean process state, rows of lists, the next screen. */
final class MallTestSupport {
    private MallTestSupport() {
    }

    /**
     * ParamsConfig and LocalBroadcastManager live as long as the test JVM: back to a fresh start
     * (the main screen's home and release tabs register receivers that later tests must not reach).
     */
    static void resetParams() {
        StandIn.dropReceivers();
        ParamsConfig.sHint = "";
        ParamsConfig.mCity = "";
        ParamsConfig.ISQUERY = true;
        ParamsConfig.latitude = "";
        ParamsConfig.longitude = "";
        ParamsConfig.userId = "";
        ParamsConfig.token = "";
        LocationClient.setLocation(null);
    }

    /** Lays the list out at a phone's size and returns the row shown at position. */
    static View row(RecyclerView rv, int position) {
        layout(rv);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    static View row(ListView lv, int position) {
        return lv.getAdapter().getView(position, null, lv);
    }

    static int count(RecyclerView rv) {
        return rv.getAdapter() == null ? -1 : rv.getAdapter().getItemCount();
    }

    static void layout(View v) {
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        v.layout(0, 0, v.getMeasuredWidth(), v.getMeasuredHeight());
    }

    /** The screen the activity started last, created and resumed as the system would. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T next(Activity from, Class<T> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null || !expected.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("expected " + expected.getSimpleName() + " to start, got " + intent);
        }
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    /** The first descendant of the given type. */
    static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) return type.cast(root);
        if (root instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                T t = find(g.getChildAt(i), type);
                if (t != null) return t;
            }
        }
        return null;
    }

    /** Whether the signed-in user follows the shop, as the server holds it. */
    static boolean follows(String shopId) {
        String json = "{\"appId\":\"74\",\"shangjia_id\":\"" + shopId + "\",\"user_id\":\"" + ParamsConfig.userId + "\"}";
        Request request = new Request.Builder().url("https://service.example/Api/NearbyGood/goodslist")
                .post(RequestBody.create(json, MediaType.get("application/json"))).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            JsonObject o = JsonParser.parseString(response.body().string()).getAsJsonObject();
            return o.getAsJsonObject("shangjialist").get("is_concern").getAsInt() == 1;
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }
}
