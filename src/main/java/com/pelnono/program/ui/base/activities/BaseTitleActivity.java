/*
 * Base for screens with a title bar. The fixed base layout holds the bar and a content frame.
 * initWindow inflates the subclass layout into the frame once, before BaseActivity binds views, so
 * the bar and the subclass views are bound together.
 */
package com.pelnono.program.ui.base.activities;

import android.view.View;
import android.widget.FrameLayout;

import com.pelnono.program.R;
import com.pelnono.program.widget.TopBarView;

/**
 * 带标题栏的界面基类：基础布局上方是标题栏，下方把子类 getContentLayoutId() 的布局放进内容区。
 */
public abstract class BaseTitleActivity extends BaseActivity {

    /**
     * 由 BaseTitleActivity$$ViewBinder 绑定
     */
    TopBarView mTopBarView;

    @Override
    protected final int getContentView() {
        return R.layout.activity_base_title;
    }

    @Override
    protected void initWindow() {
        super.initWindow();
        FrameLayout content = findViewById(R.id.lay_base_content);
        // 子类布局在绑定之前放入内容区，子类的控件和标题栏一起被绑定
        if (content.getChildCount() == 0) {
            getLayoutInflater().inflate(getContentLayoutId(), content, true);
        }
    }

    protected abstract int getContentLayoutId();

    public TopBarView getTopBarView() {
        return mTopBarView;
    }

    /**
     * Same field as getTopBarView.
     */
    public TopBarView getTitleBar() {
        return mTopBarView;
    }

    /**
     * 隐藏标题栏（内容自带标题时用）
     */
    public void hideTitleView() {
        mTopBarView.setVisibility(View.GONE);
    }
}
