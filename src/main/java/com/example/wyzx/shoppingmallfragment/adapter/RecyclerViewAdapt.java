/*
 * Shows brand categories as text chips, with at most one chip selected. A tap does not move the
 * selection here: it goes to the optional listener with the position and the whole list, and the
 * caller decides whether to call setSelectedIndex back. Every row is first bound with the same
 * padding and gray outline, then restyled if it is the chosen one.
 */
package com.example.wyzx.shoppingmallfragment.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.wyzx.R;
import com.example.wyzx.shoppingmallfragment.model.BrandTypeList;

import java.util.List;

/**
 * Describe:品牌分类adapter
 */
public class RecyclerViewAdapt extends RecyclerView.Adapter<RecyclerViewAdapt.MyViewHolder> {

    private List<BrandTypeList.Data> arr;

    /**
     * May stay null; a tap then only writes the log line.
     */
    private onItemClickListener itemClickListener;

    /**
     * setSelectedIndex stores this and rebinds all rows; onBindViewHolder selects the row at it.
     * -1 selects none.
     */
    private int selectedIndex = -1; // 当前选中项的下标
    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
        notifyDataSetChanged();
    }
    private Context context;
    public RecyclerViewAdapt(Context context, List<BrandTypeList.Data> arr)
    {
        this.context = context;
        this.arr = arr;
    }

    public void setItemClickListener(onItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(context).inflate(R.layout.double_text,parent,false);

        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // Padding and the outline are reset on each bind, so a recycled chip that was green goes
        // back to the outline before the selection check.
        holder.textView.setPadding(10, 5, 10, 5);
        holder.textView.setBackground(context.getResources().getDrawable(R.drawable.stroke_gray_c3c3c3_4));
        // The row at selectedIndex is selected: white text on the green chip.
        holder.textView.setSelected(position == selectedIndex);
        if (holder.textView.isSelected()) {
            holder.textView.setBackground(context.getResources().getDrawable(R.drawable.solid_green_407575_15));
            // 选中项的文字颜色
            holder.textView.setTextColor(context.getResources().getColor(R.color.white));
        } else {
            // 未选中项的文字颜色
            holder.textView
                    .setTextColor(context.getResources().getColor(R.color.hui4a4a4a));
        }
        // The name is set after styling; the selected state does not change the text itself.
        holder.textView.setText(arr.get(position).getName());

        holder.textView.setOnClickListener(v -> {

            // The null check lets the adapter work with no listener registered.
            if(null != itemClickListener){
                itemClickListener.onItemClick1(position,v,arr);
            }


            Log.i("RafyAdapter.class","你点击了第"+position+"个");

        });
    }

    @Override
    public int getItemCount() {
        return arr.size();
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder
    {
        TextView textView;

        public MyViewHolder(View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.tv_text);
        }
    }

    /**
     * Callback for chip taps; gets the position, the tapped view and the full list held by the
     * adapter.
     */
    public interface onItemClickListener
    {
        void onItemClick1(int position, View view, List<BrandTypeList.Data> arr);
    }

}
