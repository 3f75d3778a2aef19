/*
 * Stand-in for the Android-PickerView library (com.bigkoo.pickerview), written from the app's
 * calls (RegisterAtPresenter reads getPickerViewText() from the beans it shows): an option that
 * gives the text the OptionsPickerView shows for it. Other options show their toString().
 */
package com.bigkoo.pickerview.model;

public interface IPickerViewData {

    String getPickerViewText();
}
