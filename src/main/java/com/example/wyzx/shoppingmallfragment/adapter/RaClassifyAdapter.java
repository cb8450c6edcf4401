/*
 * Shows home-page category tiles in a RecyclerView, each with a name and a Glide-loaded logo.
 * Tapping a tile opens ClassifyActivity with that category's name as the title extra.
 * getItemViewType returns the position, so every row has its own view type. Because holders are
 * recycled only within a type, a holder created for one position is never bound to another.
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
import com.example.wyzx.shoppingmallfragment.activity.ClassifyActivity;
import com.example.wyzx.shoppingmallfragment.model.HomeDataModel;

import java.util.ArrayList;

public class RaClassifyAdapter extends RecyclerView.Adapter<RaClassifyAdapter.MyViewHolder> {

    private Context context;
    private ArrayList<HomeDataModel.DataBean.TypeListBean> data;
/**
 * Replaced on each onCreateViewHolder call, so it holds only the most recently inflated tile.
 */
private View itemView;
    private String userType;


    public RaClassifyAdapter(Context context, ArrayList<HomeDataModel.DataBean.TypeListBean> data) {
        this.context = context;
        this.data = data;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        itemView = LayoutInflater.from(context).inflate(R.layout.lzs_sy_fl_item, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        /** 重新布局宽高*/
        ViewGroup.LayoutParams layoutParams = holder.ll_lzx_sy_fl_item.getLayoutParams();
        // The same params object is set back unchanged; setLayoutParams still asks the row for a
        // new layout pass.
        holder.ll_lzx_sy_fl_item.setLayoutParams(layoutParams);


        /** 暴露数据*/
        HomeDataModel.DataBean.TypeListBean typeListBean = data.get(position);
        // The name and logo come from the entry at this bind's position.
        holder.tv_lzx_sy_fl_item_name.setText(typeListBean.getName());
        Glide.with(context)
                .asBitmap()
                .load(typeListBean.getLogo())
                .dontAnimate()
                .placeholder(R.color.hui999999)
                .error(R.color.hui999999)
                .into(holder.iv_lzx_sy_fl_item);

        //点击事件
        holder.ll_lzx_sy_fl_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            //跳转到分类页
                Intent intent=new Intent(context, ClassifyActivity.class);
                // The tap reads data.get(position) with the bind-time position, so the title is
                // the name stored at that index when the tile is tapped.
                intent.putExtra("title", data.get(position).getName());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public long getItemId(int position) {
        // These ids are used only if setHasStableIds(true) is called.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // For a list of 8 categories this yields view types 0 through 7, each with its own
        // recycled-holder pool. Each position therefore gets a holder from onCreateViewHolder the
        // first time it is shown.
        return position;
    }

    /**
     * Looks up the tile container, icon and name once per holder; the container is also the click
     * target set in onBindViewHolder.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        private ImageView iv_lzx_sy_fl_item;
        private TextView tv_lzx_sy_fl_item_name;
        private LinearLayout ll_lzx_sy_fl_item;

        public MyViewHolder(View itemView) {
            super(itemView);
            ll_lzx_sy_fl_item=itemView.findViewById(R.id.ll_lzx_sy_fl_item);
            iv_lzx_sy_fl_item = itemView.findViewById(R.id.iv_lzx_sy_fl_item);
            tv_lzx_sy_fl_item_name = itemView.findViewById(R.id.tv_lzx_sy_fl_item_name);
        }
    }
}
