/*
 * Callbacks for one request: onSuccess gets the GoodsList answer, onError a String.
 */
package com.example.wyzx.shoppingmallfragment.view;

import com.example.wyzx.shoppingmallfragment.model.GoodsList;

public interface GoodsListView extends View {
    void onSuccess(GoodsList model);

    void onError(String error);
}
