/*
 * Shows category names as selectable chips, with one index, selectedIndex, deciding which chip is
 * drawn white on green and which are drawn black on gray. A tap first hands the position, the view
 * and the whole list to the registered listener, and then moves the selection to the tapped row.
 * Callers can also move the selection with setSelectedIndex, which rebinds every row. The listener
 * is called with no null check, so setItemClickListener must run before any chip is tapped.
 */
package com.example.wyzx.shoppingmallfragment.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.wyzx.R;
import com.example.wyzx.shoppingmallfragment.model.HomeDataModel;

import java.util.ArrayList;

public class RaNearShopClassifyAdapter extends RecyclerView.Adapter<RaNearShopClassifyAdapter.MyViewHolder> {

    private ArrayList<HomeDataModel.DataBean.TypeListBean> arrayList ;
    private Context context;
    /**
     * Starts at 0, so the first category shows as chosen before any tap.
     */
    private int selectedIndex = 0; // 当前选中项的下标

    public RaNearShopClassifyAdapter(Context context, ArrayList<HomeDataModel.DataBean.TypeListBean> arrayList) {
        this.context = context;
        this.arrayList = arrayList;
    }



    @Override
    public RaNearShopClassifyAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(context).inflate(R.layout.item_near_shop_class, parent, false);

        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {

        holder.tvClassify.setText(arrayList.get(position).getName());
        holder.tvClassify.setSelected(selectedIndex==position);
        holder.tvClassify.setOnClickListener(v -> {

            // Runs before the selection moves; it gets the full list so it can look up the tapped
            // category itself.
            itemClickListener.OnItemClick(position, v,arrayList);
            selectedIndex = position;
            // Rebinds only the tapped row, which then takes the selected style.
            notifyItemChanged(position);

        });

        // 筛选选中项颜色变换
        if (position == selectedIndex) {
            // Style follows selectedIndex on each bind, so a recycled chip drops the green look
            // once its position is no longer the chosen one.
            holder.tvClassify.setSelected(true);// 选中
            holder.tvClassify.setTextColor(Color.WHITE);
            holder.tvClassify.setBackground(context.getResources().getDrawable(R.drawable.solid_green_407575_15));
        } else {
            holder.tvClassify.setTextColor(Color.BLACK);
            holder.tvClassify.setBackground(context.getResources().getDrawable(R.drawable.bg_gray_fff4_conner));
        }

    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
        // Rebinds all rows so the old chip loses the selected look and the new one gains it; -1 or
        // an index past the end leaves no chip styled as selected.
        notifyDataSetChanged();
    }

    public void setItemClickListener(onItemClickListener onItemClickListener) {
        this.itemClickListener = onItemClickListener;
    }

    private onItemClickListener itemClickListener;

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    static class MyViewHolder extends RecyclerView.ViewHolder{

        TextView tvClassify;

        public MyViewHolder(View itemView) {
            super(itemView);


            tvClassify = itemView.findViewById(R.id.tv_classify);
        }
    }

    /**
     * Callback for chip taps; gets the tapped position, the tapped view and the adapter's whole
     * list.
     */
    public interface onItemClickListener {
        void OnItemClick(int position, View v,ArrayList<HomeDataModel.DataBean.TypeListBean> arrayList);
    }
}
