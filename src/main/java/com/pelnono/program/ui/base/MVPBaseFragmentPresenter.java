/*
 * Presenter base for MVPBaseFragmentActivity screens; it passes the activity up as the context.
 */
package com.pelnono.program.ui.base;

/**
 * 带Fragment的MVP界面所用的Presenter基类
 */
public abstract class MVPBaseFragmentPresenter<V> extends MVPBasePresenter<V> {

    public MVPBaseFragmentPresenter(MVPBaseFragmentActivity context) {
        super(context);
    }
}
