/*
 * Shows a list of goods as RecyclerView rows, each with an image, name, price and sales count
 * taken from one GoodIndex.Data entry. The list is kept by reference from the constructor, so
 * getItemCount and every bind read whatever it holds at that moment. Tapping a row opens
 * Fjsc_SpxqActivity with the good's id and its merchant id.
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
import com.example.wyzx.shoppingmallfragment.model.GoodIndex;

import java.util.List;

public class RaGoodsAdapter extends RecyclerView.Adapter<RaGoodsAdapter.MyViewHolder> {

    /**
     * Read by index on every bind; its size is the row count.
     */
    private List<GoodIndex.Data> arr ;
    private Context context;

    public RaGoodsAdapter(Context context, List<GoodIndex.Data> arr) {
        this.context = context;
        this.arr = arr;
    }



    @Override
    public RaGoodsAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Inflated against the parent with attachToRoot false, so the item layout's params apply
        // while RecyclerView adds the view itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_near_goods, parent, false);

        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {


        // Loads the logo as a still bitmap with no fade; the gray image shows while loading and
        // stays if the load fails.
        Glide.with(context).asBitmap()
                .load(arr.get(position).getLogo())
                .dontAnimate().placeholder(R.mipmap.png_gray_solid)
                .error(R.mipmap.png_gray_solid)
                .into(holder.ivGoodsImg);

        holder.tvGoodsName.setText(arr.get(position).getName());
        // Prefixes the yuan sign, so a price of 12.5 shows as ￥12.5.
        holder.tvGoodsPrice.setText("￥"+ arr.get(position).getPrice());
        // A buy count of 30 shows as 销量30.
        holder.tvSalesNum.setText("销量"+arr.get(position).getBuy_count());
        holder.goodsItem.setOnClickListener(v -> {
            Intent intent_items = new Intent(context, Fjsc_SpxqActivity.class);
            // The detail screen gets the good and its merchant as Intent extras under the keys
            // good_id and shangjia_id.
            intent_items.putExtra("good_id",arr.get(position).getId());
            intent_items.putExtra("shangjia_id",arr.get(position).getShangjia_id());
            context.startActivity(intent_items);
        });
    }

    @Override
    public int getItemCount() {
        return arr.size();
    }

    static class MyViewHolder extends RecyclerView.ViewHolder{

        ConstraintLayout goodsItem;
        ImageView ivGoodsImg;
        TextView tvGoodsName;
        TextView tvGoodsPrice;
        TextView tvSalesNum;

        public MyViewHolder(View itemView) {
            super(itemView);
            goodsItem = itemView.findViewById(R.id.goods_item);
            ivGoodsImg = itemView.findViewById(R.id.iv_goods_img);
            tvGoodsName = itemView.findViewById(R.id.tv_goods_name);
            tvGoodsPrice = itemView.findViewById(R.id.tv_goods_price);
            tvSalesNum = itemView.findViewById(R.id.tv_sales_num);
        }
    }
}
