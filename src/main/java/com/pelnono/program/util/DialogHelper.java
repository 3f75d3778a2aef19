/*
 * Builds a confirm dialog and returns the builder unshown, so callers can adjust it further and
 * must call show themselves.
 */
package com.pelnono.program.util;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

/**
 * 常用对话框
 */
public class DialogHelper {

    /**
     * 确认对话框：确认时回调 onOkClickListener，取消只关闭
     */
    public static AlertDialog.Builder getConfirmDialog(Context context, String title, String message,
                                                       String positiveText, String negativeText,
                                                       boolean cancelable,
                                                       DialogInterface.OnClickListener onOkClickListener) {
        // The negative button has a null listener, so it only dismisses; cancelable decides
        // whether the back key may also close the dialog without calling onOkClickListener.
        return new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(cancelable)
                .setPositiveButton(positiveText, onOkClickListener)
                .setNegativeButton(negativeText, null);
    }
}
