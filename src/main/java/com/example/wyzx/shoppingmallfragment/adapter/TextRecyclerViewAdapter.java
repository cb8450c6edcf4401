/*
 * Renders category names as single-select text tags and highlights only the row whose index equals
 * selectedIndex. Taps do not move the highlight themselves. Instead they are forwarded, with the
 * position and the whole list, to the registered listener, which can call setSelectedIndex to move
 * the highlight and rebind every row.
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
import com.example.wyzx.shoppingmallfragment.model.FastTypeList;

import java.util.List;

public class TextRecyclerViewAdapter extends RecyclerView.Adapter<TextRecyclerViewAdapter.MyViewHolder> {
    //定义当前的选中的哪个item对象 (-1: none until setSelectedIndex picks one)
    private int selectedIndex =-1;
    private Context context;
    private List<FastTypeList.Data> arr;
    public TextRecyclerViewAdapter(Context context,List<FastTypeList.Data> arr) {
        this.context=context;
        this.arr=arr;
    }

    //外部修改当前item选中的item
    public void setSelectedIndex(int selectedIndex){
        // Any int is accepted. A value outside 0 to size minus 1, such as -1, leaves every row
        // unselected.
        this.selectedIndex=selectedIndex;
        notifyDataSetChanged();
    }
    //设置监听器
    private onItemClickListener itemClickListener;

     public void setItemClickListener(onItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    //创建了一个点击事件接口
    public interface onItemClickListener{
        /**
         * data receives the whole list, not just the tapped item.
         */
        void onItemClick(int position, View view, List<FastTypeList.Data> data);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(context).inflate(R.layout.double_text,parent,false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // Padding and the gray outline are reset on every bind, so a recycled holder that was
        // highlighted before goes back to the plain look.
        holder.textView.setPadding(10,5,10,5);
        holder.textView.setBackground(context.getResources().getDrawable(R.drawable.stroke_gray_c3c3c3_4));
        // 根据TextView的选中状态设置文字颜色; the row at selectedIndex is the selected one
        holder.textView.setSelected(position == selectedIndex);
        // A selected row gets the green filled background in place of the outline and white text.
        // Every other row keeps the outline with gray text.
        if (holder.textView.isSelected()) {
            holder.textView.setBackground(context.getResources().getDrawable(R.drawable.solid_green_407575_15));
            holder.textView.setTextColor(context.getResources().getColor(R.color.white));
        }else {
            holder.textView.setTextColor(context.getResources().getColor(R.color.hui4a4a4a));
        }

        holder.textView.setText(arr.get(position).getName());
        holder.textView.setOnClickListener(v -> {
            // With no listener registered, the tap is only logged and nothing else changes.
            if (itemClickListener!=null){
                itemClickListener.onItemClick(position,v,arr);
            }
            Log.i("RafyAdapter.class","你点击了第"+position+"个");
        });

    }

    @Override
    public int getItemCount() {
        return arr.size();
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        TextView textView;
        public MyViewHolder(View itemView) {
            super(itemView);
            // The text view is looked up once per holder and then reused on every bind.
            textView=itemView.findViewById(R.id.tv_text);
        }
    }
}
