/*
 * A form for writing, saving and submitting one annual work report, either new or loaded by the id
 * passed to show. initWidget sets the current year and a default title, builds the year picker and
 * image listeners, and fetches an existing report when the id is non-zero. The images list is
 * filled from photo-screen results in onActivityResult and read by the remove listener, the upload
 * step and the preview. save sends a draft only when no attachments are shown. apply checks the
 * fields, then either sends at once or first gets an upload token, uploads every file and sends
 * the report once enough keys have come back. Both paths fill and reuse the single mInfo request.
 */
package com.pelnono.program.ui.property.activites;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.bigkoo.pickerview.TimePickerView;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.qiniu.android.storage.UploadManager;
import com.pelnono.program.R;
import com.pelnono.program.api.ApiRetrofit;
import com.pelnono.program.cache.ImagePhotographActivity;
import com.pelnono.program.model.exception.ServerException;
import com.pelnono.program.model.request.AddWorkReportRequest;
import com.pelnono.program.model.response.QiNiuTokenResponse;
import com.pelnono.program.ui.accout.AccountHelper;
import com.pelnono.program.ui.base.activities.BaseTitleActivity;
import com.pelnono.program.ui.dialog.CAlertDialog;
import com.pelnono.program.ui.dialog.CommonDialog;
import com.pelnono.program.util.GlideImageLoader;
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
 * 年报
 */
public class YearReportActivity extends BaseTitleActivity implements View.OnClickListener {

    /**
     * The binder assigns these view fields directly and sets them to null on unbind, so they are
     * not private.
     */
    EditText mEtTitle;
    TextView mTvDate;
    EditText mEtContent;
    EditText mEtContent1;
    PicturesPreviewer mLayImages;
    /**
     * Built in initWidget through initTimePicker; the date-row click calls show on it with no null
     * check.
     */
    private TimePickerView pvTime;
    /**
     * Created on the first upload with attachments, then reused by later submits from the same
     * screen.
     */
    private UploadManager mUploadManager;
    /**
     * Created by whichever of save or apply runs first and then reused. Every send therefore sets
     * each field again, including attachments: null for drafts and plain submits, the uploaded
     * keys otherwise.
     */
    private AddWorkReportRequest mInfo;

    /**
     * Opens the screen for report wrId. Passing 0 opens a blank form, while any other id makes
     * initWidget load that report into the fields.
     */
    public static void show(Context context, long wrId) {
        Intent intent = new Intent(context, YearReportActivity.class);
        intent.putExtra("wrId", wrId);
        context.startActivity(intent);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_year_report;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        getTopBarView().setTopBarToStatus(R.mipmap.ic_back, -1, "年报总结", this);
        // When the extra is missing, the id defaults to 0, which the check below treats as a new
        // report.
        wrId = getIntent().getLongExtra("wrId", 0);
        // The year label and the default title both start from the current year, and the title is
        // that year followed by the report word. A later detail load replaces both.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy");
        Date date = new Date(System.currentTimeMillis());
        mTvDate.setText(sdf.format(date));
        mEtTitle.setText(sdf.format(date) + "年报");
        initTimePicker();
        // These settings go on the shared ImagePicker instance and are set again each time this
        // screen opens; at most 9 images can be chosen per pick.
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());   //设置图片加载器
        imagePicker.setShowCamera(true);                      //显示拍照按钮
        imagePicker.setSelectLimit(9);    //选中数量限制
        // Tapping the add slot passes the current images list, which is null before any pick, to
        // the photo screen. Its result comes back under IMAGE_PIKCER and is handled in
        // onActivityResult.
        mLayImages.setOnImagePickerListener(() -> {
            Intent intent = new Intent(YearReportActivity.this, ImagePhotographActivity.class);
            intent.putExtra("IMAGES", images);
            startActivityForResult(intent, IMAGE_PIKCER);
        });
        mLayImages.setOnRemoveItemListener(new PicturesPreviewer.OnRemoveItemListener() {
            @Override
            public void onRemoveItem(String path) {
                // Going through the iterator allows removal during the loop. Every entry with the
                // removed path is dropped, so duplicates of one path all go.
                for (Iterator<ImageItem> iterator = images.iterator(); iterator.hasNext(); ) {
                    if (iterator.next().path.equals(path)) {
                        iterator.remove();
                    }
                }
            }
        });
        if (wrId != 0) {
            showProgressDialog();
            // The detail request runs on the io scheduler and its result arrives on the main
            // thread, so the callback can update views. A code of 1 counts as success, and any
            // other code shows the server message.
            ApiRetrofit.getInstance().myReportDetail(AccountHelper.getUserId(), wrId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe((response) -> {
                if (response.getCode() == 1) {
                    dismissProgressDialog();
                    mEtTitle.setText(response.getData().getWorkReport().getTitle());
                    // The stored month string is split on '-' and only its first part is kept, so
                    // YYYY-01 shows as YYYY. This reverses the -01 suffix that save and apply add.
                    mTvDate.setText(response.getData().getWorkReport().getCustoMmonth().split("-")[0]);
                    mEtContent.setText(response.getData().getWorkReport().getSummarize());
                    mEtContent1.setText(response.getData().getWorkReport().getSuggest());
                } else {
                    dismissProgressDialog();
                    showToast(response.getMsg(), R.drawable.mn_icon_dialog_fail);
                }
            }, (e) -> loadError(e));
        }
    }

    /**
     * Any failure of the detail request hides the spinner and shows a fixed network-error toast.
     * The Throwable's message is not shown.
     */
    private void loadError(Throwable e) {
        dismissProgressDialog();
        UIUtils.showToast("网络异常");
    }

    /**
     * The picker offers only years, since setType turns on just the first of its six columns. The
     * range runs from one year before now up to now, starting on the current year.
     */
    private void initTimePicker() {
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        startDate.add(Calendar.YEAR, -1);
        Calendar endDate = Calendar.getInstance();
        pvTime = new TimePickerView.Builder(this, (date, v) -> {     //选中事件回调
            // getTime reduces the picked date to its year before it is shown, so the label keeps
            // the same form initWidget gave it.
            mTvDate.setText(getTime(date));
        })
                .setType(new boolean[]{true, false, false, false, false, false}) //年月日时分秒
                .setLabel("", "", "", "", "", "") //设置空字符串以隐藏单位提示   hide label
                .isCenterLabel(false)  //是否只显示中间的label，默认false
                .setDividerColor(0xFF444444)
                .setContentSize(20)
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setLabel("", "月", "日", "时", "分", "秒")
                .isCenterLabel(true)
                .setDecorView(null)
                .build();
    }

    /**
     * Formats only the year, because save and apply build the month string by adding -01 to this
     * label.
     */
    private String getTime(Date date) {//可根据需要自行截取数据显示
        SimpleDateFormat format = new SimpleDateFormat("yyyy");
        return format.format(date);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Back button in the title bar. If any of the four fields has text, a two-button
            // dialog asks first: one choice finishes and the other calls save. Since initWidget
            // fills the date and title, the dialog shows unless all four have been emptied, in
            // which case the screen just finishes.
            case R.id.btn_left:
                String content2 = mEtContent.getText().toString().trim();
                String title = mEtTitle.getText().toString().trim();
                String date = mTvDate.getText().toString().trim();
                String content1 = mEtContent1.getText().toString().trim();
                if (!TextUtils.isEmpty(content2) || !TextUtils.isEmpty(title) || !TextUtils.isEmpty(date) || !TextUtils.isEmpty(content1)) {
                    CAlertDialog dialog = CAlertDialog.buildAlertTwo(this, R.string.dialog_alert_content, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            finish();
                        }
                    }, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            save();
                        }
                    });
                    dialog.setTitle("温馨提示");
                    dialog.show();
                } else {
                    finish();
                }
                break;
            case R.id.ll_date:
                // The soft keyboard of the focused view is hidden before the picker opens.
                // getCurrentFocus may return null, hence the check.
                if (getCurrentFocus() != null) {
                    hideKeyBoard(getCurrentFocus().getWindowToken());
                }
                pvTime.show(mTvDate);
                break;
            case R.id.ll_save:
                save();
                break;
            case R.id.ll_submit:
                apply();
                break;
        }
    }

    /**
     * Drafts cannot include attachments. If the preview shows any path, a notice dialog opens and
     * nothing is sent. Otherwise an empty title becomes a default title, an empty summary or
     * suggestion becomes a placeholder word, and a missing year stops with a toast. The request
     * then goes out with handle 2 and null attachments, and the screen closes on code 1.
     */
    private void save() {
        if (mLayImages.getPaths() != null && mLayImages.getPaths().length > 0) {
            CommonDialog dialog = new CommonDialog(this);
            dialog.setCanceledOnTouchOutside(true);
            dialog.setCancelable(true);
            dialog.setMessage("附件暂不支持存草稿操作，可选择直接提交或先将其他信息存草稿，下次提交时再上传附件。");
            dialog.setCanceledOnTouchOutside(true);
            dialog.setPositiveButton("好的", null);
            dialog.show();
        } else {
            String summarize = mEtContent.getText().toString().trim();
            String suggest = mEtContent1.getText().toString().trim(); //个人成长/工作建议
            // The default title is written into the field itself, so the value read on the next
            // line and the field on screen match.
            if (TextUtils.isEmpty(mEtTitle.getText().toString().trim())) {
                mEtTitle.setText("工作年报");
            }
            String title = mEtTitle.getText().toString().trim();
            if (TextUtils.isEmpty(mTvDate.getText().toString().trim())) {
                showToast("请选择年份", R.drawable.mn_icon_dialog_fail);
                return;
            }
            if (TextUtils.isEmpty(summarize)) {
                summarize = "无";
            }
            if (TextUtils.isEmpty(suggest)) {
                suggest = "无";
            }
            if (mInfo == null) {
                mInfo = new AddWorkReportRequest();
            }
            mInfo.setToken(AccountHelper.getToken());
            mInfo.setUserId(AccountHelper.getUserId());
            mInfo.setType(4);
            // The year label becomes a month string by adding -01, so year Y is sent as Y-01;
            // initWidget splits this back into Y.
            mInfo.setCustoMmonth(mTvDate.getText().toString().trim() + "-01");
            mInfo.setWrId(wrId);
            mInfo.setTitle(title);
            mInfo.setSuggest(suggest);
            mInfo.setSummarize(summarize);
            mInfo.setAccessorys(null);
            mInfo.setHandle(2); //提交到草稿箱
            ApiRetrofit.getInstance().addMyReport(mInfo).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe((response) -> {
                if (response.getCode() == 1) {
                    dismissProgressDialog();
                    showToast("已保存到草稿中！", R.drawable.mn_icon_dialog_ok);
                    finish();
                } else {
                    applyError(new ServerException(response.getMsg()));
                }
            }, (e) -> applyError(e));
        }
    }

    /**
     * Checks and replacements go in this order: an empty title takes the default, then a missing
     * year, an empty summary or an empty suggestion each stop with their own toast. Unlike save,
     * this path sends no placeholder text. Sends from here use handle 0, and success closes the
     * screen.
     */
    private void apply() {
        String summarize = mEtContent.getText().toString().trim();
        String suggest = mEtContent1.getText().toString().trim(); //个人成长/工作建议
        if (TextUtils.isEmpty(mEtTitle.getText().toString().trim())) {
            mEtTitle.setText("工作年报");
        }
        String title = mEtTitle.getText().toString().trim();
        if (TextUtils.isEmpty(mTvDate.getText().toString().trim())) {
            showToast("请选择年份", R.drawable.mn_icon_dialog_fail);
            return;
        }
        if (TextUtils.isEmpty(summarize)) {
            showToast("请填写工作总结", R.drawable.mn_icon_dialog_fail);
            return;
        }
        if (TextUtils.isEmpty(suggest)) {
            showToast("请填写个人成长/工作建议", R.drawable.mn_icon_dialog_fail);
            return;
        }
        // With attachments, sending waits for an upload token, for all uploads and for the key
        // count check. Without them, the report goes straight to the else branch with null
        // attachments.
        if (mLayImages.getPaths() != null && mLayImages.getPaths().length > 0) { //有设置附件
            //先获取七牛云的token
            ApiRetrofit.getInstance().getQiNiuToken().subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(response -> {
                if (response != null && response.getCode() == 1) {
                    if (mUploadManager == null) {
                        mUploadManager = new UploadManager();
                    }
                    QiNiuTokenResponse.DataBean data = response.getData();
                    data.getDomain();
                    String token = data.getToken();
                    final ArrayList<String> keys = new ArrayList<>();
                    //存水印
                    for (int i = 0; i < images.size(); i++) {
                        PhotoUtils.addTimePhoto(YearReportActivity.this, images.get(i).path);
                    }

                    for (String filepath : mLayImages.getPaths()) {
                        // Each preview path is uploaded with a null key, and the callback reads
                        // the key the storage service assigned from the response JSON. Uploads
                        // finish in their own order, so keys are added in the order they complete.
                        mUploadManager.put(filepath, null, token, (key, info, res1) -> {
                            if (info.isOK()) {
                                keys.add(res1.optString("key"));
                                // The report is sent only when the number of collected keys equals
                                // images.size(). An upload that fails adds no key and calls
                                // uploadError, so the count never reaches the total and nothing is
                                // sent.
                                if (keys.size() == images.size()) {
                                    //调用添加方法
                                    if (mInfo == null) {
                                        mInfo = new AddWorkReportRequest();
                                    }
                                    mInfo.setToken(AccountHelper.getToken());
                                    mInfo.setUserId(AccountHelper.getUserId());
                                    mInfo.setType(4);
                                    mInfo.setCustoMmonth(mTvDate.getText().toString().trim() + "-01");
                                    mInfo.setWrId(wrId);
                                    mInfo.setTitle(title);
                                    mInfo.setSuggest(suggest);
                                    mInfo.setSummarize(summarize);
                                    mInfo.setAccessorys(keys);
                                    // Uses handle 0 where save uses 2, so this path sends a
                                    // submission with the uploaded keys as attachments.
                                    mInfo.setHandle(0);
                                    ApiRetrofit.getInstance().addMyReport(mInfo).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe((response1) -> {
                                        if (response1.getCode() == 1) {
                                            dismissProgressDialog();
                                            showToast("提交成功", R.drawable.mn_icon_dialog_ok);
                                            finish();
                                        } else {
                                            applyError(new ServerException(response1.getMsg()));
                                        }
                                    }, (e) -> applyError(e));
                                }
                            } else uploadError(null);
                        }, null);
                    }
                } else {
                    uploadError(null);
                }
            }, (e) -> uploadError(null));
        } else {
            //调用添加方法
            if (mInfo == null) {
                mInfo = new AddWorkReportRequest();
            }
            mInfo.setToken(AccountHelper.getToken());
            mInfo.setUserId(AccountHelper.getUserId());
            mInfo.setType(4);
            mInfo.setCustoMmonth(mTvDate.getText().toString().trim() + "-01");
            mInfo.setWrId(wrId);
            mInfo.setTitle(title);
            mInfo.setSuggest(suggest);
            mInfo.setSummarize(summarize);
            mInfo.setAccessorys(null);
            mInfo.setHandle(0);
            ApiRetrofit.getInstance().addMyReport(mInfo).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe((response) -> {
                if (response.getCode() == 1) {
                    dismissProgressDialog();
                    showToast("提交成功", R.drawable.mn_icon_dialog_ok);
                    finish();
                } else {
                    applyError(new ServerException(response.getMsg()));
                }
            }, (e) -> applyError(e));
        }
    }

    /**
     * All three call sites pass null, so this always shows the fixed upload-failed text.
     */
    private void uploadError(Throwable e) {
        dismissProgressDialog();
        showToast(e != null ? e.getMessage() : "上传失败", R.drawable.mn_icon_dialog_fail);
    }

    /**
     * Shows the Throwable's message. For a rejected request this is the ServerException built from
     * the response's message.
     */
    private void applyError(Throwable e) {
        dismissProgressDialog();
        showToast(e.getMessage(), R.drawable.mn_icon_dialog_fail);
    }

    /**
     * Images picked so far, null until the first result arrives. The remove listener, the extra
     * sent to the photo screen, the upload loop, the key count and onActivityResult all share this
     * list.
     */
    private ArrayList<ImageItem> images = null;
    /**
     * Request code for the photo screen; onActivityResult ignores results that come back under
     * other codes.
     */
    private static final int IMAGE_PIKCER = 100;
    /**
     * Report id from the intent, where 0 means a new report. initWidget reads it, and save and
     * apply send it.
     */
    private long wrId;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // When the result is a picker result, new items are merged into images, then the whole
        // preview is rebuilt from every stored path.
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            if (data != null && requestCode == IMAGE_PIKCER) {
                if (images == null) {
                    images = new ArrayList<>();
                }
                ArrayList<ImageItem> imagess = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                if (imagess != null) {
                    //去掉重复利昂
                    if (images.isEmpty()) {
                        // An empty list takes the whole result. Otherwise the nested loop adds a
                        // new item only when images does not already contain it by equals. For
                        // example, with A and B stored and A and C returned, only C is added.
                        images.addAll(imagess);
                    } else {
                        ArrayList<ImageItem> k = new ArrayList<>();
                        k.addAll(images);
                        for (ImageItem p : imagess) {
                            for (ImageItem pp : k) {
                                if (!p.equals(pp)) {
                                    if (!images.contains(p)) {
                                        images.add(p);
                                    }
                                }
                            }
                        }

                    }
                    List<String> paths = new ArrayList<>();
                    for (ImageItem imageItem : images) {
                        paths.add(imageItem.path);
                    }
                    String[] strings = new String[paths.size()];
                    strings = paths.toArray(strings);
                    mLayImages.set(strings);
                }
            } else {
                // A picker result without data, or with a different request code, shows a no-data
                // toast instead.
                showToast("没有数据", R.drawable.mn_icon_dialog_fail);
            }
        }
        // For a photo-screen result, the returned items are added without any duplicate check, and
        // then the preview is rebuilt from all paths.
        if (resultCode == ImagePhotographActivity.RESULT_CODE_PHOTO) {
            if (data != null && requestCode == IMAGE_PIKCER) {
                List<String> paths = new ArrayList<>();
                if (images == null) {
                    // The first photo result becomes the list itself; later results are appended
                    // to it.
                    images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                } else {
                    images.addAll((ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items"));
                }

                for (ImageItem imageItem : images) {
                    paths.add(imageItem.path);
                }
                String[] strings = new String[paths.size()];
                strings = paths.toArray(strings);
                mLayImages.set(strings);
            }
        }
    }
}
