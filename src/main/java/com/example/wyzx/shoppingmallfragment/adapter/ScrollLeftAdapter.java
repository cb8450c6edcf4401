package com.example.wyzx.shoppingmallfragment.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.wyzx.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Left-side title list; every bound left_text view is kept in tv so selectItem can restyle views
 * directly.
 */
public class ScrollLeftAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    private List<TextView> tv = new ArrayList<>();
    public ScrollLeftAdapter(int layoutResId, List<String> data) {
        super(layoutResId, data);
    }
    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.left_text, item)
                .addOnClickListener(R.id.item); //为了让item里的控件能触发点击事件

        // Each convert call appends, and selectItem indexes tv by data position, so tv[i] must be
        // item i's view, which holds when items are first bound once in order.
        tv.add((TextView) helper.getView(R.id.left_text));

        // Defaults the first item once the collected views match the data size, e.g. five titles
        // select after the fifth bind; earlier, selectItem would run past tv.
        if (tv != null && getData() != null && tv.size() == getData().size()) {

            selectItem(0);//将第一个设置为默认选中
        }
        helper.getView(R.id.item).setSelected(true);

    }


    /**
     * Selected item gets green background, white text and an endless marquee (limit -1), which
     * needs focus; others get white, black text and an ellipsis.
     */
    public void selectItem(int position) {
        for (int i = 0; i < getData().size(); i++) {
            if (position == i) {

                tv.get(i).setBackgroundResource(R.drawable.solid_green_407575_15);//selectbackground
                tv.get(i).setTextColor(ContextCompat.getColor(this.mContext, R.color.white));//selecttextcolor
                tv.get(i).setEllipsize(TextUtils.TruncateAt.MARQUEE);
                tv.get(i).setFocusable(true);
                tv.get(i).setFocusableInTouchMode(true);
                tv.get(i).setMarqueeRepeatLimit(-1);
            } else {
                tv.get(i).setBackgroundColor(Color.WHITE);
                tv.get(i).setTextColor(ContextCompat.getColor(this.mContext, R.color.black));
                tv.get(i).setEllipsize(TextUtils.TruncateAt.END); //显示不完时以省略号结尾
                tv.get(i).setFocusable(false);
                tv.get(i).setFocusableInTouchMode(false);
                tv.get(i).setMarqueeRepeatLimit(0);
            }
        }
    }



}
