/*
 * Screen for filling in and submitting a report with a title, a start and end date from a
 * date-only picker, free-text content and attached images. Tapping text_right runs apply(), which
 * checks the four fields and then either posts the report at once or takes a longer path. On that
 * path it fetches an upload token, uploads every previewed image file to Qiniu storage, joins the
 * returned keys with commas and posts the report with them. Images reach the images list through
 * onActivityResult for request code 100, and their paths are mirrored into the previewer.
 * startTime and endTime are set only in the picker callback and are sent as they stand.
 */
package com.pelnono.program.ui.property.activites;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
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
 * ================================================
 * Description: 财务报告
 * ================================================
 */
public class FinancialReportingActivity extends BaseTitleActivity implements View.OnClickListener {
    /**
     * Created lazily on the first successful token response and reused for later submissions.
     */
    private UploadManager mUploadManager;

    public static void show(Context context) {
        context.startActivity(new Intent(context, FinancialReportingActivity.class));

    }

    /**
     * 开始时间
     */
    private String startTime;

    /**
     * 结束时间
     */
    private String endTime;

    /**
     * One date picker is shared by both date rows. Its callback learns which row opened it from
     * the view passed to show(v).
     */
    private TimePickerView pvTime;

    /**
     * Stays null until the first result for request 100 comes back. Its paths are what the
     * previewer shows and what removal edits.
     */
    private ArrayList<ImageItem> images = null;

    /**
     * Assigned by FinancialReportingActivity$$ViewBinder and cleared by its unbind.
     */
    EditText mEtTitle;
    TextView mTvStartDate;
    TextView mTvEndDate;
    EditText mEtContent;
    PicturesPreviewer mLayImages;
    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_financial_reporting;
    }

    @Override
    protected void initWidget() {
        super.initWidget();

        // onClick handles the btn_left and text_right ids, either finishing the screen or
        // submitting.
        getTopBarView().setTopBarToStatus(R.mipmap.ic_back, "提交", "财务送批报告",
                this);
        // 设置图片展示控件
        ImagePicker picker = ImagePicker.getInstance();
        // ImagePicker.getInstance returns a shared instance, so these settings persist beyond this
        // screen.
        picker.setImageLoader(new GlideImageLoader());// 设置图片加载器
        picker.setShowCamera(true);                  // 显示拍照按钮
        picker.setSelectLimit(9);             // 选中数量限制
        // Opens ImagePhotographActivity with the current list, which may still be null, under
        // IMAGES. Its result returns to onActivityResult as request 100.
        mLayImages.setOnImagePickerListener(() -> {
            Intent intent1 = new Intent(this, ImagePhotographActivity.class);
            intent1.putExtra("IMAGES", images);
            FinancialReportingActivity.this.startActivityForResult(intent1, 100);
        });
        mLayImages.setOnRemoveItemListener(new PicturesPreviewer.OnRemoveItemListener() {
            @Override
            public void onRemoveItem(String paths) {
                // Removes every entry whose path equals the removed one, going through the
                // iterator so that removing during the walk does not throw
                // ConcurrentModificationException.
                for (Iterator<ImageItem> iterator = images.iterator(); iterator.hasNext(); ) {
                    if (iterator.next().path.equals(paths)) {
                        iterator.remove();
                    }
                }
            }
        });
        // The picker must exist before a date row is tapped, since onClick calls pvTime.show.
        initTimePicker();

    }

    private void initTimePicker() {
        Calendar selectedDate = Calendar.getInstance();
        // The row view given to show(v) comes back here as v and selects which field to set.
        pvTime = new TimePickerView.Builder(this, (date, v) -> {//选中事件回调
            switch (v.getId()) {
                case R.id.ll_start_date:
                    // A picked day D becomes "D 00:00:00" for the start and "D 23:59:59" for the
                    // end, so the range covers both whole days, while the label shows only D.
                    startTime = new SimpleDateFormat("yyyy-MM-dd 00:00:00").format(date);
                    mTvStartDate.setText(getTime(date));
                    break;
                case R.id.ll_end_date:
                    endTime = new SimpleDateFormat("yyyy-MM-dd 23:59:59").format(date);
                    mTvEndDate.setText(getTime(date));
                    break;
            }
        })
                .setType(new boolean[]{true, true, true, false, false, false})
                .setLabel("", "", "", "", "", "")
                .isCenterLabel(false)
                .setDividerColor(Color.DKGRAY)
                .setContentSize(16)
                .setDate(selectedDate)
                .setLabel("年", "月", "日", "时", "分", "秒")
                .isCenterLabel(true)
                .setDecorView(null)
                .build();

    }

    /**
     * Day-only display form used for the two date labels, which apply() later checks for
     * emptiness.
     */
    private String getTime(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_left:
                finish();
                break;
            case R.id.ll_end_date:
            case R.id.ll_start_date:
                // Hides the soft keyboard of any focused text field so it does not cover the
                // picker.
                View focus = getCurrentFocus();
                if (focus != null) {
                    hideKeyBoard(focus.getWindowToken());
                }
                pvTime.show(v);
                break;

            case R.id.text_right:
                apply();
                break;
        }
    }
    /**
     * Validation stops at the first empty field, checking title, start date, end date and content
     * in that order, with one toast each. Dates are checked through their labels, but startTime
     * and endTime are what get sent.
     */
    private void apply() {
        String title = mEtTitle.getText().toString().trim();
        String startdate = mTvStartDate.getText().toString().trim();
        String enddate = mTvEndDate.getText().toString().trim();
        String content = mEtContent.getText().toString().trim();

        if (TextUtils.isEmpty(title)) {
            showToast("请填写标题", R.drawable.mn_icon_dialog_fail);
            return;
        }
        if (TextUtils.isEmpty(startdate)) {
            showToast("请选择启动日期", R.drawable.mn_icon_dialog_fail);
            return;
        }
        if (TextUtils.isEmpty(enddate)) {
            showToast("请选择完成日期", R.drawable.mn_icon_dialog_fail);
            return;
        }

        if (TextUtils.isEmpty(content)) {
            showToast("请填写详细内容", R.drawable.mn_icon_dialog_fail);
            return;
        }
        // The dialog stays up until a success path or uploadError dismisses it.
        showProgressDialog(UIUtils.getString(R.string.please_wait));
        // With no previewed paths the report is posted at once with a null image argument.
        if (mLayImages.getPaths() == null || mLayImages.getPaths().length == 0) {
            ApiRetrofit.getInstance().ocReportAdd(AccountHelper.getUserId(), title, content, startTime, endTime, 2,
                     null)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(response -> {
                        // Code 1 counts as success. Any other code becomes a ServerException
                        // carrying the server message and goes to uploadError.
                        if (response.getCode() == 1) {
                            dismissProgressDialog();
                            showToast("提交成功", R.drawable.mn_icon_dialog_ok);
                            finish();
                        } else {
                            uploadError(new ServerException(response.getMsg()));
                        }
                    }, e -> uploadError(e));
        } else {
            // With images present, an upload token is fetched first, and the uploads start from
            // its main-thread callback.
            ApiRetrofit.getInstance().getQiNiuToken()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(response -> {
                        if (response != null && response.getCode() == 1) {
                            if (mUploadManager == null) {
                                mUploadManager = new UploadManager();
                            }
                            QiNiuTokenResponse.DataBean data = response.getData();
                            data.getDomain();
                            String token = data.getToken();
                            List<String> keys = new ArrayList<String>();
                            for (int j = 0; j < images.size(); j++) {
                                PhotoUtils.addTimePhoto(this, images.get(j).path);
                            }
                            // Each put starts an upload without waiting for the last one. Every
                            // completion callback adds its key to the shared keys list, and the
                            // report is posted when the count reaches images.size(); for three
                            // images, the post follows the third successful key.
                            for (String path : mLayImages.getPaths()) {
                                // A null key lets the storage service name the file, and the key
                                // it assigned is read back from the response JSON.
                                mUploadManager.put(path, null, token, (key, info, res) -> {
                                    if (info.isOK()) {
                                        keys.add(res.optString("key"));
                                        if (keys.size() == images.size()) {
                                            String imagesUrl = FinancialReportingActivity.this.getImages(keys);
                                            ApiRetrofit.getInstance().ocReportAdd(AccountHelper.getUserId(), title, content, startTime, endTime, 2,
                                                    imagesUrl)
                                                    .subscribeOn(Schedulers.io())
                                                    .observeOn(AndroidSchedulers.mainThread())
                                                    .subscribe(response1 -> {
                                                        if (response1.getCode() == 1) {
                                                            dismissProgressDialog();
                                                            showToast("提交成功", R.drawable.mn_icon_dialog_ok);
                                                            finish();
                                                        } else {
                                                            uploadError(new ServerException(response1.getMsg()));
                                                        }
                                                    }, e -> uploadError(e));
                                        }
                                    } else {
                                        // A failed upload passes null, so the dialog is dismissed
                                        // without a log line or toast.
                                        uploadError(null);
                                    }
                                }, null);
                            }
                        } else {
                            // A null token response falls back to a fixed failure message.
                            uploadError(new ServerException(response != null ? response.getMsg() : "提交失败"));
                        }
                    }, e -> uploadError(e));
        }
    }

    /**
     * Joins keys with commas and no trailing comma, so [a, b] gives "a,b"; an empty list gives
     * "-1".
     */
    String getImages(List<String> keys) {
        String s;
        if (keys.size() == 0) {
            s = String.valueOf(-1);
        } else {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < keys.size(); i++) {
                String id = keys.get(i);
                sb.append(id + ",");
            }
            // Drops the trailing comma left by the last pass of the loop.
            s = sb.substring(0, sb.length() - 1);
        }
        return s;
    }

    /**
     * Logs and shows the error's message only when an error is given; the dialog is dismissed
     * either way.
     */
    private void uploadError(Throwable e) {
        if (e != null) LogUtils.sf(e.getLocalizedMessage());
        dismissProgressDialog();
        if (e != null) {
            showToast(e.getLocalizedMessage(), R.drawable.mn_icon_dialog_fail);
        }
    }
    /**
     * Request 100 can return two result codes: picker items, which are merged without duplicates,
     * and photographed items, which are appended.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == ImagePicker.RESULT_CODE_ITEMS && data != null) {
            if (requestCode == 100) {
                if (images == null) {
                    images = new ArrayList<>();
                }
                ArrayList<ImageItem> temp = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                if (temp != null) {
                    // With an empty list every returned item is taken as it is.
                    if (images.isEmpty()) {
                        images.addAll(temp);
                    } else {
                        // Loops over a snapshot so that adding to images does not disturb the
                        // inner iteration, and images.contains keeps an item from being added
                        // twice.
                        ArrayList<ImageItem> distinctFloorItems = new ArrayList<>();
                        distinctFloorItems.addAll(images);
                        for (ImageItem tg : temp) {
                            for (ImageItem item : distinctFloorItems) {
                                if (!tg.equals(item) && !images.contains(tg)) {
                                    images.add(tg);
                                }
                            }
                        }
                    }

                    // The previewer is reset from the whole list so that it stays in step with
                    // images.
                    List<String> paths = new ArrayList<>();
                    for (ImageItem item : images) {
                        paths.add(item.path);
                    }
                    String[] pathsArray = paths.toArray(new String[paths.size()]);
                    mLayImages.set(pathsArray);
                }
            }
        }

        // Photographed results are appended without a duplicate check. When images is null, the
        // returned list itself becomes images.
        if (resultCode == ImagePhotographActivity.RESULT_CODE_PHOTO && data != null && requestCode == 100) {
            List<String> paths = new ArrayList<>();
            if (images == null) {
                ArrayList<ImageItem> temp = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                images = temp;
            } else {
                ArrayList<ImageItem> temp = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                images.addAll(temp);
            }
            for (ImageItem item : images) {
                paths.add(item.path);
            }
            String[] pathsArray = paths.toArray(new String[paths.size()]);
            mLayImages.set(pathsArray);
        }
    }
}
