/*
 * Abstract base for click listeners whose three methods are all empty, so a subclass overrides
 * only the callbacks it needs; nothing here calls startAnimation or onClickedView.
 */
package com.example.wyzx.shoppingmallfragment.intetface;

import android.view.View;

public abstract class OnFlowClickListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {

    }
    public void startAnimation(View target, int type) {

    }

    /**
     *
     * @param target 触发的动画对象
     * @param startPosition 动画开始的position
     * @param progress  动画执行的进度
     */
    public void  onClickedView(View target,Object obj, int startPosition, int progress) {

    }
}
