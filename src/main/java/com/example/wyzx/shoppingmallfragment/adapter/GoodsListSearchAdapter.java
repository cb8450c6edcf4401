/*
 * Lists goods search results using the brand-list row layout, showing each item's image, name and
 * price. Tapping a row opens Fjsc_SpxqActivity with the goods id and the shangjia_id value. Unlike
 * the neighbouring list adapters, it reuses convertView and inflates only when none is passed in.
 */
package com.example.wyzx.shoppingmallfragment.adapter;

import android.annotation.SuppressLint;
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
import com.example.wyzx.shoppingmallfragment.activity.Fjsc_SpxqActivity;
import com.example.wyzx.shoppingmallfragment.model.GoodsListSearch;

import java.util.List;

public class GoodsListSearchAdapter extends BaseAdapter {
    private Context context;
    private List<GoodsListSearch.Data> result;

    public GoodsListSearchAdapter(Context context, List<GoodsListSearch.Data> result) {
        this.context = context;
        this.result = result;
    }

    @Override
    public int getCount() {
        return result.size();
    }

    @Override
    public Object getItem(int i) {
        // Returns the index, not the result entry.
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    /**
     * Silences lint's ResourceAsColor check for the whole method.
     */
    @SuppressLint("ResourceAsColor")
    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        if (view == null) {
            // Inflated with no parent only when there is nothing to recycle; a recycled view goes
            // through the same rebinding below.
            view = LayoutInflater.from(context).inflate(R.layout.item_brand_list, null);
        }
        ImageView img = view.findViewById(R.id.iv_hot_img);
        TextView tvBrandName = view.findViewById(R.id.tv_brand_name);
        // In this adapter the shop-count text view holds the price. tv_goods_num is never set, so
        // it keeps what the layout shows.
        TextView tvShopNum = view.findViewById(R.id.tv_shop_num);
        ConstraintLayout clBrand = view.findViewById(R.id.cl_brand);
        Glide.with(context).asBitmap().load(result.get(position).getLogo()).dontAnimate()
                .placeholder(R.color.hui999999).error(R.color.hui999999).into(img);
        tvBrandName.setText(result.get(position).getName());
        tvShopNum.setText("￥" + result.get(position).getPrice());
        // Setting a new listener on each call replaces the one left on a recycled view, so taps
        // always use this row's position.
        clBrand.setOnClickListener(v -> {
            Intent intent = new Intent(context, Fjsc_SpxqActivity.class);
            intent.putExtra("good_id", result.get(position).getId());
            intent.putExtra("shangjia_id", result.get(position).getShangjia_id());
            context.startActivity(intent);
        });
        return view;
    }
}
