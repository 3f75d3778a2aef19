/*
 * Connects the emergency report form to its layout. It looks up the nine form views after the base
 * title bindings and routes clicks on the type, date and recipient rows to the activity's onClick.
 * On unbind it nulls those nine fields. Any missing id makes binding fail with the description
 * passed alongside it.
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

public class EmergencePublishActivity$$ViewBinder<T extends EmergencePublishActivity> extends BaseTitleActivity$$ViewBinder<T> {
	@Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		super.bind(finder, target, source);

		View view;
		view = finder.findRequiredView(source, R.id.tv_type, "field 'mTvType'");
		target.mTvType = finder.castView(view, R.id.tv_type, "field 'mTvType'");
		view = finder.findRequiredView(source, R.id.et_location, "field 'mEtLocation'");
		target.mEtLocation = finder.castView(view, R.id.et_location, "field 'mEtLocation'");
		view = finder.findRequiredView(source, R.id.tv_date, "field 'mTvDate'");
		target.mTvDate = finder.castView(view, R.id.tv_date, "field 'mTvDate'");
		view = finder.findRequiredView(source, R.id.et_finder, "field 'mEtFinder'");
		target.mEtFinder = finder.castView(view, R.id.et_finder, "field 'mEtFinder'");
		view = finder.findRequiredView(source, R.id.et_event_info, "field 'mEtEventInfo'");
		target.mEtEventInfo = finder.castView(view, R.id.et_event_info, "field 'mEtEventInfo'");
		view = finder.findRequiredView(source, R.id.et_loss_info, "field 'mEtLossInfo'");
		target.mEtLossInfo = finder.castView(view, R.id.et_loss_info, "field 'mEtLossInfo'");
		view = finder.findRequiredView(source, R.id.et_handle_info, "field 'mEtHandleInfo'");
		target.mEtHandleInfo = finder.castView(view, R.id.et_handle_info, "field 'mEtHandleInfo'");
		view = finder.findRequiredView(source, R.id.recycler_images, "field 'mLayImages'");
		// The view under this id is cast to PicturesPreviewer, so it must be of that type.
		target.mLayImages = finder.castView(view, R.id.recycler_images, "field 'mLayImages'");
		view = finder.findRequiredView(source, R.id.tv_send2user, "field 'mTvSend2User'");
		target.mTvSend2User = finder.castView(view, R.id.tv_send2user, "field 'mTvSend2User'");
		view = finder.findRequiredView(source, R.id.ll_type, "method 'onClick'");
		// The debouncing listener ignores clicks that come in quick succession, so a fast double
		// tap does not run onClick twice.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(
				View p0
			) {
				target.onClick(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.ll_date, "method 'onClick'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(
				View p0
			) {
				target.onClick(p0);
			}
		});
		// All three rows share one handler; the activity tells them apart by view id.
		view = finder.findRequiredView(source, R.id.ll_select_user, "method 'onClick'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(
				View p0
			) {
				target.onClick(p0);
			}
		});
	}

	@Override public void unbind(T target) {
		// Only the field references are cleared; the click listeners stay on the views.
		super.unbind(target);

		target.mTvType = null;
		target.mEtLocation = null;
		target.mTvDate = null;
		target.mEtFinder = null;
		target.mEtEventInfo = null;
		target.mEtLossInfo = null;
		target.mEtHandleInfo = null;
		target.mLayImages = null;
		target.mTvSend2User = null;
	}
}
