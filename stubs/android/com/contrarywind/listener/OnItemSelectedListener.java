// Stand-in for Android-PickerView 4.1.x (com.contrarywind wheel view module): told the index a
// WheelView settled on after the user turned it.
package com.contrarywind.listener;

public interface OnItemSelectedListener {
    void onItemSelected(int index);
}
