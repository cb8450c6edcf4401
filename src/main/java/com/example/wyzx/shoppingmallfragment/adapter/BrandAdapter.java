/*
 * Shows brands in a RecyclerView, each row with a Glide-loaded logo and a name; tapping a row
 * opens ShopRankingActivity for that brand. onCreateViewHolder inflates item_brand, and ViewHolder
 * looks up its views once per holder. onBindViewHolder then fills those views from the list on
 * every bind and sets a new click listener each time. The list is kept by reference, so later
 * changes by the caller show only after a notify call.
 */
package com.example.wyzx.shoppingmallfragment.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.example.wyzx.R;
import com.example.wyzx.config.ParamsConfig;
import com.example.wyzx.shoppingmallfragment.activity.ShopRankingActivity;
import com.example.wyzx.shoppingmallfragment.model.BrandTypeList;

import java.util.List;

public class BrandAdapter extends RecyclerView.Adapter<BrandAdapter.ViewHolder> {
    /**
     * Read by index both when binding and when a row is tapped; getItemCount returns its size, so
     * it must not be null.
     */
    private List<BrandTypeList.Data> arrList;
    private Context context;

    public BrandAdapter(Context context, List<BrandTypeList.Data> arr) {
        this.context = context;
        this.arrList = arr;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_brand, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        // Glide loads a static bitmap with no fade. The same grey color shows while loading and on
        // failure, which also covers a reused holder's previous logo until the new one arrives.
        Glide.with(context).asBitmap().load(arrList.get(position).getLogo()).dontAnimate()
                .placeholder(R.color.hui999999).error(R.color.hui999999).into(holder.ivBrandImg);
        holder.tvBrandName.setText(arrList.get(position).getName());
        // The lambda keeps the bind-time position and reads ParamsConfig latitude and longitude
        // only when tapped, so the coordinates sent are the ones current at click time.
        holder.ll_item.setOnClickListener(v->{
            Intent intent = new Intent(context, ShopRankingActivity.class);
            intent.putExtra("latitude",ParamsConfig.latitude);
            intent.putExtra("longitude",ParamsConfig.longitude);
            intent.putExtra("brand_id",arrList.get(position).getId());
            context.startActivity(intent);
        });


    }

    @Override
    public int getItemCount() {
        return arrList.size();
    }

    /**
     * Non-static inner holder; its three view references are set once in the constructor and
     * reused across binds.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tvBrandName;
        private ImageView ivBrandImg;
        private LinearLayout ll_item;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvBrandName = itemView.findViewById(R.id.tv_brand_name);
            ivBrandImg = itemView.findViewById(R.id.iv_brand_img);
            ll_item=itemView.findViewById(R.id.ll_brand);
        }
    }
}
