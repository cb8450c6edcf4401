package com.example.wyzx.shoppingmallfragment.interfaces;

import android.view.View;

import java.util.ArrayList;

/**
 * Parameters run pos, view, data, not in the order the comment below lists them.
 */
public interface onItemClickListener {
    /**
     *
     * @param view 点击的view
     * @param data 点击得数据
     * @param pos 当前的点击位置
     */
    void onItemClick(int pos, View view, ArrayList<String> data);
}
