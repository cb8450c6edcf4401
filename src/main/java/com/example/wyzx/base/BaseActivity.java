/*
 * Supplies a shared screen frame for activities: onCreate sets a light status bar with a white
 * background on API 23 and up, loads a common layout with a back icon, a title, a right-hand text
 * and a container, then inflates the subclass layout into that container. Subclasses supply the
 * title, the right-hand text and the layout ID through abstract methods that onCreate reads once,
 * and setFunction runs on each tap of the right-hand text.
 */
package com.example.wyzx.base;

import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.example.wyzx.R;

public abstract class BaseActivity extends AppCompatActivity {
    ImageView ivBack;
    TextView tvTitle;
    TextView tvSecondTitle;
    FrameLayout container;
    /**
     * 标题栏文字
     */
    public abstract String setOneTitle();

    /**
     * 右上角文字
     */
    public abstract String setSecondTitle();

    /**
     * 右上角文字点击事件
     */
    public abstract void setFunction();

    /**
     * 布局文件ID
     */
    protected abstract int getContentView();



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        //状态栏字体设为黑色，背景设为白色
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decorView = getWindow().getDecorView();
            int option = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            decorView.setSystemUiVisibility(option);
            getWindow().setStatusBarColor(getResources().getColor(R.color.white));
        }
        // Must run before the findViewById calls below, which look up views in this layout and
        // would get null without it.
        setContentView(R.layout.activity_base);
        ivBack = findViewById(R.id.iv_back);
        tvTitle = findViewById(R.id.tv_title);
        tvSecondTitle = findViewById(R.id.tv_second_title);
        container = findViewById(R.id.fl_activity);
        ivBack.setOnClickListener(view -> finish());
        tvTitle.setText(setOneTitle());
        tvSecondTitle.setText(setSecondTitle());
        tvSecondTitle.setOnClickListener(view -> setFunction());
        LayoutInflater.from(this).inflate(getContentView(), container);
    }
}
