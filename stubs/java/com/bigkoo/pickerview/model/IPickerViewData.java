// Stand-in for the Android-PickerView library (com.bigkoo.pickerview), which no registry serves: an item that gives its own wheel text.
package com.bigkoo.pickerview.model;

public interface IPickerViewData {
    String getPickerViewText();
}
