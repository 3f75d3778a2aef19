/*
 * Runs the same web-page host as BrowserActivity on top of BaseMainActivity, answers true to
 * isUseFullScreenMode and isUseBlackFontWithStatusBar, and logs the loaded URL. initData checks
 * the "url" extra, builds an AgentWeb container around a JsBridge web view and registers the
 * page's handlers. getCamera and getSignature keep the page's callback in mCallBackFunction and
 * start another screen. onActivityResult passes the image path to upLoadPic, which fetches an
 * upload token, sends the file to Qiniu storage and answers the page with the URL or a failure
 * string.
 */
package com.pelnono.program.ui.activity;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.LinearLayout;

import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.BridgeWebViewClient;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.just.agentweb.AgentWeb;
import com.qiniu.android.storage.UploadManager;
import com.pelnono.program.R;
import com.pelnono.program.api.ApiRetrofit;
import com.pelnono.program.app.MyApp;
import com.pelnono.program.model.response.QiNiuTokenResponse;
import com.pelnono.program.ui.accout.AccountHelper;
import com.pelnono.program.ui.base.activities.BaseMainActivity;
import com.pelnono.program.ui.building.BuildingManagementActivity;
import com.pelnono.program.ui.signature.SignatureActivity;
import com.pelnono.program.ui.user.activites.H5ScanFullsrceenActivity;
import com.pelnono.program.ui.view.UIController;
import com.pelnono.program.util.LogUtils;
import com.pelnono.program.util.PhotoUtils;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class BrowserFullsrceenActivity extends BaseMainActivity {


    /**
     * Filled from R.id.root by the view binder before initData, which places the AgentWeb view
     * inside it.
     */
    LinearLayout mLinearLayout;
    private AgentWeb mAgentWeb;
    private String mUrl;
    private int mColor;
    private Intent mIntent;
    private Bundle mExtras;
    private BridgeWebView mBridgeWebView;
    public ScannerListener mScannerListener;
    private static final int ALBUM_REQUEST_CODE = 1;
    private static final int CAMERA_REQUEST_CODE = 2;
    private static final int CROP_REQUEST_CODE = 3;
    public static final int REQUEST_SIGNATURE = 4;
    private File tempFile;
    private String icon = "上传地址";
    /**
     * Reply channel for the most recent getCamera or getSignature call; a second call made before
     * the upload finishes overwrites the first.
     */
    private CallBackFunction mCallBackFunction;
    public final static String TYPE_KEY = "type_key";
    /**
     * Created on the first good token response, then reused.
     */
    private UploadManager mUploadManager;


    @Override
    protected void initWidget() {
        super.initWidget();
    }

    @Override
    protected void initData() {
        super.initData();
        try {
            mIntent = getIntent();
            mExtras = mIntent.getExtras();
            // Missing extras or an empty "url" close the screen, and the return skips building the
            // web view.
            if (mExtras == null) {
                finish();
                return;
            }

            mUrl = mExtras.getString("url");
            if (TextUtils.isEmpty(mUrl)) {
                finish();
                return;
            }

        } catch (Exception e) {
            // Failures while reading the intent are printed, then the screen closes.
            e.printStackTrace();
            finish();
            return;
        }
        // The progress bar color follows organ type: 1 gives green, 2 gives the origin color, any
        // other value gives blue.
        if (AccountHelper.getUser().getOrganType() == 1) {
            mColor = getResources().getColor(R.color.green_colorPrimary);
        } else if (AccountHelper.getUser().getOrganType() == 2) {
            mColor = getResources().getColor(R.color.origin_colorPrimary);
        }else {
            mColor = getResources().getColor(R.color.blue_colorPrimary);
        }
        // The same bridge instance is given to BridgeWebViewClient and to AgentWeb, so that
        // messages from the page reach the handlers below.
        mBridgeWebView = new BridgeWebView(this);

        // (-1, -1) sets MATCH_PARENT for width and height; the indicator is 2 high and drawn in
        // mColor.
        mAgentWeb = AgentWeb.with(this)                            //传入Activity or Fragment
                .setAgentWebParent(mLinearLayout, new LinearLayout.LayoutParams(-1, -1)) //传入AgentWeb 的父控件 。
                .useDefaultIndicator()   // 使用默认进度条
                .setIndicatorColorWithHeight(mColor, 2)
                .setWebViewClient(new BridgeWebViewClient(mBridgeWebView))
                .setWebView(mBridgeWebView)
                .setAgentWebUIController(new UIController(this)) //必须保留，代表AgentWeb 的 UI 控制器
                .createAgentWeb()
                .ready()
                .go(mUrl);
        Log.e("TAG",mUrl);

        //js交互
        mBridgeWebView.registerHandler("doBack", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                // doBack only closes this screen; no reply is sent.
                finish();
            }
        });

        mBridgeWebView.registerHandler("reLogin", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                // FLAG_ACTIVITY_NEW_TASK is required when starting from the application context,
                // and FLAG_ACTIVITY_CLEAR_TASK clears the task so the login screen stands alone.
                Intent intent = new Intent(MyApp.getContext(), LoginActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                MyApp.getContext().startActivity(intent);
            }
        });

        mBridgeWebView.registerHandler("checkHouse", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                BuildingManagementActivity.show(BrowserFullsrceenActivity.this);
            }
        });

        mBridgeWebView.registerHandler("getScanner", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                // Each scan answers the callback of its own request directly, so it does not touch
                // mCallBackFunction.
                H5ScanFullsrceenActivity.show(BrowserFullsrceenActivity.this, new ScannerListener() {
                    @Override
                    public void getResult(String result) {
                        function.onCallBack(result);
                    }
                });
            }
        });

        mBridgeWebView.registerHandler("getCamera", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                // Kept so the upload that follows the camera result can answer this request.
                mCallBackFunction = function;
                takePhoto();
            }
        });

        mBridgeWebView.registerHandler("getSignature", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                // The answer comes later from upLoadPic, once onActivityResult gets the signature
                // path.
                mCallBackFunction = function;
                SignatureActivity.show(BrowserFullsrceenActivity.this);
            }
        });

    }

    /**
     * Shows the dialog, fetches a token off the main thread and handles it on the main thread. The
     * page receives domain + "/" + key on success (domain "d" and key "k" give "d/k"), domain +
     * "/failure" if the upload fails, and "/failure" when the token result is null, its code isn't
     * 1, or the call errors. All four outcomes delete the local file and close the dialog.
     */
    public void upLoadPic(String path) {
        showProgressDialog();
        ApiRetrofit.getInstance().getQiNiuToken()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(httpResult -> {
                    if (httpResult != null && httpResult.getCode() == 1) {
                        if (mUploadManager == null) {
                            mUploadManager = new UploadManager();
                        }
                        QiNiuTokenResponse.DataBean data = httpResult.getData();
                        String domain = data.getDomain();
                        String token = data.getToken();
                        PhotoUtils.addTimePhoto(this, path);
                        // No key is given, so the stored key is read from the JSON response.
                        mUploadManager.put(path, null, token,
                                (key, info, res) -> {
                                    if (info.isOK()) {
                                        dismissProgressDialog();
                                        String fileKey = res.optString("key");
                                        mCallBackFunction.onCallBack(domain + "/" + fileKey);
                                        deletePic(path);
                                    } else {
                                        mCallBackFunction.onCallBack(domain + "/failure");
                                        uploadError(null, path);
                                    }
                                }, null);
                    } else {
                        mCallBackFunction.onCallBack("/failure");
                        uploadError(null, path);
                    }
                }, throwable -> {
                    mCallBackFunction.onCallBack("/failure");
                    uploadError(throwable, path);
                });
    }

    /**
     * 删除单个文件
     *
     * @param filePathAndName String 文件路径及名称
     */
    public static void deletePic(String filePathAndName) {
        // Throws NullPointerException for a null path; a file that isn't there is left alone,
        // otherwise the success or failure of the delete is logged.
        String filePath = filePathAndName;
        filePath = filePath.toString();
        java.io.File myDelFile = new java.io.File(filePath);
        if (myDelFile.exists()) {
            boolean success = myDelFile.delete();
            if (success) {
                Log.e("删除单个文件", filePathAndName + "成功！");
            } else {
                Log.e("删除单个文件", filePathAndName + "失败！");
            }
        }
    }

    /**
     * Common failure handling: deletes the image, logs the throwable if there is one, closes the
     * dialog and toasts the throwable's message, or a fixed failure text when the throwable is
     * null.
     */
    private void uploadError(Throwable throwable, String path) {
        deletePic(path);
        if (throwable != null) {
            LogUtils.sf(throwable.getLocalizedMessage());
        }
        dismissProgressDialog();
        if (throwable != null) {
            showToast(throwable.getMessage(), R.drawable.mn_icon_dialog_fail);
        } else {
            showToast("上传失败", R.drawable.mn_icon_dialog_fail);
        }
    }

    public interface ScannerListener {
        void getResult(String result);
    }

    public ScannerListener getScannerListener() {
        return mScannerListener;
    }

    public void setScannerListener(ScannerListener sl) {
        this.mScannerListener = sl;
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_layout_browser;
    }

    @Override
    protected boolean isUseBlackFontWithStatusBar() {
        return true;
    }

    @Override
    protected boolean isUseFullScreenMode() {
        return true;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // AgentWeb may consume the key and return true; keys it does not consume go to the base
        // class.
        if (mAgentWeb.handleKeyEvent(keyCode, event)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * Request code used by takePhoto for the capture; its result uploads currentPhotoPath.
     */
    static final int REQUEST_TAKE_PHOTO = 1001;
    /**
     * Absolute path of the camera's output file, written by createImageFile.
     */
    private String currentPhotoPath;

    private void takePhoto() {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // With no camera app, or no file created, no activity starts and the page's callback stays
        // unanswered.
        if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
            File photoFile = createImageFile();
            if (photoFile != null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(this, "com.pelnono.program.provider", photoFile));
                } else {
                    takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(currentPhotoPath)));
                }
                startActivityForResult(takePictureIntent, REQUEST_TAKE_PHOTO);
            }
        }
    }

    private File createImageFile() {
        // Create an image file name
        File image;
        try {
            // Gives 15 characters: eight date digits, an underscore and six time digits.
            // createTempFile uses it as the prefix, appends random digits and ".jpeg", and creates
            // the empty file in the app's external Pictures folder.
            String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
            String imageFileName = "JPEG_" + timeStamp + "_";
            image = File.createTempFile(timeStamp, ".jpeg", getExternalFilesDir(Environment.DIRECTORY_PICTURES));
            currentPhotoPath = image.getAbsolutePath();
        } catch (IOException e) {
            return null;
        }
        return image;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled; a cancelled screen leaves the page without an answer.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case CAMERA_REQUEST_CODE:
                    upLoadPic(tempFile.getAbsolutePath());
                    break;
                case REQUEST_SIGNATURE:
                    // The signature path comes in the "signaturePath" extra.
                    if (data != null)
                        upLoadPic(data.getStringExtra("signaturePath"));
                    break;
                case REQUEST_TAKE_PHOTO:
                    BitmapFactory.decodeFile(currentPhotoPath);
                    upLoadPic(currentPhotoPath);
                    break;
            }
        }
    }
}
