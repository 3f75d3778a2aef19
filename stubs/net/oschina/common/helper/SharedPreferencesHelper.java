/*
 * Stand-in for net.oschina.common.helper.SharedPreferencesHelper (OSChina "common" module, never
 * published), written from the app's callers: saves the fields of a bean in a SharedPreferences
 * file named after the bean's class and builds the bean back from them.
 */
package net.oschina.common.helper;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

public final class SharedPreferencesHelper {
    /** Written with every save, so that a bean with only default fields still counts as stored. */
    private static final String KEY_SAVED = "__saved__";
    private static final Gson GSON = new Gson();

    private SharedPreferencesHelper() {
    }

    private static SharedPreferences prefs(Context context, Class<?> clx) {
        return context.getSharedPreferences("sp_" + clx.getName(), Context.MODE_PRIVATE);
    }

    /** The instance fields of the class and its superclasses, static and transient ones left out. */
    private static List<Field> fields(Class<?> clx) {
        List<Field> list = new ArrayList<>();
        for (Class<?> c = clx; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                int m = f.getModifiers();
                if (Modifier.isStatic(m) || Modifier.isTransient(m) || f.isSynthetic()) continue;
                f.setAccessible(true);
                list.add(f);
            }
        }
        return list;
    }

    /**
     * Saves every field of the bean; returns whether the write was committed.
     */
    public static <T> boolean save(Context context, T t) {
        if (context == null || t == null) return false;
        SharedPreferences.Editor editor = prefs(context, t.getClass()).edit().clear();
        try {
            for (Field f : fields(t.getClass())) {
                Object v = f.get(t);
                if (v == null) continue;
                String key = f.getName();
                Class<?> type = f.getType();
                if (type == int.class || type == Integer.class || type == short.class
                        || type == Short.class || type == byte.class || type == Byte.class) {
                    editor.putInt(key, ((Number) v).intValue());
                } else if (type == long.class || type == Long.class) {
                    editor.putLong(key, (Long) v);
                } else if (type == float.class || type == Float.class) {
                    editor.putFloat(key, (Float) v);
                } else if (type == boolean.class || type == Boolean.class) {
                    editor.putBoolean(key, (Boolean) v);
                } else if (type == String.class) {
                    editor.putString(key, (String) v);
                } else {
                    // double, char, nested beans and lists are kept as JSON text
                    editor.putString(key, GSON.toJson(v, f.getGenericType()));
                }
            }
        } catch (IllegalAccessException e) {
            e.printStackTrace();
            return false;
        }
        editor.putBoolean(KEY_SAVED, true);
        return editor.commit();
    }

    /**
     * Builds the bean from what {@link #save} stored, or returns null when nothing is stored.
     */
    public static <T> T load(Context context, Class<T> clx) {
        if (context == null || clx == null) return null;
        SharedPreferences sp = prefs(context, clx);
        if (!sp.getBoolean(KEY_SAVED, false)) return null;
        try {
            java.lang.reflect.Constructor<T> constructor = clx.getDeclaredConstructor();
            constructor.setAccessible(true);
            T t = constructor.newInstance();
            for (Field f : fields(clx)) {
                String key = f.getName();
                if (!sp.contains(key)) continue;
                Class<?> type = f.getType();
                if (type == int.class || type == Integer.class) {
                    f.set(t, sp.getInt(key, 0));
                } else if (type == short.class || type == Short.class) {
                    f.set(t, (short) sp.getInt(key, 0));
                } else if (type == byte.class || type == Byte.class) {
                    f.set(t, (byte) sp.getInt(key, 0));
                } else if (type == long.class || type == Long.class) {
                    f.set(t, sp.getLong(key, 0));
                } else if (type == float.class || type == Float.class) {
                    f.set(t, sp.getFloat(key, 0));
                } else if (type == boolean.class || type == Boolean.class) {
                    f.set(t, sp.getBoolean(key, false));
                } else if (type == String.class) {
                    f.set(t, sp.getString(key, null));
                } else {
                    f.set(t, GSON.fromJson(sp.getString(key, null), f.getGenericType()));
                }
            }
            return t;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Reads the bean again from its stored copy (the same file that {@link #save} writes).
     */
    public static <T> T loadFormSource(Context context, Class<T> clx) {
        return load(context, clx);
    }

    /**
     * Removes the stored copy of the bean of that class.
     */
    public static boolean remove(Context context, Class<?> clx) {
        if (context == null || clx == null) return false;
        return prefs(context, clx).edit().clear().commit();
    }
}
