/*
 * Screen for composing and sending a notice to chosen departments, employees and customers, with
 * optional images. Recipients come from three selection screens whose results return through
 * onActivityResult with request codes 1 to 3, filling the departments, users and customers fields
 * and their labels and checkboxes. Images come back from ImagePhotographActivity under request
 * code 100 and are merged into the images list, which is mirrored into the previewer. On submit,
 * onClick validates the form, then either sends the notice at once or fetches an upload token,
 * uploads every previewed path and sends once all keys are collected.
 */
package com.pelnono.program.ui.property.activites;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.qiniu.android.storage.UploadManager;
import com.pelnono.program.R;
import com.pelnono.program.api.ApiRetrofit;
import com.pelnono.program.cache.ImagePhotographActivity;
import com.pelnono.program.model.exception.ServerException;
import com.pelnono.program.model.response.QiNiuTokenResponse;
import com.pelnono.program.ui.accout.AccountHelper;
import com.pelnono.program.ui.base.activities.BaseTitleActivity;
import com.pelnono.program.ui.select.MultiSelectCustomerActivity;
import com.pelnono.program.ui.select.MultiSelectDepartmentActivity;
import com.pelnono.program.ui.select.MultiSelectUserActivity;
import com.pelnono.program.util.GlideImageLoader;
import com.pelnono.program.util.PhotoUtils;
import com.pelnono.program.widget.PicturesPreviewer;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

//创建通知单
public class SaveNoticeBillActivity extends BaseTitleActivity implements View.OnClickListener {

    /**
     * The view fields are package-private so the generated binder can assign them; they are set
     * when the views are bound and nulled on unbind.
     */
    CheckBox mCbDepartment;
    CheckBox mCbPerson;
    CheckBox mCbCustomer;
    TextView mTvDepartment;
    TextView mTvPerson;
    TextView mTvCustomer;
    EditText mEtTitle;

    EditText mEtKeyword;

    EditText mEtContent;
    PicturesPreviewer mLayImages;
    /**
     * Stays null until the first image result; its size is also the count that upload callbacks
     * compare against to know every upload has finished.
     */
    private ArrayList<ImageItem> images = null;
    /**
     * Created on the first submission with images and reused for later ones.
     */
    private UploadManager mUploadManager;

    /**
     * Starts this screen with no extras; all state begins empty.
     */
    public static void show(Context context) {
        Intent intent = new Intent(context, SaveNoticeBillActivity.class);
        context.startActivity(intent);
    }


    @Override
    protected void initWidget() {
        // This activity is passed as the top bar's listener, so top-bar clicks also arrive at
        // onClick.
        getTopBarView().setTopBarToStatus(R.mipmap.ic_back, "提交", "发布通知", this);
        // ImagePicker is a shared singleton, so these settings, including the nine-image limit,
        // stay in effect for any picker opened after this.
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());
        imagePicker.setMultiMode(true);
        imagePicker.setShowCamera(true);
        imagePicker.setSelectLimit(9);
        mLayImages.setOnImagePickerListener(() -> {
            Intent intent1 = new Intent(SaveNoticeBillActivity.this, ImagePhotographActivity.class);
            // The current list (possibly null) is sent along, and the result comes back with
            // request code 100.
            intent1.putExtra("IMAGES", images);
            startActivityForResult(intent1, 100);
        });

        // Keeps images in step with the previewer when an image is removed, so the upload count
        // check matches the paths actually uploaded.
        mLayImages.setOnRemoveItemListener(new PicturesPreviewer.OnRemoveItemListener() {
            @Override
            public void onRemoveItem(String path) {
                // Iterator.remove avoids a ConcurrentModificationException and removes every item
                // whose path matches, not just the first.
                Iterator<ImageItem> iterator = images.iterator();
                while (iterator.hasNext()) {
                    ImageItem imageItem = iterator.next();
                    if (imageItem.path.equals(path)) {
                        iterator.remove();
                    }
                }
            }
        });
    }

    /**
     * Department ids from result code 2; passed back to the selector when reopened and sent
     * unchanged on submit.
     */
    private String departments;

    /**
     * Employee ids from result code 1, joined with commas by getUsers before sending.
     */
    private ArrayList<String> users;

    /**
     * Customer ids from result code 3, sent unchanged on submit.
     */
    private String customers;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_left:
                finish();
                break;
            case R.id.ll_department:
                MultiSelectDepartmentActivity.show(this, departments);
                break;
            case R.id.ll_person:
                MultiSelectUserActivity.show(this, users);
                break;
            case R.id.ll_customer:
                MultiSelectCustomerActivity.show(this);
                break;
            case R.id.text_right:
                // Checks run in order and the first failure shows a toast and returns before any
                // progress dialog appears. At least one recipient type must be ticked, every
                // ticked type needs a non-empty label, then title and content must be non-blank
                // after trimming.
                if (!mCbDepartment.isChecked() && !mCbPerson.isChecked() && !mCbCustomer.isChecked()) {
                    showToast("请选择通知对象", R.drawable.mn_icon_dialog_fail);
                    return;
                }
                if (mCbDepartment.isChecked() && TextUtils.isEmpty(mTvDepartment.getText().toString().trim())) {
                    showToast("请选择部门", R.drawable.mn_icon_dialog_fail);
                    return;
                }

                if (mCbPerson.isChecked() && TextUtils.isEmpty(mTvPerson.getText().toString().trim())) {
                    showToast("请选择员工", R.drawable.mn_icon_dialog_fail);
                    return;
                }

                if (mCbCustomer.isChecked() && TextUtils.isEmpty(mTvCustomer.getText().toString().trim())) {
                    showToast("请选择客户", R.drawable.mn_icon_dialog_fail);
                    return;
                }

                String title = mEtTitle.getText().toString().trim();
                String content = mEtContent.getText().toString().trim();
                if (TextUtils.isEmpty(title)) {
                    showToast("请填写标题", R.drawable.mn_icon_dialog_fail);
                    return;
                }
                if (TextUtils.isEmpty(content)) {
                    showToast("请填写通知详情", R.drawable.mn_icon_dialog_fail);
                    return;
                }

                // Keyword is not validated and may be sent as an empty string.
                String keyword = mEtKeyword.getText().toString().trim();
                // Every success and error path below dismisses this dialog, except the success
                // path when more uploads are still pending.
                showProgressDialog();
                // With no previewed paths the notice is sent directly with null for the images
                // argument.
                if (mLayImages.getPaths() == null || mLayImages.getPaths().length == 0) {

                    ApiRetrofit.getInstance().submitNoticeBill(AccountHelper.getUserId(), AccountHelper.getUser().getDeptId()
                            , AccountHelper.getOrganizationId(), title, keyword, content, departments, getUsers(users), customers,
                            AccountHelper.getUser().getPostType(), null)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(response -> {
                                // A response code of 1 means success; any other code becomes a
                                // ServerException so applyError shows the server's message.
                                if (response.getCode() == 1) {
                                    dismissProgressDialog();
                                    showToast("提交成功", R.drawable.mn_icon_dialog_ok);
                                    finish();
                                } else {
                                    applyError(new ServerException(response.getMsg()));
                                }
                            }, throwable -> applyError(throwable));

                    return;
                }
                // With images, an upload token is fetched first; the upload callbacks then run
                // inside this subscriber.
                ApiRetrofit.getInstance().getQiNiuToken()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(response -> {
                            if (response != null) {
                                if (response.getCode() == 1) {
                                    if (mUploadManager == null) {
                                        mUploadManager = new UploadManager();
                                    }
                                    QiNiuTokenResponse.DataBean data = response.getData();
                                    data.getDomain();
                                    String token = data.getToken();
                                    // Collects uploaded keys in callback order; for three images,
                                    // the third successful callback makes res.size() equal 3 and
                                    // triggers the submit with "k1,k2,k3".
                                    List<String> res = new ArrayList<>();
                                    for (int i = 0; i < images.size(); i++) {
                                        // Every picked image path is passed to addTimePhoto before
                                        // any upload starts.
                                        PhotoUtils.addTimePhoto(this, images.get(i).path);
                                    }
                                    for (String path : mLayImages.getPaths()) {
                                        // No key is set for the upload, so the stored key is read
                                        // from each success response's "key" field.
                                        mUploadManager.put(path, null, token, (key, info, responseTwo) -> {
                                            if (info.isOK()) {
                                                res.add(responseTwo.optString("key"));
                                                // The count is compared with images.size(), not the
                                                // number of previewed paths, so both lists must hold
                                                // the same images.
                                                if (res.size() == images.size()) {
                                                    ApiRetrofit.getInstance().submitNoticeBill(AccountHelper.getUserId(), AccountHelper.getUser().getDeptId()
                                                            , AccountHelper.getOrganizationId(), title, keyword, content, departments, getUsers(users), customers,
                                                            AccountHelper.getUser().getPostType(), getImages(res))
                                                            .subscribeOn(Schedulers.io())
                                                            .observeOn(AndroidSchedulers.mainThread())
                                                            .subscribe(responseOne -> {
                                                                // Logs the whole submit response as JSON before
                                                                // checking its code.
                                                                Log.e("TAG", "++++++++++" + new Gson().toJson(responseOne));
                                                                if (responseOne.getCode() == 1) {
                                                                    dismissProgressDialog();
                                                                    showToast("提交成功", R.drawable.mn_icon_dialog_ok);
                                                                    finish();
                                                                } else {
                                                                    applyError(new ServerException(responseOne.getMsg()));
                                                                }
                                                            }, throwable -> applyError(throwable));
                                                }

                                            } else {

                                                // A failed upload adds no key and shows the generic
                                                // failure toast through uploadError.
                                                uploadError(null);
                                            }
                                        }, null);
                                    }
                                } else {
                                    // A token response whose code is not 1, or a null response
                                    // below, also ends in the generic upload failure.
                                    uploadError(null);
                                }
                            } else {
                                uploadError(null);
                            }
                        }, throwable -> uploadError(throwable));
                break;
        }
    }

    /**
     * Joins keys with commas and drops the trailing one: ["a","b"] builds "a,b," and returns
     * "a,b". An empty list returns "-1".
     */
    String getImages(List<String> images) {
        if (images.size() == 0) {
            return String.valueOf(-1);
        }
        StringBuilder sb = new StringBuilder();
        for (String s : images) {
            sb.append(s);
            sb.append(",");
        }
        return sb.substring(0, sb.length() - 1);
    }

    /**
     * Accepts null and then falls back to the fixed failure text.
     */
    private void uploadError(Throwable localizedMessage) {
        dismissProgressDialog();
        // upload failures report no throwable
        showToast(localizedMessage != null ? localizedMessage.getLocalizedMessage() : "上传失败", R.drawable.mn_icon_dialog_fail);
    }

    /**
     * Unlike uploadError, this reads the throwable's message directly, so callers always pass a
     * throwable.
     */
    private void applyError(Throwable localizedMessage) {
        dismissProgressDialog();
        showToast(localizedMessage.getLocalizedMessage(), R.drawable.mn_icon_dialog_fail);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The superclass is called first, then each branch checks its own result code, so several
        // branches may run for one result.
        super.onActivityResult(requestCode, resultCode, data);

        // Picker result: handled only for request code 100 with the picker's item result code.
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS && data != null && requestCode == 100) {
            if (images == null)
                images = new ArrayList<>();
            ArrayList<ImageItem> tempImages = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
            if (tempImages != null) {
                // If nothing is picked yet, all returned items are copied. Otherwise each returned
                // item not already in images is appended: with images [A] and a result [A,B], A is
                // skipped and B is added, giving [A,B].
                if (images.isEmpty()) {
                    images.addAll(tempImages);
                } else {
                    ArrayList<ImageItem> arrayList = new ArrayList<>();
                    arrayList.addAll(images);
                    for (ImageItem tempItem : tempImages) {
                        for (ImageItem item : arrayList) {
                            if (!tempItem.equals(item) && !images.contains(tempItem)) {
                                images.add(tempItem);
                            }
                        }
                    }
                }

                // The previewer is rebuilt from the whole images list, so it shows earlier picks
                // as well as the new ones.
                List<String> photos = new ArrayList<>();
                for (ImageItem item : images) {
                    photos.add(item.path);
                }
                String[] res = new String[photos.size()];
                photos.toArray(res);
                mLayImages.set(res);
            }

        }
        // Camera result: the returned list becomes images if none exist yet; otherwise all
        // returned items are appended without a duplicate check.
        if (resultCode == ImagePhotographActivity.RESULT_CODE_PHOTO && data != null && requestCode == 100) {
            List<String> photos = new ArrayList<>();
            if (images == null)
                images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
            else
                images.addAll((ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items"));
            for (ImageItem item : images) {
                photos.add(item.path);
            }

            String[] res = new String[photos.size()];
            photos.toArray(res);
            mLayImages.set(res);
        }

        // Selection results: 1 fills employees, 2 departments and 3 customers, each storing ids
        // and showing the returned names.
        if (resultCode == RESULT_OK && data != null) {
            switch (requestCode) {
                case 1:
                    users = data.getStringArrayListExtra("ids");
                    mTvPerson.setText(data.getStringExtra("names"));
                    // The checkbox follows the label, so a selection that returns no names unticks
                    // its recipient type.
                    if (!TextUtils.isEmpty(mTvPerson.getText().toString())) {
                        mCbPerson.setChecked(true);
                    } else {
                        mCbPerson.setChecked(false);
                    }
                    break;
                case 2:
                    departments = data.getStringExtra("department_id");
                    mTvDepartment.setText(data.getStringExtra("department_name"));
                    if (!TextUtils.isEmpty(mTvDepartment.getText().toString())) {
                        mCbDepartment.setChecked(true);
                    } else {
                        mCbDepartment.setChecked(false);
                    }
                    break;
                case 3:
                    customers = data.getStringExtra("customer_ids");
                    mTvCustomer.setText(data.getStringExtra("customer_names"));
                    if (!TextUtils.isEmpty(mTvCustomer.getText().toString())) {
                        mCbCustomer.setChecked(true);
                    } else {
                        mCbCustomer.setChecked(false);
                    }

                    break;
            }
        }
    }

    /**
     * Returns "" for null or empty, otherwise ids joined by commas: ["7","9"] becomes "7,9".
     */
    String getUsers(ArrayList<String> users) {
        if (users == null || users.size() == 0) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (String s : users) {
            sb.append(s);
            sb.append(",");
        }
        return sb.substring(0, sb.length() - 1);
    }

    @Override
    protected int getContentLayoutId() {
        // The base class inflates this layout, and the binder looks up every required view in it.
        return R.layout.activity_save_notice_bill;
    }
}
