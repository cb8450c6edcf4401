package com.example.wyzx.shoppingmallfragment.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.example.wyzx.R;
import com.example.wyzx.base.BaseActivity;

/**
 * Opened from a classroom video with the video's id in extra "id"; shows which video it is for.
 */
public class ZhiboActivity extends BaseActivity {
    private String id = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String extra = getIntent().getStringExtra("id");
        id = extra == null ? "" : extra;
        ((TextView) findViewById(R.id.tv_zhibo_id)).setText("视频 " + id);
    }

    @Override
    public String setOneTitle() {
        return "直播";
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
        return R.layout.activity_zhibo;
    }
}
