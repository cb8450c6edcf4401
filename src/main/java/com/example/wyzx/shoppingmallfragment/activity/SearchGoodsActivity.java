/*
 * Runs a keyword goods search and shows the hits in a list. onCreate reads the "nearby" and "shop"
 * extras and makes the keyboard's search key call search(). setFunction calls the same search().
 * search() rejects a blank keyword. Otherwise it posts the keyword and both extras to
 * getGoodsListSearch on an io thread and handles the answer on the main thread. There it either
 * fills lvGoods with a fresh GoodsListSearchAdapter or clears it and shows a toast.
 */
package com.example.wyzx.shoppingmallfragment.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import com.example.wyzx.R;
import com.example.wyzx.base.BaseActivity;
import com.example.wyzx.config.ParamsConfig;
import com.example.wyzx.shoppingmallfragment.adapter.GoodsListSearchAdapter;
import com.example.wyzx.shoppingmallfragment.model.GoodsListSearch;
import com.example.wyzx.utils.HttpsUtil;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * 商品搜索. Opened with the extras "nearby" and "shop" (the shop to search in, "" for all). The
 * keyword is sent with "搜索" or the keyboard's search key; a result row opens that goods.
 */
public class SearchGoodsActivity extends BaseActivity {
    /**
     * Source of the keyword; it is read again on every search, so edits after one search count for
     * the next.
     */
    private EditText etSearch;
    private ListView lvGoods;
    /**
     * Taken from the extra once in onCreate and sent unchanged as "nearby" on every search, null
     * included if the extra was absent.
     */
    private String nearby;
    /**
     * Sent unchanged as "shangjia_id", so the same activity searches one shop or all shops
     * depending on how it was opened.
     */
    private String shop;

    @Override
    public String setOneTitle() {
        return "搜索";
    }

    @Override
    public String setSecondTitle() {
        return "搜索";
    }

    /**
     * Shares search() with the keyboard action, so both paths get the same blank check and the
     * same result handling.
     */
    @Override
    public void setFunction() {
        search();
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_search_goods;
    }

    /**
     * The extras must be read and the views found before the listener is set, since search() uses
     * all four fields.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        nearby = getIntent().getStringExtra("nearby");
        shop = getIntent().getStringExtra("shop");
        etSearch = findViewById(R.id.et_search);
        lvGoods = findViewById(R.id.lv_goods);
        // Returning true only for IME_ACTION_SEARCH consumes that key. Any other action returns
        // false so the editor handles it as usual.
        etSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                search();
                return true;
            }
            return false;
        });
    }

    private void search() {
        // Trimming first makes input of only spaces count as empty, so it toasts and sends no
        // request.
        String keyword = etSearch.getText().toString().trim();
        if (TextUtils.isEmpty(keyword)) {
            Toast.makeText(this, "请输入搜索内容", Toast.LENGTH_SHORT).show();
            return;
        }
        // A new request is built on every call. subscribeOn moves the network work off the main
        // thread, and observeOn brings the callbacks back to it so the ListView can be changed.
        HttpsUtil.getInstance(this)
                .addJson("appId", ParamsConfig.sApp_Id)
                .addJson("keyword", keyword)
                .addJson("nearby", nearby)
                .addJson("shangjia_id", shop)
                .getUrlServiceInterface()
                .getGoodsListSearch()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<GoodsListSearch>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(GoodsListSearch goodsListSearch) {
                        // Two cases show "暂无数据": a null list and an empty list. A list with one or
                        // more rows replaces the adapter.
                        if (goodsListSearch.getData() != null && !goodsListSearch.getData().isEmpty()) {
                            lvGoods.setAdapter(new GoodsListSearchAdapter(SearchGoodsActivity.this, goodsListSearch.getData()));
                        } else {
                            // Clearing the adapter removes the previous search's rows, so an empty
                            // result does not leave old results on screen.
                            lvGoods.setAdapter(null);
                            Toast.makeText(SearchGoodsActivity.this, "暂无数据", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Toast.makeText(SearchGoodsActivity.this, "搜索失败", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}
