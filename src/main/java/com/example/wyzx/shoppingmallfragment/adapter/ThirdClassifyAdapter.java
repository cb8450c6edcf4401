/*
 * Shows third-level category entries, each with a name and a logo loaded by Glide. Tapping the
 * logo, not the name, opens BrandActivity with the entry's id under the key "id".
 */
package com.example.wyzx.shoppingmallfragment.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.example.wyzx.R;
import com.example.wyzx.shoppingmallfragment.activity.BrandActivity;
import com.example.wyzx.shoppingmallfragment.model.TypeList;

import java.util.List;

public class ThirdClassifyAdapter extends RecyclerView.Adapter<ThirdClassifyAdapter.ViewHolder> {
    private Context context;
    private List<TypeList.Data.Type> arrList;

    public ThirdClassifyAdapter(Context context,List<TypeList.Data.Type> arrList) {
        this.context=context;
        this.arrList=arrList;
    }



    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view=LayoutInflater.from(context).inflate(R.layout.item_classify_three,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.tvName.setText(arrList.get(position).getName());
        // The logo is decoded as a bitmap without animation. A gray colour fills the image both
        // while it loads and when the load fails.
        Glide.with(context).asBitmap()
                .load(arrList.get(position).getLogo())
                .dontAnimate()
                .placeholder(R.color.hui999999)
                .error(R.color.hui999999)
                .into(holder.ivSrc);
        // Only the image is clickable. The position is captured at bind time, and the id is read
        // from arrList when the tap happens.
        holder.ivSrc.setOnClickListener(v -> {
            Intent intent = new Intent(context, BrandActivity.class);
            intent.putExtra("id",arrList.get(position).getId());
            context.startActivity(intent);
        });

    }

    @Override
    public int getItemCount() {
        return arrList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvName;
        ImageView ivSrc;
        public ViewHolder(View view) {
            super(view);
            // Both views are found once per holder, so binding only has to set their content.
            tvName=view.findViewById(R.id.tv_goods_name);
            ivSrc=view.findViewById(R.id.iv_classify_three);
        }
    }
}
