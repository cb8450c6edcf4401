/*
 * Renders a first-level category list in which one row is highlighted and taps are reported to a
 * registered listener. selectedItem starts at 0, so the first row is highlighted until something
 * else is chosen. On a tap, the listener runs first, then the selection moves and
 * notifyDataSetChanged rebuilds every visible row with the new highlight. setSelectedItem changes
 * the index without notifying, so the caller must refresh the list itself.
 */
package com.example.wyzx.shoppingmallfragment.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.example.wyzx.R;
import com.example.wyzx.shoppingmallfragment.model.FastTypeList;

import java.util.List;

public class FirstClassifyAdapter extends ArrayAdapter {
    private List<FastTypeList.Data> arrayList;
    private boolean isAccept = false;
    private Context context;
    private int res;
    private int selectedItem = 0;
    /**
     * Overwritten on each getView call, so it refers to the text view of whichever row was built
     * most recently.
     */
    private TextView tvOne;
    private onItemClickListener onItemClickListener;

    public FirstClassifyAdapter(@NonNull Context context, int resource, @NonNull List<FastTypeList.Data> arr) {
        super(context, resource, arr);
        this.context = context;
        this.arrayList = arr;
        this.res = resource;
    }

    @Override
    public int getCount() {
        // A null list yields zero rows instead of failing.
        return arrayList != null ? arrayList.size() : 0;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public Object getItem(int position) {
        return arrayList.get(position);
    }

    public void setSelectedItem(int setSelectedItem) {
        selectedItem = setSelectedItem;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflated with no parent, so the row root's layout attributes are not applied; the layout
        // given to the constructor must contain tv_classify_one.
        View view = LayoutInflater.from(context).inflate(res, null);
        tvOne = view.findViewById(R.id.tv_classify_one);
        tvOne.setText(arrayList.get(position).getName());
        tvOne.setSelected(selectedItem == position);
        tvOne.setOnClickListener(v -> {
            // The listener is called without a check, so it must be set before the first tap or
            // the click throws a NullPointerException.
            onItemClickListener.OnItemClick(v, position, arrayList);
            selectedItem = position;
            notifyDataSetChanged();
        });

        // Because each row is newly inflated, only the selected row gets the fd2d0b text color and
        // white background. Every other row gets black text and keeps the layout's own background.
        if (position == selectedItem) {
            tvOne.setSelected(true);
            tvOne.setTextColor(context.getResources().getColor(R.color.fd2d0b));
            tvOne.setBackground(context.getResources().getDrawable(R.color.white));
        } else {
            tvOne.setTextColor(Color.BLACK);
        }
        return view;
    }

    public void setOnItemClickListener(onItemClickListener listener) {
        onItemClickListener = listener;
    }

    public interface onItemClickListener {
        void OnItemClick(View v, int position, List<FastTypeList.Data> data);
    }
}
