/*
 * Lets the user send a text reply, with optional images, for the property examine id passed in the
 * intent. Picking or photographing images fills the images list and refreshes the previewer. The
 * remove listener keeps the list in step when a picture is dropped. On send, a reply without
 * images goes out in one manageReport call. With images, the code fetches a Qiniu token, uploads
 * each previewed path, collects the returned keys, and submits them comma-joined once every upload
 * has succeeded. The progress dialog opened on send is closed by every success, failure-response
 * and error path.
 */
package com.pelnono.program.ui.property.activites;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.Bind;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.qiniu.android.storage.UploadManager;
import com.pelnono.program.R;
import com.pelnono.program.api.ApiRetrofit;
import com.pelnono.program.cache.ImagePhotographActivity;
import com.pelnono.program.model.response.QiNiuTokenResponse;
import com.pelnono.program.ui.accout.AccountHelper;
import com.pelnono.program.ui.base.activities.BaseTitleActivity;
import com.pelnono.program.util.GlideImageLoader;
import com.pelnono.program.util.PhotoUtils;
import com.pelnono.program.util.UIUtils;
import com.pelnono.program.widget.PicturesPreviewer;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ManageReportActivity extends BaseTitleActivity implements View.OnClickListener {
    @Bind(R.id.et_content)
    EditText mEtContent;
    @Bind(R.id.recycler_images)
    PicturesPreviewer mLayImages;
    /**
     * This stays null until the first picker or photo result. Its size is also the number of
     * uploaded keys that must be collected before the reply is submitted.
     */
    private ArrayList<ImageItem> images = null;
    /**
     * The default of 0 means no id was passed, and the screen closes.
     */
    private long propertyExamineId;
    /**
     * The upload manager is created on the first token response and reused for later sends.
     */
    private UploadManager mUploadManager;

    public static void show(Context context, long propertyExamineId) {
        Intent intent = new Intent(context, ManageReportActivity.class);
        intent.putExtra("propertyExamineId", propertyExamineId);
        context.startActivity(intent);
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        // The right-hand "发送" text is the send action, handled under text_right in onClick.
        getTopBarView().setTopBarToStatus(R.mipmap.ic_back, "发送", "回复", this);
        propertyExamineId = getIntent().getLongExtra("propertyExamineId", 0);
        // The screen returns here so the picker is never set up without an id.
        if (propertyExamineId == 0) {
            finish();
            return;
        }
        // ImagePicker is a shared singleton, so the loader, camera button and nine-image limit set
        // here stay in place for later picker users.
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader()); //设置图片加载器
        imagePicker.setShowCamera(true);  //显示拍照按钮
        imagePicker.setSelectLimit(9);
        // The current selection goes to the photo screen under request code 100, which
        // onActivityResult checks for.
        mLayImages.setOnImagePickerListener(() -> {
            Intent intent = new Intent(ManageReportActivity.this, ImagePhotographActivity.class);
            intent.putExtra("IMAGES", images);
            startActivityForResult(intent, 100);
        });
        mLayImages.setOnRemoveItemListener(new PicturesPreviewer.OnRemoveItemListener() {
            @Override
            public void onRemoveItem(String url) {
                // Every item whose path equals the removed url is dropped, so duplicates of that
                // path are removed too.
                for (Iterator<ImageItem> iterator = images.iterator(); iterator.hasNext(); ) {
                    ImageItem imageItem = iterator.next();
                    if (imageItem.path.equals(url)) {
                        iterator.remove();
                    }
                }

            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_left:
                finish();
                break;
            case R.id.text_right:
                // The text is trimmed, so a reply of only spaces counts as empty and is rejected
                // before any request is made.
                final String content = mEtContent.getText().toString().trim();
                if (TextUtils.isEmpty(content)) {
                    showToast("请填写回复内容", R.drawable.mn_icon_dialog_fail);
                    return;
                }
                showProgressDialog(UIUtils.getString(R.string.please_wait));
                // When the previewer has no paths, the reply is sent with null images. The return
                // keeps the upload branch from running.
                if (mLayImages.getPaths() == null || mLayImages.getPaths().length == 0) {
                    ApiRetrofit.getInstance().manageReport(AccountHelper.getUserId(),
                            AccountHelper.getOrganizationId(),
                            propertyExamineId, content, null).subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(response -> {
                                if (response.getCode() == 1) {
                                    dismissProgressDialog();
                                    showToast("提交成功", R.drawable.mn_icon_dialog_ok);
                                    finish();
                                } else {
                                    dismissProgressDialog();
                                    showToast(response.getMsg(), R.drawable.mn_icon_dialog_fail);
                                }
                            }, this::uploadError);
                    return;
                }
                ApiRetrofit.getInstance().getQiNiuToken().subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(response -> {
                            // A null or failed token response ends the send here with the network
                            // error toast.
                            if (response == null || response.getCode() != 1) {
                                uploadError(null);
                                return;
                            }
                            if (mUploadManager == null) {
                                mUploadManager = new UploadManager();
                            }
                            QiNiuTokenResponse.DataBean dataBean = response.getData();
                            dataBean.getDomain();
                            String token = dataBean.getToken();
                            final List<String> COPY_LIST = new ArrayList<>();
                            // Each selected image's path is passed to PhotoUtils.addTimePhoto
                            // before any upload starts.
                            for (int i = 0; i < images.size(); i++) {
                                PhotoUtils.addTimePhoto(this, images.get(i).path);
                            }
                            // Each upload callback adds the key from the response body to
                            // COPY_LIST, so the keys appear in the order the uploads finish, not
                            // the order they were picked.
                            for (String path : mLayImages.getPaths()) {
                                mUploadManager.put(path, null, token, (key, info, res) -> {
                                    if (info.isOK()) {
                                        COPY_LIST.add(res.optString("key"));
                                        // The submit fires only when the key count reaches the
                                        // size of images. With three images, only the third
                                        // successful callback sends the reply.
                                        if (COPY_LIST.size() == images.size()) {
                                            ApiRetrofit.getInstance().manageReport(AccountHelper.getUserId(),
                                                    AccountHelper.getOrganizationId(),
                                                    propertyExamineId, content, getImages(COPY_LIST)).subscribeOn(Schedulers.io())
                                                    .observeOn(AndroidSchedulers.mainThread())
                                                    .subscribe(response1 -> {
                                                        if (response1.getCode() == 1) {
                                                            dismissProgressDialog();
                                                            showToast("提交成功", R.drawable.mn_icon_dialog_ok);
                                                            finish();
                                                        } else {
                                                            dismissProgressDialog();
                                                            showToast(response1.getMsg(), R.drawable.mn_icon_dialog_fail);
                                                        }
                                                    }, this::uploadError);
                                        }
                                    } else {
                                        // A failed upload shows the error and closes the dialog.
                                        // Uploads already started keep running, but the key count
                                        // can no longer reach the target, so no reply is sent.
                                        uploadError(null);
                                    }
                                }, null);
                            }
                        }, this::uploadError);
        }
    }

    /**
     * The keys are joined with commas and the trailing comma is cut off, so ["a","b"] becomes
     * "a,b". An empty list returns "-1".
     */
    String getImages(List<String> list) {
        if (list.size() == 0) {
            return String.valueOf(-1);
        }
        StringBuilder builder = new StringBuilder();
        for (String s : list) {
            builder.append(s).append(",");
        }
        return builder.substring(0, builder.length() - 1);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_report_manage;
    }

    /**
     * The throwable is ignored, so a failed token fetch, a failed upload and a request error all
     * show the same toast. The failed token and upload paths call this with null.
     */
    private void uploadError(Throwable throwable) {
        UIUtils.showToast("网络异常");
        dismissProgressDialog();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //添加图片返回
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS && data != null && requestCode == 100) {
            if (images == null) {
                images = new ArrayList<>();
            }
            ArrayList<ImageItem> imageList = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
            if (imageList != null) {
                // The first selection is taken whole. This case is needed because the merge loop
                // below iterates over a snapshot and would add nothing if the list were empty.
                if (images.isEmpty()) {
                    images.addAll(imageList);
                } else {
                    ArrayList<ImageItem> selectIamges = new ArrayList<>();
                    selectIamges.addAll(images);
                    for (ImageItem temp : imageList) {
                        for (ImageItem temp1 : selectIamges) {
                            if (!temp.equals(temp1)) {
                                // The contains check keeps an item from being added twice when it
                                // differs from several items in the snapshot.
                                if (!images.contains(temp)) {
                                    images.add(temp);
                                }
                            }
                        }
                    }
                }
                List<String> paths = new ArrayList<>();
                for (ImageItem imageItem : images) {
                    paths.add(imageItem.path);
                }
                String[] pathsList = paths.toArray(new String[paths.size()]);
                mLayImages.set(pathsList);
            }
        }
        // Photo results are appended without a duplicate check, and the previewer is rebuilt from
        // every item's path.
        if (resultCode == ImagePhotographActivity.RESULT_CODE_PHOTO && data != null && requestCode == 100) {
            List<String> paths = new ArrayList<>();
            if (images == null) {
                images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
            } else {
                images.addAll((ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items"));
            }
            for (ImageItem imageItem : images) {
                paths.add(imageItem.path);
            }
            String[] pathsList = paths.toArray(new String[paths.size()]);
            mLayImages.set(pathsList);
        }
    }
}
