/*
 * Measures directory sizes on disk, formats byte counts for display and takes the name part of a
 * path.
 */
package com.pelnono.program.util;

import java.io.File;
import java.text.DecimalFormat;

/**
 * 文件工具
 */
public class FileUtil {

    /**
     * 目录（含子目录）下所有文件的总大小，单位字节
     */
    public static long getDirSize(File dir) {
        // Null, missing or non-directory input counts as 0 bytes.
        if (dir == null || !dir.isDirectory()) {
            return 0;
        }
        long dirSize = 0;
        File[] files = dir.listFiles();
        // listFiles returns null when the directory cannot be read, which also yields 0.
        if (files == null) return 0;
        for (File file : files) {
            if (file.isFile()) {
                dirSize += file.length();
            } else if (file.isDirectory()) {
                dirSize += getDirSize(file);
            }
        }
        return dirSize;
    }

    /**
     * 把字节数转成 B、KB、MB、G
     */
    public static String formatFileSize(long fileS) {
        // Thresholds are powers of 1024: 1536 bytes is 1.5 KB, printed as 1.50KB. Because the
        // integer part is #, a value under 1 has no leading zero, so 0 bytes prints .00B.
        DecimalFormat df = new DecimalFormat("#.00");
        if (fileS < 1024) {
            return df.format((double) fileS) + "B";
        } else if (fileS < 1048576) {
            return df.format((double) fileS / 1024) + "KB";
        } else if (fileS < 1073741824) {
            return df.format((double) fileS / 1048576) + "MB";
        } else {
            return df.format((double) fileS / 1073741824) + "G";
        }
    }

    /**
     * 路径里的文件名，如 /sdcard/a/b.jpg 得 b.jpg
     */
    public static String getFileNameFromPath(String filePath) {
        if (filePath == null) return "";
        // Without a separator, lastIndexOf gives -1, so the whole string is returned.
        return filePath.substring(filePath.lastIndexOf(File.separator) + 1);
    }
}
