/*
 * Callbacks for one request: onSuccess gets the HomeHotBrand answer, onError a String.
 */
package com.example.wyzx.shoppingmallfragment.view;

import com.example.wyzx.shoppingmallfragment.model.HomeHotBrand;

public interface HomeHotView extends View {
    void onSuccess(HomeHotBrand model);

    void onError(String error);
}
