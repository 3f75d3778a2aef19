/*
 * Returns the app's cache directory on external storage, passing the call straight to the given
 * context.
 */
package com.pelnono.program.util;

import android.content.Context;

import java.io.File;

/**
 * 不同系统版本间的方法兼容
 */
public class MethodsCompat {

    /**
     * 外部存储上的应用缓存目录，不可用时为 null
     */
    public static File getExternalCacheDir(Context context) {
        return context.getExternalCacheDir();
    }
}
