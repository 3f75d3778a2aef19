/*
 * Shows the signed-in user's card: portrait, name, organisation, and a QR code generated on the
 * device whose content is the user's guid as a string. If AccountHelper has no user, the screen
 * closes at once in initData.
 */
package com.pelnono.program.ui.user.activites;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.pelnono.program.R;
import com.pelnono.program.model.response.login.User;
import com.pelnono.program.ui.accout.AccountHelper;
import com.pelnono.program.ui.base.activities.BaseTitleActivity;
import com.pelnono.program.util.ImageLoader;
import com.pelnono.program.util.QRCodeUtils;

/**
 * 我的二维码名片：头像、姓名、单位，和以用户 id 为内容的二维码（扫码加入单位时读的就是这个 id）。
 */
public class QrCodeCardActivity extends BaseTitleActivity implements View.OnClickListener {

    public static void show(Context context) {
        context.startActivity(new Intent(context, QrCodeCardActivity.class));
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_qr_code_card;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        getTopBarView().setTopBarToStatus(R.mipmap.ic_back, -1, "我的二维码", this);
    }

    @Override
    protected void initData() {
        super.initData();
        // The QR content is String.valueOf the guid, so whatever type the guid has, its text form
        // is encoded.
        User user = AccountHelper.getUser();
        if (user == null) {
            // Returns right away so no view below reads a null user.
            finish();
            return;
        }
        ImageLoader.loadImage(Glide.with(this), (ImageView) findViewById(R.id.iv_portrait),
                user.getHeadPortrait(), R.mipmap.ic_launcher);
        ((TextView) findViewById(R.id.tv_name)).setText(user.getName());
        ((TextView) findViewById(R.id.tv_organ_name)).setText(user.getOrganName());
        ((ImageView) findViewById(R.id.iv_qr_code))
                .setImageBitmap(QRCodeUtils.encodeAsBitmap(String.valueOf(user.getGuid())));
    }

    @Override
    public void onClick(View v) {
        // Only the top bar's back button is handled.
        if (v.getId() == R.id.btn_left) {
            finish();
        }
    }
}
