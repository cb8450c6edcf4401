/*
 * Shows a chooser with two merchant onboarding options and the review status of each. onCreate
 * reads a stored user id, binds views, sends a Volley POST for the merchant type, relabels the
 * shared layout, then sends an RxJava request for both review states. Both requests are
 * asynchronous and write fields that the status labels and the click handler read later. The type
 * string stays empty until its reply arrives, so a tap before then forwards an empty string.
 */
package com.example.wyzx.myfragment.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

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
import com.example.wyzx.dialog.HintDialog;
import com.example.wyzx.myfragment.model.Lzs_SjrzztBean;
import com.example.wyzx.shoppingmallfragment.model.ShopSettlement;
import com.example.wyzx.utils.HttpsUtil;
import com.google.gson.Gson;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * The overrides below show the title bar, hide the search area, set the title text and name the
 * layout for SearchBaseActivity.
 */
public class MerchantsSettledActivity extends SearchBaseActivity {
    private static final String TAG = MerchantsSettledActivity.class.getSimpleName();
    @BindView(R.id.ll_lzs_sfrz_sjdr)
    LinearLayout llLzsSfrzSjdr;
    @BindView(R.id.ll_lzs_sfrz_zxgs)
    LinearLayout llLzsSfrzZxgs;
    @BindView(R.id.tv_lzs_sfrz_sjdr_state)
    TextView tvLzsSfrzSjdrState;
    @BindView(R.id.tv_lzs_sfrz_zxgs_state)
    TextView tvLzsSfrzZxgsState;
    @BindView(R.id.ll2)
    LinearLayout ll2;

    private String sUser_id;
    private SharedPreferences pref;

    @Override
    public int setTitleVisible() {
        return View.VISIBLE;
    }

    @Override
    public int setSearchVisible() {
        return View.GONE;
    }

    @Override
    public String getSearchHint() {
        return null;
    }

    @Override
    protected String setTitle() {
        return "欢迎入驻";
    }

    /**
     * is_shop and iIs_o2o take values 0 to 3 from the settlement reply, and onNext maps them to
     * unauthorized, in review, success and failure texts. sShangjia_type starts empty and is
     * filled only by a successful sShopStatus reply.
     */
    private int is_shop = 0;
    private int iIs_o2o = 0;
    private int iO2o_type = 0;
    private String sShangjia_type = "";

    @Override
    protected int getContentView() {
        return R.layout.activity_lzs__sfrz;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding has to come before initView, because ll2 is a bound field and is null until
        // then.
        ButterKnife.bind(this);
        pref = PreferenceManager.getDefaultSharedPreferences(this);
        sUser_id = pref.getString("user_id", "");
        // The two network calls return later on the main thread, so initView's relabelling always
        // runs before their results touch the views.
        sShopStatus();
        initView();
        sAuthentication();
    }

    private void sShopStatus() {
        String url = Api.sShopStatus;
        // A new queue is built on every call. The POST body is a JSON object with appId, user_id
        // and the fixed type "0".
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        Map<String,String> hashMap = new HashMap<>();
        hashMap.put("appId",Api.sApp_Id);

        hashMap.put("user_id", ParamsConfig.userId);
        hashMap.put("type", "0");
        JSONObject object = new JSONObject(hashMap);
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, url,object,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        // Gson maps the whole reply onto Lzs_SjrzztBean. Only a positive code
                        // copies shangjia_type; otherwise the field keeps its previous value,
                        // which is "" at first.
                        Lzs_SjrzztBean sjrzztBean = new Gson().fromJson(response.toString(),Lzs_SjrzztBean.class);
                        if (sjrzztBean.getCode()>0){
                            sShangjia_type = sjrzztBean.getData().getShangjia_type();
                        }

                        Log.d(TAG, "response -> " + response.toString());
                    }
                }, new Response.ErrorListener() {
            // A failed request leaves sShangjia_type unchanged, so both options then forward an
            // empty type.
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        });
        requestQueue.add(jsonObjectRequest);
    }

    private void initView() {
        // The layout is reused as a two-option chooser: the extra sections are hidden, and the
        // heading and both option names are replaced with fixed text.
        findViewById(R.id.fl1).setVisibility(View.GONE);
        ll2.setVisibility(View.GONE);
        findViewById(R.id.view1).setVisibility(View.GONE);
        findViewById(R.id.view2).setVisibility(View.GONE);
        TextView heading = findViewById(R.id.tv1);
        heading.setText("选择身份");
        TextView name = findViewById(R.id.name1);
        TextView name2 = findViewById(R.id.name2);
        name.setText("家具商城");
        name2.setText("附近商城");
    }

    //网络请求
    private void sAuthentication() {
        // user_id is sent as JSON through HttpsUtil. The call runs on the io scheduler and
        // delivers results on the main thread, so onNext can set TextViews directly.
        HttpsUtil.getInstance(this)
                .addJson("user_id", ParamsConfig.userId)
                .getUrlServiceInterface()
                .getShopSettlement()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ShopSettlement>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ShopSettlement shopSettlement) {
                        // If shop_examine is 1 and is_o2o is 2, the first label shows the
                        // in-review text and the second the success text. A value outside 0 to 3
                        // leaves that label with its layout text, and a non-positive code leaves
                        // both labels and fields untouched.
                        if (shopSettlement.getCode() > 0) {
                            is_shop = shopSettlement.getData().getShop_examine();
                            if (is_shop == 0) {
                                tvLzsSfrzSjdrState.setText(getText(R.string.unauthorized));
                            } else if (is_shop == 1) {
                                tvLzsSfrzSjdrState.setText(getText(R.string.status_ing));//审核中
                            } else if (is_shop == 2) {
                                tvLzsSfrzSjdrState.setText(getText(R.string.review_the_success));
                            } else if (is_shop == 3) {
                                tvLzsSfrzSjdrState.setText(getText(R.string.audit_failure));
                            }
                            iIs_o2o = shopSettlement.getData().getIs_o2o();
                            if (iIs_o2o == 0) {
                                tvLzsSfrzZxgsState.setText(getText(R.string.unauthorized));
                            } else if (iIs_o2o == 1) {
                                tvLzsSfrzZxgsState.setText(getText(R.string.status_ing));//审核中
                            } else if (iIs_o2o == 2) {
                                tvLzsSfrzZxgsState.setText(getText(R.string.review_the_success));
                            } else if (iIs_o2o == 3) {
                                tvLzsSfrzZxgsState.setText(getText(R.string.audit_failure));
                            }
                            // The o2o type is stored here, but nothing in this class reads it.
                            iO2o_type = shopSettlement.getData().getO2o_type();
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
     * Builds and shows a HintDialog with the dialog style, the given content and id, and a true
     * flag.
     */
    protected void Hint(String content, int id) {
        new HintDialog(MerchantsSettledActivity.this, R.style.dialog, content, id, true).show();
    }


    /**
     * Each option opens its own screen and passes sShangjia_type as the "type" extra. The review
     * states are not consulted here, so a tap opens the same screen whatever the label shows.
     */
    @OnClick({R.id.ll_lzs_sfrz_sjdr, R.id.ll_lzs_sfrz_zxgs})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.ll_lzs_sfrz_sjdr:
                intent = new Intent(MerchantsSettledActivity.this, CommitAttestationOneActivity.class);
                intent.putExtra("type",sShangjia_type);
                startActivity(intent);
                break;
            case R.id.ll_lzs_sfrz_zxgs:
                intent = new Intent(MerchantsSettledActivity.this, EnterMarketActivity.class);
                intent.putExtra("type",sShangjia_type);
                startActivity(intent);
                break;
        }
    }
}
