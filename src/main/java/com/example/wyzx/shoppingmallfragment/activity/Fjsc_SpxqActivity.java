/*
 * Posts the app id, goods id, shop id and user id as JSON to fetch one goods. It fills the image,
 * name, price, sales count and shop name, and stores the goods in the good field. buy() turns that
 * field and the shop label's text into one order row. It places the row in ConfirmOrderActivity's
 * static list before starting that screen. A purchase therefore works only after a successful
 * reply.
 */
package com.example.wyzx.shoppingmallfragment.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.example.wyzx.R;
import com.example.wyzx.base.BaseActivity;
import com.example.wyzx.config.Api;
import com.example.wyzx.config.ParamsConfig;
import com.example.wyzx.network.ApiRetrofit;
import com.example.wyzx.shoppingmallfragment.model.GoodsDetail;
import com.example.wyzx.shoppingmallfragment.model.GoodsList;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 商品详情, opened with the String extras "good_id" and "shangjia_id". Shows the goods that
 * gooddetail returns (the first goods of its first group) and its shop; "立即购买" puts it into
 * ConfirmOrderActivity.list as one row and opens ConfirmOrderActivity.
 */
public class Fjsc_SpxqActivity extends BaseActivity {
    private ImageView ivGoodsImg;
    private TextView tvGoodsName, tvGoodsPrice, tvSalesNum, tvShopName, tvBuy;
    private String goodId;
    private String shangjiaId;
    /**
     * Null until onResponse finds a goods. While null, buy() returns at once, so a tap before the
     * reply or after a failed or empty one does nothing.
     */
    private GoodsList.Data.Good good;

    @Override
    public String setOneTitle() {
        return "商品详情";
    }

    @Override
    public String setSecondTitle() {
        return null;
    }

    @Override
    public void setFunction() {
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_fjsc_spxq;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        goodId = getIntent().getStringExtra("good_id");
        shangjiaId = getIntent().getStringExtra("shangjia_id");
        ivGoodsImg = findViewById(R.id.iv_goods_img);
        tvGoodsName = findViewById(R.id.tv_goods_name);
        tvGoodsPrice = findViewById(R.id.tv_goods_price);
        tvSalesNum = findViewById(R.id.tv_sales_num);
        tvShopName = findViewById(R.id.tv_shop_name);
        tvBuy = findViewById(R.id.tv_buy);
        tvBuy.setOnClickListener(v -> buy());
        getData();
    }

    private void getData() {
        Map<String, String> param = new HashMap<>();
        param.put("appId", ParamsConfig.sApp_Id);
        param.put("good_id", goodId);
        param.put("shangjia_id", shangjiaId);
        param.put("user_id", ParamsConfig.userId);
        // The body is JSON text built from the map, such as
        // {"appId":…,"good_id":…,"shangjia_id":…,"user_id":…}. HashMap fixes no key order.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                new JSONObject(param).toString());
        ApiRetrofit.initRetrofit(Api.sUrl, this)
                .getGoodsDetail(body)
                .enqueue(new Callback<GoodsList>() {
                    @Override
                    public void onResponse(Call<GoodsList> call, Response<GoodsList> response) {
                        GoodsList goodsList = response.body();
                        // The checks run left to right so that each get(0) runs only after its
                        // list is known to be non-empty. A code of 0 or below counts as no data,
                        // the same as a missing list.
                        if (goodsList == null || goodsList.getCode() <= 0 || goodsList.getData() == null
                                || goodsList.getData().isEmpty() || goodsList.getData().get(0).getGood() == null
                                || goodsList.getData().get(0).getGood().isEmpty()) {
                            Toast.makeText(Fjsc_SpxqActivity.this, "暂无数据", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // Only the first goods of the first group is used, and any further entries
                        // are ignored.
                        good = goodsList.getData().get(0).getGood().get(0);
                        Glide.with(Fjsc_SpxqActivity.this).asBitmap().load(good.getLogo()).dontAnimate()
                                .placeholder(R.color.hui999999).error(R.color.hui999999).into(ivGoodsImg);
                        tvGoodsName.setText(good.getName());
                        tvGoodsPrice.setText("￥" + good.getPrice());
                        tvSalesNum.setText("销量" + good.getBuy_count());
                        // Without shangjialist the label keeps its layout text, and buy() later
                        // copies that text as the shop name.
                        if (goodsList.getShangjialist() != null) {
                            tvShopName.setText(goodsList.getShangjialist().getShangjianame());
                        }
                    }

                    @Override
                    public void onFailure(Call<GoodsList> call, Throwable t) {
                        // A failed call leaves good null, so the buy button stays inert.
                        Toast.makeText(Fjsc_SpxqActivity.this, "获取数据失败", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    private void buy() {
        if (good == null) {
            return;
        }
        GoodsDetail.Data.List row = new GoodsDetail.Data.List();
        row.setGood_id(good.getId());
        // The shop name comes from the label, not from the reply, so it is whatever onResponse put
        // there.
        row.setShangjia_name(tvShopName.getText().toString());
        row.setGood_pic(good.getLogo());
        row.setGoods_name(good.getName());
        row.setSpec_key_name("");
        row.setGoods_price(good.getPrice());
        // Always one unit, as text, with an empty spec set just above.
        row.setGoods_num("1");
        List<GoodsDetail.Data.List> rows = new ArrayList<>();
        rows.add(row);
        // Set before startActivity so the next screen can read it on start. This replaces any list
        // left from an earlier purchase.
        ConfirmOrderActivity.list = rows;
        startActivity(new Intent(this, ConfirmOrderActivity.class));
    }
}
