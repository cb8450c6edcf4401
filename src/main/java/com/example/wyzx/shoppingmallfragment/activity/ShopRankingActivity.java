/*
 * Shows a list of shops near the coordinates passed in the Intent, filtered by a classification or
 * a brand and sorted by the Spinner choice. onCreate reads the latitude, longitude, type_id and
 * brand_id extras and builds the views. It then fires three Volley POSTs through one shared
 * RequestQueue: the shop list (getData), the brand grid (getBrand) and the classification grid
 * (getClassify). Choosing a Spinner entry, a brand or a classification updates ordertype, brand or
 * typeId and calls getData again. Those fields therefore carry the current filter into every later
 * reload, including pull-to-refresh and load-more. Each reply is parsed with Gson and replaces the
 * adapter of its view.
 */
package com.example.wyzx.shoppingmallfragment.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.example.wyzx.R;
import com.example.wyzx.base.SearchBaseActivity;
import com.example.wyzx.config.Api;
import com.example.wyzx.config.ParamsConfig;
import com.example.wyzx.shoppingmallfragment.adapter.RecyclerViewAdapt;
import com.example.wyzx.shoppingmallfragment.adapter.ShopListAdapter;
import com.example.wyzx.shoppingmallfragment.adapter.TextRecyclerViewAdapter;
import com.example.wyzx.shoppingmallfragment.model.BrandTypeList;
import com.example.wyzx.shoppingmallfragment.model.FastTypeList;
import com.example.wyzx.shoppingmallfragment.model.NearbyShopIndexApp;
import com.example.wyzx.shoppingmallfragment.presenter.HomeNearbyShopIndexPresenter;
import com.example.wyzx.shoppingmallfragment.view.NearbyShopView;
import com.example.wyzx.utils.HttpsUtil;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 商家排行Activity
 */

public class ShopRankingActivity extends SearchBaseActivity implements RecyclerViewAdapt.onItemClickListener,
        TextRecyclerViewAdapter.onItemClickListener{
    @BindView(R.id.tv_comprehensive_ranking)
    Spinner spRanking;
    @BindView(R.id.tv_brand)
    RadioButton tvBrand;
    @BindView(R.id.tv_sold_by_classification)
    RadioButton tvClassification;
    @BindView(R.id.lv_shop)
    ListView lvShop;
    @BindView(R.id.srl_control)
    SmartRefreshLayout srlControl;
    /**
     * rv1 holds the brand grid and rv2 the classification grid; both are looked up in initView,
     * not bound by annotation, and each filter button shows one and hides the other.
     */
    private RecyclerView rv1;
    private RecyclerView rv2;
    private RecyclerViewAdapt TvAdapter;
    private TextRecyclerViewAdapter TcAdapter;
    /**
     * Overwritten in onCreate by the "latitude" extra, which is null when absent, and sent
     * unchanged in each shop request.
     */
    private String latitude = "";
    private String longitude = "";
    /**
     * typeId and brand are the active filters; a pick in either grid sets the other one to an
     * empty string.
     */
    private String typeId = "";
    private String brand;
    /**
     * The sort chosen in the Spinner, sent as ordertype.
     */
    private String ordertype = "综合排序";
    /**
     * The activity itself, handed to Volley, the adapters and the toasts.
     */
    private Context context = ShopRankingActivity.this;
    private HomeNearbyShopIndexPresenter hNP = new HomeNearbyShopIndexPresenter(this);
    /**
     * Never reassigned, so getBrand always sends type_id "0".
     */
    private String id = "0";
    /**
     * Created lazily by whichever Volley method runs first (getData, from onCreate) and reused by
     * all three, so one queue serves the activity.
     */
    private RequestQueue requestQueue = null;

    //品牌列表
    List<BrandTypeList.Data> typeList;

    @Override
    public int setTitleVisible() {
        return View.GONE;
    }

    @Override
    public int setSearchVisible() {
        return View.VISIBLE;
    }

    @Override
    public String getSearchHint() {
        return "请输入商家或商家名称";
    }

    @Override
    protected String setTitle() {
        return null;
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_shop_ranking;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding precedes initView, which attaches listeners to the bound Spinner and buttons.
        ButterKnife.bind(this);
        Intent intent = getIntent();
        //接受传过来的坐标
        latitude = intent.getStringExtra("latitude");
        longitude = intent.getStringExtra("longitude");
        typeId = intent.getStringExtra("type_id");
        brand = intent.getStringExtra("brand_id");
        // initView assigns rv1 and rv2 before the grid requests are sent; the three requests run
        // independently and their replies can arrive in any order.
        initView();
        getData(typeId, brand);
        getBrand();
        getClassify();
        smartRefresh();
    }
    /**
     * 页面初始化
     */
    private void initView() {
        rv1 = findViewById(R.id.rv_recycler_view1);
        rv2 = findViewById(R.id.rv_recycler_view2);
        // The entry text is sent verbatim as ordertype; the first entry equals the initial
        // ordertype.
        List<String> ranking = new ArrayList<>();
        ranking.add("综合排序");
        ranking.add("距离优先");
        final ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, ranking);
        arrayAdapter.setDropDownViewResource(android.R.layout.simple_list_item_single_choice);
        //给Spinner设置适配器
        spRanking.setAdapter(arrayAdapter);
        // If the Spinner reports position 0, "综合排序" equals ordertype and no request is sent.
        // Choosing "距离优先" stores it and reloads with the current typeId and brand.
        spRanking.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                LayoutInflater inflater = LayoutInflater.from(context);
                View v = inflater.inflate(R.layout.double_text, null, false);
                TextView tvTextView = v.findViewById(R.id.tv_text);
                ArrayAdapter<String> arrayAdapter = (ArrayAdapter<String>) adapterView.getAdapter();
                String strItem = arrayAdapter.getItem(i);
                tvTextView.setText(strItem);
                tvTextView.setTextColor(getResources().getColor(R.color.green_047575));
                if (!strItem.equals(ordertype)) {
                    ordertype = strItem;
                    getData(typeId, brand);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        tvBrand.setOnClickListener(v -> {
            rv2.setVisibility(View.GONE);
            // The brand grid uses four columns and the classification grid five; each tap sets a
            // new layout manager.
            StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL);
            rv1.setLayoutManager(layoutManager);
            rv1.setVisibility(View.VISIBLE);
        });
        tvClassification.setOnClickListener(v -> {
            rv1.setVisibility(View.GONE);
            StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(5, StaggeredGridLayoutManager.VERTICAL);
            rv2.setLayoutManager(layoutManager);
            rv2.setVisibility(View.VISIBLE);
        });
    }

    /**
     * 获取网络数据
     * @param typeId 分类id
     * @param brand 品牌id
     */
    private void getData(String typeId,String brand){
        // Every value is sent as a string. page is always "1" and keyword is empty, so each call
        // asks for the first page again.
        String url = Api.sUrl+"Api/NearbyGood/nearbyshopindexapp";
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(context);
        }
        Map<String, String> map = new HashMap<>();
        // user_id comes from ParamsConfig, not from the Intent.
        map.put("user_id", ParamsConfig.userId);
        map.put("appId", "74");
        map.put("latitude", latitude);
        map.put("longitude", longitude);
        map.put("type_id", typeId);
        map.put("keyword", "");
        map.put("page", "1");
        map.put("ordertype", ordertype);
        map.put("brand_id", brand);
        //将请求转成JSON格式
        JSONObject params = new JSONObject(map);
        // The JSON body is the map built above; Volley delivers both listeners on the main thread,
        // so they update views directly.
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, url, params, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                String s = response.toString();
                Gson gson = new Gson();
                // Gson maps the whole reply onto NearbyShopIndexApp; a reply without data shows a
                // "暂无数据" toast and leaves the previous list in place.
                NearbyShopIndexApp nearbyShopIndexApp = gson.fromJson(s, NearbyShopIndexApp.class);
                if (nearbyShopIndexApp.getData() != null) {
                    // A new adapter replaces the old one, so the list shows only this reply's
                    // shops instead of appending them.
                    ShopListAdapter adapter = new ShopListAdapter(context, nearbyShopIndexApp.getData());
                    lvShop.setAdapter(adapter);
                } else {
                    Toast.makeText(context, "暂无数据", Toast.LENGTH_SHORT).show();
                }
                // Also called in the error listener, so the refresh indicator stops on success and
                // on failure.
                srlControl.finishRefresh();
                Log.d("TAG", "response -> " + response.toString());
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                srlControl.finishRefresh();
            }
        });
        requestQueue.add(jsonObjectRequest);
    }
    public void getData1(String typeId,String brand){
        //初始化
        hNP.onCreate();
        hNP.getNearbyshopindexapp(latitude,longitude,typeId,brand);
        hNP.attachView(new NearbyShopView() {
            @Override
            public void onSuccess(NearbyShopIndexApp nearbyShopIndexApp) {
                if (nearbyShopIndexApp.getData() != null) {
                    ShopListAdapter adapter = new ShopListAdapter(context,nearbyShopIndexApp.getData());
                    lvShop.setAdapter(adapter);
                }
            }

            @Override
            public void onError(String error) {
                Log.e("HomePagerActivity", "报错了，" + error);
            }
        });
    }
    /**
     * 获取快速分类的数据
     */
    private void getClassify(){
        // Sends only appId. The reply's data becomes rv2's adapter, with this activity as the
        // click listener, so a tap there lands in onItemClick.
        String url = Api.sUrl + "Api/NearbyGood/fastTypeList";
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(context);
        }
        Map<String, String> map = new HashMap<>();
        map.put("appId", ParamsConfig.sApp_Id);
        //将请求转成JSON格式
        JSONObject params = new JSONObject(map);
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, url, params, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                String s = response.toString();
                Gson gson = new Gson();
                FastTypeList fastTypeList = gson.fromJson(s, FastTypeList.class);
                if (fastTypeList.getData() != null) {
                    TcAdapter = new TextRecyclerViewAdapter(context,fastTypeList.getData());
                    rv2.setAdapter(TcAdapter);
                    TcAdapter.setItemClickListener(ShopRankingActivity.this);
                } else {
                    Toast.makeText(context, "暂无数据", Toast.LENGTH_SHORT).show();
                }
                Log.d("TAG", "response -> " + response.toString());
            }
        }, new Response.ErrorListener() {
            // On failure rv2 keeps its former adapter, or none on the first load.
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });
        requestQueue.add(jsonObjectRequest);
    }
    private void getClassifyData(){
        HttpsUtil.getInstance(context)
                .addJson("appId","74")
                .getUrlServiceInterface()
                .getFastTypeList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<FastTypeList>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }
                    @Override
                    public void onNext(FastTypeList fastTypeList) {
                        if (fastTypeList.getData() != null) {
                            TcAdapter = new TextRecyclerViewAdapter(context,fastTypeList.getData());
                            rv2.setAdapter(TcAdapter);
                            TcAdapter.setItemClickListener(ShopRankingActivity.this);
                        }
                    }
                    @Override
                    public void onError(Throwable e) {
                    }
                    @Override
                    public void onComplete() {
                    }
                });

    }

    /**
     * 智能刷新控件
     */
    public void smartRefresh(){
        //刷新时的变化
        srlControl.setOnRefreshListener(refreshLayout -> {
            // A pull to refresh reloads page 1 of the shop list together with both filter lists; the
            // shop list's answer (or error) ends the refresh.
            srlControl.setEnableRefresh(true);
            getData(typeId,brand);
            getBrand();
            getClassify();
        });

        //加载时的变化
        srlControl.setOnLoadmoreListener(refreshLayout -> {
            // Load-more reloads the same first page and both grids, and ends the load indicator at
            // once instead of when a reply arrives.
            srlControl.setEnableLoadmore(true);
            getData(typeId,brand);
            getBrand();
            getClassify();
            srlControl.finishLoadmore();
        });
    }

    /**
     * 获取品牌的列表数据
     */
    private void getBrand(){
        // Requests the brand list for type_id id. The result becomes rv1's adapter with this
        // activity as the listener, so a tap there lands in onItemClick1.
        String url = Api.sUrl+"Api/NearbyGood/brandTypeList";
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(context);
        }
        Map<String,String> map = new HashMap<>();
        map.put("appId",ParamsConfig.sApp_Id);
        map.put("type_id",id);
        //将请求转成JSON格式
        JSONObject params = new JSONObject(map);
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, url, params, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                String s = response.toString();
                Gson gson = new Gson();
                BrandTypeList brandTypeList = gson.fromJson(s, BrandTypeList.class);
                if (brandTypeList.getData() != null) {
                    TvAdapter = new RecyclerViewAdapt(context,brandTypeList.getData());
                    rv1.setAdapter(TvAdapter);
                    TvAdapter.setItemClickListener(ShopRankingActivity.this);
                } else {
                    Toast.makeText(context, "暂无数据", Toast.LENGTH_SHORT).show();
                }
                Log.d("TAG", "response -> " + response.toString());
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });
        requestQueue.add(jsonObjectRequest);
    }

    /**
     * 获取品牌的列表数据Rxjava+Retrofit
     */
    private void getDatas(){
        HttpsUtil.getInstance(context)
        .addJson("appId", ParamsConfig.sApp_Id)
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
            public void onNext(BrandTypeList brandTypeList) {
                if (brandTypeList.getData() != null) {
                    typeList = brandTypeList.getData();
                }
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {
                if (typeList != null) {
                    TvAdapter = new RecyclerViewAdapt(context,typeList);
                    rv1.setAdapter(TvAdapter);
                    TvAdapter.setItemClickListener(ShopRankingActivity.this);
                } else {
                    Toast.makeText(context, "暂无数据", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
    /**
     * Picking a classification hides its grid, shows the name on the button and reloads with an
     * empty brand_id, which clears any brand filter; the choice is kept for the sort and refresh
     * reloads. position must be inside datas.
     */
    @Override
    public void onItemClick(int position, View view, List<FastTypeList.Data> datas) {
        rv2.setVisibility(View.GONE);
        tvClassification.setText(datas.get(position).getName());
        // Arguments are evaluated left to right, so typeId and brand are assigned before getData
        // reads its parameters.
        getData(typeId = datas.get(position).getId(), brand = "");
    }

    /**
     * Picking a brand reloads with an empty type_id, which clears the classification filter; the
     * choice is kept as with a classification.
     */
    @Override
    public void onItemClick1(int position, View view, List<BrandTypeList.Data> datas) {
        // The brand grid closes as soon as a name is picked, before the reload answers.
        rv1.setVisibility(View.GONE);
        tvBrand.setText(datas.get(position).getName());
        getData(typeId = "", brand = datas.get(position).getId());
    }
}
