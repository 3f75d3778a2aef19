/*
 * Connects the add-order screen's view fields and click handlers to its inflated layout. bind lets
 * the parent binder bind its own views first. It then looks up each required view by id, casts it
 * into the matching target field, and attaches a click listener to six layout rows. All six
 * listeners route to the target's single onClick. unbind undoes the field assignments after the
 * parent's unbind, so each field listed there is null again afterwards.
 */
package com.pelnono.program.ui.order;

import android.view.View;

import butterknife.ButterKnife;

import com.pelnono.program.R;
import com.pelnono.program.ui.base.activities.BaseTitleActivity$$ViewBinder;

/**
 * The type bound lets a subclass of AddOrderActivity reuse this binder, since every field it
 * writes is declared on AddOrderActivity.
 */
public class AddOrderActivity$$ViewBinder<T extends AddOrderActivity> extends BaseTitleActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The parent bind runs first, so the title bar views from the base activity exist before this
    // form's fields are filled.
    super.bind(finder, target, source);

    View view;
    // findRequiredView fails when the id is absent from the layout, and the quoted text names the
    // field in that error; castView then converts the view to the field's declared type.
    view = finder.findRequiredView(source, R.id.et_title, "field 'mEtTitle'");
    target.mEtTitle = finder.castView(view, R.id.et_title, "field 'mEtTitle'");
    view = finder.findRequiredView(source, R.id.tv_category, "field 'mTvCategory'");
    target.mTvCategory = finder.castView(view, R.id.tv_category, "field 'mTvCategory'");
    view = finder.findRequiredView(source, R.id.tv_start_time, "field 'mTvStartTime'");
    target.mTvStartTime = finder.castView(view, R.id.tv_start_time, "field 'mTvStartTime'");
    view = finder.findRequiredView(source, R.id.tv_end_time, "field 'mTvEndTime'");
    target.mTvEndTime = finder.castView(view, R.id.tv_end_time, "field 'mTvEndTime'");
    view = finder.findRequiredView(source, R.id.et_content, "field 'mEtContent'");
    target.mEtContent = finder.castView(view, R.id.et_content, "field 'mEtContent'");
    // The id recycler_images is stored into mLayImages, so the layout element with that id must be
    // castable to the field's PicturesPreviewer type.
    view = finder.findRequiredView(source, R.id.recycler_images, "field 'mLayImages'");
    target.mLayImages = finder.castView(view, R.id.recycler_images, "field 'mLayImages'");
    view = finder.findRequiredView(source, R.id.tv_executor, "field 'mTvExecutor'");
    target.mTvExecutor = finder.castView(view, R.id.tv_executor, "field 'mTvExecutor'");
    view = finder.findRequiredView(source, R.id.tv_identifier, "field 'mTvIdentifier'");
    target.mTvIdentifier = finder.castView(view, R.id.tv_identifier, "field 'mTvIdentifier'");
    // The same local view variable is reused for each click row; the handler is found by id and is
    // never kept as a field.
    view = finder.findRequiredView(source, R.id.ll_category, "method 'onClick'");
    // The debouncing listener ignores clicks that arrive while an earlier click is still being
    // handled, then forwards the view to the target's onClick, which switches on its id.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_start_time, "method 'onClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_end_time, "method 'onClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_executor, "method 'onClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_identifier, "method 'onClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    // et_repair only gets a click listener here and has no matching field on the target.
    view = finder.findRequiredView(source, R.id.et_repair, "method 'onClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * unbind calls the parent first, then clears only the fields; the click listeners stay attached
   * to their views.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    target.mEtTitle = null;
    target.mTvCategory = null;
    target.mTvStartTime = null;
    target.mTvEndTime = null;
    target.mEtContent = null;
    target.mLayImages = null;
    target.mTvExecutor = null;
    target.mTvIdentifier = null;
  }
}
