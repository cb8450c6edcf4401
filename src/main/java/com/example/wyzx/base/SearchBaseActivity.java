/*
 * Gives activities a search-style toolbar: onCreate tints the status bar on API 23 and up, loads a
 * shared layout, and initView wires a back control, a title and a search field before inflating
 * the subclass layout into the frame. Subclasses supply the layout, the hint, the title and the
 * visibility of the search field and title through abstract methods. The setBarBackground,
 * setTextColor and getIntentString hooks return their argument unless overridden, so the defaults
 * are a white bar, a black title and an empty shop extra. Tapping the search field opens
 * SearchGoodsActivity.
 */
package com.example.wyzx.base;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.example.wyzx.R;
import com.example.wyzx.shoppingmallfragment.activity.SearchGoodsActivity;

public abstract class SearchBaseActivity extends AppCompatActivity {
    /*布局样式*/
    private LinearLayout ivBack;
    private TextView tvTitle;
    private TextView etShopSearch;
    private int arrowIcon = R.mipmap.icon_black_arrow_left;
    private int barBackground = Color.WHITE;
    private int titleColor = Color.BLACK;
    private String searchWord = "";
    private boolean flag = false;
    /**
     * Passed through getIntentString as the "shop" extra, so it stays empty unless a subclass
     * overrides that hook to return its own value.
     */
    private String shopId= "";

    /**
     * 布局文件ID
     */
    protected abstract int getContentView();
    /**
     * 搜索框提示信息
     */
    public abstract String getSearchHint();
    /**
     * 搜索框显示设置
     */
    public abstract int setSearchVisible();
    /**
     * 标题文字设置
     */
    protected abstract String setTitle();
    /**
     * 标题显示设置
     */
    public abstract int setTitleVisible();



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        //状态栏字体设为黑色，背景设为白色
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decorView = getWindow().getDecorView();
            int option = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                    ;
            decorView.setSystemUiVisibility(option);
            getWindow().setStatusBarColor(getResources().getColor(R.color.white));
        }
        setContentView(R.layout.activity_base_search);
        initView();
    }

    private void initView() {
        ivBack     = findView(R.id.iv_back_one);
        tvTitle    = findView(R.id.tv_title);
        etShopSearch = findView(R.id.et_shop_search);


        etShopSearch.setHint(getSearchHint());
        // The returned int goes straight to setVisibility, so it must be View.VISIBLE,
        // View.INVISIBLE or View.GONE.
        etShopSearch.setVisibility(setSearchVisible());


        etShopSearch.setOnClickListener(v -> {
            Intent intent = new Intent(this, SearchGoodsActivity.class);
            // The "nearby" flag is sent as the string "1", not as an int, so the receiving screen
            // must read it as a string extra.
            intent.putExtra("nearby","1");

            intent.putExtra("shop", getIntentString(shopId));
            startActivity(intent);
        });
        findView(R.id.toolbar).setBackgroundColor(setBarBackground(barBackground));
        tvTitle.setText(setTitle());
        tvTitle.setLeft(10);
        tvTitle.setVisibility(setTitleVisible());
        tvTitle.setTextColor(setTextColor(titleColor));
        ivBack.setOnClickListener(v -> finish());

        FrameLayout frameLayout = findView(R.id.fl_activity);
        // Passing the frame as root attaches the inflated layout to it; this runs last, so
        // subclass views can be found only after initView returns.
        LayoutInflater.from(this).inflate(getContentView(), frameLayout);
    }

    public int setBarBackground(int barBackground){
        return barBackground;
    }

    public int setTextColor(int titleColor){
        return titleColor;
    }

    public int setImage(int arrowIcon){
        return arrowIcon;
    }

    public String getIntentString(String shopId){
        return shopId;
    }

    /**
     * Toast封装
     * @param context 上下文
     * @param content 提示内容
     */
    public void showToast(Context context,String content){
        Toast.makeText(context, content, Toast.LENGTH_LONG).show();
    }

    /**
     * 快捷find
     * @param id id
     * @return View
     * @param <T> id类型
     */
    @SuppressWarnings("unchecked")
    protected <T extends View> T findView(int id){
        // The cast is unchecked: a wrong T surfaces as a ClassCastException at the caller's
        // assignment, and an id not in the layout gives null.
        return (T)findViewById(id);
    }

}
