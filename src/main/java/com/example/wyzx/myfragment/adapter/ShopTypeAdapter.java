/*
 * Shows shop types as tappable text chips that toggle a select flag on each
 * MarketShopTypeBean.DataBean, red when selected and gray otherwise. The num field counts
 * selections made by taps. Each tap updates the bean and reports num and the whole list to the
 * OnItemNumListener. It then rebinds every row so the backgrounds match the flags.
 */
package com.example.wyzx.myfragment.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.wyzx.R;
import com.example.wyzx.myfragment.model.MarketShopTypeBean;
import com.example.wyzx.utils.ToastHintUtils;

import java.util.List;

public class ShopTypeAdapter extends RecyclerView.Adapter<ShopTypeAdapter.JobChooseChildHold> {

    private Context mContext;
    private List<MarketShopTypeBean.DataBean> listData;
    /**
     * Starts at 0 and changes only on taps, not from flags already set in listData.
     */
    private int num = 0;
    private OnItemNumListener onItemNumListener;

    public void setOnItemNumListener(OnItemNumListener onItemNumListener) {
        this.onItemNumListener = onItemNumListener;
    }

    public ShopTypeAdapter(Context mContext, List<MarketShopTypeBean.DataBean> listData) {
        this.mContext = mContext;
        this.listData = listData;
    }

    public List<MarketShopTypeBean.DataBean> getListData() {
        return listData;
    }

    @Override
    public JobChooseChildHold onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(mContext, R.layout.item_tv_shoose,null);
        return new JobChooseChildHold(view);
    }

    @Override
    public void onBindViewHolder(JobChooseChildHold holder, int position) {
        MarketShopTypeBean.DataBean bean = listData.get(position);
        // The holder keeps no view fields, so the chip is looked up again on every bind.
        TextView tv_item_choose = holder.itemView.findViewById(R.id.tv_item_choose);
        tv_item_choose.setText(bean.getName());
        if (bean.isSelect()){
            tv_item_choose.setBackgroundResource(R.drawable.bg_circle2_red);
        }else {
            tv_item_choose.setBackgroundResource(R.drawable.bg_circle_gray);
        }
        tv_item_choose.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                if (bean.isSelect()){
                    num--;
                    bean.setSelect(false);
                }else {
                    // Counts 0 through 3 pass and reach 4; at num 4 a further selection shows the
                    // limit toast and returns without changing the bean or the count.
                    if(num > 3){
                        ToastHintUtils.showShortToast(mContext,mContext.getString(R.string.mine_maxChoose));
                        return;
                    }
                    num++;
                    bean.setSelect(true);
                }
                // The listener is used without a null check, so setOnItemNumListener must be
                // called before the first tap.
                onItemNumListener.numChange(num,listData);
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        return listData.size();
    }


    class JobChooseChildHold extends RecyclerView.ViewHolder {

        public JobChooseChildHold(View itemView) {
            super(itemView);

        }
    }

    public interface OnItemNumListener{
         /**
          * Gets the new count and the same list, so the caller can read which beans are selected.
          */
         void numChange(int num,List<MarketShopTypeBean.DataBean> listData);
    }
}
