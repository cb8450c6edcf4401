/*
 * Builds hot-brand rows for a ListView-style adapter: logo, name, a nearby store count and a goods
 * count. Tapping a row opens ShopRankingActivity with the current coordinates and the brand id.
 * getView ignores convertView and inflates a fresh row on every call. As a result, nothing carries
 * over between rows except the context and the list.
 */
package com.example.wyzx.shoppingmallfragment.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.example.wyzx.R;
import com.example.wyzx.config.ParamsConfig;
import com.example.wyzx.shoppingmallfragment.activity.ShopRankingActivity;
import com.example.wyzx.shoppingmallfragment.model.HomeHotBrand;

import java.util.List;

public class BrandListAdapter extends BaseAdapter {
    private Context context;
    private List<HomeHotBrand.Data> arr;


    public BrandListAdapter(Context context, List<HomeHotBrand.Data> arr) {
        this.context = context;
        this.arr = arr;
    }

    @Override
    public int getCount() {
        return arr.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position as an Integer, not the data item, so callers of getItem get back
        // the index.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflated against the parent without attaching, so the root's layout params apply; each
        // scroll builds a new view and repeats every lookup.
        View view = LayoutInflater.from(context).inflate(R.layout.item_brand_list, parent, false);
        ImageView img = view.findViewById(R.id.iv_hot_img);
        TextView tvBrandName = view.findViewById(R.id.tv_brand_name);
        TextView tvShopNum = view.findViewById(R.id.tv_shop_num);
        TextView tvGoodsNum =view.findViewById(R.id.tv_goods_num);
        ConstraintLayout clBrand = view.findViewById(R.id.cl_brand);
        Glide.with(context).asBitmap().load(arr.get(position).getLogo()).dontAnimate()
                .placeholder(R.mipmap.png_gray_solid).error(R.mipmap.png_gray_solid).into(img);
        tvBrandName.setText(arr.get(position).getName());
        // The mall count and goods count are joined with fixed label text by string concatenation.
        tvShopNum.setText("附近" + arr.get(position).getMall_count() + "家直营店");
        tvGoodsNum.setText(arr.get(position).getGood_count()+"个商品");
        // The listener captures this call's position and reads the shared coordinates from
        // ParamsConfig at tap time.
        clBrand.setOnClickListener(v -> {
            Intent intent = new Intent(context, ShopRankingActivity.class);
            intent.putExtra("latitude",ParamsConfig.latitude);
            intent.putExtra("longitude",ParamsConfig.longitude);
            intent.putExtra("brand_id",arr.get(position).getId());
            context.startActivity(intent);
        });
        return view;
    }


}
