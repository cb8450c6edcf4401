// Stand-in for Android-PickerView 4.1.x (com.bigkoo.pickerview): a date/time picker with wheels
// for year, month, day, hours, minutes and seconds (setType shows some of them) kept within the
// range given (setRangDate), starting on the date given (setDate, else now). With setLayoutRes
// the layout of one's own is inflated, handed to the CustomListener, and its wheels are found by
// the library's ids (timepicker, year, month, day, hour, min, second); otherwise a bar with
// cancel/confirm is shown above wheels made in code. returnData() (or confirm) reports the date
// the wheels show to OnTimeSelectListener.
package com.bigkoo.pickerview.view;

import android.view.LayoutInflater;
import android.view.View;

import com.bigkoo.pickerview.adapter.NumericWheelAdapter;
import com.bigkoo.pickerview.configure.PickerOptions;
import com.contrarywind.listener.OnItemSelectedListener;
import com.contrarywind.view.WheelView;

import java.util.Calendar;
import java.util.Date;

public class TimePickerView extends BasePickerView {
    private final WheelView wvYear, wvMonth, wvDay, wvHours, wvMinutes, wvSeconds;
    private int startYear = 1900, startMonth = 1, startDay = 1;
    private int endYear = 2100, endMonth = 12, endDay = 31;

    public TimePickerView(PickerOptions pickerOptions) {
        super(pickerOptions.context);
        mPickerOptions = pickerOptions;
        WheelView[] wheels;
        if (mPickerOptions.customListener == null) {
            addTopBar(new Runnable() {
                @Override
                public void run() {
                    returnData();
                }
            });
            wheels = addWheels(6);
        } else {
            View custom = LayoutInflater.from(context).inflate(mPickerOptions.layoutRes, contentContainer);
            mPickerOptions.customListener.customLayout(custom);
            View timePicker = custom.findViewById(idNamed("timepicker"));
            String[] names = {"year", "month", "day", "hour", "min", "second"};
            wheels = new WheelView[names.length];
            for (int i = 0; i < names.length; i++) {
                wheels[i] = (WheelView) timePicker.findViewById(idNamed(names[i]));
            }
        }
        wvYear = wheels[0];
        wvMonth = wheels[1];
        wvDay = wheels[2];
        wvHours = wheels[3];
        wvMinutes = wheels[4];
        wvSeconds = wheels[5];
        String[] labels = {mPickerOptions.label_year, mPickerOptions.label_month, mPickerOptions.label_day,
                mPickerOptions.label_hours, mPickerOptions.label_minutes, mPickerOptions.label_seconds};
        for (int i = 0; i < wheels.length; i++) {
            style(wheels[i]);
            wheels[i].setLabel(labels[i]);
            wheels[i].setVisibility(mPickerOptions.type[i] ? View.VISIBLE : View.GONE);
        }
        setRange();
        setTime();
    }

    private void setRange() {
        Calendar start = mPickerOptions.startDate;
        Calendar end = mPickerOptions.endDate;
        if (start != null) {
            startYear = start.get(Calendar.YEAR);
            startMonth = start.get(Calendar.MONTH) + 1;
            startDay = start.get(Calendar.DAY_OF_MONTH);
        }
        if (end != null) {
            endYear = end.get(Calendar.YEAR);
            endMonth = end.get(Calendar.MONTH) + 1;
            endDay = end.get(Calendar.DAY_OF_MONTH);
        }
    }

    /** Puts the wheels on the given date (now if none), moved into the range. */
    private void setTime() {
        Calendar date = Calendar.getInstance();
        if (mPickerOptions.date != null) {
            date.setTimeInMillis(mPickerOptions.date.getTimeInMillis());
        }
        int year = date.get(Calendar.YEAR);
        int month = date.get(Calendar.MONTH) + 1;
        int day = date.get(Calendar.DAY_OF_MONTH);
        long value = key(year, month, day);
        if (value < key(startYear, startMonth, startDay)) {
            year = startYear;
            month = startMonth;
            day = startDay;
        } else if (value > key(endYear, endMonth, endDay)) {
            year = endYear;
            month = endMonth;
            day = endDay;
        }
        wvYear.setAdapter(new NumericWheelAdapter(startYear, endYear));
        wvYear.setCurrentItem(year - startYear);
        showMonths(month);
        showDays(day);
        wvHours.setAdapter(new NumericWheelAdapter(0, 23));
        wvHours.setCurrentItem(date.get(Calendar.HOUR_OF_DAY));
        wvMinutes.setAdapter(new NumericWheelAdapter(0, 59));
        wvMinutes.setCurrentItem(date.get(Calendar.MINUTE));
        wvSeconds.setAdapter(new NumericWheelAdapter(0, 59));
        wvSeconds.setCurrentItem(date.get(Calendar.SECOND));
        wvYear.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                int day = value(wvDay);
                showMonths(value(wvMonth));
                showDays(day);
            }
        });
        wvMonth.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                showDays(value(wvDay));
            }
        });
    }

    private static long key(int year, int month, int day) {
        return year * 10000L + month * 100L + day;
    }

    private static int value(WheelView wheel) {
        return (Integer) wheel.getAdapter().getItem(wheel.getCurrentItem());
    }

    /** The months of the year on the wheel, within the range; keeps month if it is among them. */
    private void showMonths(int month) {
        int year = value(wvYear);
        int min = year == startYear ? startMonth : 1;
        int max = year == endYear ? endMonth : 12;
        wvMonth.setAdapter(new NumericWheelAdapter(min, max));
        wvMonth.setCurrentItem(Math.max(min, Math.min(max, month)) - min);
    }

    /** The days of the month on the wheels, within the range; keeps day if it is among them. */
    private void showDays(int day) {
        int year = value(wvYear);
        int month = value(wvMonth);
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, 1);
        int max = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        int min = year == startYear && month == startMonth ? startDay : 1;
        if (year == endYear && month == endMonth) {
            max = Math.min(max, endDay);
        }
        wvDay.setAdapter(new NumericWheelAdapter(min, max));
        wvDay.setCurrentItem(Math.max(min, Math.min(max, day)) - min);
    }

    /** Reports the date and time the wheels show to the listener. */
    public void returnData() {
        if (mPickerOptions.timeSelectListener != null) {
            Calendar calendar = Calendar.getInstance();
            calendar.clear();
            calendar.set(value(wvYear), value(wvMonth) - 1, value(wvDay),
                    value(wvHours), value(wvMinutes), value(wvSeconds));
            Date date = calendar.getTime();
            mPickerOptions.timeSelectListener.onTimeSelect(date, clickView);
        }
    }
}
