package com.example.wyzx.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.android.volley.NetworkError;
import com.android.volley.ParseError;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.example.wyzx.R;
import com.example.wyzx.dialog.HintDialog;
import com.google.gson.JsonParseException;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import retrofit2.HttpException;

/**
 * Toasts and hint dialogs. Toasts are shown on the main thread, also when called from a
 * background (RxJava io or OkHttp) thread.
 */
public class ToastHintUtils {

    public static void showShortToast(Context context, String msg) {
        show(context, msg, Toast.LENGTH_SHORT);
    }

    public static void showLongToast(Context context, String msg) {
        show(context, msg, Toast.LENGTH_LONG);
    }

    /**
     * A failed request (Retrofit, RxJava or Volley error) as a short toast, in the words
     * HttpDialog.error uses for the same kinds of error.
     */
    public static void errorToast(Context context, Throwable t) {
        String msg;
        if (t instanceof TimeoutError || t instanceof SocketTimeoutException) {
            msg = context.getString(R.string.network_request_timeout_please_try_again);
        } else if (t instanceof ServerError || t instanceof HttpException) {
            msg = context.getString(R.string.server_exception);
        } else if (t instanceof NetworkError || t instanceof ConnectException
                || t instanceof UnknownHostException) {
            msg = context.getString(R.string.please_check_the_network);
        } else if (t instanceof ParseError || t instanceof JsonParseException) {
            msg = context.getString(R.string.data_format_error);
        } else {
            msg = String.valueOf(t);
        }
        show(context, msg, Toast.LENGTH_SHORT);
    }

    /**
     * A hint dialog; type 1 is a form hint, 2 an error.
     */
    public static void Hint(Context context, String msg, int type) {
        new HintDialog(context, R.style.dialog, msg, type, true).show();
    }

    private static void show(Context context, String msg, int duration) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(context, msg, duration).show();
        } else {
            new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(context, msg, duration).show());
        }
    }
}
