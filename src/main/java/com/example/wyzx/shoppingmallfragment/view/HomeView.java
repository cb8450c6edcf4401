/*
 * Callbacks for one request: onSuccess gets the HomeDataModel answer, onError a String.
 */
package com.example.wyzx.shoppingmallfragment.view;

import com.example.wyzx.shoppingmallfragment.model.HomeDataModel;

public interface HomeView extends View {
    void onSuccess(HomeDataModel model);

    void onError(String error);
}
