/*
 * Binds SubmitForApproveActivity's layout to its fields: bind runs the base binder first, then
 * looks up six views by id, casts them into the activity's fields, and routes clicks on the
 * category and recipient rows to the activity's onClick. unbind reverses only the field part by
 * clearing those six references after the base unbind.
 */
package com.pelnono.program.ui.property.activites;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelnono.program.R;
import com.pelnono.program.ui.base.activities.BaseTitleActivity$$ViewBinder;
import com.pelnono.program.widget.PicturesPreviewer;

public class SubmitForApproveActivity$$ViewBinder<T extends SubmitForApproveActivity> extends BaseTitleActivity$$ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		super.bind(finder, target, source);

		View view;
		// findRequiredView fails with the quoted description if the layout lacks this id, so a
		// renamed id surfaces as an error naming the field.
		view = finder.findRequiredView(source, R.id.et_title, "field 'mEtTitle'");
		target.mEtTitle = finder.castView(view, R.id.et_title, "field 'mEtTitle'");
		view = finder.findRequiredView(source, R.id.tv_category, "field 'mTvCategory'");
		target.mTvCategory = finder.castView(view, R.id.tv_category, "field 'mTvCategory'");
		view = finder.findRequiredView(source, R.id.et_keyword, "field 'mEtKeyword'");
		target.mEtKeyword = finder.castView(view, R.id.et_keyword, "field 'mEtKeyword'");
		view = finder.findRequiredView(source, R.id.et_desc, "field 'mEtDesc'");
		target.mEtDesc = finder.castView(view, R.id.et_desc, "field 'mEtDesc'");
		view = finder.findRequiredView(source, R.id.recycler_images, "field 'mLayImages'");
		target.mLayImages = finder.castView(view, R.id.recycler_images, "field 'mLayImages'");
		view = finder.findRequiredView(source, R.id.tv_send2user, "field 'mTvSend2User'");
		target.mTvSend2User = finder.castView(view, R.id.tv_send2user, "field 'mTvSend2User'");
		view = finder.findRequiredView(source, R.id.ll_category, "method 'onClick'");
		// The debouncing listener drops rapid repeat taps before they reach onClick.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clicked) {
				target.onClick(clicked);
			}
		});
		view = finder.findRequiredView(source, R.id.ll_select_user, "method 'onClick'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clicked) {
				target.onClick(clicked);
			}
		});
	}

	@Override
	public void unbind(T target) {
		super.unbind(target);

		// Only fields are cleared; the click listeners stay attached to their views.
		target.mEtTitle = null;
		target.mTvCategory = null;
		target.mEtKeyword = null;
		target.mEtDesc = null;
		target.mLayImages = null;
		target.mTvSend2User = null;
	}
}
