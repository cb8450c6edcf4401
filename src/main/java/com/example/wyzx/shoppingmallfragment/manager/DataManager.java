/*
 * The constructor takes the UrlServiceInterface from the HttpsUtil instance for the given context,
 * and getMainData returns that service's getData Observable, whose request starts only when
 * subscribed.
 */
package com.example.wyzx.shoppingmallfragment.manager;

import android.content.Context;

import com.example.wyzx.shoppingmallfragment.interfaces.UrlServiceInterface;
import com.example.wyzx.shoppingmallfragment.model.HomeDataModel;
import com.example.wyzx.utils.HttpsUtil;

import io.reactivex.Observable;

public class DataManager {
    private UrlServiceInterface retrofitService;
    private HttpsUtil httpsUtil;
    private Context context;
    public  DataManager(Context context){
        retrofitService = HttpsUtil.getInstance(context).getUrlServiceInterface();
        this.context = context;
    }
    public Observable<HomeDataModel> getMainData(){
        return retrofitService.getData();
    }
}
