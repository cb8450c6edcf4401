/*
 * Loads the hot brand index for the current location through RxJava and passes it to an attached
 * HomeHotView. onCreate creates the CompositeDisposable that onSubscribe adds to, so it must run
 * before getHotBrand, and onDestory disposes it. Unlike the other home presenters it keeps no
 * DataManager. The request runs on the io scheduler, onNext stores the value, and onComplete or
 * onError reports to the view on the main thread.
 */
package com.example.wyzx.shoppingmallfragment.presenter;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.example.wyzx.config.ParamsConfig;
import com.example.wyzx.shoppingmallfragment.interfaces.Presenter;
import com.example.wyzx.shoppingmallfragment.model.HomeHotBrand;
import com.example.wyzx.shoppingmallfragment.view.HomeHotView;
import com.example.wyzx.shoppingmallfragment.view.View;
import com.example.wyzx.utils.HttpsUtil;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * 首页热门品牌的Presenter
 */
public class HotBrandPresenter implements  Presenter {

    private CompositeDisposable compositeDisposable;
    private Context context;
    private HomeHotView view;
    /**
     * Holds the last onNext value until onComplete; stays null if no value has arrived.
     */
    private HomeHotBrand model;

    public HotBrandPresenter(Context context) {
        this.context = context;
    }

    @Override
    public void onCreate() {
        compositeDisposable = new CompositeDisposable();
    }



    @Override
    public void onStart() {

    }

    @Override
    public void onDestory() {
        if(compositeDisposable != null && !compositeDisposable.isDisposed()){
            compositeDisposable.dispose();
        }
    }

    @Override
    public void pause() {

    }

    @Override
    public void attachIncomingIntent(Intent intent) {

    }

    @Override
    public void attachView(View view) {
        // Throws ClassCastException unless view is a HomeHotView.
        this.view = (HomeHotView)view;

    }

    //获取品牌索引
    public void getHotBrand() {

        // Coordinates are read from ParamsConfig.latitude and longitude at call time, so whatever
        // they hold then is what gets sent; update them before calling.
        HttpsUtil.getInstance(context).addJson("appId", ParamsConfig.sApp_Id).
                addJson("latitude", ParamsConfig.latitude).
                addJson("longitude", ParamsConfig.longitude)
                .getUrlServiceInterface()
                .getHotBrandIndex()
                .subscribeOn(Schedulers.io())//在io线程进行网络请求
                .observeOn(AndroidSchedulers.mainThread())//回到主线程去处理请求结果
                .subscribe(new Observer<HomeHotBrand>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        compositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(HomeHotBrand value) {
                        HotBrandPresenter.this.model = value;

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // Logs use the literal tag "HomeDataPresenter", so they mix with that
                        // class's output.
                        Log.i("HomeDataPresenter", "onError:" + e.toString());
                        if(view != null){
                            view.onError("请求失败:\n" + e.toString());
                        }

                    }

                    @Override
                    public void onComplete() {
                        Log.i("HomeDataPresenter", "onComplete!");
                        if(view != null){
                            Log.i("HomeDataPresenter", "hotBrand:" + model);
                            // Skipped without a view; the model remains stored but is not
                            // re-delivered.
                            view.onSuccess(model);
                        }

                    }
                });

    }
}
