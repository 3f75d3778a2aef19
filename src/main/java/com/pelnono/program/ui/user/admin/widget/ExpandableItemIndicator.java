/*
 * Shows an expand or collapse indicator for list items by delegating to an Impl chosen at
 * construction. Every constructor calls onInit, which always picks the no-animation Impl and lets
 * it inflate its content into this layout. Callers then set the displayed state through
 * setExpandedState.
 */
package com.pelnono.program.ui.user.admin.widget;

import android.content.Context;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.widget.FrameLayout;

public class ExpandableItemIndicator extends FrameLayout {
    /**
     * Strategy that builds the indicator content and shows its state; onInit must run before
     * setExpandedState.
     */
    abstract static class Impl {
        public abstract void onInit(Context context, AttributeSet attrs, int defStyleAttr, ExpandableItemIndicator indicator);

        public abstract void setExpandedState(boolean expanded, boolean animate);
    }

    private Impl mImpl;

    public ExpandableItemIndicator(Context context) {
        super(context);

        onInit(context, null, 0);
    }

    public ExpandableItemIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);

        onInit(context, attrs, 0);
    }

    public ExpandableItemIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        onInit(context, attrs, defStyleAttr);
    }

    /**
     * Runs from every constructor after the FrameLayout is built; a subclass can override it to
     * choose another Impl.
     */
    protected void onInit(Context context, AttributeSet attrs, int defStyleAttr) {
        mImpl = new ExpandableItemIndicatorImplNoAnim();
        mImpl.onInit(context, attrs, defStyleAttr, this);
    }

    @Override
    protected void dispatchSaveInstanceState(SparseArray<Parcelable> container) {
        // freeze only this view, not its children
        super.dispatchFreezeSelfOnly(container);
    }

    @Override
    protected void dispatchRestoreInstanceState(SparseArray<Parcelable> container) {
        // thaw only this view, not its children
        super.dispatchThawSelfOnly(container);
    }

    /**
     * The animate flag is passed on unchanged; the no-animation Impl ignores it.
     */
    public void setExpandedState(boolean expanded, boolean animate) {
        mImpl.setExpandedState(expanded, animate);
    }
}
