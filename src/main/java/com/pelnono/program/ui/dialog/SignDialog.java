/*
 * Sign-in result dialog. The main constructor inflates the sign layout, fills four text views from
 * the given sign-in data through string resources, and sets the layout as content.
 */
package com.pelnono.program.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import com.pelnono.program.R;
import com.pelnono.program.model.response.SignInResponse;
import com.pelnono.program.util.UIUtils;

public class SignDialog extends Dialog {

    private SignInResponse.DataBean mSign;

    public SignDialog(Context context, SignInResponse.DataBean sign) {
        this(context, R.style.dialog_sign, sign);
    }


    /**
     * sign must be non-null, since four of its getters are read right away.
     */
    public SignDialog(Context context, int theme, SignInResponse.DataBean sign) {
        super(context, theme);
        mSign = sign;
        View layout = getLayoutInflater().inflate(R.layout.dialog_sign, null);
        ((TextView) layout.findViewById(R.id.tv_current_score)).setText(UIUtils.getString(R.string.sign_current_score, mSign.getCurrentIntegral()));
        ((TextView) layout.findViewById(R.id.tv_score)).setText(UIUtils.getString(R.string.sign_score, mSign.getSignInIntegral()));
        ((TextView) layout.findViewById(R.id.tv_day)).setText(UIUtils.getString(R.string.sign_day, mSign.getDays()));
        ((TextView) layout.findViewById(R.id.tv_extra_score)).setText(UIUtils.getString(R.string.sign_extra_score, mSign.getExtraIntegral()));
        super.setContentView(layout);
    }

    /**
     * Stores no sign data and sets no layout, so mSign stays null.
     */
    protected SignDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    /**
     * Dialog's own back handling cancels only when the dialog is cancelable; the added dismiss
     * closes it even when cancelling is turned off.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        dismiss();
    }
}
