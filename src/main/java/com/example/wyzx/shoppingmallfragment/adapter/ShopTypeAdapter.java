/*
 * Shows category names as selectable chips, using the same toggle logic as the brand chips. Each
 * tap flips the item's select flag, updates the running count num, reports the count and the list
 * through OnItemNumListener, and refreshes every row. When a tap would go past the selection
 * limit, a toast is shown instead of a silent return.
 */
package com.example.wyzx.shoppingmallfragment.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.wyzx.R;
import com.example.wyzx.shoppingmallfragment.model.FastTypeList;
import com.example.wyzx.utils.ToastHintUtils;

import java.util.List;

public class ShopTypeAdapter extends RecyclerView.Adapter<ShopTypeAdapter.MViewHolder> {
    private Context mContext;
    private List<FastTypeList.Data> listData;
    /**
     * Counts the selections made by taps in this adapter, starting at zero.
     */
    private int num = 0;

    public ShopTypeAdapter(Context context, List<FastTypeList.Data> listData) {
        this.mContext = context;
        this.listData = listData;
    }

    //设置接口
    private OnItemNumListener onItemNumListener;
    /**
     * Set this before any chip can be tapped, since the click handler calls the listener with no
     * null check.
     */
    public void setOnItemNumListener(OnItemNumListener onItemNumListener){
        this.onItemNumListener=onItemNumListener;
    }
    //定义接口
    public interface OnItemNumListener{
        void numChange(int num, List<FastTypeList.Data> listData);
    }

    public List<FastTypeList.Data> getListData(){
        return listData;
    }

    @Override
    public MViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View inflate = View.inflate(mContext, R.layout.item_tv_shoose, null);

        return new MViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(MViewHolder holder, int position) {

        FastTypeList.Data data = listData.get(position);
        final TextView tv = holder.itemView.findViewById(R.id.tv_item_choose);
        tv.setText(data.getName());

        // The chip background is redrawn from the data flag on each bind, not from any state kept
        // in the view.
        if (data.isSelect()) {
            tv.setBackgroundResource(R.drawable.bg_circle2_red);
        }else{
            tv.setBackgroundResource(R.drawable.bg_circle_gray);
        }
        //实现点击状态的改变
        tv.setOnClickListener(v -> {
            if (data.isSelect()){
                num--;
                data.setSelect(false);
            }else{
                // Counts of 0 to 3 still allow a new selection, so four chips is the maximum. On
                // the fifth tap the toast appears, and the flag, the count and the listener are
                // all left untouched.
                if (num > 3){
                    ToastHintUtils.showShortToast(mContext,mContext.getString(R.string.mine_maxChoose));
                    return;
                }
                num++;
                data.setSelect(true);
            }
            //回调：把num和listData回传
            onItemNumListener.numChange(num,listData);
            // Rebinds every row so each chip's background is redrawn from its flag.
            notifyDataSetChanged();
        });
    }

    @Override
    public int getItemCount() {
        return listData.size();
    }


    class MViewHolder extends RecyclerView.ViewHolder {

        public MViewHolder(View inflate) {
            super(inflate);
        }
    }
}
