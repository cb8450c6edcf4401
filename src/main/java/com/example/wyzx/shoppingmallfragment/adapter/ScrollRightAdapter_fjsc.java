/*
 * Binds a sectioned list of ScrollBean_fjsc items. Header entries fill right_title from their
 * header text, and other entries fill right_text from their wrapped value. Clicks on ll_you go to
 * the adapter's child click listener.
 */
package com.example.wyzx.shoppingmallfragment.adapter;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.wyzx.R;
import com.example.wyzx.shoppingmallfragment.model.ScrollBean_fjsc;

import java.util.List;

public class ScrollRightAdapter_fjsc extends BaseSectionQuickAdapter<ScrollBean_fjsc, BaseViewHolder> {

    public ScrollRightAdapter_fjsc(int layoutResId, int sectionHeadResId, List<ScrollBean_fjsc> data) {
        super(layoutResId, sectionHeadResId, data);
    }
    @Override
    protected void convertHead(BaseViewHolder helper, ScrollBean_fjsc item) {
        helper.setText(R.id.right_title, item.header);
    }

    @Override
    protected void convert(BaseViewHolder helper, ScrollBean_fjsc item) {
        helper.setText(R.id.right_text, item.t.getText())
                .addOnClickListener(R.id.ll_you);
    }
}
