/*
 * Runs a screen for writing a weekly work report. A list header holds the title, date, date range,
 * summary and image previewer, and the rows below are report items edited in another screen and
 * returned through onActivityResult. initWidget either reloads a saved report (non-zero wrId) or
 * fetches current work content, while the header makes its own dated request that fills startDate
 * and endDate for a new report, and a date picked later fetches the range again. save and apply
 * fill the shared mInfo request from the header fields, the adapter data and the range. apply
 * first uploads any previewed images to Qiniu and attaches the returned keys.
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
import com.pelnono.program.model.response.ApplyResponse;
import com.pelnono.program.model.response.GetTaskListResponse;
import com.pelnono.program.model.response.GetWorkContentResponse;
import com.pelnono.program.model.response.MyReportDetailResponse;
import com.pelnono.program.model.response.QiNiuTokenResponse;
import com.pelnono.program.ui.accout.AccountHelper;
import com.pelnono.program.ui.base.activities.BaseTitleActivity;
import com.pelnono.program.ui.dialog.CAlertDialog;
import com.pelnono.program.ui.dialog.CommonDialog;
import com.pelnono.program.util.GlideImageLoader;
import com.pelnono.program.util.PhotoUtils;
import com.pelnono.program.util.StringUtils;
import com.pelnono.program.widget.PicturesPreviewer;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 周报
 */
public class WeekReportActivity extends BaseTitleActivity implements View.OnClickListener {

    /**
     * Assigned by the view binder from rv_list; initWidget, getHeaderView and initAdapter all use
     * it, so it must be bound first.
     */
    RecyclerView mRecyclerView;

    /**
     * Holds the report items; its data list is sent as the report detail list by both save and
     * apply.
     */
    RVAdapter mAdapter;

    private EditText mEtTitle, mEtContent;
    /**
     * 标题时间
     */
    private TextView mTvDate, mTvStartDate, mTvEndDate;

    private PicturesPreviewer mLayImages;

    /**
     * Picked images; null until the first image result arrives. After each change its paths are
     * pushed into mLayImages, and the upload step compares its size with the number of returned
     * keys.
     */
    private ArrayList<ImageItem> images = null;

    /**
     * Created on the first submit that has images, then reused for later submits.
     */
    private UploadManager mUploadManager;

    private TimePickerView pvTime;

    /**
     * Adapter position of the row last tapped; a result with request code 1002 replaces the item
     * at this position.
     */
    public int mUpdatePosition = 0;

    /**
     * Start of the range sent with the report. The work-content responses set it to the day string
     * plus " 00:00:00", and a saved report copies its stored start time unchanged.
     */
    private String startDate;

    /**
     * End of the range, set like startDate but with " 23:59:59" appended, so the range covers the
     * whole last day.
     */
    private String endDate;

    /**
     * Created on the first save or submit and reused afterwards; each send sets its fields again
     * before the request goes out.
     */
    private AddWorkReportRequest mInfo;

    /**
     * Id of a saved report. The default 0 means a new report: it selects the load path in
     * initWidget and lets the header's dated response set the range.
     */
    private long wrId;

    /**
     * From the "id" extra, default -1; when it equals 1, every row makes its ll view visible.
     */
    private int id;

    List<GetTaskListResponse.DataBean.ListBean> listBeans;
    GetWorkContentResponse.DataBean dataBean;

    /**
     * Opens this screen; pass wrId 0 for a new report or a saved report's id to reload it.
     */
    public static void show(Context context, long wrId, int id) {
        Intent intent = new Intent(context, WeekReportActivity.class);
        intent.putExtra("wrId", wrId);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    @Override
    protected void initWidget() {
        // The activity itself is passed as the top-bar listener, so the back button reaches
        // onClick as btn_left.
        getTopBarView()
                .setTopBarToStatus(R.mipmap.ic_back, -1, "周报总结", this);
        // wrId falls back to 0 and id to -1 when the launch intent lacks them.
        wrId = getIntent().getLongExtra("wrId", 0);
        id = getIntent().getIntExtra("id", -1);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // initAdapter must come before addHeaderView below, because mAdapter is null until it
        // runs.
        initAdapter();
        View headerView = getHeaderView();
        mAdapter.addHeaderView(headerView);

        // A saved report is reloaded from its detail. Otherwise the current work content is
        // fetched with no date. getHeaderView has already started a separate dated request, whose
        // dates are applied only to a new report.
        if (wrId != 0) {

            // Success dismisses the progress dialog and fills the views. A code other than 1, or
            // an error, goes to loadError, which also dismisses it.
            showProgressDialog();
            ApiRetrofit.getInstance()
                    .myReportDetail(AccountHelper.getUserId(), wrId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<MyReportDetailResponse>() {
                        @Override
                        public void call(MyReportDetailResponse myReportDetailResponse) {
                            if (myReportDetailResponse.getCode() == 1) {
                                dismissProgressDialog();
                                fillSaveUI(myReportDetailResponse.getData());
                            } else {
                                loadError(new ServerException(myReportDetailResponse.getMsg()));
                            }
                        }
                    }, e -> loadError(e));

        } else {
            showProgressDialog();
            ApiRetrofit.getInstance()
                    .getWorkContent(AccountHelper.getUserId(), 2, null)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<GetWorkContentResponse>() {
                        @Override
                        public void call(GetWorkContentResponse getWeekContentResponse) {
                            if (getWeekContentResponse.getCode() == 1) {
                                dismissProgressDialog();
                                fillUI(getWeekContentResponse.getData());
                            } else {
                                loadError(new ServerException(getWeekContentResponse.getMsg()));
                            }
                        }
                    }, e -> loadError(e));
        }
    }

    /**
     * A null or empty list leaves the adapter and dataBean as they were, so no rows are cleared.
     */
    private void fillUI(GetWorkContentResponse.DataBean data) {
        if (data.getList() != null && data.getList().size() > 0) {
            dataBean = data;
            mAdapter.setNewData(data.getList());
        }

    }

    /**
     * Restores the header from a saved report. mTvDate shows the start time formatted by
     * StringUtils, and startDate and endDate take the stored times without the time-of-day
     * suffixes that the new-report path adds.
     */
    private void fillSaveUI(MyReportDetailResponse.DataBean data) {
        mEtTitle.setText(data.getWorkReport().getTitle());
        mTvDate.setText(StringUtils.formatYearMonthDayNew2(data.getWorkReport().getStartTime()));
        mEtContent.setText(data.getWorkReport().getSummarize());
        mAdapter.setNewData(data.getReportDetailList());
        mTvStartDate.setText(data.getWorkReport().getStartTime());
        mTvEndDate.setText(data.getWorkReport().getEndTime());


        startDate = data.getWorkReport().getStartTime();
        endDate = data.getWorkReport().getEndTime();
    }

    /**
     * Shared failure path for the loading requests: hides the progress dialog and toasts the
     * throwable's message.
     */
    private void loadError(Throwable e) {
        dismissProgressDialog();
        showToast(e.getMessage(), R.drawable.mn_icon_dialog_fail);
    }

    /**
     * Builds the list header and assigns mEtTitle, mTvDate, mTvStartDate, mTvEndDate, mEtContent
     * and mLayImages, which save, apply and onClick read later. It defaults the date to today and
     * requests today's range. It also wires the date picker and the image previewer.
     */
    private View getHeaderView() {
        View headView = getLayoutInflater().inflate(R.layout.week_report_head_view, (ViewGroup) mRecyclerView.getParent(), false);
        // pvTime must exist before the ll_date click handler below can show it.
        initTimePicker();
        mEtTitle = (EditText) headView.findViewById(R.id.et_title);
        mTvDate = (TextView) headView.findViewById(R.id.tv_date);

        SimpleDateFormat simpledateformat = new SimpleDateFormat("yyyy-MM-dd");
        // The server request takes a full timestamp, while the visible date uses only the day
        // part.
        SimpleDateFormat simpledateformat2 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = new Date(System.currentTimeMillis());
        mTvDate.setText(simpledateformat.format(date));
        // Default title is today's date followed by a fixed suffix; fillSaveUI overwrites it when
        // a saved report loads.
        mEtTitle.setText(simpledateformat.format(date) + "周报");

        // This request shows no progress dialog of its own, though its errors still go through
        // loadError.
        ApiRetrofit.getInstance()
                .getWorkContent(AccountHelper.getUserId(), 2, simpledateformat2.format(date))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<GetWorkContentResponse>() {
                    @Override
                    public void call(GetWorkContentResponse getWeekContentResponse) {
                        // Results are posted to the main thread after this method returns, so
                        // mTvStartDate and mTvEndDate, assigned further down, are already set by
                        // then.
                        if (wrId != 0) {
                            return;
                        }
                        if (getWeekContentResponse.getCode() == 1) {
                            mTvStartDate.setText(getWeekContentResponse.getData().getStartTime());
                            mTvEndDate.setText(getWeekContentResponse.getData().getEndTime());
                            // For example, a start day S and end day E become "S 00:00:00" and "E
                            // 23:59:59".
                            startDate = getWeekContentResponse.getData().getStartTime() + " 00:00:00";
                            endDate = getWeekContentResponse.getData().getEndTime() + " 23:59:59";
                        } else {
                            loadError(new ServerException(getWeekContentResponse.getMsg()));
                        }
                    }
                }, e -> loadError(e));

        // Hides the keyboard first so it does not cover the picker, then shows the picker for the
        // date view.
        headView.findViewById(R.id.ll_date).setOnClickListener(v -> {
            if (getCurrentFocus() != null) {
                hideKeyBoard(getCurrentFocus().getWindowToken());
            }
            pvTime.show(mTvDate);
        });
        // The range fields are only displayed; what is sent comes from startDate and endDate.
        mTvStartDate = (TextView) headView.findViewById(R.id.tv_start_date);
        mTvEndDate = (TextView) headView.findViewById(R.id.tv_end_date);

        mEtContent = (EditText) headView.findViewById(R.id.et_content);

        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());   //设置图片加载器
        imagePicker.setShowCamera(true);                      //显示拍照按钮
        // The picker allows up to nine images per selection.
        imagePicker.setSelectLimit(9);
        mLayImages = (PicturesPreviewer) headView.findViewById(R.id.recycler_images);
        // Opens the photo screen with the current images, which may still be null, under request
        // code 100; its result is handled in onActivityResult.
        mLayImages.setOnImagePickerListener(() -> {
            Intent intent = new Intent(this, ImagePhotographActivity.class);
            intent.putExtra("IMAGES", images);
            startActivityForResult(intent, 100);
        });
        mLayImages.setOnRemoveItemListener(new PicturesPreviewer.OnRemoveItemListener() {
            @Override
            public void onRemoveItem(String path) {
                // Uses the iterator's remove, so entries can be dropped while looping, and every
                // entry whose path matches is removed.
                Iterator<ImageItem> iterator = images.iterator();
                while (iterator.hasNext()) {
                    ImageItem next = iterator.next();
                    if (next.path.equals(path)) {
                        iterator.remove();
                    }
                }
            }
        });
        return headView;
    }

    private View getFooterView(View.OnClickListener listener) {
        View footView = getLayoutInflater().inflate(R.layout.week_report_footer_view, (ViewGroup) mRecyclerView.getParent(), false);
        footView.findViewById(R.id.ll_add_report).setOnClickListener(listener);
        mEtContent = (EditText) footView.findViewById(R.id.et_content);

        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());   //设置图片加载器
        imagePicker.setShowCamera(true);                      //显示拍照按钮
        imagePicker.setSelectLimit(9);
        mLayImages = (PicturesPreviewer) footView.findViewById(R.id.recycler_images);
        mLayImages.setOnImagePickerListener(() -> {
            Intent intent = new Intent(this, ImagePhotographActivity.class);
            intent.putExtra("IMAGES", images);
            startActivityForResult(intent, 100);
        });
        mLayImages.setOnRemoveItemListener(new PicturesPreviewer.OnRemoveItemListener() {
            @Override
            public void onRemoveItem(String path) {
                Iterator<ImageItem> iterator = images.iterator();
                while (iterator.hasNext()) {
                    ImageItem next = iterator.next();
                    if (next.path.equals(path)) {
                        iterator.remove();
                    }
                }
            }
        });
        return footView;
    }

    /**
     * Creates the adapter and attaches the row click handlers; initWidget relies on it before
     * adding the header.
     */
    private void initAdapter() {
        mAdapter = new RVAdapter();
        mAdapter.openLoadAnimation();
        mRecyclerView.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(((adapter, view, position) -> {
            // Remembers the tapped position so the edited item returned under request code 1002
            // replaces this row.
            mUpdatePosition = position;
            AddReportActivity.show(this, mAdapter.getItem(position), 2);
        }));
        // The second dialog button removes the long-pressed row. The first one dismisses the
        // dialog.
        mAdapter.setOnItemLongClickListener(((adapter, view, position) -> {
            final CAlertDialog dialog = CAlertDialog.buildAlertTwo(this, R.string.dialog_content_del, new DialogInterface.OnClickListener() {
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
        }));
    }

    @Override
    protected int getContentLayoutId() {
        // The view binder needs rv_list, btn_left, ll_submit and ll_save to be findable once this
        // layout is set.
        return R.layout.activity_daily_report;
    }

    /**
     * 时间选择器
     */
    private void initTimePicker() {
        //控制时间范围
        Calendar currentDate = Calendar.getInstance();
        // The picker only offers days from seven days ago up to today, with today preselected.
        Calendar lastDate = Calendar.getInstance();
        lastDate.add(Calendar.DATE, -7);
        Calendar nextDate = Calendar.getInstance();
        pvTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // Only the date field changes at once; the range fields and startDate and endDate
                // keep their old values until the server answers.
                SimpleDateFormat simpledateformat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                String reportDate = simpledateformat.format(date);
                mTvDate.setText(getTime(date));
                // Unlike the header's request, this one does not check wrId, so picking a date on
                // a saved report also replaces its shown and sent range.
                ApiRetrofit.getInstance()
                        .getWorkContent(AccountHelper.getUserId(), 2, reportDate)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1<GetWorkContentResponse>() {
                            @Override
                            public void call(GetWorkContentResponse getWeekContentResponse) {
                                if (getWeekContentResponse.getCode() == 1) {
                                    mTvStartDate.setText(getWeekContentResponse.getData().getStartTime());
                                    mTvEndDate.setText(getWeekContentResponse.getData().getEndTime());
                                    startDate = getWeekContentResponse.getData().getStartTime() + " 00:00:00";
                                    endDate = getWeekContentResponse.getData().getEndTime() + " 23:59:59";
                                } else {
                                    loadError(new ServerException(getWeekContentResponse.getMsg()));
                                }
                            }
                        }, e -> loadError(e));
            }
        })
                .setType(new boolean[]{true, true, true, false, false, false})//分别对应年月日时分秒
                .setLabel("", "", "", "", "", "")
                .isCenterLabel(false)
                .setDividerColor(Color.DKGRAY)
                .setContentSize(20)
                .setDate(currentDate)
                .setRangDate(lastDate, nextDate)
                .setLabel("年", "月", "日", "时", "分", "秒")
                .isCenterLabel(true)
                .setDecorView(null)
                .build();
    }

    /**
     * Formats a date as year-month-day, the same pattern getHeaderView uses for the default date.
     */
    private String getTime(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }

    private void onRefreshError(Throwable e) {
        showToast(e.getMessage(), R.drawable.mn_icon_dialog_fail);
    }

    /**
     * Handles the three views bound by the view binder, including the back button wired through
     * the top bar.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_submit:
                apply();
                break;
            case R.id.ll_save:
                save();
                break;
            case R.id.btn_left:
                // Back leaves at once only when content, title and date are all empty and the list
                // has no items. Otherwise a dialog offers to leave without saving (first button)
                // or to save a draft (second button).
                String content = mEtContent.getText().toString().trim();
                String title = mEtTitle.getText().toString().trim();
                String date = mTvDate.getText().toString().trim();
                if (TextUtils.isEmpty(content) && TextUtils.isEmpty(title) && TextUtils.isEmpty(date) && mAdapter.getData().size() <= 0) {
                    this.finish();
                } else {
                    final CAlertDialog dialog = CAlertDialog.buildAlertTwo(this, R.string.dialog_alert_content, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            WeekReportActivity.this.finish();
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
        }
    }

    /**
     * Saves a draft with handle 2. If the previewer holds any paths, only an explanatory dialog is
     * shown and nothing is sent; otherwise the report goes out with accessories set to null.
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
            // An empty title is replaced by a fixed default before it is read. An empty summary
            // becomes a placeholder here, whereas apply rejects it.
            if (TextUtils.isEmpty(mEtTitle.getText().toString().trim())) {
                mEtTitle.setText("工作周报");
            }
            String title = mEtTitle.getText().toString().trim();
            // Only the date field is checked; the range sent comes from startDate and endDate.
            if (TextUtils.isEmpty(mTvDate.getText().toString().trim())) {
                showToast("请选择日期", R.drawable.mn_icon_dialog_fail);
                return;
            } else if (TextUtils.isEmpty(content)) {
                content = "无";

            }
            if (mInfo == null) {
                mInfo = new AddWorkReportRequest();
            }
            // Every field is reassigned on each call, so reusing mInfo carries over no values from
            // an earlier attempt.
            mInfo.setToken(AccountHelper.getToken());
            mInfo.setUserId(AccountHelper.getUserId());
            mInfo.setType(2);
            mInfo.setStartTime(startDate);
            mInfo.setEndTime(endDate);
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
                    .subscribe(new Action1<ApplyResponse>() {
                        @Override
                        public void call(ApplyResponse applyResponse) {
                            // On success the screen closes. On failure applyError shows the
                            // message and the screen stays open, so the user can try again.
                            if (applyResponse.getCode() == 1) {
                                dismissProgressDialog();
                                showToast("已保存到草稿中！", R.drawable.mn_icon_dialog_ok);
                                finish();
                            } else {
                                applyError(new ServerException(applyResponse.getMsg()));
                            }
                        }
                    }, e -> applyError(e));
        }
    }

    /**
     * Submits the report with handle 0. The title defaulting matches save, but an empty summary
     * stops the submit. With previewed images, it fetches an upload token, uploads each path and
     * sends the report once enough keys have returned; without images it sends at once with no
     * accessories.
     */
    private void apply() {
        String content = mEtContent.getText().toString().trim();
        if (TextUtils.isEmpty(mEtTitle.getText().toString().trim())) {
            mEtTitle.setText("工作周报");
        }
        String title = mEtTitle.getText().toString().trim();
        if (TextUtils.isEmpty(mTvDate.getText().toString().trim())) {
            showToast("请选择时间", R.drawable.mn_icon_dialog_fail);
            return;
        } else if (TextUtils.isEmpty(content)) {
            showToast("请填写总结", R.drawable.mn_icon_dialog_fail);
            return;
        }
        // The dialog stays up across the token request and the uploads; the success path,
        // applyError and uploadError each dismiss it.
        showProgressDialog();
        if (mLayImages.getPaths() != null && mLayImages.getPaths().length > 0) {
            ApiRetrofit.getInstance()
                    .getQiNiuToken()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(qiNiuTokenResponse -> {
                        // A null response or a code other than 1 is handled as an upload failure.
                        if (qiNiuTokenResponse != null && qiNiuTokenResponse.getCode() == 1) {
                            if (mUploadManager == null) {
                                mUploadManager = new UploadManager();
                            }
                            QiNiuTokenResponse.DataBean data = qiNiuTokenResponse.getData();
                            String domain = data.getDomain();
                            String token = data.getToken();
                            final List<String> urls = new ArrayList<>();
                            for (int i = 0; i < images.size(); i++) {
                                PhotoUtils.addTimePhoto(this,images.get(i).path);
                            }
                            // Each path is uploaded with a null key and the stored name is read
                            // from the response's "key" field. Keys are appended in completion
                            // order, which need not match the order the images were picked.
                            for (String path : mLayImages.getPaths()) {
                                mUploadManager.put(path, null, token, (key, info, res) -> {
                                    if (info.isOK()) {
                                        urls.add(res.optString("key"));
                                        // The report is sent only when the key count equals
                                        // images.size(). For example, with three images, the third
                                        // successful callback builds and sends the request.
                                        if (urls.size() == images.size()) {
                                            if (mInfo == null) {
                                                mInfo = new AddWorkReportRequest();
                                            }
                                            mInfo.setToken(AccountHelper.getToken());
                                            mInfo.setUserId(AccountHelper.getUserId());
                                            mInfo.setType(2);
                                            mInfo.setStartTime(startDate);
                                            mInfo.setEndTime(endDate);
                                            mInfo.setWrId(wrId);
                                            mInfo.setTitle(title);
                                            mInfo.setSummarize(content);
                                            mInfo.setReportDetailList(mAdapter.getData());
                                            mInfo.setHandle(0);
                                            mInfo.setAccessorys(urls);
                                            ApiRetrofit.getInstance()
                                                    .addMyReport(mInfo)
                                                    .subscribeOn(Schedulers.io())
                                                    .observeOn(AndroidSchedulers.mainThread())
                                                    .subscribe(new Action1<ApplyResponse>() {
                                                        @Override
                                                        public void call(ApplyResponse applyResponse) {
                                                            if (applyResponse.getCode() == 1) {
                                                                dismissProgressDialog();
                                                                showToast("提交成功", R.drawable.mn_icon_dialog_ok);
                                                                finish();
                                                            } else {
                                                                applyError(new ServerException(applyResponse.getMsg()));
                                                            }
                                                        }
                                                    }, e -> applyError(e));
                                        }
                                    } else {
                                        // A failed upload only shows an error; no report is sent
                                        // from that callback.
                                        uploadError(null);
                                    }
                                }, null);
                            }
                        } else {
                            uploadError(null);
                        }
                    }, e -> uploadError(e));
        } else {
            if (mInfo == null) {
                mInfo = new AddWorkReportRequest();
            }
            mInfo.setToken(AccountHelper.getToken());
            mInfo.setUserId(AccountHelper.getUserId());
            mInfo.setType(2);
            mInfo.setStartTime(startDate);
            mInfo.setEndTime(endDate);
            mInfo.setWrId(wrId);
            mInfo.setTitle(title);
            mInfo.setSummarize(content);
            mInfo.setHandle(0);
            mInfo.setReportDetailList(mAdapter.getData());
            mInfo.setAccessorys(null);
            ApiRetrofit.getInstance()
                    .addMyReport(mInfo)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<ApplyResponse>() {
                        @Override
                        public void call(ApplyResponse applyResponse) {
                            if (applyResponse.getCode() == 1) {
                                dismissProgressDialog();
                                showToast("提交成功", R.drawable.mn_icon_dialog_ok);
                                finish();
                            } else {
                                applyError(new ServerException(applyResponse.getMsg()));
                            }
                        }
                    }, e -> applyError(e));
        }
    }

    /**
     * e is null for token and upload failures that carry no throwable, and those get a fixed
     * message instead.
     */
    private void uploadError(Throwable e) {
        dismissProgressDialog();
        showToast(e != null ? e.getMessage() : "上传失败", R.drawable.mn_icon_dialog_fail);
    }

    /**
     * Failure path for save and submit responses: hides the progress dialog and shows the error
     * text.
     */
    private void applyError(Throwable e) {
        dismissProgressDialog();
        showToast(e.getMessage(), R.drawable.mn_icon_dialog_fail);
    }

    /**
     * Handles picker images and photos (both request 100) and report items (1001 adds, 1002
     * replaces). After either image branch, the previewer is reset to all paths in images.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            if (data != null && requestCode == 100) {
                if (images == null) {
                    images = new ArrayList<>();
                }
                ArrayList<ImageItem> addImages = (ArrayList<ImageItem>) data.
                        getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                if (addImages != null) {
                    if (images.isEmpty()) {
                        images.addAll(addImages);
                    } else {
                        // Each new item is added only if images does not already contain it. The
                        // loop walks the snapshot cs, so appending to images does not disturb the
                        // iteration.
                        ArrayList<ImageItem> cs = new ArrayList<>();
                        cs.addAll(images);
                        for (ImageItem i : addImages) {
                            for (ImageItem c : cs) {
                                if (!i.equals(c) && !images.contains(i)) {
                                    images.add(i);
                                }
                            }
                        }
                    }
                    List<String> datas = new ArrayList<>();
                    for (ImageItem item : images) {
                        datas.add(item.path);
                    }
                    String[] paths = datas.toArray(new String[datas.size()]);
                    mLayImages.set(paths);
                }


            } else {
                // A picker result with no data or another request code only shows a toast.
                showToast("没有数据", R.drawable.mn_icon_dialog_fail);
            }
        }

        // Photo results are appended without the duplicate check used for picker results.
        if (resultCode == ImagePhotographActivity.RESULT_CODE_PHOTO && data != null && requestCode == 100) {
            List<String> datas = new ArrayList<>();
            if (images == null) {
                images = (ArrayList<ImageItem>) data
                        .getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
            } else {
                images.addAll((ArrayList<ImageItem>) data
                        .getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS));
            }
            for (ImageItem item : images) {
                datas.add(item.path);
            }
            String[] paths = datas.toArray(new String[datas.size()]);
            mLayImages.set(paths);
        }

        if (resultCode == RESULT_OK && data != null) {
            switch (requestCode) {
                case 1001:
                    // Request 1001 appends the returned item as a new row.
                    AddWorkReportRequest.ReportDetailListBean reportDetailListBean = (AddWorkReportRequest.ReportDetailListBean) data.getSerializableExtra("report_item");
                    mAdapter.addData(reportDetailListBean);
                    break;
                case 1002:
                    AddWorkReportRequest.ReportDetailListBean reportDetailListBean1 = (AddWorkReportRequest.ReportDetailListBean) data.getSerializableExtra("report_item");
                    // Request 1002 replaces the row at the position saved by the last row click.
                    mAdapter.setData(mUpdatePosition, reportDetailListBean1);
                    break;
            }
        }
    }

    /**
     * Binds each report item to a row: content text, the executor name or a placeholder when it is
     * empty, and progress with a percent sign, so progress 40 shows as 40%.
     */
    public class RVAdapter extends BaseQuickAdapter<AddWorkReportRequest.ReportDetailListBean, BaseViewHolder> {

        public RVAdapter() {
            super(R.layout.item_list_daily);
        }

        @Override
        protected void convert(BaseViewHolder helper, AddWorkReportRequest.ReportDetailListBean item) {
            helper.setText(R.id.tv_content, item.getWorkContent());
            // This only ever makes the view visible, so when id is not 1 the layout's default
            // visibility stays.
            if (id == 1) {
                helper.setVisible(R.id.ll, true);
            }
            if (!TextUtils.isEmpty(item.getExecutorName())) {
                helper.setText(R.id.tv_user, "执行人：" + item.getExecutorName());
            } else {
                helper.setText(R.id.tv_user, "执行人：无");
            }
            helper.setText(R.id.tv_progress, "完成进度：" + item.getProgress() + "%");
        }
    }
}
