// Stand-in for Android-PickerView 4.1.x (com.contrarywind wheel view module): an option that
// shows its own text in an OptionsPickerView wheel.
package com.contrarywind.interfaces;

public interface IPickerViewData {
    String getPickerViewText();
}
