/*
 * Fetches the home page data over RxJava and hands it to an attached HomeView. onCreate must run
 * first, since it builds the CompositeDisposable that each request's subscription is added to;
 * attachView supplies the view; getHomeData runs the request on the io scheduler and delivers
 * results on the main thread; onDestory disposes everything tracked. The last value from onNext is
 * held in model and only passed to the view from onComplete, while errors go to view.onError.
 */
package com.example.wyzx.shoppingmallfragment.presenter;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.example.wyzx.config.ParamsConfig;
import com.example.wyzx.shoppingmallfragment.interfaces.Presenter;
import com.example.wyzx.shoppingmallfragment.manager.DataManager;
import com.example.wyzx.shoppingmallfragment.model.HomeDataModel;
import com.example.wyzx.shoppingmallfragment.view.HomeView;
import com.example.wyzx.shoppingmallfragment.view.View;
import com.example.wyzx.utils.HttpsUtil;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.HttpException;

/**
 * 首页数据的Presenter
 */
public class HomeDataPresenter implements Presenter {

    private static  final  String TAG = "HomeDataPresenter";

    /**
     * Collects every request subscription so onDestory can cancel them together; null until
     * onCreate.
     */
    private CompositeDisposable compositeDisposable;
    private Context context;
    private HomeView view;
    private DataManager manager;
    /**
     * Last value received by onNext; read by onComplete, so a stream that completes without a
     * value passes the previous model, or null, to the view.
     */
    private HomeDataModel model;

    public HomeDataPresenter(Context context) {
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
        // After dispose, a CompositeDisposable disposes anything added to it at once, so requests
        // made later are cancelled immediately unless onCreate runs again to replace it.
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
        // Throws ClassCastException unless the view passed in is a HomeView.
        this.view =  (HomeView)view;
    }

    //获取首页所有数据
    public void getHomeData() {

        HttpsUtil.getInstance(context)
                .addJson("appId", ParamsConfig.sApp_Id)
                .getUrlServiceInterface()
                .getData()
                .subscribeOn(Schedulers.io())//在io线程进行网络请求
                .observeOn(AndroidSchedulers.mainThread())//回到主线程去处理请求结果
                .subscribe(new Observer<HomeDataModel>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        compositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(HomeDataModel value) {
                        HomeDataPresenter.this.model = value;

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        Log.i(TAG, "onError:" + e.toString());
                        // Skipped when no view is attached, so the error is then only logged.
                        if(view != null){
                            view.onError("请求失败:\n" + e.toString());
                        }
                        if(e instanceof HttpException){
                            // response() gives the Retrofit Response behind the HTTP error; its
                            // errorBody may be null, hence the check below.
                            ResponseBody body = ((HttpException)e).response().errorBody();

                            if(body != null){
                                try {
                                    body.string();
                                } catch (IOException ex) {
                                    ex.printStackTrace();
                                }
                            }
                        }

                    }

                    @Override
                    public void onComplete() {
                        Log.i(TAG, "onComplete!");
                        if(view != null){
                            Log.i(TAG, "dataModel:" + model);
                            view.onSuccess(model);
                        }

                    }
                });
    }
}
