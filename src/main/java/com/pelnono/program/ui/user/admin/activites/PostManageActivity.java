/*
 * Lists the app's job posts under a "添加" top bar button. That button opens PostAddOrUpdateActivity
 * in add mode with no post, and the back button closes this screen.
 */
package com.pelnono.program.ui.user.admin.activites;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.pelnono.program.R;
import com.pelnono.program.ui.base.activities.BaseTitleActivity;

/**
 * 功能：岗位管理
 */

public class PostManageActivity extends BaseTitleActivity implements View.OnClickListener {
    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_post_manage;
    }

    public static void show(Context context) {
        Intent intent = new Intent(context, PostManageActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        // The activity itself is passed as the click listener, so both top bar buttons reach
        // onClick below.
        getTopBarView().setTopBarToStatus(R.mipmap.ic_back, "添加", "岗位管理", this);

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.text_right: //添加岗位
                // A null post is accepted here because add mode never reads it.
                PostAddOrUpdateActivity.show(this, null, PostAddOrUpdateActivity.TYPE_ADD);
                break;
            case R.id.btn_left:
                finish();
                break;
        }
    }
}
