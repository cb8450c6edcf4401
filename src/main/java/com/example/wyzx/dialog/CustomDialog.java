/*
 * Dialog subclass that sizes a caller-supplied view to the full screen width and places it either
 * centred or at the bottom, depending on the isCenter flag given at construction.
 */
package com.example.wyzx.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.example.wyzx.R;

/**
 * @选择弹窗
 */
public class CustomDialog extends Dialog {
    private Context context;
    int layoutRes;
    /**
     * False unless the (Context, int, boolean) constructor sets it, so the other constructors give
     * bottom dialogs.
     */
    private boolean isCenter ;


    public CustomDialog(@NonNull Context context) {
        super(context);
        this.context = context;
    }

    public CustomDialog(@NonNull Context context, int themeResId, boolean isCenter) {
        super(context, themeResId);
        this.context = context;
        this.isCenter = isCenter ;

    }

    public CustomDialog(@NonNull Context context, int themeResId, int layoutRes) {
        super(context, themeResId);
        this.context = context;
        this.layoutRes = layoutRes;
    }

    public void initMsg(View v){
        this.setContentView(v);

        //调整dialog背景大小
        ViewGroup.LayoutParams layoutParams = v.getLayoutParams();
        layoutParams.width = context.getResources().getDisplayMetrics().widthPixels;
        v.setLayoutParams(layoutParams);

        //如果为中间布局，则居中，否则下移
        if (isCenter == true){
            getWindow().setGravity(Gravity.CENTER);
        }else {
            getWindow().setGravity(Gravity.BOTTOM);
        }

        setCanceledOnTouchOutside(true);

        //非中间弹窗
        if (isCenter != true){
            getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        }
    }


    /**
     * Calls Dialog's own dismiss, skipping any dismiss override in a subclass.
     */
    public void superDismiss(){
        super.dismiss();
    }


    public void show(int animation){
        getWindow().setWindowAnimations(animation);
        show();
    }

}
