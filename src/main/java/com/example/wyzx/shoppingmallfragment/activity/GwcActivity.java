/*
 * Requests the user's cart through HttpsUtil, sending the app id and user id to the Api.sCartlist
 * path. The network work runs on an IO thread and the result is delivered on the main thread.
 * There it either fills the list through OrderGoodsListAdapter or reveals the empty-cart label.
 * Each call of onCreate loads the cart once, and nothing here refreshes it.
 */
package com.example.wyzx.shoppingmallfragment.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.example.wyzx.R;
import com.example.wyzx.base.BaseActivity;
import com.example.wyzx.config.Api;
import com.example.wyzx.config.ParamsConfig;
import com.example.wyzx.shoppingmallfragment.adapter.OrderGoodsListAdapter;
import com.example.wyzx.shoppingmallfragment.model.CartList;
import com.example.wyzx.utils.HttpsUtil;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * 购物车. Opened from the mall and the shop's goods tab with the extra "id". Lists the user's cart
 * (cartlist): each goods' picture, name, price and count; an empty cart says so.
 */
public class GwcActivity extends BaseActivity {
    private ListView lvCart;
    private TextView tvNull;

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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        lvCart = findViewById(R.id.lv_cart);
        tvNull = findViewById(R.id.tv_cart_null);
        // subscribeOn moves the request off the main thread. observeOn returns the callbacks to
        // the main thread, which onNext needs because it touches views.
        HttpsUtil.getInstance(this)
                .addJson("appId", Api.sApp_Id)
                .addJson("user_id", ParamsConfig.userId)
                .getUrlServiceInterface()
                .getCartList(Api.sCartlist)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CartList>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(CartList cartList) {
                        // Only data is checked, not the code, so any reply carrying rows is shown.
                        // Null or empty data shows the empty label instead.
                        if (cartList.getData() != null && !cartList.getData().isEmpty()) {
                            lvCart.setAdapter(new OrderGoodsListAdapter(GwcActivity.this, cartList.getData()));
                        } else {
                            // Nothing here hides the label again, since the cart loads only once
                            // per onCreate.
                            tvNull.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On error the list stays without an adapter and the empty label keeps its
                        // layout visibility, so only the toast reports the failure.
                        Toast.makeText(GwcActivity.this, "获取数据失败", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}
