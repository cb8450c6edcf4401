/*
 * Builds the rows of a nearby-shops list, one row per shop record, filling in the logo, name,
 * score, monthly sales, category, brand and distance. Tapping a row opens ShopActivity for that
 * shop and passes its id.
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
import com.example.wyzx.shoppingmallfragment.activity.ShopActivity;
import com.example.wyzx.shoppingmallfragment.model.NearbyShopIndexApp;

import java.util.List;

public class ShopListAdapter extends BaseAdapter {
    private Context context;
    private List<NearbyShopIndexApp.Data> arr;

    public ShopListAdapter(Context context, List<NearbyShopIndexApp.Data> arr) {
        this.context = context;
        this.arr = arr;
    }

    @Override
    public int getCount() {
        return arr.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position, not the shop record at that position.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A fresh row is inflated on each call. The parent is passed only for layout parameters
        // and the row is not attached to it; convertView is not reused.
        View view=LayoutInflater.from(context).inflate((R.layout.item_shop),parent,false);
        ConstraintLayout cl_shop=view.findViewById(R.id.cl_shop);
        ImageView iv_hot_img=view.findViewById(R.id.iv_hot_img);
        TextView tv_brand_name=view.findViewById(R.id.tv_brand_name);
        TextView tv_shop_grade=view.findViewById(R.id.tv_shop_grade);
        TextView tv_goods_num=view.findViewById(R.id.tv_goods_num);
        TextView tv_classify=view.findViewById(R.id.tv_classify);
        TextView tv_sales_of_brand=view.findViewById(R.id.tv_sales_of_brand);
        TextView tv_distance=view.findViewById(R.id.tv_distance);

        // Glide decodes the logo as a bitmap with no fade-in and shows the gray placeholder both
        // while loading and when the load fails.
        Glide.with(context).asBitmap()
                .load(arr.get(position).getLogo())
                .dontAnimate()
                .placeholder(R.mipmap.png_gray_solid)
                .error(R.mipmap.png_gray_solid)
                .into(iv_hot_img);
        tv_brand_name.setText(arr.get(position).getShangjianame());
        tv_shop_grade.setText(arr.get(position).getShangjia_fen());
        // Monthly sales get the 月售 prefix, so a count of 12 reads 月售12.
        tv_goods_num.setText("月售"+arr.get(position).getXiao_num());
        tv_sales_of_brand.setText("销售品牌："+arr.get(position).getBrand_name());
        tv_classify.setText(arr.get(position).getType_name());
        tv_distance.setText(arr.get(position).getDistance());
        // The listener captures this call's position and reads the id from arr when the tap
        // happens, so it uses the record at that index at tap time.
        cl_shop.setOnClickListener(v -> {
            Intent intent = new Intent(context, ShopActivity.class);
            intent.putExtra("shop_id",arr.get(position).getId());
            // The user id extra is always an empty string from this list.
            intent.putExtra("user_id","");
            context.startActivity(intent);
        });

        return view;
    }

}
