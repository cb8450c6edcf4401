package com.example.wyzx.myfragment.activity;

import com.example.wyzx.R;
import com.example.wyzx.base.BaseActivity;

/**
 * 帮助反馈, opened from the my-services grid.
 */
public class YjfkActivity extends BaseActivity {

    @Override
    public String setOneTitle() {
        return "帮助反馈";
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
        return R.layout.activity_yjfk;
    }
}
