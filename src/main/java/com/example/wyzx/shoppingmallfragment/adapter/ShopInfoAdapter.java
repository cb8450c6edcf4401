/*
 * Lists shop details as label and value rows, pairing each string in the given list with a fixed
 * label picked from classify by the same position. The two private helpers switch the value text
 * of the last built row to a contact prompt and attach the shared listener. The second helper also
 * adds a phone icon on API 23 and above.
 */
package com.example.wyzx.shoppingmallfragment.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.wyzx.R;

import java.util.ArrayList;

public class ShopInfoAdapter extends BaseAdapter {
    private ArrayList<String> arrayList;
    private Context context;
    /**
     * Row labels in display order. getView indexes this array by position, so the list may hold at
     * most four entries.
     */
    private String[] classify={"所售分类","销售品牌","客服电话","售后电话"};
    /**
     * These fields hold the views of the row built most recently, which is the row the two helpers
     * act on.
     */
    private TextView tvOne,tvTwo;
    View.OnClickListener listener = v -> {
    };

    public ShopInfoAdapter(Context context, ArrayList<String> arrayList) {
        this.context=context;
        this.arrayList = arrayList;
    }

    @Override
    public int getCount() {
        return arrayList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself rather than the string stored at that position.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call, and convertView is not reused.
        View view=LayoutInflater.from(context).inflate(R.layout.item_shop_information,null);

        tvOne=view.findViewById(R.id.tv_info_classify);
        tvTwo=view.findViewById(R.id.tv_classify_info);
        tvOne.setText( classify[position]);
        tvTwo.setText(arrayList.get(position));

        return view;
    }

    private void setTvTwo() {
        tvTwo.setText("联系客服");
        tvTwo.setOnClickListener(listener);
    }

    private void setTvThree() {
        tvTwo.setText("联系客服");
        // The icon and its padding are added only on API 23 or later. Older devices get the text
        // and the click listener without the icon.
        if(Build.VERSION.SDK_INT>=23) {
            Drawable drawable = context.getResources().getDrawable(R.mipmap.ic_telephone);
            tvTwo.setCompoundDrawablesWithIntrinsicBounds(drawable,null,null,null);
            tvTwo.setCompoundDrawablePadding(7);
        }
        tvTwo.setOnClickListener(listener);
    }



}
