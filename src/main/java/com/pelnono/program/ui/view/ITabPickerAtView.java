/*
 * Gives its presenter the screen's ExpandableListView.
 */
package com.pelnono.program.ui.view;

import android.widget.ExpandableListView;

/**
 * 行业选择界面交给 TabPickerAtPresenter 的控件
 */
public interface ITabPickerAtView {
    ExpandableListView getListView();
}
