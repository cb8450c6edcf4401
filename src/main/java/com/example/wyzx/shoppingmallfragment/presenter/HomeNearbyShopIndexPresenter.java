/*
 * Loads nearby shops around a coordinate, filtered by type and brand, through RxJava and passes
 * the result to an attached NearbyShopView. onCreate builds the CompositeDisposable that each
 * subscription joins, attachView sets the target, getNearbyshopindexapp starts the request on the
 * io scheduler with callbacks on the main thread, and onDestory disposes all tracked requests.
 * onNext stores the value and onComplete hands it to the view.
 */
package com.example.wyzx.shoppingmallfragment.presenter;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.example.wyzx.shoppingmallfragment.interfaces.Presenter;
import com.example.wyzx.shoppingmallfragment.manager.DataManager;
import com.example.wyzx.shoppingmallfragment.model.NearbyShopIndexApp;
import com.example.wyzx.shoppingmallfragment.view.NearbyShopView;
import com.example.wyzx.shoppingmallfragment.view.View;
import com.example.wyzx.utils.HttpsUtil;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class HomeNearbyShopIndexPresenter implements Presenter {

    /**
     * Tag text is the same as HomeDataPresenter's, so their log lines share one tag.
     */
    private static  final  String TAG = "HomeDataPresenter";

    private CompositeDisposable compositeDisposable;
    private Context context;
    private NearbyShopView view;
    private DataManager manager;
    private NearbyShopIndexApp model;

    public HomeNearbyShopIndexPresenter(Context context) {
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
        // Cast fails with ClassCastException unless the view is a NearbyShopView.
        this.view =  (NearbyShopView)view;
    }

    /**
     * Only the first result page is requested, with an empty keyword and ordertype; the caller
     * controls just the coordinates, type_id and brand_id.
     */
    public void getNearbyshopindexapp(String latitude,String longitude,String type_id,String brand_id) {

        // appId is the fixed string "74" here rather than the ParamsConfig value the other
        // presenters send.
        HttpsUtil.getInstance(context)
                .addJson("appId", "74")
                .addJson("latitude", latitude)
                .addJson("longitude", longitude)
                .addJson("type_id", type_id)
                .addJson("keyword", "")
                .addJson("page", "1")
                .addJson("ordertype", "")
                .addJson("brand_id", brand_id)
                .getUrlServiceInterface()
                .getNearbyShopIndexApp()
                .subscribeOn(Schedulers.io())//在io线程进行网络请求
                .observeOn(AndroidSchedulers.mainThread())//回到主线程去处理请求结果
                .subscribe(new Observer<NearbyShopIndexApp>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        compositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(NearbyShopIndexApp value) {
                        // Only stored; onComplete is what passes it on.
                        HomeNearbyShopIndexPresenter.this.model = value;

                    }

                    @Override
                    public void onError(Throwable e) {
                        // The error text goes to the view only; nothing is logged, so with no view
                        // attached the error leaves no trace.
                        if(view != null){
                            view.onError("请求失败:\n" + e.toString());
                        }

                    }

                    @Override
                    public void onComplete() {
                        if(view != null){
                            Log.i(TAG, "dataModel:" + model);
                            view.onSuccess(model);
                        }

                    }
                });
    }
}
