/*
 * Shows a goods-category list with one highlighted row, using the fixed item_classify_one layout
 * and reporting taps to a listener. A tap calls the listener, moves selectedItem to the tapped row
 * and redraws the list. setSelectedItem also redraws, so callers can move the highlight from code
 * without a separate refresh.
 */
package com.example.wyzx.shoppingmallfragment.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.wyzx.R;
import com.example.wyzx.shoppingmallfragment.model.GoodsList;

import java.util.List;

public class FirstShopClassifyAdapter extends BaseAdapter {
    private List<GoodsList.Data> arrayList;
    private Context context;
    private int selectedItem = 0;
    private onItemClickListener onItemClickListener;


    public FirstShopClassifyAdapter(Context context, List<GoodsList.Data> arr) {
        this.context = context;
        this.arrayList = arr;
    }

    @Override
    public int getCount() {
        return arrayList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself rather than the GoodsList entry.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated with no parent on every call, and convertView is not reused.
        View view = LayoutInflater.from(context).inflate(R.layout.item_classify_one, null);
        TextView tvOne = view.findViewById(R.id.tv_classify_one);
        tvOne.setText(arrayList.get(position).getName());
        tvOne.setSelected(selectedItem == position);
        tvOne.setOnClickListener(v -> {
            // Runs before the selection moves. The listener must already be set, since it is
            // called without a null check.
            onItemClickListener.OnItemClick(v, position, arrayList);
            selectedItem=position;
            notifyDataSetChanged();
        });

        // The selected row gets green_047575 text on white; other rows get black text over the
        // layout's default background.
        if (position == selectedItem) {
            tvOne.setSelected(true);
            tvOne.setTextColor(context.getResources().getColor(R.color.green_047575));
            tvOne.setBackground(context.getResources().getDrawable(R.color.white));
        } else {
            tvOne.setTextColor(Color.BLACK);
        }
        return view;
    }
    public void setSelectedItem(int selectedItem) {
        // Redraws at once, so the highlight follows the new index without further calls.
        this.selectedItem = selectedItem;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(onItemClickListener listener) {
        onItemClickListener = listener;
    }

    public interface onItemClickListener {
        void OnItemClick(View v, int pos, List<GoodsList.Data> data);
    }


}
