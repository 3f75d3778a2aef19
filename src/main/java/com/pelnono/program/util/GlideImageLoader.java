/*
 * Implements the image picker's loader interface with Glide, showing local files as center-cropped
 * images with full disk caching.
 */
package com.pelnono.program.util;

import android.app.Activity;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.lzy.imagepicker.loader.ImageLoader;
import com.pelnono.program.app.MyApp;

import java.io.File;

/**
 * 交给图片选择器的加载器，用 Glide 显示本地图片
 */
public class GlideImageLoader implements ImageLoader {

    @Override
    public void displayImage(Activity activity, String path, ImageView imageView, int width, int height) {
        DrawableRequestBuilder<Uri> request = Glide.with(activity)
                .load(Uri.fromFile(new File(path)))
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        // An override size is applied only when both dimensions are positive; otherwise Glide
        // takes the size from the target view.
        if (width > 0 && height > 0) {
            request = request.override(width, height);
        }
        request.into(imageView);
    }

    @Override
    public void clearMemoryCache() {
        // Uses the application context, so clearing does not depend on any activity.
        Glide.get(MyApp.getContext()).clearMemory();
    }
}
