/*
 * Shows a title bar with a back icon, a confirm label and a title for adding information, and
 * closes the screen when back is clicked; any other clicked id is ignored.
 */
package com.pelnono.program.ui.property.activites;

import android.view.View;

import com.pelnono.program.R;
import com.pelnono.program.ui.base.activities.BaseTitleActivity;

public class AddTenementActivity extends BaseTitleActivity implements View.OnClickListener {

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_add_tenement;
    }

    @Override
    protected void initWidget() {
        getTopBarView().setTopBarToStatus(R.mipmap.ic_back, "确定", "新增信息", this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_left:
                finish();
                break;

            default:
                break;
        }
    }
}
