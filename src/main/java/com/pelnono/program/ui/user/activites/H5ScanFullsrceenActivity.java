/*
 * Runs a full-screen QR code scanner and hands the decoded text back through a callback. show()
 * starts the screen and parks the callback in a static field. initWidget builds a ZXingScannerView
 * around a custom finder view and adds it to flContent, and onResume and onPause start and stop
 * the camera. A decode beeps, vibrates, passes the text to the callback and closes the screen; the
 * top bar back button or the back key passes an empty string instead. The finder view loops a
 * scan-line animation that starts and stops with the camera.
 */
package com.pelnono.program.ui.user.activites;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.graphics.Rect;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.pelnono.program.R;
import com.pelnono.program.ui.activity.BrowserFullsrceenActivity;
import com.pelnono.program.ui.base.activities.BaseTitleActivity;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import me.dm7.barcodescanner.core.IViewFinder;
import me.dm7.barcodescanner.zxing.ZXingScannerView;

public class H5ScanFullsrceenActivity extends BaseTitleActivity implements ZXingScannerView.ResultHandler, View.OnClickListener {

    private ZXingScannerView mScannerView;
    /**
     * Static so show() can hand the callback to the instance it launches. Each exit path delivers
     * one result and then nulls it, so a callback is called at most once.
     */
    private static BrowserFullsrceenActivity.ScannerListener listener;
    private static final String FLASH_STATE = "FLASH_STATE";
    /**
     * Torch state, flipped by the flash button and applied again in onResume after the camera is
     * reopened.
     */
    private boolean mFlash;
    private boolean mDoPost = false;
    FrameLayout flContent;
    ImageView mFlashLight;
    // 这里可以自己定义
    private static final float BEEP_VOLUME = 0.10f;
    private static final long VIBRATE_DURATION = 200L;
    //是否允许震动
    private boolean vibrate = true;
    // 提示音播放器
    private MediaPlayer mMmediaPlayer;
    // 可以播放
    private boolean mCanPlayBeep = true;
    // 已经准备
    private boolean mPrepareded = false;

    /**
     * Created before mScannerView so that the scanner's createViewFinderView override has a finder
     * to return.
     */
    private MyScanFinderView mMyScanFinderView;


    /**
     * startActivity only queues the launch, so the listener is stored before the new screen can
     * deliver a result.
     */
    public static void show(Context context, BrowserFullsrceenActivity.ScannerListener listener)  {
        context.startActivity(new Intent(context,H5ScanFullsrceenActivity.class));
        H5ScanFullsrceenActivity.listener = listener;
    }

    public static String resultStr;

    /**
     * Flips mFlash, applies it to the running camera and swaps the icon to match.
     */
    public void onViewClicked(View view) {
        if (view.getId() == R.id.flash_light) {
            mFlash = !mFlash;
            mScannerView.setFlash(mFlash);
            if (mFlash) {
                mFlashLight.setImageDrawable(getResources().getDrawable(R.mipmap.flash_light_on));
            } else {
                mFlashLight.setImageDrawable(getResources().getDrawable(R.mipmap.flash_light_off));
            }
        }
    }

    @Override protected int getContentLayoutId() { return R.layout.activity_scan; }

    /**
     * flContent must already be bound here, since initScanner adds the scanner view to it.
     */
    @Override protected void initWidget() {
        super.initWidget();
        getTopBarView().setTopBarToStatus(R.mipmap.ic_back, -1, "二维码", this);
        mDoPost = false;
        initScanner();
    }

    private void initScanner() {
        initBeepSound();
        mMyScanFinderView = new MyScanFinderView(this);
        mMyScanFinderView.setMaskColor(getResources().getColor(R.color.viewfinder_mask));
        // Overrides tie the finder's scan-line animation to the camera: starting the camera or
        // resuming its preview starts the animation, and stopping either one stops it.
        mScannerView = new ZXingScannerView(this) {
            @Override
            protected IViewFinder createViewFinderView(Context context) {
                return mMyScanFinderView;
            }

            @Override public void resumeCameraPreview(ResultHandler resultHandler) {
                super.resumeCameraPreview(resultHandler);
                if (mMyScanFinderView != null)
                    mMyScanFinderView.startAnimator();
            }

            @Override public void startCamera() {
                super.startCamera();
                if (mMyScanFinderView != null)
                    mMyScanFinderView.startAnimator();
            }

            @Override public void stopCamera() {
                super.stopCamera();
                if (mMyScanFinderView != null)
                    mMyScanFinderView.stopAnimator();
            }

            @Override public void stopCameraPreview() {
                super.stopCameraPreview();
                if (mMyScanFinderView != null)
                    mMyScanFinderView.stopAnimator();
            }
        };
        mScannerView.setAspectTolerance(0.2f);
        // Only QR codes are decoded; other barcode types in view are ignored.
        List<BarcodeFormat> formats = new ArrayList<>();
        formats.add(BarcodeFormat.QR_CODE);
        mScannerView.setFormats(formats);
        mScannerView.setAutoFocus(true);
        flContent.addView(mScannerView);
    }

    /**
     * 发出“哔哔”声和震动
     */
    private void playBeepSoundAndVibrate() {
        // The beep plays only when the ringer allowed it and the asynchronous prepare has
        // finished. An IllegalStateException from start() is swallowed, so the result is still
        // delivered.
        if (mCanPlayBeep) {
            if (mMmediaPlayer != null && mPrepareded) {
                try {
                    mMmediaPlayer.start();
                } catch (IllegalStateException e) {
                }
            }
        }
        // vibrate is never set to false in this class, so every scan vibrates.
        if (vibrate) {
            Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
            vibrator.vibrate(VIBRATE_DURATION);
        }
    }

    /**
     * 初始化“哔哔”声
     */
    private void initBeepSound() {
        // A silent or vibrate-only ringer disables the beep for this activity's life, because
        // nothing sets mCanPlayBeep back to true.
        AudioManager audioService = (AudioManager) getSystemService(AUDIO_SERVICE);
        if (audioService.getRingerMode() != AudioManager.RINGER_MODE_NORMAL) {
            mCanPlayBeep = false;
        }
        if (mCanPlayBeep && mMmediaPlayer == null) {
            setVolumeControlStream(AudioManager.STREAM_MUSIC);
            mPrepareded = false;
            mMmediaPlayer = new MediaPlayer();
            mMmediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mMmediaPlayer.setOnCompletionListener(mp -> mp.seekTo(0));
            mMmediaPlayer.setOnPreparedListener(mp -> mPrepareded = true);

            // The descriptor is closed right after setDataSource, which MediaPlayer allows.
            AssetFileDescriptor file = getResources().openRawResourceFd(R.raw.beep);
            try {
                mMmediaPlayer.setDataSource(file.getFileDescriptor(), file.getStartOffset(), file.getLength());
                file.close();
                mMmediaPlayer.setVolume(BEEP_VOLUME, BEEP_VOLUME);
                mMmediaPlayer.prepareAsync();
            } catch (IOException e) {
                mMmediaPlayer = null;
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle state) {
        super.onSaveInstanceState(state);
        state.putBoolean(FLASH_STATE, mFlash);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The handler is set before the camera starts so the first decoded frame reaches
        // handleResult.
        mScannerView.setResultHandler(this);
        mScannerView.startCamera();
        mScannerView.setFlash(mFlash);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The overridden stopCamera also stops the scan-line animation.
        mScannerView.stopCamera();
    }

    @Override
    protected void onDestroy() {
        mScannerView.destroyDrawingCache();
        if (mMmediaPlayer != null) {
            mMmediaPlayer.release();
            mMmediaPlayer = null;
        }
        super.onDestroy();
    }

    @Override
    public void handleResult(Result rawResult) {
        // The screen always closes after a decode, whether or not a callback was waiting.
        playBeepSoundAndVibrate();
        if (listener != null ){
            listener.getResult(rawResult.getText());
            listener = null;
        }
        finish();
    }

    @Override public void onClick(View v) {
        // The top bar back button cancels by reporting an empty string instead of decoded text.
        if (v.getId() == R.id.btn_left) {
            if (listener != null ){
                listener.getResult("");
                listener = null;
            }
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key takes the same cancel path and is consumed. Any other key returns false,
        // reporting it as not handled.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (listener != null ){
                listener.getResult("");
                listener = null;
            }
            finish();
            return true;
        }
        return false;
    }

    /**
     * 自定义扫描框，可自行实现动画等
     */
    private class MyScanFinderView extends FrameLayout implements IViewFinder {
        /**
         * The finder's look comes from the inflated view_scan_finder layout: the block image marks
         * the scan area, and the line image is moved down across it.
         */
        private View mRootView;
        private Context mContext;

        private ImageView mIvScanBlock;
        private ImageView mIvScanLine;

        /**
         * Scan-line range. Both start at 0, so startAnimator does nothing until getFramingRect has
         * measured the block.
         */
        private float mEndY;
        private float mStartY;

        private ValueAnimator mObjectAnimator;

        private Handler mHandler;

        public MyScanFinderView(Context context) {
            super(context);
            initView(context);
        }

        public MyScanFinderView(Context context, AttributeSet attrs) {
            super(context, attrs);
            initView(context);
        }

        public MyScanFinderView(Context context, AttributeSet attrs, int defStyleAttr) {
            super(context, attrs, defStyleAttr);
            initView(context);
        }

        private void initView(Context context) {
            mContext = context;
            mRootView = LayoutInflater.from(mContext).inflate(R.layout.view_scan_finder, null);
            mIvScanBlock = mRootView.findViewById(R.id.iv_scan_block);
            mIvScanLine = mRootView.findViewById(R.id.iv_scan_line);
            mHandler = new Handler();
            addView(mRootView);
        }

        @Override public void setupViewFinder() {
            invalidate();
        }

        @Override
        public Rect getFramingRect() {
            Rect framingRect = new Rect();
            mStartY = mIvScanBlock.getY();
            mEndY = mStartY + mIvScanBlock.getHeight() - 100;
            // Posting runs startAnimator on the main thread, where the handler was created,
            // whichever thread asked for the rect.
            mHandler.post(() -> startAnimator());
            framingRect.set(mIvScanBlock.getLeft(),
                    mIvScanBlock.getTop(),
                    mIvScanBlock.getRight(),
                    mIvScanBlock.getBottom());
            return framingRect;
        }

        public void startAnimator() {
            if (mStartY == mEndY) {
                return;
            }

            // getFramingRect queues a start on every call, so a running animation is left alone
            // rather than replaced.
            if (mObjectAnimator != null && mObjectAnimator.isRunning()) {
                return;
            }

            // Moves the line linearly from mStartY to mEndY over 3000 ms, then jumps back and
            // repeats until cancelled.
            mObjectAnimator = ValueAnimator.ofFloat(mStartY, mEndY);
            mObjectAnimator.setDuration(3000);
            mObjectAnimator.setInterpolator(new LinearInterpolator());
            mObjectAnimator.setRepeatCount(ValueAnimator.INFINITE);
            mObjectAnimator.addUpdateListener(valueAnimator -> {
                mIvScanLine.setY((float) valueAnimator.getAnimatedValue());
            });
            mObjectAnimator.start();
        }

        public void stopAnimator() {
            // Queued starts are dropped first, so a start posted by getFramingRect cannot restart
            // the animation after the camera stops.
            mHandler.removeCallbacksAndMessages(null);
            if (mObjectAnimator != null) {
                mObjectAnimator.cancel();
            }
        }

        /**
         * These IViewFinder styling setters leave the view unchanged.
         */
        @Override public void setLaserColor(int laserColor) {
        }

        @Override public void setLaserEnabled(boolean isLaserEnabled) {
        }

        @Override public void setBorderColor(int borderColor) {
        }

        @Override public void setBorderStrokeWidth(int borderStrokeWidth) {
        }

        @Override public void setBorderLineLength(int borderLineLength) {
        }

        @Override public void setMaskColor(int maskColor) {
        }

        @Override public void setBorderCornerRounded(boolean isBorderCornersRounded) {
        }

        @Override public void setBorderAlpha(float borderAlpha) {
        }

        @Override public void setBorderCornerRadius(int borderCornersRadius) {
        }

        @Override public void setViewFinderOffset(int offset) {
        }

        @Override public void setSquareViewFinder(boolean isSquareViewFinder) {
        }
    }
}
