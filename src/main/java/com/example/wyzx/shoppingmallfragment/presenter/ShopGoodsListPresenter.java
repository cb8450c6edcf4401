/*
 * Fetches a shop's goods list with a Retrofit Call instead of RxJava and passes successful results
 * to an attached GoodsListView. getData queues the call with appId, shangjia_id and user_id;
 * onResponse forwards the body only when it is present with a positive code, and onFailure only
 * logs. The CompositeDisposable from onCreate takes no part in this request, so onDestory leaves a
 * queued call running.
 */
package com.example.wyzx.shoppingmallfragment.presenter;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.example.wyzx.config.ParamsConfig;
import com.example.wyzx.shoppingmallfragment.interfaces.Presenter;
import com.example.wyzx.shoppingmallfragment.manager.DataManager;
import com.example.wyzx.shoppingmallfragment.model.GoodsList;
import com.example.wyzx.shoppingmallfragment.view.GoodsListView;
import com.example.wyzx.shoppingmallfragment.view.View;
import com.example.wyzx.utils.HttpsUtil;

import io.reactivex.disposables.CompositeDisposable;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 店铺商品列表的Presenter
 */
public class ShopGoodsListPresenter implements Presenter {

    /**
     * Same tag text as HomeDataPresenter; the failure log below uses its own literal tag instead.
     */
    private static  final  String TAG = "HomeDataPresenter";

    private CompositeDisposable compositeDisposable;
    private Activity activity;
    private GoodsListView view;
    private DataManager manager;
    private GoodsList model;

    public ShopGoodsListPresenter(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onCreate() {
        manager  =new DataManager(activity);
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
        // Cast throws ClassCastException unless view is a GoodsListView.
        this.view =  (GoodsListView)view;
    }

    //获取店铺商品列表
    public void getData(String id,String user_id) {
        Map<String, String> param = new HashMap<>();
        param.put("appId", ParamsConfig.sApp_Id);
        param.put("shangjia_id", id);
        param.put("user_id", user_id);
        JSONObject jsonObject = new JSONObject(param);
        String jsonString = jsonObject.toString();
        RequestBody.create(MediaType.parse("Content-Type, application/json"), jsonString);
        // enqueue runs the call off the main thread; on Android, Retrofit delivers onResponse and
        // onFailure on the main thread, so the view can be updated directly.
        HttpsUtil.getInstance(activity)
                .addJson("appId", ParamsConfig.sApp_Id)
                .addJson("shangjia_id", id)
                .addJson("user_id", user_id)
                .getUrlServiceInterface()
                .getGoodsList()
                .enqueue(new Callback<GoodsList>() {
                    @Override
                    public void onResponse(Call<GoodsList> call, Response<GoodsList> response) {
                        GoodsList data = response.body();
                        // response.body() is null for non-2xx replies; those, and bodies with code
                        // 0 or below, are dropped with no callback to the view.
                        if (data != null && data.getCode() > 0) {
                            model = data;
                            if (view != null) {
                                view.onSuccess(model);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<GoodsList> call, Throwable t) {
                        // Network or conversion failures are only logged; the view gets no onError
                        // here.
                        Log.e("ShopGoodsListPresenter", "报错了，" + t.getMessage());
                    }
                });
    }
}
