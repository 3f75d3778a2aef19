/*
 * Lets an admin edit the organization's name, building, address and logo, starting from the
 * DataBean passed in the launching intent. initData prefills the fields and shows either the
 * current logo or an empty placeholder. Tapping either image opens the picker, whose result lands
 * in onActivityResult and is kept in imageItem. Tapping the confirm text runs submit, which
 * validates the inputs and then either saves the text only, or fetches an upload token, uploads
 * the picked file to Qiniu storage and saves the returned key as the logo. Every failure path ends
 * in uploadError.
 */
package com.pelnono.program.ui.user.admin.activites;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.qiniu.android.storage.UploadManager;
import com.pelnono.program.R;
import com.pelnono.program.api.ApiRetrofit;
import com.pelnono.program.model.response.GetOrganizationInfoResponse;
import com.pelnono.program.model.response.QiNiuTokenResponse;
import com.pelnono.program.ui.accout.AccountHelper;
import com.pelnono.program.ui.base.activities.BaseTitleActivity;
import com.pelnono.program.util.GlideImageLoader;
import com.pelnono.program.util.LogUtils;
import com.pelnono.program.util.UIUtils;

import java.io.File;
import java.util.ArrayList;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class EditOrganizationActivity extends BaseTitleActivity implements View.OnClickListener {

    EditText mEtOrganization;
    EditText mEtBuilding;
    EditText mEtLocation;
    ImageView mIvLogo;
    ImageView mIvEmptyPhoto;
    private GetOrganizationInfoResponse.DataBean mInfo;
    /**
     * True while the organization has no stored logo; submit then requires a newly picked image
     * before saving.
     */
    private boolean mNoLogo = true;

    /**
     * Created on the first successful token fetch and reused for later submits.
     */
    private UploadManager mUploadManager;
    public static final int REQUEST_IMAGE_PICKER = 1000;
    /**
     * The image chosen in the picker, or null if none was picked; when it is set, submit uploads
     * it before saving.
     */
    private ImageItem imageItem;

    public static void show(Context context, GetOrganizationInfoResponse.DataBean info) {
        Intent intent = new Intent(context, EditOrganizationActivity.class);
        intent.putExtra("organization_info", info);
        context.startActivity(intent);
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        getTopBarView().setTopBarToStatus(R.mipmap.ic_back, "确定", "账户管理", this);
    }

    @Override
    protected void initData() {
        super.initData();
        // A missing extra closes the screen, since every field below reads from mInfo.
        mInfo = (GetOrganizationInfoResponse.DataBean) getIntent().getSerializableExtra("organization_info");
        if (mInfo == null) {
            finish();
            return;
        }

        initImagePicker();

        mEtOrganization.setText(mInfo.getOrganName());
        mEtBuilding.setText(mInfo.getBuildingName());
        mEtLocation.setText(mInfo.getBuildingAddress());

        // Places the cursor after the prefilled text in each field.
        mEtOrganization.setSelection(mInfo.getOrganName().length());
        mEtBuilding.setSelection(mInfo.getBuildingName().length());
        mEtLocation.setSelection(mInfo.getBuildingAddress().length());

        // An empty or null logo shows the placeholder image instead of the logo view, and mNoLogo
        // records which case applies for submit.
        if (TextUtils.isEmpty(mInfo.getOrganLogo())) {
            mIvLogo.setVisibility(View.GONE);
            mIvEmptyPhoto.setVisibility(View.VISIBLE);
            mNoLogo = true;
        } else {
            mIvEmptyPhoto.setVisibility(View.GONE);
            mIvLogo.setVisibility(View.VISIBLE);
            Glide.with(this).load(mInfo.getOrganLogo())
                    .placeholder(R.mipmap.widget_default_face).into(mIvLogo);
            mNoLogo = false;
        }
    }

    private void initImagePicker() {
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());   //设置图片加载器
        // Single-pick mode; onActivityResult uses only the first returned item.
        imagePicker.setMultiMode(false);
        imagePicker.setShowCamera(true);                      //显示拍照按钮
        imagePicker.setSelectLimit(9);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_left:
                finish();
                break;
            case R.id.text_right:
                submit();
                break;
            case R.id.iv_empty_photo:
            case R.id.iv_logo:
                // Both images open the picker with the same request code, which onActivityResult
                // checks.
                startActivityForResult(new Intent(this, ImageGridActivity.class), REQUEST_IMAGE_PICKER);
                break;
        }
    }

    private void submit() {
        final String organization = mEtOrganization.getText().toString().trim();
        final String building = mEtBuilding.getText().toString().trim();
        final String location = mEtLocation.getText().toString().trim();

        // Checks run in order and stop at the first empty trimmed field, so only one toast shows
        // per attempt.
        if (TextUtils.isEmpty(organization)) {
            showToast("管理处名称不能为空", R.drawable.mn_icon_dialog_fail);
            return;
        }
        if (TextUtils.isEmpty(building)) {
            showToast("楼宇名称不能为空", R.drawable.mn_icon_dialog_fail);
            return;
        }
        if (TextUtils.isEmpty(location)) {
            showToast("所在不能为空", R.drawable.mn_icon_dialog_fail);
            return;
        }

        // A logo is required: the save goes ahead only if one already exists or a new image was
        // picked.
        if (mNoLogo && imageItem == null) {
            showToast("请上传企业Logo", R.drawable.mn_icon_dialog_fail);
            return;
        }

        // With a new image the save takes three steps in order: get a token, upload the file with
        // it, then send the returned key as the logo. Each step starts only after the previous one
        // succeeds.
        if (imageItem != null) {
            showProgressDialog(UIUtils.getString(R.string.please_wait));
            ApiRetrofit.getInstance()
                    .getQiNiuToken()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(response -> {
                        // The server reports success with code 1; a null response or any other
                        // code fails the save before anything is uploaded.
                        if (response != null && response.getCode() == 1) {
                            if (mUploadManager == null) {
                                mUploadManager = new UploadManager();
                            }
                            final File file = new File(imageItem.path);
                            QiNiuTokenResponse.DataBean bean = response.getData();
                            bean.getDomain();
                            String token = bean.getToken();
                            // Passing null as the key leaves naming to the storage side, and the
                            // key it assigns is read from res below.
                            mUploadManager.put(file, null, token, (key, info, res) -> {
                                if (info.isOK()) {
                                    final String organLogo = res.optString("key");
                                    ApiRetrofit.getInstance()
                                            .updateOrganizationInfo(AccountHelper.getOrganizationId(),
                                                    organization, building, location, organLogo)
                                            .subscribeOn(Schedulers.io())
                                            .observeOn(AndroidSchedulers.mainThread())
                                            .subscribe(response1 -> {
                                                if (response1 != null && response1.getCode() == 1) {
                                                    dismissProgressDialog();
                                                    Glide.with(this).load(file).centerCrop().into(mIvLogo);
                                                    showToast(UIUtils.getString(R.string.set_success), R.drawable.mn_icon_dialog_ok);
                                                    finish();
                                                } else {
                                                    uploadError(null);
                                                }
                                            }, throwable -> uploadError(throwable));
                                } else {
                                    uploadError(null);
                                }
                            }, null);
                        } else {
                            uploadError(null);
                        }
                    }, throwable -> uploadError(throwable));
        } else {
            // Without a new image, the text fields are saved with a null logo value.
            showProgressDialog(UIUtils.getString(R.string.please_wait));
            ApiRetrofit.getInstance()
                    .updateOrganizationInfo(AccountHelper.getOrganizationId(),
                            organization, building, location, null)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(response -> {
                        if (response != null && response.getCode() == 1) {
                            dismissProgressDialog();
                            showToast(UIUtils.getString(R.string.set_success), R.drawable.mn_icon_dialog_ok);
                            finish();
                        } else {
                            uploadError(null);
                        }
                    }, throwable -> uploadError(throwable));
        }
    }

    /**
     * A throwable is logged only when present. Server-side rejections arrive here as null and get
     * the same failure toast after the progress dialog closes.
     */
    private void uploadError(Throwable throwable) {
        if (throwable != null) {
            LogUtils.sf(throwable.getLocalizedMessage());
        }
        dismissProgressDialog();
        showToast(UIUtils.getString(R.string.set_fail), R.drawable.mn_icon_dialog_fail);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_IMAGE_PICKER) {
            // Only results carrying picked items are used, so a cancelled picker leaves imageItem
            // and the shown logo as they were.
            if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
                if (data != null) {
                    ArrayList<ImageItem> list = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                    if (list != null && list.size() > 0) {
                        // Selecting an image replaces any earlier pick and swaps the placeholder
                        // for the logo view.
                        imageItem = list.get(0);
                        mIvEmptyPhoto.setVisibility(View.GONE);
                        mIvLogo.setVisibility(View.VISIBLE);
                        Glide.with(this).load(imageItem.path).into(mIvLogo);
                    }
                }
            }
        }
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_edit_admin_account;
    }
}
