/*
 * Base for MVP screens. onCreate runs init, then creates the presenter and attaches this activity
 * as its view. It then calls BaseActivity's onCreate, which sets the layout from
 * provideContentViewId, binds the views, and runs initView (through initWidget) and initData.
 * initListener runs last, unless the screen is already finishing. onDestroy detaches the presenter
 * after the base class has torn down.
 */
package com.pelnono.program.ui.base;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelnono.program.ui.base.activities.BaseActivity;

/**
 * MVP界面的基类：创建 Presenter 并连上界面，设置布局、绑定控件，然后依次调用
 * init、initView、initData、initListener。
 */
public abstract class MVPBaseActivity<V, T extends MVPBasePresenter<V>> extends BaseActivity {

    protected T mPresenter;

    /**
     * 工具栏标题，布局里有 tvToolbarTitle 时由 MVPBaseActivity$$ViewBinder 绑定
     */
    TextView mToolbarTitle;

    /**
     * 工具栏返回按钮，布局里有 ivToolbarNavigation 时由 MVPBaseActivity$$ViewBinder 绑定
     */
    protected View mToolbarNavigation;

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        init();
        mPresenter = createPresenter();
        if (mPresenter != null) {
            // Unchecked cast: each subclass must itself implement V, or using the view later fails
            // with a ClassCastException.
            mPresenter.attachView((V) this);
        }
        // BaseActivity 设置布局、绑定控件，再调用 initWidget(即 initView) 和 initData
        super.onCreate(savedInstanceState);
        // BaseActivity finishes early when initBundle returns false, without setting the layout;
        // skipping listeners then keeps them off unbound views.
        if (!isFinishing()) {
            initListener();
        }
    }

    @Override
    protected int getContentView() {
        return provideContentViewId();
    }

    @Override
    protected void initWidget() {
        initView();
    }

    /**
     * Widens initData to public and leaves it empty by default.
     */
    @Override
    public void initData() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.detachView();
        }
    }

    public void init() {
    }

    public void initView() {
    }

    public void initListener() {
    }

    protected abstract T createPresenter();

    protected abstract int provideContentViewId();

    public void setToolbarTitle(String title) {
        if (mToolbarTitle != null) {
            mToolbarTitle.setText(title);
        } else {
            // Without a bound title view, the window title is used instead.
            setTitle(title);
        }
    }

    public void jumpToActivityAndClearTask(Class activity) {
        Intent intent = new Intent(this, activity);
        // Clears the task so the new activity is the only one in it; finish also ends this screen.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }
}
