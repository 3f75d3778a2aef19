/*
 * Screen for writing a daily work report or reopening a saved one. initWidget builds the list and
 * its header, then either loads the report named by wrId or, when wrId is 0, fills the list from
 * getWorkContent; the header holds title, date, summary and picked images. Row clicks open
 * AddReportActivity, and its results, like those of the image pickers, come back through
 * onActivityResult. Saving and submitting both fill the shared mInfo request from the header
 * fields and the list data: save sends a draft and refuses attachments, while apply first uploads
 * every image to Qiniu storage and submits once all the upload keys are back.
 */
package com.pelnono.program.ui.property.activites;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.bigkoo.pickerview.TimePickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.qiniu.android.storage.UploadManager;
import com.pelnono.program.R;
import com.pelnono.program.api.ApiRetrofit;
import com.pelnono.program.cache.ImagePhotographActivity;
import com.pelnono.program.model.exception.ServerException;
import com.pelnono.program.model.request.AddWorkReportRequest;
import com.pelnono.program.model.response.GetWorkContentResponse;
import com.pelnono.program.model.response.MyReportDetailResponse;
import com.pelnono.program.model.response.QiNiuTokenResponse;
import com.pelnono.program.ui.accout.AccountHelper;
import com.pelnono.program.ui.base.activities.BaseTitleActivity;
import com.pelnono.program.ui.dialog.CAlertDialog;
import com.pelnono.program.ui.dialog.CommonDialog;
import com.pelnono.program.util.GlideImageLoader;
import com.pelnono.program.util.PhotoUtils;
import com.pelnono.program.widget.PicturesPreviewer;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class DailyReportActivity extends BaseTitleActivity implements View.OnClickListener {

    /**
     * Set by DailyReportActivity$$ViewBinder; initAdapter and getHeaderView both use it, so
     * binding has to happen before initWidget runs.
     */
    RecyclerView mRecyclerView;

    /**
     * A wrId of 0 opens a blank new report; any other value makes initWidget load that saved
     * report.
     */
    public static void show(Context context, long wrId) {
        Intent intent = new Intent(context, DailyReportActivity.class);
        intent.putExtra("wrId", wrId);
        context.startActivity(intent);
    }

    private EditText mEtTitle;

    private EditText mEtContent;

    /**
     * Images picked so far, in display order. It stays null until the first picker result, and its
     * paths are what mLayImages shows and what apply counts finished uploads against.
     */
    private ArrayList<ImageItem> images = null;

    private PicturesPreviewer mLayImages;

    private TimePickerView pvTime;

    private TextView mTvDate;

    /**
     * Full "yyyy-MM-dd HH:mm:ss" text of the date in the header: today's, a reopened report's
     * start, or the one chosen in the picker. It is sent as the start time.
     */
    private String time;

    /**
     * Holds the report's work item rows; its data list is sent as the report detail list on both
     * save and submit.
     */
    RVAdapter mAdapter;

    /**
     * Row index stored on item click so that a 1002 result from AddReportActivity replaces that
     * same row.
     */
    public int mUpdatePosition = 0;

    private UploadManager mUploadManager;

    /**
     * Created on the first save or submit and reused afterwards; the same ten setters run before
     * every send, so values from an earlier attempt are replaced.
     */
    private AddWorkReportRequest mInfo;

    /**
     * Read from the launching intent and sent unchanged with every save and submit.
     */
    private long wrId;

    @Override
    protected void initWidget() {
        getTopBarView().setTopBarToStatus(R.mipmap.ic_back, -1, "日报总结", this);
        wrId = getIntent().getLongExtra("wrId", 0);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        initAdapter();
        View headerView = getHeaderView();
        mAdapter.addHeaderView(headerView);
        // Both branches keep the progress dialog up until the response arrives. On code 1 it is
        // dismissed and the UI is filled; on any other code, or on an error, loadError dismisses
        // it and shows the message.
        if (wrId != 0) {
            showProgressDialog();
            ApiRetrofit.getInstance()
                    .myReportDetail(AccountHelper.getUserId(), wrId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(response -> {
                        if (response.getCode() == 1) {
                            dismissProgressDialog();
                            fillSaveUI(response.getData());
                        } else {
                            loadError((new ServerException(response.getMsg())));
                        }
                    }, e -> loadError(e));
        } else {
            showProgressDialog();
            ApiRetrofit.getInstance()
                    .getWorkContent(AccountHelper.getUserId(), 1, null)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(response -> {
                        if (response.getCode() == 1) {
                            dismissProgressDialog();
                            fillUI(response.getData());
                        } else {
                            loadError((new ServerException(response.getMsg())));
                        }
                    }, e -> loadError(e));
        }
    }

    private void fillUI(GetWorkContentResponse.DataBean data) {
        // A null or empty list leaves the adapter as it is, so the rows stay empty instead of
        // being reset.
        if (data.getList() != null && data.getList().size() > 0) {
            mAdapter.setNewData(data.getList());
        }
    }

    /**
     * Restores a reopened report. The header shows reportTime while time takes startTime, so the
     * start time sent later is the stored one and not today's default.
     */
    private void fillSaveUI(MyReportDetailResponse.DataBean data) {
        mEtTitle.setText(data.getWorkReport().getTitle());
        mTvDate.setText(data.getWorkReport().getReportTime());
        time = data.getWorkReport().getStartTime();
        mEtContent.setText(data.getWorkReport().getSummarize());
        mAdapter.setNewData(data.getReportDetailList());
    }

    /**
     * Shared failure path for both initial loads; for a non-1 code the message is the server's,
     * wrapped in a ServerException.
     */
    private void loadError(Throwable e) {
        dismissProgressDialog();
        showToast(e.getMessage(), R.drawable.mn_icon_dialog_fail);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_daily_report;
    }

    /**
     * Builds the list header. The date text defaults to today as yyyy-MM-dd, time to the current
     * moment with seconds, and the title to that date followed by 日报. initTimePicker runs here so
     * that pvTime exists before the date row can be tapped.
     */
    private View getHeaderView() {
        View headerView = getLayoutInflater().inflate(R.layout.daily_report_head_view, (ViewGroup) mRecyclerView.getParent(), false);
        initTimePicker();
        mEtTitle = (EditText) headerView.findViewById(R.id.et_title);
        mTvDate = (TextView) headerView.findViewById(R.id.tv_date);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date date = new Date(System.currentTimeMillis());
        mTvDate.setText(sdf.format(date));
        time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(date);
        mEtTitle.setText(sdf.format(date) + "日报");
        // Clears the soft keyboard of whichever view has focus, then shows the picker attached to
        // mTvDate.
        headerView.findViewById(R.id.ll_date).setOnClickListener(v -> {
            //点击隐藏键盘
            if (getCurrentFocus() != null) {
                hideKeyBoard(getCurrentFocus().getWindowToken());
            }
            pvTime.show(mTvDate);

        });
        mEtContent = (EditText) headerView.findViewById(R.id.et_content);
        // ImagePicker comes from getInstance, so these settings (camera shown, at most 9 picks)
        // stay on that shared instance for later picks.
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());//设置图片加载器
        imagePicker.setShowCamera(true);//顯示相機
        imagePicker.setSelectLimit(9);//選中數量
        mLayImages = (PicturesPreviewer) headerView.findViewById(R.id.recycler_images);
        // Passes the current images, which are null before the first pick, to
        // ImagePhotographActivity under request code 100; the result is handled in
        // onActivityResult.
        mLayImages.setOnImagePickerListener(() -> {
            Intent intent = new Intent(DailyReportActivity.this, ImagePhotographActivity.class);
            intent.putExtra("IMAGES", images);
            startActivityForResult(intent, 100);
        });
        // Drops every entry whose path equals the removed one, so images stays in step with the
        // previewer that apply later reads paths from.
        mLayImages.setOnRemoveItemListener(new PicturesPreviewer.OnRemoveItemListener() {
            @Override
            public void onRemoveItem(String removePath) {
                Iterator<ImageItem> iterator = images.iterator();
                while (iterator.hasNext()) {
                    if (iterator.next().path.equals(removePath)) {
                        iterator.remove();
                    }
                }

            }
        });
        return headerView;
    }

    private View getFooterView(View.OnClickListener onClickListener) {
        View footerView = getLayoutInflater().inflate(R.layout.daily_report_footer_view, (ViewGroup) mRecyclerView.getParent(), false);
        footerView.findViewById(R.id.ll_add_report).setOnClickListener(onClickListener);
        mEtContent = (EditText) footerView.findViewById(R.id.et_content);
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());//设置图片加载器
        imagePicker.setShowCamera(true);//顯示相機
        imagePicker.setSelectLimit(9);//選中數量
        mLayImages = (PicturesPreviewer) footerView.findViewById(R.id.recycler_images);
        mLayImages.setOnImagePickerListener(() -> {
            Intent intent = new Intent(DailyReportActivity.this, ImagePhotographActivity.class);
            intent.putExtra("IMAGES", images);
            startActivityForResult(intent, 100);
        });
        mLayImages.setOnRemoveItemListener(new PicturesPreviewer.OnRemoveItemListener() {
            @Override
            public void onRemoveItem(String removePath) {
                Iterator<ImageItem> iterator = images.iterator();
                while (iterator.hasNext()) {
                    if (iterator.next().path.equals(removePath)) {
                        iterator.remove();
                    }
                }

            }
        });
        return footerView;
    }

    /**
     * An item click stores the row and opens AddReportActivity for it. A long click asks for
     * confirmation and removes the row only through the second button. Returning true consumes the
     * long click so the ordinary click does not also fire.
     */
    private void initAdapter() {
        mAdapter = new RVAdapter();
        mAdapter.openLoadAnimation();//动画
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            mUpdatePosition = position;
            AddReportActivity.show(this, mAdapter.getItem(position), 1);
        });
        mAdapter.setOnItemLongClickListener((adapter, view, position) -> {
            CAlertDialog dialog = CAlertDialog.buildAlertTwo(this, R.string.dialog_content_del,
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            mAdapter.remove(position);
                        }
                    });
            dialog.setTitle("温馨提示");
            dialog.show();
            return true;
        });
    }

    /**
     * The picker shows only year, month and day, opens on today and limits the choice to the span
     * from two days before now up to now.
     */
    private void initTimePicker() {
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        startDate.add(Calendar.DATE, -2);//设置时间最小日期
        Calendar endDate = Calendar.getInstance();
        pvTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                time = sdf.format(date);
                mTvDate.setText(getTime(date));
            }
        })  .setType(new boolean[]{true, true, true, false, false, false})//显示年 显示月 显示日
                .setLabel("", "", "", "", "", "")//年月日小时分秒后面的文字
                .isCenterLabel(false)
                .setDividerColor(Color.DKGRAY)
                .setContentSize(20)
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setLabel("年", "月", "日", "时", "分", "秒")//设置显示的文字
                .isCenterLabel(true) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .setDecorView(null)
                .build();
    }

    private String getTime(Date date) {//可根据需要自行截取数据显示
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }

    @Override
    public void onClick(View v) {
        // One handler for the three views bound by the view binder, chosen by id.
        switch (v.getId()) {
            case R.id.btn_left:
                // The back button leaves at once only when title, summary and date are all empty
                // and the list has no rows. Otherwise a dialog offers leaving without saving
                // (first button) or saving a draft (second button).
                String content = mEtContent.getText().toString().trim();
                String title = mEtTitle.getText().toString().trim();
                String date = mTvDate.getText().toString().trim();
                if (TextUtils.isEmpty(content) && TextUtils.isEmpty(title)
                        && TextUtils.isEmpty(date) && mAdapter.getData().size() <= 0) {
                    finish();
                } else {
                    CAlertDialog dialog = CAlertDialog.buildAlertTwo(this, R.string.dialog_alert_content,
                            new DialogInterface.OnClickListener() {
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
                }

                break;
            case R.id.ll_submit:
                apply();
                break;
            case R.id.ll_save:
                save();
                break;
            default:
                break;
        }
    }

    /**
     * Draft save. When the previewer holds any image path, a notice is shown and nothing is sent.
     * Otherwise an empty title is replaced with 工作日报 and written back into the field, an empty
     * summary is sent as 无, and an empty date stops the save with a toast.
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
            String content = mEtContent.getText().toString().trim();
            if (TextUtils.isEmpty(mEtTitle.getText().toString().trim())) {
                mEtTitle.setText("工作日报");
            }
            String title = mEtTitle.getText().toString().trim();
            if (TextUtils.isEmpty(mTvDate.getText().toString().trim())) {
                showToast("请选择月份", R.drawable.mn_icon_dialog_fail);
                return;
            }
            if (TextUtils.isEmpty(content)) {
                content = "无";
            }
            if (mInfo == null) {
                mInfo = new AddWorkReportRequest();
            }
            mInfo.setToken(AccountHelper.getToken());
            mInfo.setUserId(AccountHelper.getUserId());
            // Sends the same fields as apply, but accessorys is null and handle is 2, where both
            // submit paths use 0.
            mInfo.setType(1);
            mInfo.setStartTime(time);
            mInfo.setWrId(wrId);
            mInfo.setTitle(title);
            mInfo.setSummarize(content);
            mInfo.setReportDetailList(mAdapter.getData());
            mInfo.setAccessorys(null);
            mInfo.setHandle(2);
            ApiRetrofit.getInstance()
                    .addMyReport(mInfo)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(response -> {
                        if (response.getCode() == 1) {
                            dismissProgressDialog();
                            showToast("已保存到草稿中！", R.drawable.mn_icon_dialog_ok);
                            finish();
                        } else {
                            applyError((new ServerException(response.getMsg())));
                        }
                    }, e -> applyError(e));
        }
    }

    /**
     * Submit. Unlike save, an empty summary blocks sending instead of defaulting to 无. The title
     * still defaults to 工作日报, and an empty date also blocks. The progress dialog opened next is
     * closed on success, by applyError or by uploadError.
     */
    private void apply() {
        String content = mEtContent.getText().toString().trim();
        if (TextUtils.isEmpty(mEtTitle.getText().toString().trim())) {
            mEtTitle.setText("工作日报");
        }
        String title = mEtTitle.getText().toString().trim();
        if (TextUtils.isEmpty(mTvDate.getText().toString().trim())) {
            showToast("请选择时间", R.drawable.mn_icon_dialog_fail);
            return;
        }
        if (TextUtils.isEmpty(content)) {
            showToast("请填写总结", R.drawable.mn_icon_dialog_fail);
            return;
        }
        showProgressDialog();
        // With images, a Qiniu upload token is fetched first and the request is sent only after
        // the uploads finish. Without images, the request goes out at once with no attachments.
        if (mLayImages.getPaths() != null && mLayImages.getPaths().length > 0) {
            ApiRetrofit.getInstance()
                    .getQiNiuToken()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(response -> {
                        if (response != null && response.getCode() == 1) {
                            if (mUploadManager == null) {
                                mUploadManager = new UploadManager();
                            }
                            QiNiuTokenResponse.DataBean token = response.getData();
                            String domain = token.getDomain();
                            String mToken = token.getToken();
                            // Collects the storage key of each successful upload; all the upload
                            // callbacks below share this list.
                            ArrayList<String> moretnames = new ArrayList<>();
                            // Runs PhotoUtils.addTimePhoto on every picked image's file before any
                            // upload starts.
                            for (int j = 0; j < images.size(); j++) {
                                PhotoUtils.addTimePhoto(this,images.get(j).path);
                            }
                            // Starts one put per previewer path with the fetched token; each
                            // successful response's key is appended to moretnames.
                            for (String mPhotoPath : mLayImages.getPaths()) {
                                mUploadManager.put(mPhotoPath, null, mToken, (key, info, res) -> {
                                    if (info.isOK()) {
                                        String ulrPath = res.optString("key");
                                        moretnames.add(ulrPath);
                                        // Submission fires only from the callback that brings the
                                        // count up to images.size(). For example, with three
                                        // images the third successful upload sends the request
                                        // carrying all three keys. A failed upload reports
                                        // uploadError, and because the count then stays short of
                                        // the total, nothing is sent.
                                        if (moretnames.size() == images.size()) {
                                            if (mInfo == null) {
                                                mInfo = new AddWorkReportRequest();
                                            }
                                            mInfo.setToken(AccountHelper.getToken());
                                            mInfo.setUserId(AccountHelper.getUserId());
                                            mInfo.setType(1);
                                            mInfo.setStartTime(time);
                                            mInfo.setWrId(wrId);
                                            mInfo.setTitle(title);
                                            mInfo.setSummarize(content);
                                            mInfo.setReportDetailList(mAdapter.getData());
                                            mInfo.setAccessorys(moretnames);
                                            mInfo.setHandle(0);
                                            ApiRetrofit.getInstance()
                                                    .addMyReport(mInfo)
                                                    .subscribeOn(Schedulers.io())
                                                    .observeOn(AndroidSchedulers.mainThread())
                                                    .subscribe(response1 -> {
                                                        if (response1.getCode() == 1) {
                                                            dismissProgressDialog();
                                                            showToast("提交成功", R.drawable.mn_icon_dialog_ok);
                                                            finish();
                                                        } else {
                                                            applyError((new ServerException(response1.getMsg())));
                                                        }
                                                    }, e -> applyError(e));

                                        }
                                    } else {
                                        // An upload failure carries no exception here, so
                                        // uploadError shows the fixed 上传失败 text.
                                        uploadError(null);
                                    }
                                }, null);

                            }
                        } else {
                            // Reached when the token response is null or its code is not 1.
                            uploadError(null);
                        }
                    }, e -> uploadError(e));
        } else {
            if (mInfo == null) {
                mInfo = new AddWorkReportRequest();
            }
            mInfo.setToken(AccountHelper.getToken());
            mInfo.setUserId(AccountHelper.getUserId());
            mInfo.setType(1);
            mInfo.setStartTime(time);
            mInfo.setWrId(wrId);
            mInfo.setTitle(title);
            mInfo.setSummarize(content);
            mInfo.setReportDetailList(mAdapter.getData());
            mInfo.setAccessorys(null);
            mInfo.setHandle(0);
            ApiRetrofit.getInstance()
                    .addMyReport(mInfo)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(response -> {
                        if (response.getCode() == 1) {
                            dismissProgressDialog();
                            showToast("提交成功", R.drawable.mn_icon_dialog_ok);
                            finish();
                        } else {
                            applyError((new ServerException(response.getMsg())));
                        }
                    }, e -> applyError(e));
        }
    }

    /**
     * Accepts null and falls back to a fixed message; applyError, by contrast, always reads
     * e.getMessage().
     */
    private void uploadError(Throwable e) {
        dismissProgressDialog();
        showToast(e != null ? e.getMessage() : "上传失败", R.drawable.mn_icon_dialog_fail);
    }

    private void applyError(Throwable e) {
        dismissProgressDialog();
        showToast(e.getMessage(), R.drawable.mn_icon_dialog_fail);
    }

    /**
     * Binds each work item row: the content text, the executor name (or 无 when empty), and the
     * progress with a percent sign, so a progress of 40 shows as 完成进度：40%.
     */
    public class RVAdapter extends BaseQuickAdapter<AddWorkReportRequest.ReportDetailListBean, BaseViewHolder> {

        public RVAdapter() {
            super(R.layout.item_list_daily);
        }

        @Override
        protected void convert(BaseViewHolder holder, AddWorkReportRequest.ReportDetailListBean data) {
            holder.setText(R.id.tv_content, data.getWorkContent());
            if (!TextUtils.isEmpty(data.getExecutorName())) {
                holder.setText(R.id.tv_user, "执行人：" + data.getExecutorName());
            } else {
                holder.setText(R.id.tv_user, "执行人：无");
            }
            holder.setText(R.id.tv_progress, "完成进度：" + data.getProgress() + "%");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            if (data != null && requestCode == 100) {
                if (images == null) {
                    images = new ArrayList<>();
                }
                ArrayList<ImageItem> result = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                if (result != null) {
                    // The first result fills the empty list. Later results add only items that
                    // images does not already contain by equals, so picking the same image twice
                    // keeps one copy.
                    if (images.isEmpty()) {
                        images.addAll(result);
                    } else {
                        ArrayList<ImageItem> tempImages = new ArrayList<>();
                        tempImages.addAll(images);
                        for (ImageItem item : result) {
                            for (ImageItem item1 : tempImages) {
                                if (!item.equals(item1) && !images.contains(item)) {
                                    images.add(item);
                                }
                            }
                        }
                    }
                    // The previewer is reset from the whole list each time so that its order
                    // matches images.
                    List<String> pathList = new ArrayList<>();
                    for (ImageItem item : images) {
                        pathList.add(item.path);
                    }
                    String[] imgs = pathList.toArray(new String[pathList.size()]);
                    mLayImages.set(imgs);
                }
            } else {
                showToast("没有数据", R.drawable.mn_icon_dialog_fail);
            }
        }
        // A photo result appends everything returned, without the duplicate check used above; when
        // images is null, the returned list itself becomes images.
        if (resultCode == ImagePhotographActivity.RESULT_CODE_PHOTO) {
            if (data != null && requestCode == 100) {
                List<String> pathList = new ArrayList<>();
                if (images == null) {
                    images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                } else {
                    images.addAll((ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items"));
                }
                for (ImageItem item : images) {
                    pathList.add(item.path);
                }
                String[] imgs = pathList.toArray(new String[pathList.size()]);
                mLayImages.set(imgs);
            }
        }

        if (resultCode == RESULT_OK && data != null) {
            switch (requestCode) {
                // 1001 appends the returned item as a new row; 1002 replaces the row at
                // mUpdatePosition.
                case 1001:
                    AddWorkReportRequest.ReportDetailListBean addItem = (AddWorkReportRequest.ReportDetailListBean) data.getSerializableExtra("report_item");
                    mAdapter.addData(addItem);
                    break;
                case 1002:
                    AddWorkReportRequest.ReportDetailListBean updateItem = (AddWorkReportRequest.ReportDetailListBean) data.getSerializableExtra("report_item");
                    mAdapter.setData(mUpdatePosition, updateItem);
                    break;
            }
        }

    }

}
