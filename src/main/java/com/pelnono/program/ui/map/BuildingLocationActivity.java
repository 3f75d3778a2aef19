/*
 * Reuses MyLocationActivity with only a building-specific page title and address hint, so it
 * returns the same "location" and "title" extras.
 */
package com.pelnono.program.ui.map;

/**
 * 选楼宇位置：和“我的位置”一样输入并返回 "location"、"title"，输入的是楼宇名称/地址。
 */
public class BuildingLocationActivity extends MyLocationActivity {

    @Override
    protected String getPageTitle() {
        return "楼宇位置";
    }

    @Override
    protected String getAddressHint() {
        return "请输入楼宇名称或地址";
    }
}
