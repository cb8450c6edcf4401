/*
 * Wraps a DatePicker in an AlertDialog and hides its day column by finding the platform's "day"
 * view id inside the picker. Only the positive button reports the picker's year, month and day to
 * the listener; the negative button just closes the dialog.
 */
package com.example.wyzx.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.DatePicker;

import com.example.wyzx.R;

/**
 * A year-and-month picker (the day column is hidden) in the shape of android.app.DatePickerDialog.
 */
public class DatePickerDialog extends AlertDialog implements DialogInterface.OnClickListener {

    /**
     * month is passed on as DatePicker returns it, counted from 0 for January.
     */
    public interface OnDateSetListener {
        void onDateSet(DatePicker view, int year, int month, int dayOfMonth);
    }

    private final DatePicker datePicker;
    private final OnDateSetListener listener;

    public DatePickerDialog(Context context, int themeResId, OnDateSetListener listener,
                            int year, int month, int dayOfMonth) {
        super(context, themeResId);
        this.listener = listener;
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_date_picker, null);
        datePicker = view.findViewById(R.id.date_picker);
        // No change listener is given, so the values are read only when the positive button is
        // clicked.
        datePicker.init(year, month, dayOfMonth, null);
        // getIdentifier returns 0 when the id does not exist, and the picker may not contain that
        // view, so either case leaves the day column showing.
        int dayId = Resources.getSystem().getIdentifier("day", "id", "android");
        if (dayId != 0) {
            View day = datePicker.findViewById(dayId);
            if (day != null) {
                day.setVisibility(View.GONE);
            }
        }
        setView(view);
        setButton(BUTTON_POSITIVE, context.getString(R.string.dialog_ok), this);
        setButton(BUTTON_NEGATIVE, context.getString(R.string.dialog_cancel), this);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == BUTTON_POSITIVE && listener != null) {
            // Clearing focus lets a value still being typed into a column be committed before the
            // getters read it.
            datePicker.clearFocus();
            listener.onDateSet(datePicker, datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());
        }
    }
}
