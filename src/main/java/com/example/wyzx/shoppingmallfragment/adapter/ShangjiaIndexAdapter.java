/*
 * Shows one shop's goods as rows with an image, a name and a price, reusing the item_near_goods
 * layout. Every row opens Fjsc_SpxqActivity with its good id and the same shop id, which comes
 * from the constructor rather than from each good. The list is kept by reference and read on each
 * bind.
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
import com.example.wyzx.shoppingmallfragment.activity.Fjsc_SpxqActivity;
import com.example.wyzx.shoppingmallfragment.model.ShangjiaIndex;

import java.util.List;

public class ShangjiaIndexAdapter extends RecyclerView.Adapter<ShangjiaIndexAdapter.ViewHolder> {

    private List<ShangjiaIndex.Data.Goodlist> arrList;
    private Context context;
    /**
     * Sent as shangjia_id for every tapped good in this list.
     */
    private String shopId;

    public ShangjiaIndexAdapter(Context context, List<ShangjiaIndex.Data.Goodlist> arrList,String shopId) {
        this.context = context;
        this.arrList = arrList;
        this.shopId = shopId;
    }



    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(context).inflate(R.layout.item_near_goods, parent, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        // The placeholder and the error image are a plain gray color, shown while the logo loads
        // and kept if the load fails.
        Glide.with(context).asBitmap()
                .load(arrList.get(position).getLogo())
                .dontAnimate().placeholder(R.color.hui999999)
                .error(R.color.hui999999)
                .into(holder.ivGoodsImg);

        holder.tvGoodsName.setText(arrList.get(position).getName());
        // The price goes to setText as returned, with no currency sign added here.
        holder.tvGoodsPrice.setText(arrList.get(position).getPrice());
        holder.goodsItem.setOnClickListener(v -> {

            Intent intent_items = new Intent(context, Fjsc_SpxqActivity.class);
            intent_items.putExtra("good_id",arrList.get(position).getId());
            // Uses the constructor's shop id, not a per-good field.
            intent_items.putExtra("shangjia_id",shopId);
            context.startActivity(intent_items);
        });

    }


    @Override
    public int getItemCount() {
        return arrList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder{

        ConstraintLayout goodsItem;
        ImageView ivGoodsImg;
        TextView tvGoodsName;
        TextView tvGoodsPrice;
        TextView tvSalesNum;

        public ViewHolder(View itemView) {
            super(itemView);

            goodsItem = itemView.findViewById(R.id.goods_item);
            ivGoodsImg = itemView.findViewById(R.id.iv_goods_img);
            tvGoodsName = itemView.findViewById(R.id.tv_goods_name);
            tvGoodsPrice = itemView.findViewById(R.id.tv_goods_price);
            tvSalesNum = itemView.findViewById(R.id.tv_sales_num);
        }
    }
}
