/*
 * Lets the user add one image, either from the image picker's grid or by taking a photo, and
 * passes it back to the calling screen. A pick result is forwarded unchanged. A camera shot is
 * written to a temp file, and onActivityResult wraps that file into a one-item ImageItem list. Any
 * other outcome, such as a cancel, leaves the screen open with no result set.
 */
package com.pelnono.program.cache;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.view.View;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.pelnono.program.R;
import com.pelnono.program.ui.base.activities.BaseTitleActivity;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

/**
 * 添加图片：拍照或从相册选择。
 * 相册选择的结果原样以 ImagePicker.RESULT_CODE_ITEMS(1004) 返回；拍照得到的图片以
 * RESULT_CODE_PHOTO(1007) 返回。两者都把 ArrayList&lt;ImageItem&gt; 放在 ImagePicker.EXTRA_RESULT_ITEMS 下。
 */
public class ImagePhotographActivity extends BaseTitleActivity implements View.OnClickListener {

    public static final int RESULT_CODE_PHOTO = 1007;

    /**
     * The request codes only tell the two launched screens apart in onActivityResult.
     */
    private static final int REQUEST_CODE_PICK = 1;
    private static final int REQUEST_CODE_CAMERA = 2;

    /**
     * Target file of the current camera request; it is kept in a field because the camera result
     * is read from this file, not from the returned intent.
     */
    private File mPhotoFile;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_image_photograph;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        // This activity is passed as the top bar's listener, and onClick treats btn_left the same
        // as cancel.
        getTopBarView().setTopBarToStatus(R.mipmap.ic_back, -1, "添加图片", this);
        findViewById(R.id.btn_take_photo).setOnClickListener(this);
        findViewById(R.id.btn_pick_photo).setOnClickListener(this);
        findViewById(R.id.btn_cancel).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_take_photo:
                takePhoto();
                break;
            case R.id.btn_pick_photo:
                startActivityForResult(new Intent(this, ImageGridActivity.class), REQUEST_CODE_PICK);
                break;
            case R.id.btn_left:
            case R.id.btn_cancel:
                finish();
                break;
        }
    }

    private void takePhoto() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Without an app that handles image capture, starting the intent would throw, so a failure
        // toast is shown instead.
        if (intent.resolveActivity(getPackageManager()) == null) {
            showToast("没有可用的相机", R.drawable.mn_icon_dialog_fail);
            return;
        }
        try {
            // The prefix carries the current time, createTempFile appends its own unique part, and
            // the file is placed in the app's external pictures directory.
            mPhotoFile = File.createTempFile("IMG_" + System.currentTimeMillis(), ".jpg",
                    getExternalFilesDir(Environment.DIRECTORY_PICTURES));
        } catch (IOException e) {
            showToast("无法创建图片文件", R.drawable.mn_icon_dialog_fail);
            return;
        }
        Uri uri;
        // From Android 7 on, a file URI cannot be handed to another app, so a content URI from the
        // FileProvider is used and the camera is allowed to write to it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(this, "com.pelnono.program.provider", mPhotoFile);
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(mPhotoFile);
        }
        // With EXTRA_OUTPUT the camera writes the image into the file and the returned intent may
        // be empty, which is why the camera branch checks the file rather than data.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        startActivityForResult(intent, REQUEST_CODE_CAMERA);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The picker's own result intent already holds the items under EXTRA_RESULT_ITEMS, so it
        // is passed on as is.
        if (requestCode == REQUEST_CODE_PICK && resultCode == ImagePicker.RESULT_CODE_ITEMS && data != null) {
            setResult(ImagePicker.RESULT_CODE_ITEMS, data);
            finish();
        } else if (requestCode == REQUEST_CODE_CAMERA && resultCode == RESULT_OK
                && mPhotoFile != null && mPhotoFile.length() > 0) {
            // A zero-length file means the camera wrote nothing, and then no result is returned;
            // only the item's local path is filled in.
            ImageItem item = new ImageItem();
            item.path = mPhotoFile.getAbsolutePath();
            ArrayList<ImageItem> items = new ArrayList<>();
            items.add(item);
            Intent result = new Intent();
            result.putExtra(ImagePicker.EXTRA_RESULT_ITEMS, items);
            // A separate code lets the caller tell a fresh photo from a picker result, although
            // both carry the same extra.
            setResult(RESULT_CODE_PHOTO, result);
            finish();
        }
    }
}
