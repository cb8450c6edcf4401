/*
 * Shows nearby shops as rows with a logo, a shop name and a distance from NearbyShopIndexApp.Data
 * entries. Tapping a row's frame opens ShopActivity with that shop's id under shop_id. The list is
 * kept by reference, so its contents at bind time decide what each row shows.
 */
package com.example.wyzx.shoppingmallfragment.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.example.wyzx.R;
import com.example.wyzx.shoppingmallfragment.activity.ShopActivity;
import com.example.wyzx.shoppingmallfragment.model.NearbyShopIndexApp;

import java.util.List;

public class RaNearShopAdapter extends RecyclerView.Adapter<RaNearShopAdapter.MyViewHolder> {

    private List<NearbyShopIndexApp.Data> arrayList ;
    private Context context;

    public RaNearShopAdapter(Context context, List<NearbyShopIndexApp.Data> arrayList) {
        this.context = context;
        this.arrayList = arrayList;
    }



    @Override
    public RaNearShopAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(context).inflate(R.layout.item_near_shop, parent, false);

        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {


        // Still bitmap with no fade; the gray image shows during loading and after a failed load.
        Glide.with(context).asBitmap()
                .load(arrayList.get(position).getLogo())
                .dontAnimate().placeholder(R.mipmap.png_gray_solid)
                .error(R.mipmap.png_gray_solid)
                .into(holder.ivShopLogo);
        holder.tvShopName.setText(arrayList.get(position).getShangjianame());
        // The distance is shown exactly as the model returns it, with no unit added here.
        holder.tvShopDistance.setText(arrayList.get(position).getDistance());

        // Only the fl1 frame carries a click listener; the logo and text views get none of their
        // own.
        holder.fl1.setOnClickListener(v -> {
            Intent intent = new Intent(context, ShopActivity.class);
            intent.putExtra("shop_id",arrayList.get(position).getId());
            context.startActivity(intent);
        });
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    static class MyViewHolder extends RecyclerView.ViewHolder{

        /**
         * The row's outer frame, looked up once per holder and reused across binds.
         */
        FrameLayout fl1 ;
        ImageView ivShopLogo;
        TextView tvShopName;
        TextView tvShopDistance;

        public MyViewHolder(View itemView) {
            super(itemView);


            fl1 =itemView.findViewById(R.id.fl1);
            ivShopLogo = itemView.findViewById(R.id.iv_shop_logo);
            tvShopName = itemView.findViewById(R.id.tv_shop_name);
            tvShopDistance = itemView.findViewById(R.id.tv_shop_distance);
        }
    }
}
