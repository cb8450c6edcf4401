/*
 * Loads one shop's details for the shop id and user id passed in the launching Intent, and shows
 * them in the bound views. onCreate binds the views, reads both extras into fields and calls
 * getData, whose reply fills the page on the main thread. The focus button calls setFocused, which
 * posts the same two ids and, on a reply, calls getData again. The label and follower count are
 * therefore redrawn from fresh server detail rather than changed locally. shopId and userId are
 * set once in onCreate and shared by both requests.
 */
package com.example.wyzx.shoppingmallfragment.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.wyzx.R;
import com.example.wyzx.base.SearchBaseActivity;
import com.example.wyzx.config.Api;
import com.example.wyzx.config.ParamsConfig;
import com.example.wyzx.shoppingmallfragment.model.ConcernShop;
import com.example.wyzx.shoppingmallfragment.model.ShangJiaDetail;
import com.example.wyzx.utils.HttpUtil;
import com.example.wyzx.utils.HttpsUtil;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * 商家信息页面的activity
 */

public class ShopInformationActivity extends SearchBaseActivity{
    @BindView(R.id.iv_shop_logo)
    ImageView ivShopLogo;
    @BindView(R.id.tv_shop_name)
    TextView tvShopName;
    @BindView(R.id.tv_focus_num)
    TextView tvFocusNum;
    @BindView(R.id.tv_focus_btn)
    TextView btnFocus;
    @BindView(R.id.tv_browse_map)
    TextView tvBrowseMap;
    @BindView(R.id.tv_shop_adress)
    TextView tvShopAddress;
    @BindView(R.id.tv_shop_type)
    TextView tvShopType;
    @BindView(R.id.tv_sold_by_classification)
    TextView tvClassification;
    @BindView(R.id.tv_location)
    TextView tvLocation;
    @BindView(R.id.tv_shop_introduction)
    TextView tvShopIntroduction;
    /**
     * Null until onCreate assigns it; setFocused is reached only through the listener that a
     * loaded reply installs, which happens after that assignment.
     */
    private Context context;
    /**
     * Read from the "shopId" extra and null if the Intent lacks it; both requests send it as
     * shangjia_id.
     */
    private String shopId;
    private String userId;

    @Override
    public int setTitleVisible(){return View.VISIBLE;}
    @Override
    public int setSearchVisible(){return View.GONE;}
    @Override
    public String getSearchHint(){return null;}
    @Override
    protected String setTitle() {
        return getString(R.string.shop_information);
    }
    @Override
    protected int getContentView() {
        return R.layout.activity_shop_information;
    }

    /**
     * Views are bound before anything else because the request callbacks write to the bound views.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // 获取传入的参数
        Intent intent = getIntent();
        shopId = intent.getStringExtra("shopId");
        userId = intent.getStringExtra("userId");
        // Assigned here, because setFocused() passes this context to HttpsUtil.
        context = ShopInformationActivity.this;
        getData(shopId,userId);
    }
    /**
     * rxJava+Retrofit获取网络请求
     */
    public void getData(String shangJiaId,String userId){
        //传参
        HttpsUtil.getInstance(this)
                .addJson("appId", ParamsConfig.sApp_Id)
                .addJson("shangjia_id", shangJiaId)
                .addJson("user_id", userId)
                .getUrlServiceInterface()
                .getShangJiaDetail()
                //切换到工作线程，这里是一个新线程
                .subscribeOn(Schedulers.io())
                //回调到主线程.
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ShangJiaDetail>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    // Runs on the main thread because of observeOn, so the views are written
                    // directly; both callers pass the shopId and userId fields as arguments.
                    @Override
                    public void onNext(ShangJiaDetail shangJiaDetail) {
                        // A reply without a data object leaves every view with whatever it showed
                        // before.
                        if (shangJiaDetail.getData() != null) {
                            ivShopLogo.setImageBitmap(HttpUtil.returnBitmap(shangJiaDetail.getData().getLogo()));
                            tvShopName.setText(shangJiaDetail.getData().getShangjianame());
                            tvFocusNum.setText("关注人数 " + shangJiaDetail.getData().getGuanzhu_num());
                            // is_concern 0 gives "关注"; any other value, such as 1, gives "已关注".
                            btnFocus.setText(shangJiaDetail.getData().getIs_concern() == 0 ? "关注" : "已关注");
                            // Installed again on every load; setOnClickListener replaces the
                            // previous listener, so one tap sends one request.
                            btnFocus.setOnClickListener(v -> setFocused());
                            tvBrowseMap.setOnClickListener(v -> {
                            });
                            // Address and detail are joined with no separator, so "A Road" and
                            // "No. 5" show as "A RoadNo. 5". tvLocation below shows the address
                            // part alone.
                            tvShopAddress.setText(shangJiaDetail.getData().getAddress() + shangJiaDetail.getData().getDetail());
                            tvShopType.setText(shangJiaDetail.getData().getType_name());
                            tvClassification.setText(shangJiaDetail.getData().getBrand_name());
                            tvLocation.setText(shangJiaDetail.getData().getAddress());
                            tvShopIntroduction.setText(shangJiaDetail.getData().getShangjia_intro());
                        }
                    }

                    // On failure nothing on the page changes.
                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });

    }
    /**
     * Sends the current shopId and userId fields; the reply reloads the shop, whose is_concern sets
     * the label.
     */
    private void setFocused(){
        HttpsUtil.getInstance(context)
                .addJson("appId", Api.sApp_Id)
                .addJson("shangjia_id", shopId)
                .addJson("user_id", userId)
                .getUrlServiceInterface()
                .getConcernShop()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ConcernShop>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }
                    // The ConcernShop body is not read; any reply that reaches onNext triggers the
                    // reload with the same two ids.
                    @Override
                    public void onNext(ConcernShop concernShop) {
                        getData(shopId,userId);
                    }

                    // Without a reply no reload happens, so the label keeps its current text.
                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
