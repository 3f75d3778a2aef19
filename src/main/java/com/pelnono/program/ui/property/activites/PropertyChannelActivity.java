/*
 * Hub screen for property-company dealings: four cards each open a different screen, and the top
 * bar's back icon closes it. Card clicks arrive through the generated binder, while the back icon
 * reports here because this activity is passed as the top-bar listener.
 */
package com.pelnono.program.ui.property.activites;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.pelnono.program.R;
import com.pelnono.program.ui.accout.AccountHelper;
import com.pelnono.program.ui.base.activities.BaseTitleActivity;

/**
 * 功能：物业公司频道
 *
 */
public class PropertyChannelActivity extends BaseTitleActivity implements View.OnClickListener {

    public static void show(Context context) {
        context.startActivity(new Intent(context, PropertyChannelActivity.class));
    }

    @Override
    protected void initWidget() {
        super.initWidget();

        getTopBarView().setTopBarToStatus(R.mipmap.ic_back, -1, "物业公司往来", this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cardView1:
                // Opens an in-app web page with the current user id and token added as query
                // parameters, so the address is built fresh on each click.
                jumpToWebViewActivity("http://www.service-portal.example/app/service/#/monthly?userId=" + AccountHelper.getUserId() + "&token=" + AccountHelper.getToken());
                break;
            case R.id.cardView2:
                PropertyInspectionActivity.show(this);
                break;
            case R.id.cardView3:
                ListPropertyNoticeActivity.show(this);
                break;
            case R.id.cardView4:
                ProRelManageActivity.show(this);
                break;
            // The top bar's back icon, wired through setTopBarToStatus rather than the binder.
            case R.id.btn_left:
                finish();
                break;
        }
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_property_channel;
    }

}
