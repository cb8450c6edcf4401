package com.example.wyzx;

import static org.junit.Assert.fail;

import android.content.Context;
import android.os.Looper;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.example.standin.StandInServer;
import com.example.wyzx.config.ParamsConfig;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.robolectric.Shadows;

/**
 * Shared test helper: starts the stand-in backend (stubs/server) in this JVM, resets it to its
 * seed data, idles the paused main looper until an answer has arrived, and signs the seed user in.
 */
public final class StandIn {
    /** The seed user's credentials (seed.json). */
    public static final String MOBILE = "13800138000";
    public static final String PASSWORD = "123456";

    private StandIn() {
    }

    /** Starts the stand-in server once per JVM (ports 80 and 443). */
    public static void start() {
        try {
            StandInServer.start();
        } catch (IOException e) {
            throw new IllegalStateException("stand-in server did not start", e);
        }
    }

    /** Back to the seed data (call in @Before). */
    public static void reset() {
        start();
        StandInServer.reset();
    }

    /**
     * Drops the process-wide LocalBroadcastManager with every receiver earlier screens left in it
     * (the home tab unregisters its own only when its view goes, the other tabs never), so they
     * don't hear a later test's broadcasts.
     */
    public static void dropReceivers() {
        try {
            Field instance = LocalBroadcastManager.class.getDeclaredField("mInstance");
            instance.setAccessible(true);
            instance.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Idles the main looper until done is true, for up to 10 s; fails if it never is. */
    public static void idleUntil(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) fail("idleUntil: not done within 10 s");
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                fail("idleUntil: interrupted");
            }
        }
    }

    /**
     * Logs the seed user in through the server's login endpoint, stores token and user_id as the
     * app's LoginActivity does (prefs "app" and ParamsConfig) and returns the user_id.
     */
    public static String signIn(Context c) {
        return signIn(c, MOBILE, PASSWORD);
    }

    /** Logs the given seed user in, as {@link #signIn(Context)} does the first. */
    public static String signIn(Context c, String mobile, String password) {
        start();
        Request request = new Request.Builder()
                .url(ParamsConfig.baseUrl + "/api/Account/login")
                .post(new FormBody.Builder().add("mobile", mobile).add("password", password).add("type", "1").build())
                .build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            JsonObject json = JsonParser.parseString(response.body().string()).getAsJsonObject();
            if (json.get("code").getAsInt() != 200) fail("signIn: " + json);
            JsonObject data = json.getAsJsonObject("data");
            String token = data.get("token").getAsString();
            String userId = data.get("user_id").getAsString();
            ParamsConfig.token = token;
            ParamsConfig.userId = userId;
            c.getSharedPreferences("app", Context.MODE_PRIVATE).edit()
                    .putString("token", token).putString("user_id", userId).commit();
            return userId;
        } catch (IOException e) {
            throw new IllegalStateException("signIn: " + e, e);
        }
    }
}
