/*
 * Shows a shop's home tab: a rotating banner of shop images above a two-column staggered grid of
 * its goods. onViewCreated reads the "shop_id" extra from the host activity, then getDatas POSTs a
 * JSON body to the shop index endpoint through Volley. On success, one response fills both the
 * banner and the grid. On a Volley error, the loading dialog is hidden and the error is reported.
 */
package com.example.wyzx.shoppingmallfragment.fragment;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.example.wyzx.R;
import com.example.wyzx.config.Api;
import com.example.wyzx.config.ParamsConfig;
import com.example.wyzx.dialog.HttpDialog;
import com.example.wyzx.shoppingmallfragment.adapter.ShangjiaIndexAdapter;
import com.example.wyzx.shoppingmallfragment.model.ShangjiaIndex;
import com.example.wyzx.utils.HttpsUtil;
import com.example.wyzx.utils.MyLoader;
import com.google.gson.Gson;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ShopHomeFragment extends Fragment implements OnBannerListener {
    private Banner banner;
    private RecyclerView rvGoods;
    private String shopId;
    private Context context;
    /**
     * Created on the first getDatas call and reused afterwards, so repeat loads share one queue.
     */
    RequestQueue requestQueue = null;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_brand, container, false);
        banner = view.findViewById(R.id.banner_img);
        rvGoods = view.findViewById(R.id.rv_brand);
        context = getActivity();

        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // shopId has to be set before getDatas, since it goes into the request body as
        // "shangjia_id".
        shopId = getActivity().getIntent().getStringExtra("shop_id");
        getDatas();
    }

    private void getDatas() {
        // The endpoint path is appended to the configured base URL.
        String url = Api.sUrl + "Api/NearbyGood/shangjiaIndex";
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(getActivity());
        }
        Map<String, String> params = new HashMap<>();
        params.put("appId", Api.sApp_Id);
        params.put("shangjia_id", shopId);
        params.put("user_id", ParamsConfig.userId);
        // The map becomes the POST body, for example {"appId": ..., "shangjia_id": shopId,
        // "user_id": ...}.
        JSONObject jsonObject = new JSONObject(params);
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(
                Request.Method.POST,
                url,
                jsonObject,
                response -> {
                    // The whole reply is mapped onto ShangjiaIndex. A code above 0 counts as
                    // success. For any other code nothing is shown, but the raw reply is still
                    // logged below.
                    ShangjiaIndex shangjiaIndex = new Gson().fromJson(response.toString(), ShangjiaIndex.class);
                    if (shangjiaIndex.getCode() > 0) {
                        //设置轮播图
                        setBanner(shangjiaIndex.getData().getShangjia_img());
                        ShangjiaIndexAdapter adapter = new ShangjiaIndexAdapter(getActivity(), shangjiaIndex.getData().getGoodlist(), shopId);
                        rvGoods.setAdapter(adapter);
                        // Goods are laid out in two vertical columns whose items can differ in
                        // height.
                        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
                        rvGoods.setLayoutManager(layoutManager);
                    }
                    Log.d("TAG", "response -> " + response.toString());
                },
                new com.android.volley.Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        // Hides the loading dialog before reporting the error, so the error is not
                        // shown under a spinner.
                        HttpDialog.hideDialogin();
                        //错误处理
                        HttpDialog.error(volleyError, getActivity());
                    }
                }
        );
        //网络请求队列添加请求
        requestQueue.add(jsonObjectRequest);
    }

    private void getData() {
        HttpsUtil.getInstance(getActivity()).addJson("appId","74")
                .addJson("shangjia_id",shopId)
                .addJson("user_id",ParamsConfig.userId)
                .getUrlServiceInterface().getShangjiaIndex()
                .enqueue(new Callback<ShangjiaIndex>() {
                    @Override
                    public void onResponse(Call<ShangjiaIndex> call, Response<ShangjiaIndex> response) {
                        ShangjiaIndex index = response.body();
                        if(index != null && index.getCode() > 0) {
                            //设置轮播图
                            setBanner(index.getData().getShangjia_img());
                            ShangjiaIndexAdapter adapter = new ShangjiaIndexAdapter(getActivity(),index.getData().getGoodlist(), shopId);
                            rvGoods.setAdapter(adapter);
                            StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
                            rvGoods.setLayoutManager(layoutManager);
                        }
                    }

                    @Override
                    public void onFailure(Call<ShangjiaIndex> call, Throwable t) {
                        Log.e("tag","报错了，" + t.getMessage());
                    }
                });
    }

    /**
     * Loads the given image URLs through MyLoader. The banner plays automatically, changing image
     * every 3000 ms. Taps are passed to this fragment's OnBannerClick with the page index.
     */
    private void setBanner(List<String> url) {
        banner.setImages(url)
                .setImageLoader(new MyLoader())
                .setBannerStyle(1)
                .setBannerAnimation(Transformer.Default)
                .setIndicatorGravity(6)
                .isAutoPlay(true)
                .setDelayTime(3000)
                .setOnBannerListener(this)
                .start();
    }


    /**
     * Drops this tab's own views (not the host's window) when they go.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ((ViewGroup)getView()).removeAllViews();
    }

    @Override
    public void OnBannerClick(int position) {
    }
}
