/*
 * Stateless static helper that asks the system input-method service to close the keyboard tied to
 * a view's window.
 */
package com.example.wyzx.location;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class GlobalUtils {

    /**
     * Hides the soft keyboard of v's window.
     */
    public static void hideKeyboard(View v) {
        if (v == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // Flags 0 adds no extra hide conditions.
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }
}
