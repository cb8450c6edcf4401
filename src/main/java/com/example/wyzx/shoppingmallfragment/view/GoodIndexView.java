/*
 * Callbacks for one request: onSuccess gets the GoodIndex answer, onError a String.
 */
package com.example.wyzx.shoppingmallfragment.view;

import com.example.wyzx.shoppingmallfragment.model.GoodIndex;

public interface GoodIndexView extends View {
    void onSuccess(GoodIndex model);

    void onError(String error);
}
