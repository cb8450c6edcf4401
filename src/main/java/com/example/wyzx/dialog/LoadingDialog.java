package com.example.wyzx.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.example.wyzx.R;

/**
 * A modal spinner with a message, shown while a request runs.
 */
public class LoadingDialog extends Dialog {
    public LoadingDialog(Context context, int themeResId, String msg, int type) {
        super(context, themeResId);
        setContentView(R.layout.dialog_loading);
        TextView tvMsg = findViewById(R.id.tv_loading_msg);
        tvMsg.setText(msg);
        setCanceledOnTouchOutside(false);
    }
}
