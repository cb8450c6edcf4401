/*
 * Requests home goods data for a given latitude and longitude through RxJava and passes it to an
 * attached GoodIndexView. onCreate must be called before getData, because onSubscribe adds each
 * subscription to the CompositeDisposable that onCreate creates, and onDestory disposes it. The
 * request runs on the io scheduler and callbacks arrive on the main thread; onNext only stores the
 * value, and the view sees it once onComplete fires.
 */
package com.example.wyzx.shoppingmallfragment.presenter;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.example.wyzx.config.ParamsConfig;
import com.example.wyzx.shoppingmallfragment.interfaces.Presenter;
import com.example.wyzx.shoppingmallfragment.manager.DataManager;
import com.example.wyzx.shoppingmallfragment.model.GoodIndex;
import com.example.wyzx.shoppingmallfragment.view.GoodIndexView;
import com.example.wyzx.shoppingmallfragment.view.View;
import com.example.wyzx.utils.HttpsUtil;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class HomeGoodIndexPresenter implements Presenter {

    /**
     * Same tag text as HomeDataPresenter, so log lines from both appear under one tag.
     */
    private static  final  String TAG = "HomeDataPresenter";

    private CompositeDisposable compositeDisposable;
    private Context context;
    private GoodIndexView view;
    private DataManager manager;
    private GoodIndex model;

    public HomeGoodIndexPresenter(Context context) {
        this.context = context;
    }

    @Override
    public void onCreate() {
        manager  =new DataManager(context);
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
        // The passed view must be a GoodIndexView, or the cast throws ClassCastException.
        this.view =  (GoodIndexView)view;
    }

    //按经纬度获取首页商品数据
    public void getData(String latitude,String longitude) {
        // latitude and longitude are sent exactly as given, with no null or format check, along
        // with the appId from ParamsConfig.
        HttpsUtil.getInstance(context)
                .addJson("appId", ParamsConfig.sApp_Id)
                .addJson("latitude", latitude)
                .addJson("longitude", longitude)
                .getUrlServiceInterface()
                .getGoodIndex()
                .subscribeOn(Schedulers.io())//在io线程进行网络请求
                .observeOn(AndroidSchedulers.mainThread())//回到主线程去处理请求结果
                .subscribe(new Observer<GoodIndex>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        compositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(GoodIndex value) {
                        // Kept until onComplete; if no value arrives before completion, the view
                        // receives the earlier model or null.
                        HomeGoodIndexPresenter.this.model = value;

                    }

                    // The error goes to the view; onComplete does not follow.
                    @Override
                    public void onError(Throwable e) {
                        if(view != null){
                            view.onError("请求失败:\n" + e.toString());
                        }
                    }

                    @Override
                    public void onComplete() {
                        // With no view attached the result is dropped; it stays in model but
                        // nothing re-sends it.
                        if(view != null){
                            Log.i(TAG, "dataModel:" + model);
                            view.onSuccess(model);
                        }

                    }
                });
    }
}
