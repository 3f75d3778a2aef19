/*
 * Screen for writing a report with a title, a category picked from a server list, keywords, a
 * description, optional images and optional recipients. The images list and the previewer are kept
 * in step: picker results and removals both change images, and the previewer is rebuilt from it.
 * onActivityResult fills images and users. onClick's submit case reads those and mCategoryId.
 * Submitting validates the form, then either posts directly or first fetches an upload token. In
 * that case it uploads every previewed file and posts once all keys have come back.
 */
package com.pelnono.program.ui.property.activites;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.bigkoo.pickerview.OptionsPickerView;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.qiniu.android.storage.UploadManager;
import com.pelnono.program.R;
import com.pelnono.program.api.ApiRetrofit;
import com.pelnono.program.cache.ImagePhotographActivity;
import com.pelnono.program.model.response.GetReportCategoryResponse;
import com.pelnono.program.model.response.QiNiuTokenResponse;
import com.pelnono.program.ui.accout.AccountHelper;
import com.pelnono.program.ui.base.activities.BaseTitleActivity;
import com.pelnono.program.ui.select.MultiSelectUserActivity;
import com.pelnono.program.util.GlideImageLoader;
import com.pelnono.program.util.PhotoUtils;
import com.pelnono.program.util.UIUtils;
import com.pelnono.program.widget.PicturesPreviewer;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SubmitForApproveActivity extends BaseTitleActivity implements View.OnClickListener {

    EditText mEtTitle;

    TextView mTvCategory;

    EditText mEtKeyword;

    EditText mEtDesc;

    PicturesPreviewer mLayImages;

    TextView mTvSend2User;

    private UploadManager mUploadManager;

    /**
     * Null until the first image result arrives; after that it holds the selected items in the
     * order the previewer shows them.
     */
    private ArrayList<ImageItem> images = null;
    /**
     * Recipient ids from the selection screen; stays null until one is chosen, which getSelect
     * turns into an empty string.
     */
    private ArrayList<String> users;
    /**
     * Guid of the picked category; remains 0 until a category is chosen, and submit checks the
     * category label text rather than this value.
     */
    private int mCategoryId;

    public static void show(Context context) {
        Intent intent = new Intent(context, SubmitForApproveActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_submit_for_approve;
    }

    @Override
    protected void initWidget() {
        // The activity itself is passed as the listener here; the btn_left and text_right cases in
        // onClick are the clicks the binder does not wire.
        getTitleBar().setTopBarToStatus(R.mipmap.ic_back, "提交", "新建汇报", this);
        // Settings go onto the shared picker instance, capping a selection at 8 images with a
        // camera entry.
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());
        imagePicker.setSelectLimit(8);   //选中数量限制
        imagePicker.setShowCamera(true);  //显示拍照按钮

        mLayImages.setOnImagePickerListener(() -> {
            // Current images are handed over, and request code 100 comes back through either of
            // the two image branches in onActivityResult.
            Intent intent1 = new Intent(this, ImagePhotographActivity.class);
            intent1.putExtra("IMAGES", images);
            startActivityForResult(intent1, 100);
        });

        mLayImages.setOnRemoveItemListener(new PicturesPreviewer.OnRemoveItemListener() {
            @Override
            public void onRemoveItem(String path) {
                // Every entry with the removed path is dropped so images keeps matching the
                // previewer; the upload step compares key counts against images.size().
                Iterator<ImageItem> iterator = images.iterator();
                while (iterator.hasNext()) {
                    if (iterator.next().path.equals(path)) {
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
            case R.id.ll_category:
                showProgressDialog();
                // Categories are fetched again on every tap of the row, and nothing is cached
                // between taps.
                ApiRetrofit.getInstance().getReportCategory()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(response -> {
                            if (response.getCode() == 1) {
                                dismissProgressDialog();
                                // options1 is the index in the same HBC list given to setPicker
                                // below, so it selects the matching bean.
                                OptionsPickerView pickerView = new OptionsPickerView.Builder(this, (options1, option2, options3, v1) -> {
                                    GetReportCategoryResponse.DataBean.HBCBean hbcBean = response.getData().getHBC().get(options1);
                                    mCategoryId = hbcBean.getGuid();
                                    mTvCategory.setText(hbcBean.getDictDataName());
                                }).setContentTextSize(20).build();
                                pickerView.setPicker(response.getData().getHBC());
                                pickerView.show();
                            } else {
                                showToast(response.getMsg(), R.drawable.mn_icon_dialog_fail);
                                dismissProgressDialog();
                            }
                        }, e -> loadError(e));
                break;
            case R.id.ll_select_user:
                MultiSelectUserActivity.show(this, users);
                break;
            case R.id.text_right:
                // text_right acts as submit; keyword is read but, unlike title, category and
                // content, never required.
                String title = mEtTitle.getText().toString().trim();
                String category = mTvCategory.getText().toString().trim();
                String keyword = mEtKeyword.getText().toString().trim();
                String content = mEtDesc.getText().toString().trim();
                if (TextUtils.isEmpty(title)) {
                    showToast("请填写标题", R.mipmap.ic_tip_fail);
                    return;
                }

                if (TextUtils.isEmpty(category)) {
                    showToast("请填写类型", R.mipmap.ic_tip_fail);
                    return;
                }

                if (TextUtils.isEmpty(content)) {
                    showToast("请填写详情内容", R.mipmap.ic_tip_fail);
                    return;
                }

                showProgressDialog(UIUtils.getString(R.string.please_wait));
                // Whether to upload is decided from the previewer's paths, while the completion
                // check below counts images, so the two must hold the same number of entries.
                if (mLayImages.getPaths() != null && mLayImages.getPaths().length > 0) {
                    ApiRetrofit.getInstance().getQiNiuToken()
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(response -> {
                                if (response != null && response.getCode() == 1) {
                                    if (mUploadManager == null) {
                                        mUploadManager = new UploadManager();
                                    }
                                    QiNiuTokenResponse.DataBean dataBean = response.getData();
                                    dataBean.getDomain();
                                    String upToken = dataBean.getToken();
                                    List<String> paths = new ArrayList<>();
                                    // Every selected image goes through PhotoUtils.addTimePhoto
                                    // before any upload starts.
                                    for (int i = 0; i < images.size(); i++) {
                                        PhotoUtils.addTimePhoto(this, images.get(i).path);
                                    }

                                    for (String path : mLayImages.getPaths()) {
                                        // A null key lets the storage service name each file; that
                                        // name is read back from the response's key field, so keys
                                        // collect in completion order, not selection order.
                                        mUploadManager.put(path, null, upToken,
                                                (key, info, response1) -> {
                                                    if (info.isOK()) {
                                                        paths.add(response1.optString("key"));
                                                        // Submission fires on the callback that brings the
                                                        // key count up to the image total; with 3 images the
                                                        // third successful upload posts the form. A failed
                                                        // upload adds no key, so the total is never reached
                                                        // and nothing is posted.
                                                        if (paths.size() == images.size()) {
                                                            ApiRetrofit.getInstance().submitForApprove(
                                                                    AccountHelper.getUserId(),
                                                                    AccountHelper.getUser().getDeptId(),
                                                                    AccountHelper.getOrganizationId(),
                                                                    title, keyword, mCategoryId, content,
                                                                    getSelect(users),
                                                                    AccountHelper.getUser().getPostType(),
                                                                    getImages(paths))
                                                                    .subscribeOn(Schedulers.io())
                                                                    .observeOn(AndroidSchedulers.mainThread())
                                                                    .subscribe(response2 -> {
                                                                        if (response2.getCode() == 1) {
                                                                            dismissProgressDialog();
                                                                            showToast("提交成功", R.drawable.mn_icon_dialog_ok);
                                                                            setResult(RESULT_OK);
                                                                            finish();
                                                                        } else {
                                                                            dismissProgressDialog();
                                                                            showToast(response2.getMsg(), R.drawable.mn_icon_dialog_fail);
                                                                        }
                                                                    }, e -> uploadError(e));
                                                        }
                                                    } else {
                                                        uploadError(null);
                                                    }
                                                }, null);
                                    }
                                } else {
                                    uploadError(null);
                                }
                            }, e -> uploadError(e));
                } else {
                    // Without images the form is posted at once with a null image list.
                    ApiRetrofit.getInstance().submitForApprove(
                            AccountHelper.getUserId(),
                            AccountHelper.getUser().getDeptId(),
                            AccountHelper.getOrganizationId(),
                            title, keyword, mCategoryId, content,
                            getSelect(users),
                            AccountHelper.getUser().getPostType(),
                            null)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(response2 -> {
                                if (response2.getCode() == 1) {
                                    dismissProgressDialog();
                                    showToast("提交成功", R.drawable.mn_icon_dialog_ok);
                                    setResult(RESULT_OK);
                                    finish();
                                } else {
                                    dismissProgressDialog();
                                    showToast(response2.getMsg(), R.drawable.mn_icon_dialog_fail);
                                }
                            }, e -> uploadError(e));
                }
                break;
        }
    }

    /**
     * Joins keys with commas and trims the trailing one, e.g. ["a","b"] builds "a,b," and returns
     * "a,b"; an empty list returns "-1".
     */
    String getImages(List<String> images) {
        if (images.size() == 0) {
            return String.valueOf(-1);
        }

        StringBuilder builder = new StringBuilder();
        for (String image : images) {
            builder.append(image);
            builder.append(",");
        }

        return builder.substring(0, builder.length() - 1);
    }

    /**
     * Shows the generic network message and closes the progress dialog; loadError below behaves
     * identically.
     */
    private void uploadError(Throwable e) {
        UIUtils.showToast("网络异常");
        dismissProgressDialog();
    }

    private void loadError(Throwable e) {
        UIUtils.showToast("网络异常");
        dismissProgressDialog();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Result from the gallery picker for request 100: new items are merged into images and the
        // previewer is rebuilt.
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS && data != null && requestCode == 100) {
            if (images == null) {
                images = new ArrayList<>();
            }

            ArrayList<ImageItem> imageItems = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
            if (imageItems != null) {
                if (images.isEmpty()) {
                    images.addAll(imageItems);
                } else {
                    // Existing items are copied into gurped so that adds inside the loop do not
                    // change the list being scanned.
                    ArrayList<ImageItem> gurped = new ArrayList<>();
                    gurped.addAll(images);

                    // Each returned item is appended at most once, with duplicates judged by
                    // ImageItem.equals and contains. E.g. images [A,B] and a result [B,C] give
                    // [A,B,C].
                    for (ImageItem itemX : imageItems) {
                        for (ImageItem itemY : gurped) {
                            if (itemX.equals(itemY)) {
                                // 重复图片
                            } else {
                                if (!images.contains(itemX)) {
                                    images.add(itemX);
                                }
                            }
                        }
                    }
                }

                // The previewer is reset from the whole images list rather than appended to, which
                // keeps the two in the same order.
                List<String> path = new ArrayList<>();
                for (ImageItem item : images) {
                    path.add(item.path);
                }

                String[] localPaths = path.toArray(new String[path.size()]);
                mLayImages.set(localPaths);
            }
        }

        // Photo result for request 100 is appended with no duplicate check; if images is still
        // null the returned list becomes images itself.
        if (resultCode == ImagePhotographActivity.RESULT_CODE_PHOTO && data != null && requestCode == 100) {
            List<String> path = new ArrayList<>();
            if (images == null) {
                images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
            } else {
                images.addAll((ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items"));
            }

            for (ImageItem item : images) {
                path.add(item.path);
            }

            String[] localPaths = path.toArray(new String[path.size()]);
            mLayImages.set(localPaths);
        }

        // Request code 1 is handled as the recipient picker; its ids replace users wholesale and
        // its names fill the label.
        if (resultCode == RESULT_OK && data != null && requestCode == 1) {
            users = data.getStringArrayListExtra("ids");
            mTvSend2User.setText(data.getStringExtra("names"));
        }
    }

    /**
     * Comma-joins recipient ids, e.g. ["7","9"] returns "7,9"; null or empty returns "".
     */
    String getSelect(ArrayList<String> users) {
        if (users == null || users.size() == 0) {
            return "";
        }

        StringBuilder builder = new StringBuilder();
        for (String user : users) {
            builder.append(user);
            builder.append(",");
        }

        return builder.substring(0, builder.length() - 1);
    }
}
