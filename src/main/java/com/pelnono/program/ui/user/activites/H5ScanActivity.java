/*
 * Scans QR codes for a web page and gives the text to the ScannerListener passed to show(). The
 * listener is held in a static field because it can't be carried in the intent. deliver() takes
 * it, clears the field and finishes, so a listener is called at most once: with the decoded text,
 * or with an empty string when the user leaves through the back button or the back key. The camera
 * starts in onResume and stops in onPause.
 */
package com.pelnono.program.ui.user.activites;

import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.pelnono.program.R;
import com.pelnono.program.ui.activity.BrowserActivity;
import com.pelnono.program.ui.base.activities.BaseTitleActivity;

import java.util.Collections;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

/**
 * 网页(BrowserActivity 的 getScanner)调起的扫码：扫到的文字交给 show() 传入的监听，返回或取消时交空字符串。
 */
public class H5ScanActivity extends BaseTitleActivity implements ZXingScannerView.ResultHandler, View.OnClickListener {

    /**
     * 静态保存，show() 打开的界面才能拿到；每次 show() 都替换
     */
    private static BrowserActivity.ScannerListener listener;

    private ZXingScannerView mScannerView;

    public static void show(Context context, BrowserActivity.ScannerListener listener) {
        // A second show() before the first screen has delivered replaces the listener, so only the
        // newest caller gets an answer.
        H5ScanActivity.listener = listener;
        context.startActivity(new Intent(context, H5ScanActivity.class));
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_scan;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        getTopBarView().setTopBarToStatus(R.mipmap.ic_back, -1, "二维码", this);
        // The layout is shared with ScanActivity; its flash button is hidden here.
        findViewById(R.id.flash_light).setVisibility(View.GONE);
        mScannerView = new ZXingScannerView(this);
        // Only QR codes are decoded; other barcode formats are ignored.
        mScannerView.setFormats(Collections.singletonList(BarcodeFormat.QR_CODE));
        mScannerView.setAutoFocus(true);
        ((FrameLayout) findViewById(R.id.fl_content)).addView(mScannerView);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The handler is set on each resume, before the camera is restarted.
        mScannerView.setResultHandler(this);
        mScannerView.startCamera();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mScannerView.stopCamera();
    }

    @Override
    public void handleResult(Result rawResult) {
        deliver(rawResult.getText());
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_left) {
            deliver("");
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed so the page still receives an empty answer instead of no call
        // at all.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            deliver("");
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void deliver(String text) {
        // The field is cleared before calling, so a later result or back press can't call the same
        // listener again.
        BrowserActivity.ScannerListener current = listener;
        listener = null;
        if (current != null) {
            current.getResult(text);
        }
        finish();
    }
}
