/*
 * Shows one purchasable module's name and description, passed in by show as a Serializable intent
 * extra. initWidget reads the bean back and closes the screen if it is absent; initData writes its
 * name and description into the views.
 */
package com.pelnono.program.ui.user.activites;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.pelnono.program.R;
import com.pelnono.program.model.response.GetModuleListResponse;
import com.pelnono.program.ui.base.activities.BaseTitleActivity;

public class BuyModuleDetailActivity extends BaseTitleActivity implements View.OnClickListener {

    /**
     * The bean travels under the key "module_info", the same key initWidget reads back.
     */
    public static void show(Context context, GetModuleListResponse.DataBean.BuyBusinessBean info) {
        Intent intent = new Intent(context, BuyModuleDetailActivity.class);
        intent.putExtra("module_info", info);
        context.startActivity(intent);
    }

    private GetModuleListResponse.DataBean.BuyBusinessBean mInfo;

    TextView mTvIcon;
    TextView mTvTitle;
    TextView mTvDes;

    @Override
    protected void initWidget() {
        super.initWidget();
        getTopBarView().setTopBarToStatus(R.mipmap.ic_back, -1, "功能介绍", this);
        mInfo = (GetModuleListResponse.DataBean.BuyBusinessBean) getIntent().getSerializableExtra("module_info");
        if (mInfo == null)finish();
    }

    @Override
    protected void initData() {
        super.initData();
        // Requires a non-empty name, because the icon shows its first character; a name of "Sales"
        // shows "S".
        mTvIcon.setText(mInfo.getName().substring(0,1));
        mTvTitle.setText(mInfo.getName());
        mTvDes.setText(mInfo.getDescribes());
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_buy_module_detail;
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
