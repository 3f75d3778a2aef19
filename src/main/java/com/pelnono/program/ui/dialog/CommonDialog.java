/*
 * Wraps the support AlertDialog so that screens can give text or a custom view as content and add
 * OK/Cancel buttons by string resource or plain text. Every overload ends in AlertDialog's
 * setMessage, setView or setButton. The resource overloads first turn the id into text through the
 * dialog's own context. CAlertDialog builds its confirm dialogs from these methods.
 */
package com.pelnono.program.ui.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.View;

import com.pelnono.program.R;

/**
 * 通用对话框：标题、文字或自定义内容，以及确定/取消按钮（按钮点击后对话框关闭）。
 */
public class CommonDialog extends AlertDialog {

    public CommonDialog(Context context) {
        // Screens that pass no theme get the app's dialog_common style.
        this(context, R.style.dialog_common);
    }

    public CommonDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    protected CommonDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    /**
     * 文字内容
     */
    public void setContent(String content) {
        setMessage(content);
    }

    public void setContent(View view) {
        setView(view);
    }

    /**
     * 自定义内容，四周留出 padding
     */
    public void setContent(View view, int padding) {
        // The same spacing, in pixels, goes on all four sides of the view.
        setView(view, padding, padding, padding, padding);
    }

    public void setPositiveButton(int textId, DialogInterface.OnClickListener listener) {
        // The text id is resolved with the dialog's context, then passed to the String overload.
        setPositiveButton(getContext().getString(textId), listener);
    }

    public void setPositiveButton(String text, DialogInterface.OnClickListener listener) {
        // Calling this again replaces the text and listener of the single positive slot.
        setButton(BUTTON_POSITIVE, text, listener);
    }

    public void setNegativeButton(int textId, DialogInterface.OnClickListener listener) {
        setNegativeButton(getContext().getString(textId), listener);
    }

    public void setNegativeButton(String text, DialogInterface.OnClickListener listener) {
        setButton(BUTTON_NEGATIVE, text, listener);
    }
}
