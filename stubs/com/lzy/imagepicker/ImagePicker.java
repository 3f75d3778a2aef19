// Stand-in for the ImagePicker library's ImagePicker, written from the app's calls (about twenty
// screens): the shared settings that ui.ImageGridActivity follows (image loader, single or multiple
// choice, camera tile, how many may be picked), and the result code and extra name under which the
// picked ImageItems come back.
package com.lzy.imagepicker;

import com.lzy.imagepicker.loader.ImageLoader;

public class ImagePicker {

    public static final int RESULT_CODE_ITEMS = 1004;
    public static final String EXTRA_RESULT_ITEMS = "extra_result_items";

    private static ImagePicker sInstance;

    private ImageLoader mImageLoader;
    private boolean mMultiMode = true;
    private boolean mShowCamera = true;
    private int mSelectLimit = 9;

    private ImagePicker() {
    }

    public static synchronized ImagePicker getInstance() {
        if (sInstance == null) {
            sInstance = new ImagePicker();
        }
        return sInstance;
    }

    public void setImageLoader(ImageLoader imageLoader) {
        mImageLoader = imageLoader;
    }

    public void setMultiMode(boolean multiMode) {
        mMultiMode = multiMode;
    }

    public void setShowCamera(boolean showCamera) {
        mShowCamera = showCamera;
    }

    public void setSelectLimit(int selectLimit) {
        mSelectLimit = selectLimit;
    }

    public ImageLoader getImageLoader() {
        return mImageLoader;
    }

    public boolean isMultiMode() {
        return mMultiMode;
    }

    public boolean isShowCamera() {
        return mShowCamera;
    }

    public int getSelectLimit() {
        return mSelectLimit;
    }
}
