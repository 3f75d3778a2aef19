/*
 * General scanner that returns the first decoded code to the caller through setResult with
 * RESULT_CODE_SCAN and the text under "text", then finishes. The flash button toggles the light;
 * mFlash remembers the choice so onResume can apply it again after the camera restarts, because
 * onPause stops the camera. Leaving with back finishes without setting a result.
 */
package com.pelnono.program.ui.user.activites;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.google.zxing.Result;
import com.pelnono.program.R;
import com.pelnono.program.ui.base.activities.BaseTitleActivity;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

/**
 * 扫一扫：扫到的二维码/条码内容以结果码 2、extra "text" 交给打开它的界面（startActivityForResult）。
 */
public class ScanActivity extends BaseTitleActivity implements ZXingScannerView.ResultHandler, View.OnClickListener {

    /**
     * 调用方在 onActivityResult 中只认这个结果码
     */
    public static final int RESULT_CODE_SCAN = 2;

    private ZXingScannerView mScannerView;
    private ImageView mFlashLight;
    /**
     * Kept across pause and resume; it starts false each time the activity is created.
     */
    private boolean mFlash;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_scan;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        getTopBarView().setTopBarToStatus(R.mipmap.ic_back, -1, "扫一扫", this);
        mScannerView = new ZXingScannerView(this);
        mScannerView.setAutoFocus(true);
        ((FrameLayout) findViewById(R.id.fl_content)).addView(mScannerView);
        mFlashLight = (ImageView) findViewById(R.id.flash_light);
        mFlashLight.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mScannerView.setResultHandler(this);
        mScannerView.startCamera();
        // Applied after startCamera, because the flash setting is applied only after the camera is
        // started.
        mScannerView.setFlash(mFlash);
    }

    @Override
    protected void onPause() {
        super.onPause();
        mScannerView.stopCamera();
    }

    @Override
    public void handleResult(Result rawResult) {
        Intent data = new Intent();
        data.putExtra("text", rawResult.getText());
        // Only the first decoded result is returned, because the activity finishes right after.
        setResult(RESULT_CODE_SCAN, data);
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_left:
                finish();
                break;
            case R.id.flash_light:
                // Flips the stored state and applies it at once, with the icon following the new
                // state.
                mFlash = !mFlash;
                mScannerView.setFlash(mFlash);
                mFlashLight.setImageResource(mFlash ? R.mipmap.flash_light_on : R.mipmap.flash_light_off);
                break;
        }
    }
}
