/*
 * Shows the register-success layout with a fixed toolbar title. It supplies no presenter, and its
 * only button closes the screen.
 */
package com.pelnono.program.ui.activity;

import android.widget.Button;

import com.pelnono.program.R;
import com.pelnono.program.ui.base.MVPBaseActivity;
import com.pelnono.program.ui.base.MVPBasePresenter;

public class RegisterSuccessActivity extends MVPBaseActivity {

    Button  mBtnRegister;

    @Override
    protected MVPBasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_register_ok;
    }

    @Override
    public void initListener()
    {
        // The click only calls finish(), with no result set, so the user returns to the previous
        // activity in the back stack.
        mBtnRegister.setOnClickListener(v-> finish());
    }

    @Override
    public void initView()
    {
        setToolbarTitle("注册");
    }
}
