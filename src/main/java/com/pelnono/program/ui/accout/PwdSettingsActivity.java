/*
 * Password settings screen with a back button and two rows. The rows are wired to onClick by the
 * generated ViewBinder, and the back button by the top bar listener. onClick finishes the screen
 * or opens one of the two password reset screens.
 */
package com.pelnono.program.ui.accout;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.pelnono.program.R;
import com.pelnono.program.ui.base.activities.BaseTitleActivity;

/**
 * @desc: 密码设置
 */

public class PwdSettingsActivity extends BaseTitleActivity implements View.OnClickListener {
    /**
     * Starts this screen from any context, with no extras.
     */
    public static void show(Context context) {
        Intent intent = new Intent(context, PwdSettingsActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        // Passing this as the listener sends the top bar's left button to onClick as btn_left.
        getTopBarView().setTopBarToStatus(R.mipmap.ic_back, "", "密码设置", this);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_pwd_settings;
    }

    @Override
    public void onClick(View v) {
        // Ids not listed here are ignored.
        switch (v.getId()) {
            case R.id.btn_left:
                finish();
                break;
            case R.id.rl_reset_pwd:
                // Row that opens ResetPwdActivity.
                ResetPwdActivity.show(PwdSettingsActivity.this);
                break;
            case R.id.rl_code_reset_pwd:
                // Row that opens ResetInitPwdActivity.
                ResetInitPwdActivity.show(PwdSettingsActivity.this);
                break;
        }
    }
}
