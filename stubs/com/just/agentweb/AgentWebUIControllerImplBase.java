/*
 * Stand-in for the AgentWeb library (com.just.agentweb), written from the app's calls: the base
 * of the UI controller handed to AgentWeb (the app's ui.view.UIController extends it). It shows
 * the page's JavaScript alert and confirm boxes as dialogs over the screen.
 */
package com.just.agentweb;

import android.app.Activity;
import android.app.AlertDialog;
import android.webkit.JsResult;
import android.webkit.WebView;

public class AgentWebUIControllerImplBase {

    /** The screen that shows the page; set when AgentWeb is built. */
    protected Activity mActivity;

    public AgentWebUIControllerImplBase() {
    }

    void bindActivity(Activity activity) {
        mActivity = activity;
    }

    /** The page's alert(message). */
    public void onJsAlert(WebView view, String url, String message) {
        if (mActivity == null || mActivity.isFinishing()) {
            return;
        }
        new AlertDialog.Builder(mActivity)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }

    /** The page's confirm(message); result is confirmed or cancelled by the user's answer. */
    public void onJsConfirm(WebView view, String url, String message, final JsResult result) {
        if (mActivity == null || mActivity.isFinishing()) {
            result.cancel();
            return;
        }
        new AlertDialog.Builder(mActivity)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> result.confirm())
                .setNegativeButton(android.R.string.cancel, (dialog, which) -> result.cancel())
                .setOnCancelListener(dialog -> result.cancel())
                .show();
    }
}
