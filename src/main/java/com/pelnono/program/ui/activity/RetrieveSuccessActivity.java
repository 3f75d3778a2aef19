/*
 * Shows the retrieve-success layout with a fixed toolbar title, after the base initView runs. It
 * creates no presenter, and its single button closes the screen.
 */
package com.pelnono.program.ui.activity;

import android.widget.Button;

import com.pelnono.program.R;
import com.pelnono.program.ui.base.MVPBaseActivity;
import com.pelnono.program.ui.base.MVPBasePresenter;

public class RetrieveSuccessActivity extends MVPBaseActivity {

    Button mBtnRetrieve;

    @Override
    protected MVPBasePresenter createPresenter() {
        return null;
    }

    @Override
    public void initView()
    {
        super.initView();
        setToolbarTitle("忘记密码");
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_retrieve_pwd_ok;
    }

    @Override
    public void initListener()
    {
        // The click only calls finish(), with no result set, returning to the previous activity in
        // the back stack.
        mBtnRetrieve.setOnClickListener(v-> finish());
    }
}
