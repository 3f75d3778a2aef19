/*
 * Loads remote images into views through a caller-supplied Glide request manager, with an optional
 * placeholder resource shown while loading and on error.
 */
package com.pelnono.program.util;

import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

/**
 * 用 Glide 加载网络图片
 */
public class ImageLoader {

    public static void loadImage(RequestManager loader, ImageView view, String url) {
        loadImage(loader, view, url, 0);
    }

    /**
     * @param placeholder 加载中和失败时显示的图，0 表示不显示
     */
    public static void loadImage(RequestManager loader, ImageView view, String url, int placeholder) {
        if (TextUtils.isEmpty(url)) {
            // Glide is not called for an empty URL, so the placeholder is set directly; with 0,
            // the view keeps its current image.
            if (placeholder != 0) view.setImageResource(placeholder);
            return;
        }
        if (placeholder != 0) {
            loader.load(url).placeholder(placeholder).error(placeholder)
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE).into(view);
        } else {
            loader.load(url).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(view);
        }
    }
}
