/*
 * Empties a directory tree, either the app's internal cache or a given directory, by deleting its
 * contents recursively while keeping the top directory itself.
 */
package com.pelnono.program.cache;

import android.content.Context;

import java.io.File;

/**
 * 清除本应用的缓存数据
 */
public class DataCleanManager {

    /**
     * 清除本应用内部缓存(/data/data/包名/cache)
     */
    public static void cleanInternalCache(Context context) {
        deleteFilesByDirectory(context.getCacheDir());
    }

    /**
     * 清除自定义路径下的文件
     */
    public static void cleanCustomCache(File directory) {
        deleteFilesByDirectory(directory);
    }

    /**
     * 删除目录下的所有内容，目录本身保留
     */
    private static void deleteFilesByDirectory(File directory) {
        // A null path, a path that is not a directory, or a listing that cannot be read does
        // nothing.
        if (directory == null || !directory.isDirectory()) return;
        File[] files = directory.listFiles();
        if (files == null) return;
        for (File item : files) {
            if (item.isDirectory()) {
                deleteFilesByDirectory(item);
            }
            // Children are emptied first because File.delete fails on a non-empty directory.
            item.delete();
        }
    }
}
