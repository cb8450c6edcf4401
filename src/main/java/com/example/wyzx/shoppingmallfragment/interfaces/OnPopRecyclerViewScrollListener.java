/*
 * Scroll listener for a RecyclerView whose two overrides only pass each event on to the base
 * class, so attaching it adds no behaviour until a subclass overrides them.
 */
package com.example.wyzx.shoppingmallfragment.interfaces;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class OnPopRecyclerViewScrollListener extends RecyclerView.OnScrollListener {
    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
    }
}
