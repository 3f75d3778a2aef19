/*
 * Binds the personal tab's five view fields to views looked up by id in the inflated layout, and
 * clears them again on unbind. The fragment's fields are package-private so this class, in the
 * same package, can assign them directly.
 */
package com.pelnono.program.ui.main.tab;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelnono.program.R;

public class TabFragmentTenementPersonal$$ViewBinder<T extends TabFragmentTenementPersonal> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Every lookup is required, so a missing id makes the finder fail with the quoted field
        // name in its message instead of leaving a null field behind.
        view = finder.findRequiredView(source, R.id.expandable_list, "field 'mRecyclerView'");
        target.mRecyclerView = finder.castView(view, R.id.expandable_list, "field 'mRecyclerView'");
        view = finder.findRequiredView(source, R.id.iv_logo_zxing, "field 'mScanner'");
        target.mScanner = finder.castView(view, R.id.iv_logo_zxing, "field 'mScanner'");
        view = finder.findRequiredView(source, R.id.iv_qrcode_card, "field 'mQrCode'");
        target.mQrCode = finder.castView(view, R.id.iv_qrcode_card, "field 'mQrCode'");
        view = finder.findRequiredView(source, R.id.iv_admin_manage, "field 'mAdmin'");
        target.mAdmin = finder.castView(view, R.id.iv_admin_manage, "field 'mAdmin'");
        view = finder.findRequiredView(source, R.id.my_exit, "field 'mExit'");
        target.mExit = finder.castView(view, R.id.my_exit, "field 'mExit'");
    }

    @Override
    public void unbind(T target) {
        // Nulling each field lets the fragment drop its view references once its view is gone.
        target.mRecyclerView = null;
        target.mScanner = null;
        target.mQrCode = null;
        target.mAdmin = null;
        target.mExit = null;
    }
}
