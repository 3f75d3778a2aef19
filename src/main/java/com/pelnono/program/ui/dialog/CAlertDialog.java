/*
 * Builds ready-made confirm dialogs on top of CommonDialog. Each factory creates a dialog in the
 * dialog_common style and lets a touch outside close it. It then sets the message and wires Cancel
 * to the first listener and OK to the second. The dialog is returned unshown, so the caller must
 * call show.
 */
package com.pelnono.program.ui.dialog;

import android.content.Context;
import android.content.DialogInterface;

import com.pelnono.program.R;

/**
 * 确认提示框的快捷构造。
 */
public class CAlertDialog extends CommonDialog {

    public CAlertDialog(Context context) {
        super(context);
    }

    /**
     * 提示文字，第一个监听给取消，第二个给确定
     */
    public static CAlertDialog buildAlert(Context context, String message,
                                          DialogInterface.OnClickListener cancelListener,
                                          DialogInterface.OnClickListener okListener) {
        // The one-argument constructor applies the dialog_common theme through CommonDialog.
        CAlertDialog dialog = new CAlertDialog(context);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setMessage(message);
        // The order of the two setButton calls has no effect, because AlertDialog places buttons
        // by their positive or negative slot.
        dialog.setPositiveButton(R.string.ok, okListener);
        dialog.setNegativeButton(R.string.cancle, cancelListener);
        return dialog;
    }

    /**
     * 提示文字资源，第一个监听给取消，第二个给确定
     */
    public static CAlertDialog buildAlertTwo(Context context, int messageId,
                                             DialogInterface.OnClickListener cancelListener,
                                             DialogInterface.OnClickListener okListener) {
        CAlertDialog dialog = new CAlertDialog(context);
        dialog.setCanceledOnTouchOutside(true);
        // The message is resolved from the caller's context, so messageId must name a string
        // resource.
        dialog.setMessage(context.getString(messageId));
        dialog.setNegativeButton(R.string.cancle, cancelListener);
        dialog.setPositiveButton(R.string.ok, okListener);
        return dialog;
    }
}
