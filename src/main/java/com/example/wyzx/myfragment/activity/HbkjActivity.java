/*
 * Loads the signed-in user's coupons once, when the screen is created. It posts appId and user_id,
 * parses the JSON reply into CouponList, and then either fills the list through CouponAdapter or
 * swaps the list for the empty-state text. The overridden hooks give BaseActivity the layout and
 * the titles.
 */
package com.example.wyzx.myfragment.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.example.wyzx.R;
import com.example.wyzx.base.BaseActivity;
import com.example.wyzx.config.Api;
import com.example.wyzx.config.ParamsConfig;
import com.example.wyzx.myfragment.adapter.CouponAdapter;
import com.example.wyzx.myfragment.model.CouponList;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 优惠券, opened from the my-services grid: the user's coupons, or "暂无优惠券" when there are none.
 */
public class HbkjActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RecyclerView rvCoupon = findViewById(R.id.rv_coupon);
        TextView tvNull = findViewById(R.id.tv_coupon_null);
        rvCoupon.setLayoutManager(new LinearLayoutManager(this));
        JSONObject params = new JSONObject();
        try {
            params.put("appId", Api.sApp_Id);
            // userId is read from the shared ParamsConfig at this moment; a later change does not
            // affect this request.
            params.put("user_id", ParamsConfig.userId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Api.sCouponList is used as the full URL, with no Api.sUrl prefix. On a network or server
        // error only a toast shows, and the list stays visible but empty.
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, Api.sCouponList, params,
                response -> {
                    CouponList couponList = new Gson().fromJson(response.toString(), CouponList.class);
                    // Rows appear only when all three tests pass: a positive code, a data list,
                    // and at least one coupon. A code of 0, missing data or an empty list each
                    // lead to the empty-state text.
                    if (couponList.getCode() > 0 && couponList.getData() != null && couponList.getData().size() > 0) {
                        rvCoupon.setAdapter(new CouponAdapter(this, couponList.getData()));
                    } else {
                        rvCoupon.setVisibility(View.GONE);
                        tvNull.setVisibility(View.VISIBLE);
                    }
                },
                error -> Toast.makeText(HbkjActivity.this, "获取数据失败", Toast.LENGTH_SHORT).show());
        Volley.newRequestQueue(this).add(request);
    }

    @Override
    public String setOneTitle() {
        return "优惠券";
    }

    @Override
    public String setSecondTitle() {
        return "";
    }

    /**
     * No right-hand action here; the second title is empty.
     */
    @Override
    public void setFunction() {
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_hbkj;
    }
}
