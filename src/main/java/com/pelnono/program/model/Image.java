/*
 * Describes one image by its thumbnail and full-size addresses plus its width and height, and is
 * Serializable so it can be put into an intent or bundle.
 */
package com.pelnono.program.model;

import java.io.Serializable;

/**
 * 一张图片：缩略图与原图地址、宽高
 */
public class Image implements Serializable {

    private String thumb;
    private String href;
    /**
     * Width and height stay 0 when they are never set.
     */
    private int w;
    private int h;

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public String getHref() {
        return href;
    }

    public void setHref(String href) {
        this.href = href;
    }

    public int getW() {
        return w;
    }

    public void setW(int w) {
        this.w = w;
    }

    public int getH() {
        return h;
    }

    public void setH(int h) {
        this.h = h;
    }
}
