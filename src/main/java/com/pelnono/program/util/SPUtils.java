/*
 * Wraps one SharedPreferences file as a process-wide singleton with typed getters and setters,
 * plus lists stored as JSON. A list is saved under its key, together with a second key holding the
 * class name of its first element. Reading rebuilds a list of that class with Gson.
 */
package com.pelnono.program.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * SharedPreferences 工具类
 */
public class SPUtils {

    private static final String SP_NAME = "config";
    /** 列表元素类名的键后缀，读取时按它还原列表 */
    private static final String CLASS_SUFFIX = "_class";
    /**
     * Created on the first getInstance call and kept for the process; context arguments in later
     * calls are ignored.
     */
    private static SPUtils mInstance;
    private final SharedPreferences mSp;

    private SPUtils(Context context) {
        // The application context is used, so the singleton does not hold on to the context passed
        // in.
        mSp = context.getApplicationContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    public static synchronized SPUtils getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new SPUtils(context);
        }
        return mInstance;
    }

    public void putString(String key, String value) {
        // apply writes in the background and returns at once, unlike commit in putStringToken.
        mSp.edit().putString(key, value).apply();
    }

    /**
     * 同步保存，返回是否写入成功
     */
    public boolean putStringToken(String key, String value) {
        return mSp.edit().putString(key, value).commit();
    }

    public String getString(String key, String defValue) {
        return mSp.getString(key, defValue);
    }

    public void putInt(String key, int value) {
        mSp.edit().putInt(key, value).apply();
    }

    public int getInt(String key, int defValue) {
        return mSp.getInt(key, defValue);
    }

    public void remove(String key) {
        mSp.edit().remove(key).apply();
    }

    /**
     * 保存列表（JSON）
     */
    public <T> void setDataList(String key, List<T> dataList) {
        SharedPreferences.Editor editor = mSp.edit();
        if (dataList == null || dataList.isEmpty()) {
            // An empty or null list removes both keys, so a later read returns an empty list.
            editor.remove(key).remove(key + CLASS_SUFFIX).apply();
            return;
        }
        editor.putString(key, new Gson().toJson(dataList));
        // Only the first element's class is stored, so every element is read back as that class.
        editor.putString(key + CLASS_SUFFIX, dataList.get(0).getClass().getName());
        editor.apply();
    }

    /**
     * 读取列表，没有时返回空列表
     */
    @SuppressWarnings("unchecked")
    public <T> List<T> getDataList(String key) {
        String json = mSp.getString(key, null);
        String className = mSp.getString(key + CLASS_SUFFIX, null);
        // If either the JSON or the class key is missing, the list counts as absent.
        if (json == null || className == null) {
            return new ArrayList<>();
        }
        try {
            Class<?> clx = Class.forName(className);
            List<T> list = new Gson().fromJson(json, TypeToken.getParameterized(List.class, clx).getType());
            return list != null ? list : new ArrayList<>();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
            return new ArrayList<>();
        }
    }
}
