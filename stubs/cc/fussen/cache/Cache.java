// Stand-in for the fussen Cache library, written from the app's calls (MainActivity,
// InspectPostActivity, OffLineIntentService): Cache.with(context).path(dir) then saveCache(key, value),
// getCacheList(key, Class) and remove(key). Each key is one file in the folder (the app's cache folder
// unless path() names another); the value is written with ObjectOutputStream, so it and what it holds
// must be Serializable.
package cc.fussen.cache;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

public class Cache {

    private static final String TAG = "Cache";
    private static final Object LOCK = new Object();

    private File mDir;

    private Cache(Context context) {
        mDir = context.getCacheDir();
    }

    public static Cache with(Context context) {
        return new Cache(context);
    }

    public Cache path(String path) {
        mDir = new File(path);
        return this;
    }

    private File fileOf(String key) {
        try {
            return new File(mDir, URLEncoder.encode(key, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    public void saveCache(String key, Object value) {
        synchronized (LOCK) {
            if (!mDir.exists() && !mDir.mkdirs()) {
                Log.e(TAG, "cannot create " + mDir);
                return;
            }
            File file = fileOf(key);
            File tmp = new File(mDir, file.getName() + ".tmp");
            try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(tmp))) {
                out.writeObject(value);
            } catch (IOException e) {
                Log.e(TAG, "cannot save " + key, e);
                tmp.delete();
                return;
            }
            if (!tmp.renameTo(file)) {
                file.delete();
                if (!tmp.renameTo(file)) {
                    Log.e(TAG, "cannot save " + key);
                    tmp.delete();
                }
            }
        }
    }

    /**
     * The list saved under key, with the elements of the given class; null when nothing (or no
     * list) is saved under it.
     */
    public <T> List<T> getCacheList(String key, Class<T> clazz) {
        Object value;
        synchronized (LOCK) {
            File file = fileOf(key);
            if (!file.isFile()) {
                return null;
            }
            try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
                value = in.readObject();
            } catch (IOException | ClassNotFoundException e) {
                Log.e(TAG, "cannot read " + key, e);
                return null;
            }
        }
        if (!(value instanceof List)) {
            return null;
        }
        List<T> list = new ArrayList<>();
        for (Object item : (List<?>) value) {
            if (clazz.isInstance(item)) {
                list.add(clazz.cast(item));
            }
        }
        return list;
    }

    public void remove(String key) {
        synchronized (LOCK) {
            fileOf(key).delete();
        }
    }
}
