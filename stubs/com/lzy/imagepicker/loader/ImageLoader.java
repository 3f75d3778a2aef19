// Stand-in for the ImagePicker library's ImageLoader, the type ImagePicker.setImageLoader takes (the
// app's util.GlideImageLoader implements it): how the picker's grid shows an image file in an
// ImageView of the given size, and how it frees the loader's memory cache.
package com.lzy.imagepicker.loader;

import android.app.Activity;
import android.widget.ImageView;

public interface ImageLoader {

    void displayImage(Activity activity, String path, ImageView imageView, int width, int height);

    void clearMemoryCache();
}
