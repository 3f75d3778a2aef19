/*
 * Calls the superclass binder first, then binds R.id.viewPager into mViewPager and R.id.propmt
 * into mPropmt. Both views are required, so a missing one fails at bind time. unbind clears the
 * base fields first, then nulls both of these.
 */
package com.pelnono.program.ui.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelnono.program.R;
import com.pelnono.program.ui.base.MVPBaseActivity$$ViewBinder;

public class IdentityRegisterActivity$$ViewBinder<T extends IdentityRegisterActivity> extends MVPBaseActivity$$ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);
        target.mViewPager = finder.castView((View) finder.findRequiredView(source, R.id.viewPager, "field 'mViewPager'"), R.id.viewPager, "field 'mViewPager'");
        target.mPropmt = finder.castView((View) finder.findRequiredView(source, R.id.propmt, "field 'mPropmt'"), R.id.propmt, "field 'mPropmt'");
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);
        target.mViewPager = null;
        target.mPropmt = null;
    }
}
