/*
 * Assigns the view with id webview to the activity's mWebView field in bind and clears that field
 * in unbind; bind throws if the layout lacks that id.
 */
package com.pelnono.program.ui.user.konwall;

import android.view.View;
import android.webkit.WebView;

import butterknife.ButterKnife;

import com.pelnono.program.R;

public class KnowAllActivity$$ViewBinder<T extends KnowAllActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.webview, "field 'mWebView'");
    target.mWebView = finder.castView(view, R.id.webview, "field 'mWebView'");
  }

  @Override
  public void unbind(T target) {
    target.mWebView = null;
  }
}
