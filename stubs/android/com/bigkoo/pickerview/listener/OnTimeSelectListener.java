// Stand-in for Android-PickerView 4.1.x (com.bigkoo.pickerview): told the date a TimePickerView
// returns (on confirm / returnData) and the view it was shown for.
package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

public interface OnTimeSelectListener {
    void onTimeSelect(Date date, View v);
}
