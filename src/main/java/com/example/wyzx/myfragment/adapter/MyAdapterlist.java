/*
 * Binds a list of Address.Data entries to a RecyclerView, one listview_item row each, showing the
 * entry's id and name in two text views. onCreateViewHolder inflates a row, and MyViewHolder looks
 * up both views once. onBindViewHolder fills the views and attaches a click handler to the name
 * view. A tap reports the bound position and id to the OnItemListener set through
 * setOnItemListener.
 */
package com.example.wyzx.myfragment.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.wyzx.R;
import com.example.wyzx.myfragment.model.Address;

import java.util.ArrayList;

public class MyAdapterlist extends RecyclerView.Adapter<MyAdapterlist.MyViewHolder> {

    private Context context;
    private LayoutInflater inflater;
    /**
     * The caller's list object itself is kept, not a copy, so edits the caller makes to it show
     * once the adapter is notified.
     */
    public ArrayList<Address.Data> arrList;
    private OnItemListener onItemListener;
    private int selectedPosition = -5;//避免跟position混淆


    public MyAdapterlist(Context context, ArrayList<Address.Data> arrList) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.arrList = arrList;
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {

        TextView tv_lv_dialog_id;
        TextView tv_lv_dialog_name;


        public MyViewHolder(View itemView) {
            super(itemView);
            tv_lv_dialog_id = itemView.findViewById(R.id.tv_lv_dialog_id);
            tv_lv_dialog_name = itemView.findViewById(R.id.tv_lv_dialog_name);

        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Passing parent with false lets the row use the parent's layout params while RecyclerView
        // does the attaching itself.
        View view = inflater.inflate(R.layout.listview_item, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {

        // Declared final so the click listener below can capture it.
        final String itemid   = arrList.get(position).getId();
        String itemname = arrList.get(position).getName();

        holder.tv_lv_dialog_id.setText(itemid);
        holder.tv_lv_dialog_name.setText(itemname);

        //设置监听
        holder.tv_lv_dialog_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps before a listener is set are ignored.
                if (MyAdapterlist.this.onItemListener != null) {
                    onItemListener.onClick(position,itemid);
                }

            }
        });

    }



    @Override
    public int getItemCount() {
        return arrList.size();
    }

    @Override
    public long getItemId(int position) {
        // An item's id is its position, so it changes when earlier items are added or removed.
        return position;
    }

    /**
     * 改变默认选项的位置，并刷新适配器
     * @param position
     */
    public void setDefSelect(int position) {
        this.selectedPosition = position;
        notifyDataSetChanged();
    }


    /**
     * 对外提供监听回调的方法
     * @param onItemListener
     */

    public void setOnItemListener(OnItemListener onItemListener) {

        this.onItemListener = onItemListener;

    }

    /**
     * 创建接口，自定义监听
     */
    public interface OnItemListener {
        void onClick(int position,String tid);
    }


}
