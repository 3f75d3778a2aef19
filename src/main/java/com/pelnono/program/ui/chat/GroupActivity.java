/*
 * Shows a fixed group screen from activity_group with a title bar whose back button, the only
 * handled click, closes it.
 */
package com.pelnono.program.ui.chat;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.pelnono.program.R;
import com.pelnono.program.ui.base.activities.BaseTitleActivity;

/**
 * 群组
 **/
public class GroupActivity extends BaseTitleActivity implements View.OnClickListener{


    public static void show(Context context) {
        Intent intent = new Intent(context, GroupActivity.class);
        context.startActivity(intent);
    }

    /**
     * 初始化控件
     * 配置TopBar
     */
    @Override
    protected void initWidget() {
        super.initWidget();
        // The right text is empty, and onClick reacts only to btn_left.
        getTopBarView().setTopBarToStatus(R.mipmap.ic_back, "", "群组", this);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_group;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_left:
                finish();
                break;
        }
    }
}
