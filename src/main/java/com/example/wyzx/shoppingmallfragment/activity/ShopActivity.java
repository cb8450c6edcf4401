/*
 * Shows one shop: a header with logo, name, rating, follower count and a follow button, above a
 * three-page ViewPager (home, goods, info) paired with a RadioGroup. onCreate binds the views,
 * reads the shop id from the launching Intent, builds the pager and asks ShopGoodsListPresenter
 * for shop data. The GoodsListView passed to attachView fills the header from the returned
 * GoodsList. Tab taps move the pager and page changes re-check the tab through onPageSelected, so
 * the two stay in step.
 */
package com.example.wyzx.shoppingmallfragment.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.wyzx.R;
import com.example.wyzx.base.SearchBaseActivity;
import com.example.wyzx.config.Api;
import com.example.wyzx.config.ParamsConfig;
import com.example.wyzx.adapter.MainFragmentAdapter;
import com.example.wyzx.shoppingmallfragment.fragment.ShopGoodsFragment;
import com.example.wyzx.shoppingmallfragment.fragment.ShopHomeFragment;
import com.example.wyzx.shoppingmallfragment.fragment.ShopInfoFragment;
import com.example.wyzx.shoppingmallfragment.model.ConcernShop;
import com.example.wyzx.shoppingmallfragment.model.GoodsList;
import com.example.wyzx.shoppingmallfragment.presenter.ShopGoodsListPresenter;
import com.example.wyzx.shoppingmallfragment.view.GoodsListView;
import com.example.wyzx.utils.HttpUtil;
import com.example.wyzx.utils.HttpsUtil;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class ShopActivity extends SearchBaseActivity implements ViewPager.OnPageChangeListener {

    /**
     * Never reassigned in this class, so getSearchHint always returns the initial value.
     */
    private String hint="";
    /**
     * Captured at construction and used as the Context for the info Intent and for HttpsUtil.
     */
    private Context context=this;

    @BindView(R.id.iv_shop_logo)
    ImageView ivShopLogo;
    @BindView(R.id.tv_shop_name)
    TextView tvShopName;
    @BindView(R.id.tv_grade_num)
    TextView tvGradeNum;
    @BindView(R.id.tv_focus_num)
    TextView tvFocusNum;
    @BindView(R.id.tv_focus_btn)
    TextView btnFocus;
    @BindView(R.id.rg_shop)
    RadioGroup rgShop;
    @BindView(R.id.rb_home)
    RadioButton rbHome;
    @BindView(R.id.rb_goods)
    RadioButton rbGoods;
    @BindView(R.id.rb_shop)
    RadioButton rbShop;
    @BindView(R.id.vp_shop)
    ViewPager vpShop;
    @BindView(R.id.fl_shop)
    FrameLayout flShop;
    private ShopGoodsListPresenter presenter;
    /**
     * Replaced in onCreate by the "shop_id" extra, which is null if the launching Intent lacks it;
     * the follow request, presenter calls, info screen and search all use this value.
     */
    private String shopId="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills every @BindView field, so it must run before initViews and initData touch those
        // views.
        ButterKnife.bind(this);
        // Read before initData runs, since the first presenter request sends shopId.
        shopId=getIntent().getStringExtra("shop_id");
        presenter=new ShopGoodsListPresenter(this);
        initViews();
        initData();
        //进入店铺信息
        ivShopLogo.setOnClickListener(v->{
            // The info screen gets the shop id under "shopId" and the current user from
            // ParamsConfig.
            Intent intent=new Intent(context, ShopInformationActivity.class);
            intent.putExtra("shopId",shopId);
            intent.putExtra("userId",ParamsConfig.userId);
            startActivity(intent);
        });
        // A tap sends the follow toggle; its reply reloads the header, whose is_concern sets the label.
        btnFocus.setOnClickListener(v -> setFocused());
    }

    //请求关注店铺接口
    private void setFocused() {
        // The request carries app id, shop id and user id; it runs on an IO thread and its reply
        // is observed on the main thread, so the header update that follows can touch views.
        HttpsUtil.getInstance(context).addJson("appId", Api.sApp_Id)
                .addJson("shangjia_id", shopId).addJson("user_id", ParamsConfig.userId)
                .getUrlServiceInterface().getConcernShop()
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ConcernShop>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ConcernShop concernShop) {
                        // The ConcernShop reply itself is not read; its arrival alone triggers a
                        // fresh shop request, and the label then follows the server's is_concern
                        // value.
                        presenter.getData(shopId,ParamsConfig.userId);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    private void initData() {
        //获取数据
        presenter.onCreate();
        presenter.getData(shopId,ParamsConfig.userId);
        // Each getData call, including the one after a follow tap, reports its success here.
        presenter.attachView(new GoodsListView() {
            @Override
            public void onSuccess(GoodsList goodsList) {
                if (goodsList.getShangjialist() != null) {
                    Log.e("shopActivity","Logo="+ goodsList.getShangjialist().getLogo());

                    //设置店铺Logo和店名
                    String logo = goodsList.getShangjialist().getLogo();
                    if (logo != null) {
                        ivShopLogo.setImageBitmap(HttpUtil.returnBitmap(logo));
                    }
                    tvShopName.setText(goodsList.getShangjialist().getShangjianame());
                    //设置评分
                    tvGradeNum.setText(goodsList.getShangjialist().getShangjia_fen());
                    //设置关注人数
                    tvFocusNum.setText("关注人数" + goodsList.getShangjialist().getConcern_num());

                    //设置是否已关注
                    if (goodsList.getShangjialist().getIs_concern() == 0) {
                        btnFocus.setText("关注");
                    } else {
                        btnFocus.setText("已关注");
                    }
                }
            }

            @Override
            public void onError(String e) {
                Log.e("ShopActivity", "报错了，" + e);
            }
        });
    }

    private void initViews() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        List<Fragment> fragmentList = new ArrayList<>();
        ShopHomeFragment fragment = new ShopHomeFragment();
        ShopGoodsFragment goodsFragment = new ShopGoodsFragment();
        ShopInfoFragment infoFragment = new ShopInfoFragment();

        fragmentList.add(fragment);
        fragmentList.add(goodsFragment);
        fragmentList.add(infoFragment);
        // Pager positions follow list order: 0 home, 1 goods, 2 info; onPageSelected and the three
        // click handlers rely on that order.
        vpShop.setAdapter(new MainFragmentAdapter(fragmentManager, this, fragmentList));
        vpShop.addOnPageChangeListener(this);
        vpShop.setCurrentItem(0);

        //默认选中主页
        rgShop.check(R.id.rb_home);

        // A tap moves the pager and adds the underline; the page change then calls onPageSelected,
        // which re-checks the same button.
        rbHome.setOnClickListener(v -> {
            vpShop.setCurrentItem(0);
            setRbStyle(rbHome);
        });
        rbGoods.setOnClickListener(v -> {
            vpShop.setCurrentItem(1);
            setRbStyle(rbGoods);
        });
        rbShop.setOnClickListener(v -> {
            vpShop.setCurrentItem(2);
            setRbStyle(rbShop);
        });

    }


    private void setRbStyle(RadioButton rb) {
        // setCompoundDrawables draws with the drawable's existing bounds, so they are set first to
        // 100 by 10 pixels; if the resource yields null, the bottom drawable is cleared.
        Drawable drawable = getDrawable(R.drawable.radiobutton_bg_selector);
        if (drawable != null) {
            drawable.setBounds(0, 0, 100, 10);
        }
        // Only the tap handlers call this, so a swipe changes the checked button but not its
        // drawable.
        rb.setCompoundDrawables(null, null, null, drawable);

    }


    @Override
    public String getSearchHint() {
        return hint;

    }

    @Override
    public String getIntentString(String intentString) {
        // The argument is not used; the search goes to the open shop.
        return shopId;
    }

    @Override
    protected String setTitle() {
        return null;
    }

    @Override
    public int setTitleVisible() {
        return View.GONE;
    }

    @Override
    public int setSearchVisible() {
        return View.VISIBLE;
    }

    /**
     * This layout must hold every view id that ShopActivity_ViewBinding looks up.
     */
    @Override
    protected int getContentView() {
        return R.layout.activity_shop;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Keeps the RadioGroup in step with swipes; positions outside 0 to 2 are ignored.
        switch (position) {
            case 0:
                rgShop.check(R.id.rb_home);
                break;
            case 1:
                rgShop.check(R.id.rb_goods);
                break;
            case 2:
                rgShop.check(R.id.rb_shop);
                break;
            default:
                break;

        }

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
