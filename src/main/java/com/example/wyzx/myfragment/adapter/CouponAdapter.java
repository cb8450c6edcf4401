/*
 * Binds a fixed list of CouponList.Data to rows of R.layout.item_coupon. Each row's four text
 * views are looked up once in the ViewHolder and refilled on every bind.
 */
package com.example.wyzx.myfragment.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.wyzx.R;
import com.example.wyzx.myfragment.model.CouponList;

import java.util.List;

/**
 * The rows of the coupon list: amount, name, the order total it needs and the last day of use.
 */
public class CouponAdapter extends RecyclerView.Adapter<CouponAdapter.ViewHolder> {

    private Context mContext;
    private List<CouponList.Data> listData;

    /**
     * The list must be non-null, since getItemCount calls size() on it; it is kept by reference.
     */
    public CouponAdapter(Context mContext, List<CouponList.Data> listData) {
        this.mContext = mContext;
        this.listData = listData;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_coupon, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        CouponList.Data coupon = listData.get(position);
        // Text is built by plain concatenation: money "20" gives "￥20", and full "100" gives
        // "满100元可用". A null field shows up as "null" in the text.
        holder.tvMoney.setText("￥" + coupon.getMoney());
        holder.tvTitle.setText(coupon.getTitle());
        holder.tvFull.setText("满" + coupon.getFull() + "元可用");
        holder.tvTime.setText("有效期至" + coupon.getEnd_time());
    }

    @Override
    public int getItemCount() {
        return listData.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * Field initializers run after super(itemView), so itemView is already set for these
         * lookups.
         */
        TextView tvMoney = itemView.findViewById(R.id.tv_coupon_money);
        TextView tvTitle = itemView.findViewById(R.id.tv_coupon_title);
        TextView tvFull = itemView.findViewById(R.id.tv_coupon_full);
        TextView tvTime = itemView.findViewById(R.id.tv_coupon_time);

        ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
