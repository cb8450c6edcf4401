/*
 * Static helpers for network UI: one shared loading dialog, one-off hint dialogs, and mapping of
 * Volley errors to localized hint messages.
 */
package com.example.wyzx.dialog;

import android.content.Context;
import android.util.Log;

import com.android.volley.NetworkError;
import com.android.volley.ParseError;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.example.wyzx.R;
import com.example.wyzx.utils.NullTranslator;

public class HttpDialog {

    /**
     * Holds the most recent loading dialog; it is dismissed but never reset, so it stays non-null
     * after the first call.
     */
    public static LoadingDialog loadingDialog;

    /**
     * Only the newest dialog is kept, so one still showing is dismissed before the new one.
     */
    public static void dialogin(String msg,Context context) {
        hideDialogin();
        loadingDialog = new LoadingDialog(context,R.style.dialog, msg,3);
        loadingDialog.show();
    }

    public static void hideDialogin() {
        if (!NullTranslator.isNullEmpty(loadingDialog)) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Each call builds and shows a new HintDialog; earlier hints are not dismissed.
     */
    public static void Hint(Context context,String msg,int tag){

        HintDialog hintDialog = new HintDialog(context,R.style.dialog,msg,tag,true);

        hintDialog.show();
    }

    public static void error(VolleyError error,Context context){
        // A null error is ignored without logging or a hint.
        if (error != null){
            // The log tag is the context's toString value.
            Log.e(String.valueOf(context),error.getMessage(),error);

            if (error instanceof TimeoutError) {
                Hint(context,context.getString(R.string.network_request_timeout_please_try_again),2);
            } else if (error instanceof ServerError) {
                Hint(context,context.getString(R.string.server_exception),2);
            } else if (error instanceof NetworkError) {
                Hint(context,context.getString(R.string.please_check_the_network),2);
            } else if (error instanceof ParseError){
                Hint(context,context.getString(R.string.data_format_error),2);
            } else {
                Hint(context,error.toString(),2);
            }
        }
    }
}
