package com.example.wyzx.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.wyzx.R;

/**
 * A message with an icon picked by type: 1 a hint (a form field to fill), 2 an error.
 * With cancelable true, back, an outside tap or a tap on the message closes it.
 */
public class HintDialog extends Dialog {

    public HintDialog(Context context, int themeResId, String msg, int type, boolean cancelable) {
        super(context, themeResId);
        setContentView(R.layout.dialog_hint);
        ImageView ivIcon = findViewById(R.id.iv_hint_icon);
        TextView tvMsg = findViewById(R.id.tv_hint_msg);
        if (type == 1) {
            ivIcon.setImageResource(R.mipmap.icon_hint_info);
        } else if (type == 2) {
            ivIcon.setImageResource(R.mipmap.icon_hint_error);
        } else {
            ivIcon.setVisibility(View.GONE);
        }
        tvMsg.setText(msg);
        setCancelable(cancelable);
        setCanceledOnTouchOutside(cancelable);
        if (cancelable) {
            findViewById(R.id.ll_hint).setOnClickListener(v -> dismiss());
        }
    }
}
