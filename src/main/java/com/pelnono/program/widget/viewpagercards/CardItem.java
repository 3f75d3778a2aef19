/*
 * Holds what one registration card shows, an image resource and a title, and the int identity that
 * a tap on the card passes to RegisterActivity.show.
 */
package com.pelnono.program.widget.viewpagercards;

/**
 * 注册类型卡片：图片、标题和点击后注册的身份
 */
public class CardItem {

    private int mImageResource;
    private String mTitle;
    private int mIdentity;

    public CardItem(int imageResource, String title, int identity) {
        mImageResource = imageResource;
        mTitle = title;
        mIdentity = identity;
    }

    public int getImageResource() {
        return mImageResource;
    }

    public String getTitle() {
        return mTitle;
    }

    public int getIdentity() {
        return mIdentity;
    }
}
