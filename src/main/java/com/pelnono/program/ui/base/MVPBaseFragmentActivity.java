package com.pelnono.program.ui.base;

/**
 * 带Fragment的MVP界面基类，Presenter 为 MVPBaseFragmentPresenter
 */
public abstract class MVPBaseFragmentActivity<V, T extends MVPBaseFragmentPresenter<V>> extends MVPBaseActivity<V, T> {
}
