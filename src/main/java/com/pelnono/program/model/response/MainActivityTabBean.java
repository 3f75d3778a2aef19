/*
 * Holds the settings of one menu item: two int ids, a Class<?> reference, a selected flag and an
 * optional Fragment instance. The fields have package access, so other classes in this package can
 * read and write them directly without the accessors.
 */
package com.pelnono.program.model.response;

import android.support.v4.app.Fragment;

/**
 * MainActivity 的菜单item
 */
public class MainActivityTabBean {
    int resId;
    int strId;
    /**
     * clx has no type bound, so any Class is accepted. Nothing checks it against the class of
     * myFragment.
     */
    Class<?> clx;
    boolean selected;
    Fragment myFragment;

    /**
     * Leaves myFragment null. Callers that need the Fragment must set it or use the five-argument
     * constructor.
     */
    public MainActivityTabBean(int resId, int strId, Class<?> clx, boolean selected) {
        this.resId = resId;
        this.strId = strId;
        this.clx = clx;
        this.selected = selected;
    }

    public MainActivityTabBean(int resId, int strId, Class<?> clx, boolean selected,Fragment myFragment) {
        this.resId = resId;
        this.strId = strId;
        this.clx = clx;
        this.selected = selected;
        this.myFragment = myFragment;
    }

    /**
     * Leaves the ids at 0, selected false and both references null.
     */
    public MainActivityTabBean() {
    }

    public int getResId() {
        return resId;
    }

    public void setResId(int resId) {
        this.resId = resId;
    }

    public int getStrId() {
        return strId;
    }

    public void setStrId(int strId) {
        this.strId = strId;
    }

    public Class<?> getClx() {
        return clx;
    }

    public void setClx(Class<?> clx) {
        this.clx = clx;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public Fragment getMyFragment() {
        return myFragment;
    }

    public void setMyFragment(Fragment myFragment) {
        this.myFragment = myFragment;
    }
}
