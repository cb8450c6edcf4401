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
 * Left-side title list; every left_text view is kept once in tv, tagged with the data position it
 * shows now, so selectItem can restyle views directly.
 */
public class ScrollLeftAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    private List<TextView> tv = new ArrayList<>();
    /**
     * The item selectItem chose last (the first one at start); rows bound later take its style.
     */
    private int selected = 0;
    public ScrollLeftAdapter(int layoutResId, List<String> data) {
        super(layoutResId, data);
    }
    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.left_text, item)
                .addOnClickListener(R.id.item); //为了让item里的控件能触发点击事件

        // Rows are recycled: a view is added once, and its tag follows the position it now shows.
        TextView view = helper.getView(R.id.left_text);
        view.setTag(helper.getLayoutPosition());
        if (!tv.contains(view)) {
            tv.add(view);
        }

        // Styles the rows by the current choice, the first item until another is selected.
        if (tv != null && getData() != null) {

            selectItem(selected);//将第一个设置为默认选中
        }
        helper.getView(R.id.item).setSelected(true);

    }


    /**
     * Selected item gets green background, white text and an endless marquee (limit -1), which
     * needs focus; others get white, black text and an ellipsis.
     */
    public void selectItem(int position) {
        selected = position;
        for (int i = 0; i < tv.size(); i++) {
            if (position == (int) tv.get(i).getTag()) {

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
