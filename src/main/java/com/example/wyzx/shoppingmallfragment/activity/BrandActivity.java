/*
 * Shows a banner and a grid of entries for one type, both fetched from the server. onCreate binds
 * the views, reads the type id from the launching intent and starts a request carrying the app id
 * and that type id. The RxJava chain runs the request on an io thread and delivers results on the
 * main thread. onNext only stores the response in typeList; onComplete then builds the banner from
 * its image and fills the RecyclerView through BrandAdapter in a four-column vertical staggered
 * grid. The activity itself is registered as the banner's click listener.
 */
package com.example.wyzx.shoppingmallfragment.activity;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.wyzx.R;
import com.example.wyzx.base.SearchBaseActivity;
import com.example.wyzx.config.Api;
import com.example.wyzx.shoppingmallfragment.adapter.BrandAdapter;
import com.example.wyzx.shoppingmallfragment.model.BrandTypeList;
import com.example.wyzx.utils.HttpsUtil;
import com.example.wyzx.utils.MyLoader;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

public class BrandActivity extends SearchBaseActivity implements OnBannerListener {
    @BindView(R.id.banner_img)
    Banner banner;
    @BindView(R.id.rv_brand)
    RecyclerView rvBrand;
    /**
     * Banner image sources; onComplete appends the response's banner to it rather than replacing
     * its contents.
     */
    private ArrayList<String> list = new ArrayList<>();
    private BrandAdapter brandAdapter;
    /**
     * Last response received, kept from onNext until onComplete; if no item arrives it stays null
     * and onComplete changes nothing on screen.
     */
    private BrandTypeList typeList;
    /**
     * Sent as type_id; the default "0" is overwritten in onCreate by the intent's "id" extra,
     * which is null when that extra is absent.
     */
    private String id = "0";

    @Override
    protected int getContentView() {
        return R.layout.activity_brand;
    }

    @Override
    public String getSearchHint() {
        return null;
    }

    @Override
    public int setSearchVisible() {
        return View.VISIBLE;
    }

    @Override
    protected String setTitle() {
        return null;
    }

    @Override
    public int setTitleVisible() {
        return View.VISIBLE;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views must be bound before getData, because the response callbacks write to banner and
        // rvBrand.
        ButterKnife.bind(this);
        id = getIntent().getStringExtra("id");
        getData();
    }

    private void getData() {
        HttpsUtil.getInstance(this)
                .addJson("appId", Api.sApp_Id)
                .addJson("type_id", id)
                .getUrlServiceInterface()
                .getBrandTypeList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BrandTypeList>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BrandTypeList list) {
                        typeList = list;
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {
                        if (typeList != null) {
                            // getBanner yields a single string, so each completed response adds
                            // exactly one image.
                            list.add(typeList.getBanner());
                            // Autoplay advances the pages every 3000 ms with the default
                            // transition, and clicks are routed to OnBannerClick of this activity.
                            banner.setImages(list)
                                    .setImageLoader(new MyLoader())
                                    .setBannerStyle(2)
                                    .setBannerAnimation(Transformer.Default)
                                    .setIndicatorGravity(6)
                                    .isAutoPlay(true)
                                    .setDelayTime(3000)
                                    .setOnBannerListener(BrandActivity.this)
                                    .start();
                            brandAdapter = new BrandAdapter(BrandActivity.this, typeList.getData());
                            rvBrand.setAdapter(brandAdapter);
                            // Four spans with vertical orientation: items fill four columns of a
                            // grid that scrolls vertically.
                            StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL);
                            rvBrand.setLayoutManager(layoutManager);
                        }
                    }
                });
    }

    @Override
    public void OnBannerClick(int position) {

    }
}
