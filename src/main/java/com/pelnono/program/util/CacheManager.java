/*
 * Stores a list as Gson JSON in a UTF-8 file in the app's cache directory, named by the given key
 * plus ".json". It reads the file back into a list of a given element class. The stream is closed
 * in finally on both paths. Caught failures print a stack trace and are reported by return value,
 * false or null, rather than rethrown.
 */
package com.pelnono.program.util;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

import net.oschina.common.utils.StreamUtil;

/**
 * 把列表以 JSON 文件的形式缓存在应用的 cache 目录
 */
public class CacheManager {

    private static File getFile(Context context, String fileName) {
        return new File(context.getCacheDir(), fileName + ".json");
    }

    public static <T> boolean saveToJson(Context context, String fileName, List<T> list) {
        OutputStream out = null;
        try {
            out = new FileOutputStream(getFile(context, fileName));
            // Overwrites any earlier file saved under the same name.
            out.write(new Gson().toJson(list).getBytes("UTF-8"));
            out.flush();
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            StreamUtil.close(out);
        }
    }

    /**
     * 读取缓存的列表，没有缓存时返回 null
     */
    public static <T> List<T> readListJson(Context context, String fileName, Class<T> clx) {
        File file = getFile(context, fileName);
        if (!file.exists()) return null;
        InputStream in = null;
        try {
            in = new FileInputStream(file);
            // The buffer is sized to the file length and filled in a loop, because a single read
            // may return fewer bytes. The loop also stops at end of stream, and only the bytes
            // actually read are decoded.
            byte[] data = new byte[(int) file.length()];
            int off = 0;
            int n;
            while (off < data.length && (n = in.read(data, off, data.length - off)) > 0) {
                off += n;
            }
            // TypeToken.getParameterized builds the List-of-clx type at runtime, because the
            // element class is known only as a parameter.
            return new Gson().fromJson(new String(data, 0, off, "UTF-8"),
                    TypeToken.getParameterized(List.class, clx).getType());
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            StreamUtil.close(in);
        }
    }
}
