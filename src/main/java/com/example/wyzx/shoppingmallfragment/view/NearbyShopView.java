/*
 * Callbacks for one request: onSuccess gets the NearbyShopIndexApp answer, onError a String.
 */
package com.example.wyzx.shoppingmallfragment.view;

import com.example.wyzx.shoppingmallfragment.model.NearbyShopIndexApp;

public interface NearbyShopView extends View {
    void onSuccess(NearbyShopIndexApp model);

    void onError(String error);
}
