/*
 * Holds the data for one bottom tab: icon resource, name, the number shown on the icon, the
 * fragment class, a tag for that fragment, and whether the tab is selected. Both full constructors
 * derive the tag from the class name, so two tabs of the same class share a tag.
 */
package com.pelnono.program.ui.main.nav;

public class TabBean {
    // 图标
    private int resId;
    // 图标名称
    private String strName;
    // 图标显示的数字
    private int count;
    // 该Cla对应的Fragment的Class
    private Class<?> clx;
    // Fragment对应的唯一标识
    private String mTag;
    // 是否是选中状态
    private boolean isSelected;

    /**
     * Leaves clx and mTag null and count at 0 until the setters fill them.
     */
    public TabBean() {

    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    /**
     * clx must be non-null because its name becomes the tag, and count stays 0. For
     * TabOrderFragment the tag is its fully qualified class name.
     */
    public TabBean(int resId, String strName, Class<?> clx, boolean isSelected) {
        this.resId = resId;
        this.strName = strName;
        this.clx = clx;
        this.mTag = clx.getName();
        this.isSelected = isSelected;
    }

    public TabBean(int resId, String strName,int count, Class<?> clx, boolean isSelected) {
        this.resId = resId;
        this.strName = strName;
        this.count = count;
        this.clx = clx;
        this.mTag = clx.getName();
        this.isSelected = isSelected;
    }

    public String getTag() {
        return mTag;
    }

    public void setTag(String tag) {
        this.mTag = tag;
    }

    public int getResId() {
        return resId;
    }

    public void setResId(int resId) {
        this.resId = resId;
    }

    public String getStrName() {
        return strName;
    }

    public void setStrName(String strName) {
        this.strName = strName;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public Class<?> getClx() {
        return clx;
    }

    /**
     * Replacing clx here leaves mTag unchanged; call setTag as well if the tag should follow the
     * new class.
     */
    public void setClx(Class<?> clx) {
        this.clx = clx;
    }
}
