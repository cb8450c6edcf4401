package com.example.wyzx.utils;

import android.app.Activity;
import android.os.Build;
import android.view.WindowManager;

import com.example.wyzx.R;

public class StatusBarUtil {

    /**
     * A white status bar; the callers set dark status bar icons themselves.
     */
    public static void setStatusBarColor(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            activity.getWindow().setStatusBarColor(activity.getResources().getColor(R.color.white));
        }
    }
}
