/*
 * Shows a form for one examine-table row, either blank or prefilled from an existing row, and
 * sends it to the server either as a saved row or as a row that also creates the bill. show starts
 * it for a result with the bill id, a mode and the optional row, and initData checks those extras,
 * sets up the image picker and fills the fields in edit mode. Both the save and commit actions go
 * through executeSave, which checks the text fields, uploads any picked images and posts the JSON
 * request only once the upload callbacks have returned keys. onActivityResult merges picked or
 * photographed images and the chosen department into the images list and mDepartmentInfo that
 * executeSave reads.
 */
package com.pelnono.program.ui.property.activites;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.qiniu.android.storage.UploadManager;
import com.pelnono.program.R;
import com.pelnono.program.api.ApiRetrofit;
import com.pelnono.program.cache.ImagePhotographActivity;
import com.pelnono.program.model.exception.ServerException;
import com.pelnono.program.model.request.SaveExamineRequestNew;
import com.pelnono.program.model.response.GetExamineBillResponse;
import com.pelnono.program.model.response.OrganDepartmentInfoResponse;
import com.pelnono.program.model.response.QiNiuTokenResponse;
import com.pelnono.program.ui.accout.AccountHelper;
import com.pelnono.program.ui.base.activities.BaseTitleActivity;
import com.pelnono.program.ui.dialog.CommonDialog;
import com.pelnono.program.ui.select.SelectDepartmentActivity;
import com.pelnono.program.util.GlideImageLoader;
import com.pelnono.program.util.LogUtils;
import com.pelnono.program.util.PhotoUtils;
import com.pelnono.program.widget.PicturesPreviewer;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ExamineTableActivity extends BaseTitleActivity implements View.OnClickListener {


    /**
     * Its list of paths is what executeSave uploads, and onActivityResult redraws it from the
     * images list.
     */
    PicturesPreviewer mLayImages;
    TextView mTvUserName;
    TextView mTvDepartment;
    EditText mEtQuestion;
    TextView mTvDate;
    EditText mEtMeasure;
    LinearLayout mLlDate;
    TextView mCommit;
    TextView mAdd;
    TextView mBack;


    /**
     * Request code used by show; on a successful save or submit this screen returns result code 10
     * to the caller.
     */
    public static final int REQUEST_ADD_TABLE = 1;
    /**
     * Picked image items; onActivityResult appends to it, and executeSave trims it to the paths
     * still shown in the previewer before counting uploads.
     */
    private ArrayList<ImageItem> images = new ArrayList<>();
    /**
     * Read from the intent with a default of 0, and a 0 makes initData close the screen.
     */
    private long mExamineBillGuid;


    public static void show(Activity activity, long examineBillGuid, int type, GetExamineBillResponse.DataBean.ExamineBillRowListBean info) {
        Intent intent = new Intent(activity, ExamineTableActivity.class);
        intent.putExtra("examineBillGuid", examineBillGuid);
        intent.putExtra("type", type);
        intent.putExtra("info", info);
        activity.startActivityForResult(intent, REQUEST_ADD_TABLE);
    }

    /**
     * Static, so it is shared across instances; onDestroy sets it back to -1.
     */
    public static int mPosition = -1;
    /**
     * Mode from the intent: 0 closes the screen, 2 edits the row held in mInfo and hides the save
     * button, and any other nonzero value opens a blank form.
     */
    private int mType;
    private GetExamineBillResponse.DataBean.ExamineBillRowListBean mInfo;
    /**
     * Created on the first successful token response and reused for later uploads.
     */
    private UploadManager mUploadManager;
    /**
     * Starts as an empty object so a blank form still has one; edit mode and the department picker
     * fill or replace it, and its guid is sent as the department id.
     */
    private OrganDepartmentInfoResponse.DataBean mDepartmentInfo = new OrganDepartmentInfoResponse.DataBean();
    /**
     * Built on the first commit tap and reused for later taps.
     */
    private CommonDialog mSubmitDialog;

    @Override
    protected void initData() {
        super.initData();

        mExamineBillGuid = getIntent().getLongExtra("examineBillGuid", 0);

        mType = getIntent().getIntExtra("type", 0);
        mInfo = (GetExamineBillResponse.DataBean.ExamineBillRowListBean) getIntent().getSerializableExtra("info");

        // Closes the screen before any view setup when the bill id or the mode is missing, or when
        // edit mode has no row; for example, type 2 with a null info extra finishes at once.
        if (mExamineBillGuid == 0 || mType == 0 || (mType == 2 && mInfo == null)) {
            finish();
            return;
        }

        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());
        imagePicker.setMultiMode(true);
        imagePicker.setShowCamera(true);  //显示拍照按钮
        imagePicker.setSelectLimit(9);
        // Adding from the previewer opens the photo screen with the current items under request
        // code 100, and onActivityResult handles what it returns.
        mLayImages.setOnImagePickerListener(() -> {
            Intent intent1 = new Intent(ExamineTableActivity.this, ImagePhotographActivity.class);
            intent1.putExtra("IMAGES", images);
            startActivityForResult(intent1, 100);
        });
        mLayImages.setOnRemoveItemListener(new PicturesPreviewer.OnRemoveItemListener() {
            @Override
            public void onRemoveItem(String path) {
                // Removing through the iterator avoids a concurrent modification error; every item
                // whose path equals the removed path is dropped, so duplicates go together.
                Iterator<ImageItem> iterator = images.iterator();
                while (iterator.hasNext()) {
                    if (iterator.next().path.equals(path)) iterator.remove();// 删除
                }
            }
        });

        if (mType == 2) {
            mTvDepartment.setText(mInfo.getDeptName());
            mEtQuestion.setText(mInfo.getProblem());
            mEtMeasure.setText(mInfo.getMeasure());
            // deptId arrives as a string and is parsed into the long guid that executeSave sends
            // back; a non-numeric value throws NumberFormatException here.
            mDepartmentInfo.setGuid(Long.parseLong(mInfo.getDeptId()));
            mDepartmentInfo.setDeptName(mInfo.getDeptName());
            // Existing attachments are shown by their stored paths only and are not added to the
            // images list.
            if (mInfo.getCommAccessoryList() != null && mInfo.getCommAccessoryList().size() > 0) {
                List<String> strings = new ArrayList<>();
                for (int i = 0; i < mInfo.getCommAccessoryList().size(); i++) {
                    strings.add(mInfo.getCommAccessoryList().get(i).getPath());

                }
                String[] strings1 = strings.toArray(new String[strings.size()]);
                mLayImages.set(strings1);
            }

            getTopBarView().setTopBarToStatus(R.mipmap.ic_back, "", "稽查表", this);
            // In edit mode the save button is hidden, which leaves commit and back as the actions.
            mAdd.setVisibility(View.GONE);
        } else
            getTopBarView().setTopBarToStatus(R.mipmap.ic_back, "", "稽查表", this);


    }

    @Override
    public void onClick(View v) {
        // The title bar's left button, which gets this listener through setTopBarToStatus, and the
        // back view both close the screen without saving.
        switch (v.getId()) {
            /**
             * 退出
             **/
            case R.id.btn_left:
            case R.id.back:
                finish();
                break;

            /**
             * 保存
             **/
            case R.id.add:
                executeSave(false);
                break;

            /**
             * 提交
             **/
            case R.id.commit:
                // The dialog only asks for confirmation; executeSave(true) runs from its positive
                // button, not from the commit tap itself.
                if (mSubmitDialog == null) {
                    mSubmitDialog = new CommonDialog(this);
                    mSubmitDialog.setCanceledOnTouchOutside(true);
                    mSubmitDialog.setCancelable(true);
                    mSubmitDialog.setMessage("你确定提交生成任务单吗");
                    mSubmitDialog.setCanceledOnTouchOutside(true);
                    mSubmitDialog.setNegativeButton(R.string.cancle, null);
                    mSubmitDialog.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            executeSave(true);
                        }
                    });
                }
                mSubmitDialog.show();
                break;

            case R.id.ll_department:
                SelectDepartmentActivity.show(ExamineTableActivity.this, mDepartmentInfo);
                break;
        }
    }

    /**
     * 创建工单或保存单项
     */
    private void executeSave(boolean isApply) {
        // The department check uses the displayed text, so it passes once edit mode or the picker
        // has set a name.
        String department = mTvDepartment.getText().toString().trim();
        String problem = mEtQuestion.getText().toString().trim();
        String measures = mEtMeasure.getText().toString().trim();

        if (TextUtils.isEmpty(department)) {
            showToast("请选择选择部门", R.drawable.mn_icon_dialog_fail);
            return;
        }

        if (TextUtils.isEmpty(problem)) {
            showToast("请填写存在问题", R.drawable.mn_icon_dialog_fail);
            return;
        }
        // Rebuilds images in previewer order, keeping only the items whose path is still shown;
        // for example, items A, B, C with previewer paths C, A leave images as C, A. Shown paths
        // with no matching item, such as stored paths from edit mode, do not enter images.
        if (mLayImages.getPaths() != null && mLayImages.getPaths().length > 0) {
            ArrayList<ImageItem> list1 = new ArrayList<>();
            for (String path : mLayImages.getPaths()) {
                for (ImageItem item : images) {
                    if (item.path.equals(path)) {
                        list1.add(item);
                        break;
                    }
                }
            }
            images.clear();
            images.addAll(list1);
        } else {
            if (images.isEmpty())
                images.clear();
        }

        // The progress dialog is hidden only by the success and error handlers of the network
        // calls further on.
        showProgressDialog();


        if (images != null && !images.isEmpty()) {
            ApiRetrofit.getInstance()
                    .getQiNiuToken()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(response -> {
                        // A null response or any code other than 1 is reported through uploadError
                        // as an upload failure.
                        if (response != null && response.getCode() == 1) {
                            if (mUploadManager == null) mUploadManager = new UploadManager();
                            QiNiuTokenResponse.DataBean data = response.getData();
                            data.getDomain();
                            String token = data.getToken();
                            List<String> urlList = new ArrayList<>();
                            // Every image file is passed to PhotoUtils.addTimePhoto before the
                            // first upload starts.
                            for (int i = 0; i < images.size(); i++) {
                                PhotoUtils.addTimePhoto(ExamineTableActivity.this, images.get(i).path);
                            }
                            // Each put reports back asynchronously, and each success appends its
                            // returned key, so urlList follows completion order rather than
                            // previewer order. The request is built when the key count equals
                            // images.size(); with three images, it goes out after the third
                            // successful callback. A failed put reports an error without stopping
                            // the other puts.
                            for (String path : mLayImages.getPaths()) {
                                mUploadManager.put(path, null, token, (key, info, res) -> {
                                    if (info.isOK()) {
                                        urlList.add(res.optString("key"));
                                        if (urlList.size() == images.size()) {
                                            SaveExamineRequestNew request = new SaveExamineRequestNew(AccountHelper.getUserId() + "", AccountHelper.getUserName(), null, String.valueOf(mDepartmentInfo.getGuid()), measures, problem, urlList);
                                            Gson gson = new Gson();
                                            String params = gson.toJson(request);
                                            if (isApply) {
                                                addRowAndCreateBill(params);
                                            } else {
                                                // Saving a single row sends a JSON array holding one
                                                // object, while submitting sends the bare object.
                                                addExamineRow("[" + params + "]");
                                            }
                                        }
                                    } else {
                                        uploadError(null);
                                    }
                                }, null);
                            }
                        } else {
                            uploadError(null);
                        }
                    }, ExamineTableActivity.this::uploadError);
            return;
        } else {
            // Without images the request carries a null URL list and is sent straight away.
            SaveExamineRequestNew request = new SaveExamineRequestNew(AccountHelper.getUserId() + "", AccountHelper.getUserName(), null, String.valueOf(mDepartmentInfo.getGuid()), measures, problem, null);
            Gson gson = new Gson();
            String params = gson.toJson(request);
            if (isApply) {
                addRowAndCreateBill(params);
            } else {
                addExamineRow("[" + params + "]");
            }
        }
    }

    /**
     * 保存稽查表数据
     */
    private void addExamineRow(String examineJson) {
        // Posts the row to the bill. Code 1 shows a toast, hides the progress dialog and closes
        // with result 10; any other code becomes a ServerException carrying the server message and
        // goes to applyError.
        ApiRetrofit.getInstance().addExamineRow(mExamineBillGuid, examineJson).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if (response.getCode() == 1) {
                        showToast("保存成功", R.drawable.mn_icon_dialog_ok);
                        dismissProgressDialog();
                        setResult(10);
                        finish();
                    } else {
                        applyError(new ServerException(response.getMsg()));
                    }
                }, this::applyError);
    }

    /**
     * 保存稽查表数据，提交单据
     */
    private void addRowAndCreateBill(String examineJson) {
        // Follows the same flow as addExamineRow but calls the endpoint that also creates the bill
        // and shows a different success toast.
        ApiRetrofit.getInstance().addRowAndCreateBill(mExamineBillGuid, examineJson).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if (response.getCode() == 1) {
                        showToast("提交成功", R.drawable.mn_icon_dialog_ok);
                        dismissProgressDialog();
                        setResult(10);
                        finish();
                    } else {
                        applyError(new ServerException(response.getMsg()));
                    }
                }, this::applyError);
    }

    /***
     * 保存或提交
     * 失败
     */
    private void applyError(Throwable e) {
        // Logs the message when one is present, hides the progress dialog and shows the
        // throwable's message as the failure toast.
        if (e != null) {
            LogUtils.sf(e.getLocalizedMessage());
        }
        dismissProgressDialog();
        showToast(e.getMessage(), R.drawable.mn_icon_dialog_fail);
    }

    /***
     * 图片上传
     * 失败
     */
    private void uploadError(Throwable e) {
        // Callers pass null for a failed token request or upload, which falls back to the generic
        // upload-failed text.
        if (e != null) {
            LogUtils.sf(e.getLocalizedMessage());
        }
        dismissProgressDialog();
        showToast(e != null ? e.getMessage() : "上传失败", R.drawable.mn_icon_dialog_fail);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Sets the shared static position back to -1 when this screen is destroyed.
        mPosition = -1;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For picker results, appends only the returned items that images does not already contain
        // by equals, then redraws the previewer from every item's path, so the previewer order
        // follows the images order.
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS && data != null && requestCode == 100) {
            if (images == null)
                images = new ArrayList<>();
            ArrayList<ImageItem> images1 = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
            if (images1 == null) return;
            if (images.isEmpty()) {
                images.addAll(images1);
            } else {
                ArrayList<ImageItem> imageItems = new ArrayList<>();
                imageItems.addAll(images);
                for (ImageItem item : images1) {
                    for (ImageItem item1 : imageItems) {
                        if (!item.equals(item1) && !images.contains(item)) {
                            images.add(item);
                        }
                    }
                }
            }

            List<String> list = new ArrayList<>();
            for (ImageItem item : images) {
                list.add(item.path);
            }
            String[] strings = list.toArray(new String[list.size()]);

            mLayImages.set(strings);
        }
        // For photo-screen results, appends all returned items without a duplicate check and then
        // redraws the previewer from the whole list.
        if (resultCode == ImagePhotographActivity.RESULT_CODE_PHOTO && data != null && requestCode == 100) {
            List<String> list = new ArrayList<>();
            if (images == null) {
                images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
            } else {
                images.addAll((ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items"));
            }
            for (ImageItem item : images) {
                list.add(item.path);
            }
            String[] strings = list.toArray(new String[list.size()]);
            mLayImages.set(strings);
        }
        // Request code 2 with RESULT_OK carries the chosen department, which replaces
        // mDepartmentInfo; executeSave then sends its guid and checks the name shown here.
        if (resultCode == Activity.RESULT_OK && data != null && requestCode == 2) {
            mDepartmentInfo = (OrganDepartmentInfoResponse.DataBean) data.getSerializableExtra("department_info");
            mTvDepartment.setText(mDepartmentInfo.getDeptName());
        }
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_auditing_table;
    }


}
