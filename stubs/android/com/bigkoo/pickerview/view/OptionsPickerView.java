// Stand-in for Android-PickerView 4.1.x (com.bigkoo.pickerview): a picker with one to three
// linked wheels (setPicker with one, two or three levels: the second level's list is the one of
// the first wheel's item, the third the one of the first two); the title bar's confirm (or
// returnData) reports the positions to OnOptionsSelectListener.
package com.bigkoo.pickerview.view;

import android.view.View;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.bigkoo.pickerview.configure.PickerOptions;
import com.contrarywind.listener.OnItemSelectedListener;
import com.contrarywind.view.WheelView;

import java.util.List;

public class OptionsPickerView<T> extends BasePickerView {
    private final WheelView wvOption1, wvOption2, wvOption3;
    private List<T> mOptions1Items;
    private List<List<T>> mOptions2Items;
    private List<List<List<T>>> mOptions3Items;

    public OptionsPickerView(PickerOptions pickerOptions) {
        super(pickerOptions.context);
        mPickerOptions = pickerOptions;
        addTopBar(new Runnable() {
            @Override
            public void run() {
                returnData();
            }
        });
        WheelView[] wheels = addWheels(3);
        wvOption1 = wheels[0];
        wvOption2 = wheels[1];
        wvOption3 = wheels[2];
        for (WheelView wheel : wheels) {
            style(wheel);
        }
        wvOption1.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                showLevel2(index, wvOption2.getCurrentItem());
                showLevel3(index, wvOption3.getCurrentItem());
            }
        });
        wvOption2.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                showLevel3(wvOption1.getCurrentItem(), wvOption3.getCurrentItem());
            }
        });
    }

    public void setPicker(List<T> optionsItems) {
        setPicker(optionsItems, null, null);
    }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items) {
        setPicker(options1Items, options2Items, null);
    }

    /** Each call replaces the lists; the wheels start on the first item. */
    public void setPicker(List<T> options1Items, List<List<T>> options2Items,
                          List<List<List<T>>> options3Items) {
        mOptions1Items = options1Items;
        mOptions2Items = options2Items;
        mOptions3Items = options3Items;
        wvOption1.setAdapter(new ArrayWheelAdapter<>(options1Items));
        wvOption1.setCurrentItem(0);
        wvOption2.setVisibility(options2Items == null ? View.GONE : View.VISIBLE);
        wvOption3.setVisibility(options3Items == null ? View.GONE : View.VISIBLE);
        showLevel2(0, 0);
        showLevel3(0, 0);
    }

    private void showLevel2(int opt1, int opt2) {
        if (mOptions2Items == null) {
            return;
        }
        wvOption2.setAdapter(new ArrayWheelAdapter<>(opt1 < mOptions2Items.size() ? mOptions2Items.get(opt1) : null));
        wvOption2.setCurrentItem(opt2);
    }

    private void showLevel3(int opt1, int opt3) {
        if (mOptions3Items == null) {
            return;
        }
        wvOption3.setAdapter(new ArrayWheelAdapter<>(level3(opt1, wvOption2.getCurrentItem())));
        wvOption3.setCurrentItem(opt3);
    }

    private List<T> level3(int opt1, int opt2) {
        List<List<T>> level = opt1 < mOptions3Items.size() ? mOptions3Items.get(opt1) : null;
        return level != null && opt2 < level.size() ? level.get(opt2) : null;
    }

    /**
     * Reports the wheels' positions to the listener: 0 for a level that isn't shown, or whose
     * position lies beyond the list of the item chosen above it.
     */
    public void returnData() {
        if (mPickerOptions.optionsSelectListener != null) {
            int opt1 = wvOption1.getCurrentItem();
            int opt2 = 0, opt3 = 0;
            if (mOptions2Items != null) {
                List<T> level2 = opt1 < mOptions2Items.size() ? mOptions2Items.get(opt1) : null;
                opt2 = level2 != null && wvOption2.getCurrentItem() < level2.size() ? wvOption2.getCurrentItem() : 0;
            }
            if (mOptions3Items != null) {
                List<T> level3 = level3(opt1, opt2);
                opt3 = level3 != null && wvOption3.getCurrentItem() < level3.size() ? wvOption3.getCurrentItem() : 0;
            }
            mPickerOptions.optionsSelectListener.onOptionsSelect(opt1, opt2, opt3, clickView);
        }
    }
}
