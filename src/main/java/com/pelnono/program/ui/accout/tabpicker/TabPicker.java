/*
 * Process-wide holder for the industry subcategories the user has picked, reached through a lazily
 * created singleton so every caller sees the same list. Callers toggle items with
 * addSelectedTabItem and read them back with isSelect or getSelectedTabs.
 */
package com.pelnono.program.ui.accout.tabpicker;

import com.pelnono.program.model.response.TabsResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * @Desc 用于暂存用户所选的 “所属行业”
 */
public class TabPicker {
    private static TabPicker mInstance;
    public static final int RESULT_CODE_ITEMS = 10001;
    public static final String EXTRA_RESULT_IDS = "extra_result_ids";
    public static final String EXTRA_RESULT_NAMES = "extra_result_names";

    private List<TabsResponse.DataBean.TabBean.SubclassBean> mSelectedTabs = new ArrayList<>();

    /**
     * Double-checked creation: the lock is taken only while no instance exists yet.
     */
    public static TabPicker getInstance() {
        if (mInstance == null) {
            synchronized (TabPicker.class) {
                if (mInstance == null) {
                    mInstance = new TabPicker();
                }
            }
        }

        return mInstance;
    }

    public boolean isSelect(TabsResponse.DataBean.TabBean.SubclassBean subclassBean) {
        return mSelectedTabs.contains(subclassBean);
    }

    public ArrayList<TabsResponse.DataBean.TabBean.SubclassBean> getSelectedTabs() {
        return (ArrayList<TabsResponse.DataBean.TabBean.SubclassBean>) mSelectedTabs;
    }

    public void addSelectedTabItem(int position, TabsResponse.DataBean.TabBean.SubclassBean tabItem, boolean isChecked) {
        // A checked item is appended even if it is already present, so repeated checks store
        // duplicates; an uncheck removes one occurrence.
        if (isChecked) {
            mSelectedTabs.add(tabItem);
        } else {
            mSelectedTabs.remove(tabItem);
        }
    }
}
