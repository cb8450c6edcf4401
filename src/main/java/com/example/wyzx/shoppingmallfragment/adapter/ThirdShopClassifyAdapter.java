/*
 * Lists a shop's goods with name, image, sales count and price. A tap on the row first notifies an
 * optional listener with the position and the whole goods list. It then always opens
 * Fjsc_SpxqActivity for that good, passing the good's id together with the shop id given at
 * construction.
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

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.example.wyzx.R;
import com.example.wyzx.shoppingmallfragment.activity.Fjsc_SpxqActivity;
import com.example.wyzx.shoppingmallfragment.model.GoodsList;

import java.util.List;

public class ThirdShopClassifyAdapter extends RecyclerView.Adapter<ThirdShopClassifyAdapter.ViewHolder> {
    private Context context;
    private List<GoodsList.Data.Good> arrList;
    /**
     * Shop id supplied by the caller, sent unchanged with every item tap under the key
     * "shangjia_id".
     */
    private String shopId;
    private onItemClickListener itemClickListener;


    public ThirdShopClassifyAdapter(Context context,List<GoodsList.Data.Good> arrList,String shopId) {
        this.context=context;
        this.arrList=arrList;
        this.shopId=shopId;
    }



    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view=LayoutInflater.from(context).inflate(R.layout.item_shop_classify_three,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.tvName.setText(arrList.get(position).getName());
        Glide.with(context).asBitmap()
                .load(arrList.get(position).getLogo())
                .dontAnimate()
                .placeholder(R.color.hui999999)
                .error(R.color.hui999999)
                .into(holder.ivSrc);
        // Sales and price are joined to their prefixes, so a buy count of 30 and a price of 9.9
        // show as 销量30 and ￥9.9.
        holder.tvNum.setText("销量"+arrList.get(position).getBuy_count());
        holder.tvPrice.setText("￥"+arrList.get(position).getPrice());
        holder.llItemThird.setOnClickListener(v -> {
            // The listener is optional and runs before navigation, so it sees every tap even
            // though the detail screen opens either way.
            if (itemClickListener!=null){
                itemClickListener.onItemClick(position,v,arrList);
            }
            Intent intent = new Intent(context, Fjsc_SpxqActivity.class);
            intent.putExtra("good_id",arrList.get(position).getId());
            intent.putExtra("shangjia_id",shopId);
            context.startActivity(intent);
        });

    }

    /**
     * Can be set or replaced at any time, since the click handler reads this field only when the
     * tap occurs.
     */
    public void setItemClickListener(onItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    //创建了一个点击事件接口
    public interface onItemClickListener{
        /**
         * data receives the whole list, not just the tapped item.
         */
        void onItemClick(int position, View view, List<GoodsList.Data.Good> data);
    }


    @Override
    public int getItemCount() {
        return arrList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvName,tvPrice,tvNum;
        ImageView ivSrc;
        LinearLayout llItemThird;
        public ViewHolder(View view) {
            super(view);
            tvName=view.findViewById(R.id.tv_goods_name);
            ivSrc=view.findViewById(R.id.iv_classify_three);
            tvNum=view.findViewById(R.id.tv_goods_num);
            tvPrice=view.findViewById(R.id.tv_goods_price);
            // The click target is this whole row layout rather than the image or the text alone.
            llItemThird=view.findViewById(R.id.ll_item_third);
        }
    }
}
