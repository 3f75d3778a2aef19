/*
 * Dialog with one text field. The main constructors inflate the edit layout, bind mInput to its
 * et_input view and pass the view to the parent dialog. setContent fills the field and
 * getApplyData reads it back.
 */
package com.pelnono.program.ui.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.pelnono.program.R;

public class InputDialog extends CommonDialog {

    @Bind(R.id.et_input)
    EditText mInput;

    public InputDialog(Context context) {
        this(context, R.style.dialog_common);
    }

    public InputDialog(Context context, int themeResId) {
        super(context, themeResId);
        View view = View.inflate(context, R.layout.dialog_edit, null);
        ButterKnife.bind(this, view);
        super.setContent(view, 0);
    }

    /**
     * Skips inflation and binding, so mInput stays null and setContent or getApplyData would throw
     * on a dialog built this way.
     */
    protected InputDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    public void setContent(String content) {
        mInput.setText(content);
        // Puts the cursor after the last character: content "abc" gives selection 3, and empty
        // content gives 0.
        mInput.setSelection(mInput.getText().toString().length());
    }

    public String getApplyData() {
        return mInput.getText().toString();
    }
}
