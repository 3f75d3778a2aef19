/*
 * Two-option picker. Tapping either row checks its own checkbox and unchecks the other. getType
 * reports which box is checked as 1 or 2, or -1 when neither is.
 */
package com.pelnono.program.ui.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.CheckBox;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelnono.program.R;

public class SelectDialog extends CommonDialog implements View.OnClickListener {

    @Bind(R.id.checkbox1)
    CheckBox checkBox1;
    @Bind(R.id.checkbox2)
    CheckBox checkBox2;

    public SelectDialog(Context context) {
        this(context, R.style.dialog_common);
    }

    public SelectDialog(Context context, int themeResId) {
        super(context, themeResId);
        View view = View.inflate(context, R.layout.dialog_select, null);
        ButterKnife.bind(this, view);
        super.setContent(view, 0);
    }

    /**
     * Does not inflate or bind, so checkBox1 and checkBox2 stay null, and onClick or getType would
     * throw.
     */
    protected SelectDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    /**
     * Each case sets both boxes, so exactly one is checked after any row tap; a click from any
     * other view id changes nothing.
     */
    @OnClick({R.id.ll_type1, R.id.ll_type2})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_type1:
                checkBox1.setChecked(true);
                checkBox2.setChecked(false);
                break;
            case R.id.ll_type2:
                checkBox1.setChecked(false);
                checkBox2.setChecked(true);
                break;
        }
    }

    /**
     * checkBox1 is tested first, so the result is 1 if both are checked; after a tap on ll_type2
     * it returns 2.
     */
    public int getType() {
        if (!checkBox1.isChecked() && !checkBox2.isChecked()) {
            return -1;
        } else if (checkBox1.isChecked()) {
            return 1;
        } else if (checkBox2.isChecked()) {
            return 2;
        }
        return -1;
    }
}
