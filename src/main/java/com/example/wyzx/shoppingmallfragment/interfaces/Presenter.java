/*
 * Presenter contract: the host drives its lifecycle hooks and hands it a View and the incoming
 * Intent.
 */
package com.example.wyzx.shoppingmallfragment.interfaces;

import android.content.Intent;

import com.example.wyzx.shoppingmallfragment.view.View;

public interface Presenter {
    void onCreate();
    void onStart();
    void onDestory();
    void pause();
    void attachView(View view);
    void attachIncomingIntent(Intent intent);
}
