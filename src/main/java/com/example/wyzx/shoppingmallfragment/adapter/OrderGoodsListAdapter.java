/*
 * Binds GoodsDetail order lines into item_goods_detail rows. Each row shows a Glide-loaded
 * picture, the goods name, the spec text, a price with a currency sign and the quantity.
 */
package com.example.wyzx.shoppingmallfragment.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.example.wyzx.R;
import com.example.wyzx.shoppingmallfragment.model.GoodsDetail;

import java.util.List;

/**
 * Read-only list of the goods lines in an order or in the cart. There is no click handling, and every call
 * inflates a new row.
 */
public class OrderGoodsListAdapter extends BaseAdapter {
    private Context context;
    private List<GoodsDetail.Data.List> arr;

    public OrderGoodsListAdapter(Context context, List<GoodsDetail.Data.List> arr) {
        this.context = context;
        this.arr = arr;
    }

    @Override
    public int getCount() {
        return arr.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position, not the goods line.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflated with the parent but not attached, so the row root's layout params apply.
        View view = LayoutInflater.from(context).inflate(R.layout.item_goods_detail, parent, false);
        ImageView iv_icon = view.findViewById(R.id.iv_goods_img);
        TextView tv_name = view.findViewById(R.id.tv_goods_name);
        TextView tv_color = view.findViewById(R.id.tv_goods_color);
        TextView tv_size = view.findViewById(R.id.tv_goods_size);
        TextView tvPrice = view.findViewById(R.id.tv_goods_price);
        TextView tvNum = view.findViewById(R.id.tv_goods_num);

        // The same grey color fills the image while loading and when the load fails.
        Glide.with(context).asBitmap().load(arr.get(position).getGood_pic()).dontAnimate()
                .placeholder(R.color.hui999999).error(R.color.hui999999).into(iv_icon);
        tv_name.setText(arr.get(position).getGoods_name());
        // The spec_key_name text goes into the view whose id names color.
        tv_color.setText(arr.get(position).getSpec_key_name());
        tvPrice.setText("￥" + arr.get(position).getGoods_price());
        tvNum.setText(arr.get(position).getGoods_num());
        return view;
    }


}
