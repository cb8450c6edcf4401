/*
 * RecyclerView adapter for item_hot_brand rows backed by a list of string maps. onCreateViewHolder
 * inflates the row and ViewHolder looks up one image view and three text views. The row count is
 * taken from the list size.
 */
package com.example.wyzx.shoppingmallfragment.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.wyzx.R;

import java.util.ArrayList;
import java.util.HashMap;

public class HotBrandAdapter extends RecyclerView.Adapter<HotBrandAdapter.ViewHolder> {
    private Context context;
    /**
     * Only its size is read here, via getItemCount; a null list would fail there.
     */
    private ArrayList<HashMap<String, String>> arr;

    public HotBrandAdapter(Context context, ArrayList<HashMap<String, String>> arr) {
        this.context = context;
        this.arr = arr;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_hot_brand, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

    }

    @Override
    public int getItemCount() {
        return arr.size();
    }

    @Override
    public long getItemId(int position) {
        // These ids take effect only if setHasStableIds(true) is called on the adapter.
        return position;
    }

    /**
     * Static holder, so it keeps no reference to the adapter; its views are looked up once per
     * inflated row.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView img;
        TextView tvBrandName, tvShopNum,tvGoodsNum;


        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            img = itemView.findViewById(R.id.iv_hot_img);
            tvBrandName = itemView.findViewById(R.id.tv_brand_name);
            tvShopNum = itemView.findViewById(R.id.tv_shop_num);
            tvGoodsNum = itemView.findViewById(R.id.tv_goods_num);
        }
    }
}
