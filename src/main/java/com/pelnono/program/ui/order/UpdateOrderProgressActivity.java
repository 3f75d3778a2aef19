/*
 * Lets a user report progress on a task as a percentage, with remarks and optional images, or mark
 * the task complete. show passes a task id and executor count; initData reads them and sets up the
 * image picker. Pictures come back through onActivityResult into the images list and the
 * previewer. The update button sends the typed value with action type 1, and the complete button
 * sends "100" with action type 2, after a confirmation when the task has more than one executor.
 * With images, each file is first uploaded with a fetched Qiniu token, and the joined keys are
 * posted once enough uploads succeed; any failure goes through uploadError.
 */
package com.pelnono.program.ui.order;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.qiniu.android.storage.UploadManager;
import com.pelnono.program.R;
import com.pelnono.program.api.ApiRetrofit;
import com.pelnono.program.cache.ImagePhotographActivity;
import com.pelnono.program.model.exception.ServerException;
import com.pelnono.program.model.response.OrganDepartmentInfoResponse;
import com.pelnono.program.model.response.QiNiuTokenResponse;
import com.pelnono.program.ui.accout.AccountHelper;
import com.pelnono.program.ui.base.activities.BaseTitleActivity;
import com.pelnono.program.ui.dialog.CommonDialog;
import com.pelnono.program.util.GlideImageLoader;
import com.pelnono.program.util.PhotoUtils;
import com.pelnono.program.widget.PicturesPreviewer;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 更新进度
 */
public class UpdateOrderProgressActivity extends BaseTitleActivity implements View.OnClickListener {

    public static void show(Context context, long taskId, int mTaskExecutors) {
        // The extra keys "taskId" and "executors" must match the ones read in initData.
        Intent intent = new Intent(context, UpdateOrderProgressActivity.class);
        intent.putExtra("taskId", taskId);
        intent.putExtra("executors", mTaskExecutors);
        context.startActivity(intent);
    }

    EditText mEtProgress;
    EditText mEtRemarks;
    PicturesPreviewer mLayImages;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_order_progress;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        getTopBarView().setTopBarToStatus(R.mipmap.ic_back, -1, "我的进度", this);
    }

    private OrganDepartmentInfoResponse.DataBean.EmpListBean mIdentifier = new OrganDepartmentInfoResponse.DataBean.EmpListBean();
    /**
     * Zero means no task id was passed; initData closes the screen in that case.
     */
    private long mTaskId;
    /**
     * A value above 1 makes complete ask for confirmation before finishing for everyone.
     */
    private int mTaskExecutors;

    @Override
    protected void initData() {
        super.initData();
        mTaskId = getIntent().getLongExtra("taskId", 0);
        mTaskExecutors = getIntent().getIntExtra("executors", 0);
        // getLongExtra returns the default 0 when the extra is missing, so a screen opened without
        // a task id closes before any picker setup.
        if (mTaskId == 0) {
            finish();
            return;
        }
        // ImagePicker is a shared singleton, so these settings also apply to other screens using
        // it.
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());   //设置图片加载器
        imagePicker.setMultiMode(true);
        imagePicker.setShowCamera(true);  //显示拍照按钮
        // Request code 100 is the one onActivityResult checks. The current list is passed along,
        // and it is still null before the first pick.
        mLayImages.setOnImagePickerListener(() -> {
            Intent intent = new Intent(UpdateOrderProgressActivity.this, ImagePhotographActivity.class);
            intent.putExtra("IMAGES", images);
            startActivityForResult(intent, 100);
        });
        mLayImages.setOnRemoveItemListener(new PicturesPreviewer.OnRemoveItemListener() {
            @Override
            public void onRemoveItem(String path) {
                // The iterator's own remove is used so items can be dropped while looping; every
                // item with the removed path goes, not only the first.
                Iterator<ImageItem> its = images.iterator();
                while (its.hasNext()) {
                    ImageItem it = its.next();
                    if (it.path.equals(path)) {
                        its.remove();
                    }
                }
            }
        });
    }

    @Override
    public void onClick(View getTopBarView) {
        // btn_left comes from the top bar set up in initWidget; the other two ids are bound by the
        // view binder.
        switch (getTopBarView.getId()) {
            case R.id.btn_left:
                finish();
                break;
            case R.id.ll_update:
                update();
                break;
            case R.id.ll_complete:
                complete();
                break;
        }
    }

    private void update() {
        final String remark = mEtRemarks.getText().toString().trim();
        final String value = mEtProgress.getText().toString().trim();
        // Empty input is rejected before parsing. For example, "85" passes, "120" is refused as
        // over 100, and "" is refused as missing.
        if (TextUtils.isEmpty(value)) {
            showToast("请填写进度", R.drawable.mn_icon_dialog_fail);
            return;
        } else if (Integer.valueOf(value) > 100) {
            showToast("更新进度不能大于100", R.drawable.mn_icon_dialog_fail);
            return;
        }
        // The previewer's paths decide whether the images go through an upload first or the update
        // is posted at once.
        if (mLayImages.getPaths() != null && mLayImages.getPaths().length > 0) {
            showProgressDialog();
            ApiRetrofit.getInstance().getQiNiuToken()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(response -> {
                        // A response code of 1 means the token was issued; anything else ends in
                        // the generic failure toast.
                        if (response != null && response.getCode() == 1) {
                            // The uploader is created on first use and reused for later
                            // submissions.
                            if (mUploadManager == null) {
                                mUploadManager = new UploadManager();
                            }
                            QiNiuTokenResponse.DataBean data = response.getData();
                            String domain = data.getDomain();
                            final String token = data.getToken();
                            // This local list collects the returned upload keys; this.images still
                            // refers to the selected-picture field.
                            List<String> images = new ArrayList<>();

                            for (int i = 0; i < this.images.size(); i++) {
                                // Each selected picture's path goes to PhotoUtils.addTimePhoto
                                // before any upload starts.
                                PhotoUtils.addTimePhoto(UpdateOrderProgressActivity.this, this.images.get(i).path);
                            }

                            for (String path : mLayImages.getPaths()) {
                                // Passing null as the key leaves key naming to the storage
                                // service; each file gets its own completion callback.
                                mUploadManager.put(path, null, token, (key, info, res) -> {
                                    if (info.isOK()) {
                                        images.add(res.optString("key"));
                                        // The update is posted when the count of collected keys
                                        // equals the size of the selected list. For example, with
                                        // 3 pictures the third successful upload triggers the
                                        // post, while a failed upload only shows an error.
                                        if (images.size() == this.images.size()) {
                                            // Action type 1 marks a progress update, as opposed to
                                            // type 2 sent by updateProgress.
                                            ApiRetrofit.getInstance().updateProgress(AccountHelper.getUserId(), 1, mTaskId, value, remark, getImages(images))
                                                    .subscribeOn(Schedulers.io())
                                                    .observeOn(AndroidSchedulers.mainThread())
                                                    .subscribe(response1 -> {
                                                        // Only code 1 closes the screen; otherwise the
                                                        // server's message is shown through uploadError.
                                                        if (response1.getCode() == 1) {
                                                            dismissProgressDialog();
                                                            showToast("更新成功", R.drawable.mn_icon_dialog_ok);
                                                            finish();
                                                        } else {
                                                            uploadError(new ServerException(response1.getMsg()));
                                                        }
                                                    }, throwable -> uploadError(throwable));
                                        }
                                    } else {
                                        uploadError(null);
                                    }
                                }, null);
                            }
                        } else {
                            uploadError(null);
                        }
                    }, error -> uploadError(error));
        } else {
            showProgressDialog();
            // With no pictures, the image argument is null instead of a joined key string.
            ApiRetrofit.getInstance().updateProgress(AccountHelper.getUserId(), 1, mTaskId, value, remark, null)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(response -> {
                        if (response.getCode() == 1) {
                            dismissProgressDialog();
                            showToast("更新成功", R.drawable.mn_icon_dialog_ok);
                            finish();
                        } else {
                            uploadError(new ServerException(response.getMsg()));
                        }
                    }, throwable -> uploadError(throwable));
        }
    }

    /**
     * Joins keys with commas and drops the trailing one: ["a","b"] builds "a,b," and returns
     * "a,b". An empty list returns "-1" instead.
     */
    String getImages(List<String> images) {
        if (images.size() == 0) {
            return String.valueOf(-1);
        }
        StringBuilder builder = new StringBuilder();
        for (String s : images) {
            builder.append(s).append(",");
        }
        return builder.substring(0, builder.length() - 1);
    }

    /**
     * Every failure path ends here, so the progress dialog is dismissed before the toast; a null
     * throwable gives a generic failure text.
     */
    private void uploadError(Throwable throwable) {
        dismissProgressDialog();
        showToast(throwable != null ? throwable.getMessage() : "上传失败", R.drawable.mn_icon_dialog_fail);
    }

    private void complete() {
        final String remark = mEtRemarks.getText().toString().trim();
        // The flag keeps the immediate call from running when a dialog was shown, so only the
        // dialog's positive button sends the completion then.
        boolean isSureToUpdate = true;
        // For example, 3 executors shows the dialog, while 1 or 0 completes straight away.
        if (mTaskExecutors > 1) {
            isSureToUpdate = false;
            CommonDialog dialog = new CommonDialog(this);
            dialog.setCanceledOnTouchOutside(true);
            dialog.setCancelable(true);
            dialog.setMessage("是否代替所有人完成任务 ？");
            dialog.setCanceledOnTouchOutside(true);
            // A null handler on the negative button just closes the dialog without sending
            // anything.
            dialog.setNegativeButton(R.string.d_no, null);
            dialog.setPositiveButton(R.string.d_ok, (dialog1, which) -> {
                dialog1.dismiss();
                // The remark is captured when complete runs, so later edits while the dialog is
                // open are not sent.
                updateProgress("100", remark);
            });
            dialog.show();
        }
        if (isSureToUpdate) {
            updateProgress("100", remark);
        }
    }

    private UploadManager mUploadManager;
    /**
     * Shared by the picker launcher, the remove listener, onActivityResult and the upload count;
     * it stays null until the first result arrives.
     */
    private ArrayList<ImageItem> images = null;//选中的图片列表

    /**
     * Works like update but sends action type 2 with the value the caller passes, which complete
     * always sets to "100".
     */
    private void updateProgress(String value, String remark) {
        if (mLayImages.getPaths() != null && mLayImages.getPaths().length > 0) {
            showProgressDialog();
            ApiRetrofit.getInstance().getQiNiuToken()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(response -> {
                        if (response != null && response.getCode() == 1) {
                            if (mUploadManager == null) {
                                mUploadManager = new UploadManager();
                            }
                            QiNiuTokenResponse.DataBean data = response.getData();
                            String domain = data.getDomain();
                            final String token = data.getToken();
                            List<String> images = new ArrayList<>();

                            for (int i = 0; i < this.images.size(); i++) {
                                PhotoUtils.addTimePhoto(UpdateOrderProgressActivity.this, this.images.get(i).path);
                            }

                            for (String path : mLayImages.getPaths()) {
                                mUploadManager.put(path, null, token, (key, info, res) -> {
                                    if (info.isOK()) {
                                        images.add(res.optString("key"));
                                        if (images.size() == this.images.size()) {
                                            // Type 2 marks completion of the task.
                                            ApiRetrofit.getInstance().updateProgress(AccountHelper.getUserId(), 2, mTaskId, value, remark, getImages(images))
                                                    .subscribeOn(Schedulers.io())
                                                    .observeOn(AndroidSchedulers.mainThread())
                                                    .subscribe(response1 -> {
                                                        if (response1.getCode() == 1) {
                                                            dismissProgressDialog();
                                                            showToast("更新成功", R.drawable.mn_icon_dialog_ok);
                                                            finish();
                                                        } else {
                                                            uploadError(new ServerException(response1.getMsg()));
                                                        }
                                                    }, throwable -> uploadError(throwable));
                                        }
                                    } else {
                                        uploadError(null);
                                    }
                                }, null);
                            }
                        } else {
                            uploadError(null);
                        }
                    }, error -> uploadError(error));
        } else {
            showProgressDialog();
            ApiRetrofit.getInstance().updateProgress(AccountHelper.getUserId(), 2, mTaskId, value, remark, null)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(response -> {
                        if (response.getCode() == 1) {
                            dismissProgressDialog();
                            showToast("更新成功", R.drawable.mn_icon_dialog_ok);
                            finish();
                        } else {
                            uploadError(new ServerException(response.getMsg()));
                        }
                    }, throwable -> uploadError(throwable));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles a picker result for request 100 when the intent carries data.
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS && data != null && requestCode == 100) {
            if (images == null) {
                images = new ArrayList<>();
            }
            // This local list holds the newly returned items and shadows the field.
            ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
            if (images != null) {
                // An empty list takes the results as they are. Otherwise a returned item is added
                // when it differs from some existing item and is not yet present. For example,
                // existing [A] and returned [A,B] give [A,B].
                if (this.images.isEmpty()) {
                    this.images.addAll(images);
                } else {
                    ArrayList<ImageItem> newImages = new ArrayList<>();
                    newImages.addAll(this.images);
                    for (ImageItem it : images) {
                        for (ImageItem it1 : newImages) {
                            if (!it.equals(it1)) {
                                if (!this.images.contains(it)) {
                                    this.images.add(it);
                                }
                            }
                        }
                    }
                }

                // The previewer is rebuilt from the whole list, so it always mirrors images after
                // a result.
                List<String> urls = new ArrayList<>();
                for (ImageItem i : this.images) {
                    urls.add(i.path);
                }
                mLayImages.set(urls.toArray(new String[urls.size()]));
            }
        }
        // A result from the photograph screen, which appends its returned items to the list.
        if (resultCode == ImagePhotographActivity.RESULT_CODE_PHOTO && data != null && requestCode == 100) {
            List<String> urls = new ArrayList<>();
            if (images == null) {
                // When nothing was picked before, the returned list itself becomes the field.
                images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
            } else {
                images.addAll((ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items"));
            }
            for (ImageItem i : images) {
                urls.add(i.path);
            }
            mLayImages.set(urls.toArray(new String[urls.size()]));
        }
    }

}
