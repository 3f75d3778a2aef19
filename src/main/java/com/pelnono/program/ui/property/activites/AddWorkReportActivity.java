/*
 * Lets a user submit a report by choosing one of two types, entering a title and description,
 * picking start and end times and attaching photos. initWidget sets up the top bar, the time
 * picker and the image previewer callbacks. The picker writes each chosen time into its text view
 * and into mStartTime or mEndTime. onActivityResult merges returned images into images and
 * refreshes the previewer. The right title button calls apply, which validates the form and then
 * submits, uploading the previewer's images first when there are any. A successful submit sets
 * RESULT_USER and finishes; failures go through uploadError.
 */
package com.pelnono.program.ui.property.activites;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.bigkoo.pickerview.TimePickerView;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.qiniu.android.storage.UploadManager;
import com.tencent.mm.opensdk.utils.Log;
import com.pelnono.program.R;
import com.pelnono.program.api.ApiRetrofit;
import com.pelnono.program.cache.ImagePhotographActivity;
import com.pelnono.program.model.exception.ServerException;
import com.pelnono.program.model.response.OrganDepartmentInfoResponse;
import com.pelnono.program.model.response.QiNiuTokenResponse;
import com.pelnono.program.ui.accout.AccountHelper;
import com.pelnono.program.ui.base.activities.BaseTitleActivity;
import com.pelnono.program.util.GlideImageLoader;
import com.pelnono.program.util.LogUtils;
import com.pelnono.program.util.PhotoUtils;
import com.pelnono.program.util.UIUtils;
import com.pelnono.program.widget.PicturesPreviewer;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 工作报告添加申报
 */
public class AddWorkReportActivity extends BaseTitleActivity implements View.OnClickListener {

    /**
     * RESULT_USER is set after a successful submit; REQUEST_USER is the request code that show
     * starts this screen with.
     */
    public static final int RESULT_USER = 1;
    public static final int REQUEST_USER = 1;

    /**
     * Starts the screen for a result, so the caller's onActivityResult later gets REQUEST_USER,
     * with RESULT_USER after a successful submit.
     */
    public static void show(Activity context) {
        Intent intent = new Intent(context, AddWorkReportActivity.class);
        context.startActivityForResult(intent, REQUEST_USER);
    }

    /**
     * Package-private so the binder class in this package can assign these views; they are null
     * before binding and after unbind.
     */
    RadioButton rb_purchase;

    RadioButton rb_supply;

    EditText mEtTitle;

    TextView mTvStartTime;

    TextView mTvEndTime;

    EditText mEtDesc;

    PicturesPreviewer mLayImages;

    /**
     * Stays null until onActivityResult first creates or receives a list; its ImageItems feed the
     * previewer paths and the upload count.
     */
    private ArrayList<ImageItem> images = null;//当前选择的所有图片

    /**
     * Full timestamps written by the time picker; these, not the shorter text shown in the views,
     * are the times sent to the server.
     */
    private String mStartTime, mEndTime;

    /**
     * Created empty and never changed in this class; its getUserId result is what both submit
     * requests pass as the user argument.
     */
    private OrganDepartmentInfoResponse.DataBean.EmpListBean mUser = new OrganDepartmentInfoResponse.DataBean.EmpListBean();

    private TimePickerView pvTime;

    /**
     * Created on the first successful token response and reused for later uploads.
     */
    private UploadManager mUploadManager;

    @Override
    protected void initWidget() {
        // The right-hand submit text is filled in only when the user's organ type is 3; this
        // activity is the listener, so btn_left and text_right clicks reach onClick.
        getTopBarView().setTopBarToStatus(R.mipmap.ic_back, AccountHelper.getUser().getOrganType() == 3 ? "提交" : "", "采购申请", this);
        initTimePicker();//初始化时间选择框
        // ImagePicker is a shared instance, so these settings (Glide loading, multi-select,
        // camera, up to 9 images) apply wherever else it is used.
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());
        imagePicker.setMultiMode(true);
        imagePicker.setShowCamera(true);
        imagePicker.setSelectLimit(9);
        // Tapping the add slot opens the photo activity with the current list; its answer comes
        // back in onActivityResult with request code 100.
        mLayImages.setOnImagePickerListener(() -> {
            Intent intent = new Intent(AddWorkReportActivity.this, ImagePhotographActivity.class);
            intent.putExtra("IMAGES", images);
            startActivityForResult(intent, 100);
        });
        mLayImages.setOnRemoveItemListener(new PicturesPreviewer.OnRemoveItemListener() {
            @Override
            public void onRemoveItem(String path) {
                // Every item whose path matches is removed, so duplicates of the same path all go.
                Iterator<ImageItem> iterator = images.iterator();
                while (iterator.hasNext()) {
                    if (iterator.next().path.equals(path)) {
                        iterator.remove();
                    }
                }
            }
        });
        // Purchase is preselected, so the type sent is 1 unless the other button is chosen.
        rb_purchase.setChecked(true);
    }

    private void loadError(Throwable cause) {
        dismissProgressDialog();
        showToast(cause.getMessage(), R.drawable.mn_icon_dialog_fail);
    }

    @Override
    protected void initData() {

    }


    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_add_purchase;
    }

    @Override
    public void onClick(View v) {
        // btn_left and text_right come from the title bar set up in initWidget; the two time rows
        // come from the binder.
        switch (v.getId()) {
            case R.id.btn_left:
                finish();
                break;
            case R.id.ll_start_time:
                hideKeyBoard();
                // The picker is shown with its target view, which comes back as v in onTimeSelect
                // and decides which time field is set.
                pvTime.show(mTvStartTime);
                break;
            case R.id.ll_end_time:
                hideKeyBoard();
                pvTime.show(mTvEndTime);
                break;
            case R.id.text_right:
                // Status 3 is passed unchanged to the server as the last submit argument.
                apply(3);
                break;
            default:
                break;
        }
    }

    /**
     * Checks the form in order and stops at the first failure with a toast. It then shows a
     * progress dialog and submits; with images, the submit is sent from inside the upload
     * callbacks.
     */
    private void apply(int status) {
        String title = mEtTitle.getText().toString().trim();
        String startTime = mTvStartTime.getText().toString().trim();
        String endTime = mTvEndTime.getText().toString().trim();
        String purchaseDesc = mEtDesc.getText().toString().trim();
        if (TextUtils.isEmpty(title)) {
            showToast("请填写标题", R.drawable.mn_icon_dialog_fail);
            return;
        }
        if (TextUtils.isEmpty(startTime)) {
            showToast("请选择开始时间", R.drawable.mn_icon_dialog_fail);
            return;
        }
        if (TextUtils.isEmpty(endTime)) {
            showToast("请选择结束时间", R.drawable.mn_icon_dialog_fail);
            return;
        }
        // Stripping spaces, colons and dashes turns yyyy-MM-dd HH:mm text into a 12-digit
        // yyyyMMddHHmm number that grows with time, so a numeric compare orders the two; equal
        // times pass.
        Double start = Double.parseDouble(startTime.replace(" ", "").replace(":", "").replace("-", ""));
        Double end = Double.parseDouble(endTime.replace(" ", "").replace(":", "").replace("-", ""));
        if (start > end) {
            showToast("结束时间不能小于开始时间", R.drawable.mn_icon_dialog_fail);
            return;
        }
        if (TextUtils.isEmpty(purchaseDesc)) {
            showToast("请填写详细描述", R.drawable.mn_icon_dialog_fail);
            return;
        }
        showProgressDialog(UIUtils.getString(R.string.please_wait));
        // The upload branch runs only when the previewer holds at least one path.
        if (mLayImages.getPaths() != null && mLayImages.getPaths().length > 0) {
            //有图片 七牛上传
            ApiRetrofit.getInstance().getQiNiuToken()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe((r) -> {
                        // A code of 1 means the token request succeeded; a null response or any
                        // other code ends in uploadError.
                        if (r != null && r.getCode() == 1) {
                            if (mUploadManager == null) {
                                mUploadManager = new UploadManager();
                            }
                            QiNiuTokenResponse.DataBean imageToken = r.getData();
                            imageToken.getDomain();
                            String token = imageToken.getToken();
                            List<String> paths = new ArrayList<>();

                            // Each item in images goes through PhotoUtils.addTimePhoto before any
                            // upload starts.
                            for (int i = 0; i < images.size(); i++) {
                                PhotoUtils.addTimePhoto(this, images.get(i).path);
                            }

                            // One upload runs per previewer path with a null key and no options;
                            // each callback appends the key from res, so keys end up in arrival
                            // order, not selection order.
                            for (String tag : mLayImages.getPaths()) {
                                mUploadManager.put(tag,
                                        null,
                                        token, (key, info, res) -> {
                                            // A failed upload calls uploadError, and its key is
                                            // never added to paths.
                                            if (info.isOK()) {
                                                paths.add(res.optString("key"));
                                                // The report is sent from whichever callback brings
                                                // the key count up to images.size().
                                                if (paths.size() == images.size()) {
                                                    // Sends the user, organization and department from
                                                    // AccountHelper, type 1 for purchase or 2 otherwise,
                                                    // the form text, the picker timestamps, the keys
                                                    // joined by getImages, the user id and status.
                                                    ApiRetrofit.getInstance()
                                                            .addWorkReport(
                                                                    AccountHelper.getUserId(),
                                                                    AccountHelper.getOrganizationId(),
                                                                    AccountHelper.getUser().getDeptId(),
                                                                    rb_purchase.isChecked() ? 1 : 2,
                                                                    title,
                                                                    mStartTime, mEndTime,
                                                                    purchaseDesc, getImages(paths),
                                                                    mUser != null ? mUser.getUserId() : null,
                                                                    status)
                                                            .subscribeOn(Schedulers.io())
                                                            .observeOn(AndroidSchedulers.mainThread())
                                                            .subscribe((response) -> {
                                                                if (response.getCode() == 1) {
                                                                    dismissProgressDialog();
                                                                    showToast("提交成功", R.drawable.mn_icon_dialog_ok);
                                                                    // RESULT_USER reaches the caller of show once finish
                                                                    // closes this screen.
                                                                    setResult(RESULT_USER);
                                                                    finish();
                                                                } else {
                                                                    // On a code other than 1, uploadError logs the
                                                                    // server message and shows the network toast, then
                                                                    // the server message is shown as a second toast.
                                                                    uploadError(new ServerException(response.getMsg()));
                                                                    dismissProgressDialog();
                                                                    showToast(response.getMsg(), R.drawable.mn_icon_dialog_fail);
                                                                }
                                                            }, (e) -> {
                                                                uploadError(e);
                                                            });
                                                }
                                            } else {
                                                uploadError(null);
                                            }
                                        }, null);
                            }
                        } else {
                            uploadError(null);
                        }
                    }, (e) -> {
                        uploadError(e);
                    });
        } else {
            // Without images, the same request is sent with null in place of the joined image
            // keys.
            ApiRetrofit.getInstance()
                    .addWorkReport(
                            AccountHelper.getUserId(),
                            AccountHelper.getOrganizationId(),
                            AccountHelper.getUser().getDeptId(),
                            rb_purchase.isChecked() ? 1 : 2,
                            title,
                            mStartTime, mEndTime,
                            purchaseDesc, null,
                            mUser == null ? null : mUser.getUserId(),
                            status)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe((r) -> {
                        if (r.getCode() == 1) {
                            dismissProgressDialog();
                            showToast("提交成功", R.drawable.mn_icon_dialog_ok);
                            setResult(RESULT_USER);
                            finish();
                        } else {
                            uploadError(new ServerException(r.getMsg()));
                            dismissProgressDialog();
                            showToast(r.getMsg(), R.drawable.mn_icon_dialog_fail);
                        }
                    }, (e) -> {
                        uploadError(e);
                    });
        }
    }

    /**
     * Joins keys with commas; for example [a, b, c] gives "a,b,c", because the substring drops the
     * trailing comma. An empty list returns "-1" instead.
     */
    String getImages(List<String> paths) {
        if (paths.size() == 0) {
            return String.valueOf(-1);
        }
        StringBuilder sb = new StringBuilder();
        for (String p : paths) {
            sb.append(p).append(",");
        }
        return sb.substring(0, sb.length() - 1);
    }

    /**
     * The message is logged only when a throwable is given, since failed uploads and bad token
     * responses pass null. The dialog is hidden and the same network toast is shown in every case.
     */
    private void uploadError(Throwable e) {
        if (e != null) {
            LogUtils.sf(e.getLocalizedMessage());
        }
        dismissProgressDialog();
        UIUtils.showToast("网络异常");
    }

    /**
     * Builds one picker shared by both time rows; setDate starts it at the current time.
     */
    private void initTimePicker() {
        Calendar calendar = Calendar.getInstance();

        //时间选择器
        pvTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                TextView textView = (TextView) v;
                textView.setText(getTime(date));
                // The stored string uses the full seconds format for the server, while the view
                // gets getTime's shorter minute format.
                String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(date);
                // Only the two time views are matched here; any other view just gets its text set.
                switch (v.getId()) {
                    case R.id.tv_end_time:
                        mEndTime = time;
                        break;
                    case R.id.tv_start_time:
                        mStartTime = time;
                        break;
                }
            }
        })
                .setType(new boolean[]{true, true, true, true, false, false})
                .setLabel("", "", "", "", "", "")
                .isCenterLabel(false) //设置是否显示为中心label
                .setDividerColor(Color.DKGRAY)
                .setContentSize(18)
                .setDate(calendar)
                .setLabel("年", "月", "日", "时", "分", "秒")
                .isCenterLabel(true) //设置是否显示为居中样
                .setDecorView(null)//非Dialog模式下,设置ViewGroup, pickerView将会添加到这个ViewGroup中
                .build();
    }

    /**
     * Display format; apply later strips its separators to compare the start and end times.
     */
    private String getTime(Date date) {//可根据需要自行截取数据显示
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(date);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles results from request 100 that carry ImagePicker's item result code and non-null
        // data.
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS && data != null && requestCode == 100) {
            if (images == null) {
                images = new ArrayList<>();
            }
            ArrayList<ImageItem> imageList = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
            if (imageList != null) {
                // An empty images list takes the returned list whole. Otherwise each returned item
                // is added only if images does not already contain it, so an equal item is never
                // added twice.
                if (images.isEmpty()) {
                    images.addAll(imageList);
                } else {
                    ArrayList<ImageItem> tmp = new ArrayList<>();
                    tmp.addAll(images);
                    for (ImageItem i1 : imageList) {
                        for (ImageItem i2 : tmp) {
                            if (!i1.equals(i2) && !images.contains(i1)) {
                                images.add(i1);
                            }
                        }
                    }
                }
                // The previewer is rebuilt from the full images list, not only from the new items.
                List<String> paths = new ArrayList<>();
                for (ImageItem imageItem : images)
                    paths.add(imageItem.path);
                mLayImages.set(paths.toArray(new String[paths.size()]));
            }
        }

        // Handles the photo activity's result code: its items become the list when none existed
        // yet, or are appended otherwise.
        if (resultCode == ImagePhotographActivity.RESULT_CODE_PHOTO && data != null && requestCode == 100) {
            List<String> paths = new ArrayList<>();
            if (images == null) {
                images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
            } else {
                images.addAll((ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items"));
            }
            Log.e("TAG", "images------------" + images.size());
            for (ImageItem imageItem : images)
                paths.add(imageItem.path);
            mLayImages.set(paths.toArray(new String[paths.size()]));
        }
    }

    /**
     * 隐藏键盘
     */
    protected void hideKeyBoard() {
        // Hiding the keyboard needs a focused view's window token, so with no focused view or no
        // input service this does nothing.
        View view = getCurrentFocus();
        if (view != null) {
            InputMethodManager inputMethodManager =
                    (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            if (inputMethodManager == null) {
                return;
            }
            // The hide request is made only while the input method reports itself active.
            boolean isOpen = inputMethodManager.isActive();
            if (isOpen) {
                // 隐藏软键盘
                inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        }
    }
}
