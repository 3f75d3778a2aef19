/*
 * Shows a QR code built from an invite address that carries the current login token, with the
 * organization's invite code below it. Everything is set once in initWidget. The only interaction
 * is the top bar's back button, handled in onClick.
 */
package com.pelnono.program.ui.user.money;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelnono.program.R;
import com.pelnono.program.ui.accout.AccountHelper;
import com.pelnono.program.ui.base.activities.BaseTitleActivity;
import com.pelnono.program.util.QRCodeUtils;

/**
 * 邀请企业：企业扫二维码以商家身份注册，注册时可填本组织的邀请码
 */
public class InviteCompanyActivity extends BaseTitleActivity implements View.OnClickListener {

    public static void show(Context context) {
        context.startActivity(new Intent(context, InviteCompanyActivity.class));
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_invite_company;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        // Passes this activity as the top bar's click listener; onClick then handles its left
        // button.
        getTopBarView().setTopBarToStatus(R.mipmap.ic_back, -1, "邀请企业", this);
        // 与"我的邀请"里的商家二维码同一个邀请地址
        ((ImageView) findViewById(R.id.iv_qrcode)).setImageBitmap(QRCodeUtils.encodeAsBitmap(
                "http://www.invite-server.example:8888/user/user/inviteMerchant?token=" + AccountHelper.getToken()));
        ((TextView) findViewById(R.id.tv_content)).setText("邀请码：" + AccountHelper.getOrganization().getInviteCode());
    }

    /**
     * Only the left top-bar button does anything; other clicks are ignored.
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btn_left) {
            finish();
        }
    }
}
