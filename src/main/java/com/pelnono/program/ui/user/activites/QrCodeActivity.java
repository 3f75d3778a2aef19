/*
 * Shows a large QR image loaded with Glide from the url passed to show(), under the title passed
 * with it.
 */
package com.pelnono.program.ui.user.activites;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.pelnono.program.R;
import com.pelnono.program.ui.base.activities.BaseTitleActivity;

/**
 * 邀请二维码大图：图片由服务器按 show() 传入的地址生成（我的邀请页的小图用的是同一地址），标题由调用方给出
 */
public class QrCodeActivity extends BaseTitleActivity implements View.OnClickListener {

    public static void show(Context context, String title, String url) {
        // The extras "title" and "url" are read back in initWidget; the image is loaded once when
        // the screen is set up.
        context.startActivity(new Intent(context, QrCodeActivity.class)
                .putExtra("title", title).putExtra("url", url));
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_qr_code;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        getTopBarView().setTopBarToStatus(R.mipmap.ic_back, -1, getIntent().getStringExtra("title"), this);
        Glide.with(this).load(getIntent().getStringExtra("url")).into((ImageView) findViewById(R.id.iv_qrcode));
    }

    @Override
    public void onClick(View view) {
        // Only the top bar's back button is handled.
        if (view.getId() == R.id.btn_left) {
            finish();
        }
    }
}
