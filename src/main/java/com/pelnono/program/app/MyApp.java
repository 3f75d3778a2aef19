/*
 * Keeps the application instance and its context in static fields set in onCreate, and tracks each
 * activity from its create to its destroy callback so that exit can finish them all at once. Both
 * getters return null until onCreate has run. The activity list is shared across threads, so every
 * access to it holds its lock.
 */
package com.pelnono.program.app;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * 应用实例：持有全局上下文，并记录打开着的界面以便整体退出
 */
public class MyApp extends Application {

    private static MyApp mInstance;
    private static Context mContext;
    /**
     * Holds strong references to the live activities; an entry leaves only on onActivityDestroyed
     * or exit.
     */
    private static final List<Activity> mActivities = new ArrayList<>();

    @Override
    public void onCreate() {
        super.onCreate();
        mInstance = this;
        mContext = getApplicationContext();
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                synchronized (mActivities) {
                    mActivities.add(activity);
                }
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                synchronized (mActivities) {
                    mActivities.remove(activity);
                }
            }
        });
    }

    public static MyApp getInstance() {
        return mInstance;
    }

    public static Context getContext() {
        return mContext;
    }

    /**
     * 关闭所有打开着的界面
     */
    public static void exit() {
        List<Activity> activities;
        synchronized (mActivities) {
            // Copy and clear under the lock, then finish outside it, so the destroy callbacks that
            // finish triggers never touch the list being iterated.
            activities = new ArrayList<>(mActivities);
            mActivities.clear();
        }
        for (Activity activity : activities) {
            // Skips activities that are already finishing, so finish is not called twice on them.
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }
}
