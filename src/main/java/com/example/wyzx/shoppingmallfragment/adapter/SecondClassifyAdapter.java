/*
 * Builds each second-level category row with its name and a two-column staggered grid of its
 * third-level types, backed by a new ThirdClassifyAdapter. Each getView call inflates a fresh row,
 * with its own nested grid and its own adapter.
 */
package com.example.wyzx.shoppingmallfragment.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.example.wyzx.R;
import com.example.wyzx.shoppingmallfragment.model.TypeList;

import java.util.List;

/**
 * Describe:二级分类adapter
 */
@SuppressLint("RestrictedApi")
public class SecondClassifyAdapter extends BaseAdapter {

    private Context context ;
    private List<TypeList.Data> arrayList ;

    /**
     * Overwritten on each getView call, so these refer to the views of the row built last.
     */
    private TextView tvOne;
    private RecyclerView rvThree;

    public SecondClassifyAdapter(Context context, List<TypeList.Data> arrayList) {
        this.context = context;
        this.arrayList = arrayList;
    }

    @Override
    public int getCount() {
        return arrayList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, boxed as an Integer, not the data entry.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflated with a null parent, so the root's layout params from the XML are not applied.
        View view = LayoutInflater.from(context).inflate(R.layout.item_shop_classify_two, null);
        tvOne = view.findViewById(R.id.tv_classify_two);
        tvOne.setText(arrayList.get(position).getName());

        rvThree = view.findViewById(R.id.rv_classify_three);
        // Each row's grid gets only the types nested under its own category entry.
        ThirdClassifyAdapter thirdClassifyAdapter = new ThirdClassifyAdapter(context, arrayList.get(position).getType());
        rvThree.setAdapter(thirdClassifyAdapter);
        // Two spans, vertical.
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        rvThree.setLayoutManager(staggeredGridLayoutManager);
        return view;
    }
}
