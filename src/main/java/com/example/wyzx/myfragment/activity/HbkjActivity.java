package com.example.wyzx.myfragment.activity;

import com.example.wyzx.R;
import com.example.wyzx.base.BaseActivity;

/**
 * 优惠券, opened from the my-services grid.
 */
public class HbkjActivity extends BaseActivity {

    @Override
    public String setOneTitle() {
        return "优惠券";
    }

    @Override
    public String setSecondTitle() {
        return "";
    }

    @Override
    public void setFunction() {
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_hbkj;
    }
}
