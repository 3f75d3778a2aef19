/*
 * Opens the edit-administrator screen with a title bar that has a back icon, a confirm text and a
 * title, and sets the activity as the bar's click listener. onClick reacts to the back button's id
 * by closing the screen. The content comes from the activity_edit_admin layout.
 */
package com.pelnono.program.ui.user.admin.activites;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.pelnono.program.R;
import com.pelnono.program.ui.base.activities.BaseTitleActivity;

public class EditAdminActivity extends BaseTitleActivity implements View.OnClickListener {

    public static void show(Context context) {
        context.startActivity(new Intent(context, EditAdminActivity.class));
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        getTopBarView().setTopBarToStatus(R.mipmap.ic_back, "确定", "修改管理员", this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_left:
                finish();
                break;
        }
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_edit_admin;
    }
}
