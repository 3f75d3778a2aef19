/*
 * Presenter base that holds the activity as its context and the view through a weak reference.
 * Once the view is detached or garbage-collected, getView returns null and isViewAttached returns
 * false.
 */
package com.pelnono.program.ui.base;

import android.app.Activity;

import java.lang.ref.WeakReference;

/**
 * Presenter的基类：持有界面（弱引用），由 MVPBaseActivity 在创建和销毁时连上、断开。
 */
public abstract class MVPBasePresenter<V> {

    protected Activity mContext;

    protected WeakReference<V> mViewRef;

    public MVPBasePresenter(Activity context) {
        mContext = context;
    }

    public void attachView(V view) {
        mViewRef = new WeakReference<>(view);
    }

    public void detachView() {
        if (mViewRef != null) {
            mViewRef.clear();
            mViewRef = null;
        }
    }

    public boolean isViewAttached() {
        // Callers should check this before using getView, since the reference can be cleared at
        // any time.
        return mViewRef != null && mViewRef.get() != null;
    }

    public V getView() {
        return mViewRef != null ? mViewRef.get() : null;
    }
}
