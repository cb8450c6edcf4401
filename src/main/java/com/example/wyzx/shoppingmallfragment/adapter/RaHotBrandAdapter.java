/*
 * Lists hot brands with a logo, a name, a goods count and a nearby store count from
 * HomeHotBrand.Data entries. Tapping a brand opens ShopRankingActivity with that brand's id and
 * with the latitude and longitude held in ParamsConfig. The location is read when the row is
 * tapped, not when it is bound. The list is kept by reference and read on each bind.
 */
package com.example.wyzx.shoppingmallfragment.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.example.wyzx.R;
import com.example.wyzx.config.ParamsConfig;
import com.example.wyzx.shoppingmallfragment.activity.ShopRankingActivity;
import com.example.wyzx.shoppingmallfragment.model.HomeHotBrand;

import java.util.ArrayList;

public class RaHotBrandAdapter extends RecyclerView.Adapter<RaHotBrandAdapter.MyViewHolder> {

    private ArrayList<HomeHotBrand.Data> arrayList ;
    private Context context;

    public RaHotBrandAdapter(Context context, ArrayList<HomeHotBrand.Data> arrayList) {
        this.context = context;
        this.arrayList = arrayList;
    }



    @Override
    public RaHotBrandAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(context).inflate(R.layout.item_hot_brand, parent, false);

        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {


        // Loads the logo as a still bitmap with no fade; the gray image covers both the loading
        // time and a failed load.
        Glide.with(context).asBitmap()
                .load(arrayList.get(position).getLogo())
                .dontAnimate().placeholder(R.mipmap.png_gray_solid)
                .error(R.mipmap.png_gray_solid)
                .into(holder.ivHotImg);

        holder.tvBrandName.setText(arrayList.get(position).getName());
        // A count of 12 shows as 12个商品.
        holder.tvGoodsNum.setText(arrayList.get(position).getGood_count()+"个商品");
        // Wraps the mall count, so 3 shows as 附近3家直营店.
        holder.tvShopNum.setText("附近"+arrayList.get(position).getMall_count()+"家直营店");

        holder.clBrand.setOnClickListener(v -> {
            Intent intent = new Intent(context,ShopRankingActivity.class);
            // ParamsConfig is read at tap time, so the extras carry whatever location it holds at
            // that moment.
            intent.putExtra("latitude", ParamsConfig.latitude);
            intent.putExtra("longitude",ParamsConfig.longitude);
            // The brand id tells the ranking screen which brand's shops to show, alongside the two
            // coordinates.
            intent.putExtra("brand_id",arrayList.get(position).getId());
            context.startActivity(intent);

        });
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    static class MyViewHolder extends RecyclerView.ViewHolder{

        ImageView ivHotImg;
        TextView tvBrandName;
        TextView tvShopNum;
        TextView tvGoodsNum;
        ConstraintLayout clBrand;

        public MyViewHolder(View itemView) {
            super(itemView);


            ivHotImg = itemView.findViewById(R.id.iv_hot_img);
            tvBrandName = itemView.findViewById(R.id.tv_brand_name);
            tvShopNum = itemView.findViewById(R.id.tv_shop_num);
            tvGoodsNum = itemView.findViewById(R.id.tv_goods_num);
            clBrand = itemView.findViewById(R.id.cl_brand);
        }
    }
}
