/*
 * Lists hot brands near a location in a ListView. onCreate binds the view, reads latitude and
 * longitude strings from the launching intent and requests the hot-brand index with the app id and
 * those coordinates. The request runs on an io thread and its result arrives on the main thread.
 * Each onNext replaces the list's adapter with a new BrandListAdapter over the returned data, but
 * only when that data is present and non-empty, so an empty reply leaves whatever the list showed
 * before.
 */
package com.example.wyzx.shoppingmallfragment.activity;

import android.os.Bundle;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.wyzx.R;
import com.example.wyzx.base.BaseActivity;
import com.example.wyzx.config.ParamsConfig;
import com.example.wyzx.shoppingmallfragment.adapter.BrandListAdapter;
import com.example.wyzx.shoppingmallfragment.model.HomeHotBrand;
import com.example.wyzx.utils.HttpsUtil;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class BrandListActivity extends BaseActivity {
    @BindView(R.id.lv_brand)
    ListView lvBrand;
    private BrandListAdapter brandListAdapter;
    /**
     * Coordinates sent as request parameters; onCreate overwrites these empty defaults with the
     * intent extras, which are null when the extras are missing.
     */
    private String latitude = "";
    private String longitude = "";

    @Override
    public String setOneTitle() {
        return "品牌";
    }

    @Override
    public String setSecondTitle() {
        return null;
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_brand_list;
    }

    @Override
    public void setFunction() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        latitude = getIntent().getStringExtra("latitude");
        longitude = getIntent().getStringExtra("longitude");
        getBrandTypeList();
    }

    private void getBrandTypeList() {
        HttpsUtil.getInstance(this)
                .addJson("appId", ParamsConfig.sApp_Id)
                .addJson("latitude", latitude)
                .addJson("longitude", longitude)
                .getUrlServiceInterface()
                .getHotBrandIndex()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HomeHotBrand>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(HomeHotBrand brand) {
                        // The null check comes first so isEmpty is never called on a missing list.
                        if (brand.getData() != null) {
                            if (!brand.getData().isEmpty()) {
                                brandListAdapter = new BrandListAdapter(BrandListActivity.this, brand.getData());
                                lvBrand.setAdapter(brandListAdapter);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
