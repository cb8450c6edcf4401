/*
 * Builds each second-level category row of one shop with its name and a two-column grid of its
 * goods. The grid is backed by a new ThirdShopClassifyAdapter that also gets the shop id. Every
 * getView call inflates a new row and a new nested adapter, and holds no views between calls.
 */
package com.example.wyzx.shoppingmallfragment.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.example.wyzx.R;
import com.example.wyzx.shoppingmallfragment.model.GoodsList;

import java.util.List;

/**
 * Describe:商家二级分类adapter
 */
public class SecondShopClassifyAdapter extends BaseAdapter {

    private Context context;
    private List<GoodsList.Data> arrayList;
    /**
     * Passed unchanged to every nested ThirdShopClassifyAdapter.
     */
    private String shopId;
    private int selectedItem;
    public SecondShopClassifyAdapter(Context context, List<GoodsList.Data> arrayList,String shopId) {
        this.context = context;
        this.arrayList = arrayList;
        this.shopId = shopId;
    }

    public void setSelectedItem(int selectedItem) {
        this.selectedItem = selectedItem;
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
        TextView tvOne = view.findViewById(R.id.tv_classify_two);
        tvOne.setText(arrayList.get(position).getName());


        RecyclerView rvThree = view.findViewById(R.id.rv_classify_three);
        // Two spans, vertical.
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        rvThree.setLayoutManager(staggeredGridLayoutManager);
        // Each category's goods come from its own entry, so a row's grid shows only that
        // category's goods.
        ThirdShopClassifyAdapter thirdClassifyAdapter = new ThirdShopClassifyAdapter(context, arrayList.get(position).getGood(),shopId);
        rvThree.setAdapter(thirdClassifyAdapter);
        return view;
    }
}
