package com.example.wyzx.shoppingmallfragment.activity;

import com.example.wyzx.R;
import com.example.wyzx.base.BaseActivity;

/**
 * 购物车. Opened from the mall and the shop's goods tab with the extra "id".
 */
public class GwcActivity extends BaseActivity {
    @Override
    public String setOneTitle() {
        return "购物车";
    }

    @Override
    public String setSecondTitle() {
        return null;
    }

    @Override
    public void setFunction() {
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_gwc;
    }
}
