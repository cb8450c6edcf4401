/*
 * Shows brand names as tappable chips that the user can select and deselect, keeping a running
 * count of selections in num. Each tap flips the item's select flag on the shared data object. It
 * then reports the new count and the whole list through OnItemNumListener and rebinds every row,
 * so the backgrounds follow the flags. Callers can read the same list, with its updated flags,
 * back through getListData.
 */
package com.example.wyzx.shoppingmallfragment.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.wyzx.R;
import com.example.wyzx.shoppingmallfragment.model.LastBrandTypeList;

import java.util.List;

public class ShopBrandAdapter extends RecyclerView.Adapter<ShopBrandAdapter.MyiewHolder> {
    private Context mContext;
    private List<LastBrandTypeList.Data> listData;
    //记录选中几个
    private int num = 0;

    public ShopBrandAdapter(Context context, List<LastBrandTypeList.Data> listData) {
        this.mContext = context;
        this.listData = listData;
    }

    //设置接口
    private OnItemNumListener onItemNumListener;
    /**
     * Call this before the first chip can be tapped, because the click handler calls the listener
     * without a null check.
     */
    public void setOnItemNumListener(OnItemNumListener onItemNumListener){
        this.onItemNumListener=onItemNumListener;
    }
    //定义接口
    public interface OnItemNumListener{
        void numChange(int num, List<LastBrandTypeList.Data> listData);
    }


    public List<LastBrandTypeList.Data> getListData(){
        return listData;
    }


    @Override
    public MyiewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View inflate = View.inflate(mContext, R.layout.item_tv_shoose, null);

        return new MyiewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(MyiewHolder holder, int position) {

        LastBrandTypeList.Data data = listData.get(position);
        final TextView tv = holder.itemView.findViewById(R.id.tv_item_choose);
        tv.setText(data.getName());

        // The background is set on every bind from the item's select flag, so a recycled chip
        // never keeps the previous item's colour.
        if (data.isSelect()) {
            tv.setBackgroundResource(R.drawable.bg_circle2_red);
        }else{
            tv.setBackgroundResource(R.drawable.bg_circle_gray);
        }
        //实现点击状态的改变
        tv.setOnClickListener(v -> {
                // Deselecting always succeeds and lowers the count; only selecting is subject to
                // the limit below.
                if (data.isSelect()){
                    num--;
                    data.setSelect(false);
                }else{
                    // With num at 0 to 3 a new selection is accepted, so at most four chips can be
                    // selected at once. A fifth tap returns quietly, without changing the flag,
                    // the count or calling the listener.
                    if (num > 3){
                        return;
                    }
                    num++;
                    data.setSelect(true);
                }
            //回调：把num和listData回传
                onItemNumListener.numChange(num,listData);
                // A full refresh rebinds every row so each chip's background matches its flag
                // again.
                notifyDataSetChanged();
        });
    }

    @Override
    public int getItemCount() {
        return listData.size();
    }


    static class MyiewHolder extends RecyclerView.ViewHolder {

        public MyiewHolder(View inflate) {
            super(inflate);
        }
    }
}
