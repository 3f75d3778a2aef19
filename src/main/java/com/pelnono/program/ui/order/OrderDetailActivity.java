package com.pelnono.program.ui.order;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.TimePickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelnono.program.R;
import com.pelnono.program.api.ApiRetrofit;
import com.pelnono.program.model.Image;
import com.pelnono.program.model.exception.ServerException;
import com.pelnono.program.model.response.MaterialBillDetailResponse;
import com.pelnono.program.model.response.TaskBillDetailResponse;
import com.pelnono.program.ui.accout.AccountHelper;
import com.pelnono.program.ui.base.activities.BaseTitleActivity;
import com.pelnono.program.ui.dialog.CommonDialog;
import com.pelnono.program.ui.main.tab.ordertab.bean.RefreshEvent;
import com.pelnono.program.ui.select.MultiSelectTaskUserActivity;
import com.pelnono.program.util.StringUtils;
import com.pelnono.program.widget.PicturesLayout;
import com.pelnono.program.widget.ProgressView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import butterknife.Bind;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Task detail screen. A header holds the task fields and the material list, the body lists
 * per-executor progress rows, and a footer holds the progress record. The bottom bars and the
 * top-right action are switched on task status and on the current user's post type.
 */
public class OrderDetailActivity extends BaseTitleActivity implements View.OnClickListener {

    @Bind(R.id.rv_list)
    RecyclerView mRecyclerView;

    @Bind(R.id.ll_bottom1)
    LinearLayout mLlBottom1;
    @Bind(R.id.ll_bottom3)
    LinearLayout mLlBottom3;
    @Bind(R.id.iv_check_result)
    TextView iv_check;
    @Bind(R.id.iv_update_process)
    TextView iv_update_process;
    @Bind(R.id.ll_bottom2)
    LinearLayout mLlBottom2;
    @Bind(R.id.ll_agree)
    LinearLayout mLlAgree;


    TextView mTvStatus, mTvTitle, mTvCategory, mTvTime, mTvCreateTime, mTvId, mTvContent, mTvCreater,
            mTvExecutor, mTvIdentifier;
    private TextView mStarttime, mEndtime;


    LinearLayout mLlTableHeader;
    private LinearLayout mNoStartEndTimeLayout;
    ImageView iv_timeout;

    private LinearLayout mFooterLayoutAll;

    ProgressView progressView;
    PicturesLayout mLayoutFlow;

    private HeaderAndFooterAdapter headerAndFooterAdapter;

    private long mTaskId;

    private int mExecutors;
    private String mStartTime, mEndTime;

    private boolean hasStartEndTime = false;

    private String mFromClass;

    private TimePickerView pvTime;

    /**
     * Opens the screen from outside the task pool, so the accept bar for status 100 is never
     * shown.
     */
    public static void show(Context context, long taskId, String initClass) {

        Intent intent = new Intent(context, OrderDetailActivity.class);
        intent.putExtra("taskId", taskId);
        intent.putExtra("entranceFormTaskPool", false);
        intent.putExtra("fromClass", initClass);
        context.startActivity(intent);
    }

    /**
     * initClass is carried into the RefreshEvent posted by backupRefresh, tagging which screen the
     * refresh is for.
     */
    public static void show(Context context, long taskId, boolean entranceFormTaskPool, String initClass) {

        Intent intent = new Intent(context, OrderDetailActivity.class);
        intent.putExtra("taskId", taskId);
        intent.putExtra("entranceFormTaskPool", entranceFormTaskPool);
        intent.putExtra("fromClass", initClass);
        context.startActivity(intent);

    }

    @Override
    protected void initWidget() {
        super.initWidget();

        getTopBarView().setTopBarToStatus(R.mipmap.ic_back, "", "任务详情", this);

    }

    @Override
    protected void initData() {
        super.initData();
        // A missing extra reads as 0, which is treated as no task, so the screen closes before any
        // view is set up.
        mTaskId = getIntent().getLongExtra("taskId", 0);
        if (mTaskId == 0) {
            finish();
            return;
        }

        entranceFormTaskPool = getIntent().getBooleanExtra("entranceFormTaskPool", false);
        mFromClass = getIntent().getStringExtra("fromClass");

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter must exist before addHeaderView and addFooterView. The header's picker click
        // listeners only read pvTime when clicked, so building the picker afterwards is enough.
        initAdapter();
        View head = getHeaderView();
        headerAndFooterAdapter.addHeaderView(head);
        View footer = getFooterView();
        headerAndFooterAdapter.addFooterView(footer);

        initTimePicker();
    }

    @Override
    protected void onResume() {
        super.onResume();


        // -1 is neither closed (0) nor sealed (1), so taskBillOperation does not block actions
        // while the detail is still loading.
        taskStatus = -1;
        // Runs on every resume, including the manual calls after deleting a material or booking
        // the task. The progress dialog is dismissed only when both requests succeed, or by
        // loadError on any failure.
        showProgressDialog();
        ApiRetrofit.getInstance().taskBillDetail(AccountHelper.getUserId(), mTaskId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if (response.getCode() == 1) {
                        // Materials are fetched only after the detail succeeds. Both results reach
                        // fillUI together, so it never sees one without the other.
                        ApiRetrofit.getInstance().findTaskMateriel(mTaskId)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(response2 -> {
                                    if (response2.getCode() == 1) {
                                        dismissProgressDialog();
                                        fillUI(response.getData(), response2.getData());
                                    } else {
                                        loadError(new ServerException(response2.getMsg()));
                                    }
                                }, e -> loadError(e));
                    } else {
                        loadError(new ServerException(response.getMsg()));
                    }
                }, e -> loadError(e));


    }

    private View getHeaderView() {


        // Passing the parent gives the header proper layout params. attachToRoot is false because
        // the adapter inserts the view itself.
        View view = getLayoutInflater().inflate(R.layout.order_detail_head_view, (ViewGroup) mRecyclerView.getParent(), false);
        mTvStatus = (TextView) view.findViewById(R.id.tv_status);
        mTvTitle = (TextView) view.findViewById(R.id.tv_title);
        mTvCategory = (TextView) view.findViewById(R.id.tv_category);
        mTvTime = (TextView) view.findViewById(R.id.tv_time);
        mTvCreateTime = (TextView) view.findViewById(R.id.tv_create_time);
        mTvId = (TextView) view.findViewById(R.id.tv_id);
        mTvContent = (TextView) view.findViewById(R.id.tv_content);
        mTvCreater = (TextView) view.findViewById(R.id.tv_creater);
        mTvExecutor = (TextView) view.findViewById(R.id.tv_executor);
        mTvIdentifier = (TextView) view.findViewById(R.id.tv_identifier);
        mLayoutFlow = (PicturesLayout) view.findViewById(R.id.fl_image);
        mLlTableHeader = (LinearLayout) view.findViewById(R.id.ll_table_header);
        iv_timeout = (ImageView) view.findViewById(R.id.iv_timeout);
        mNoStartEndTimeLayout = view.findViewById(R.id.noStartEndTimeLayout);
        mStarttime = view.findViewById(R.id.starttime);
        mEndtime = view.findViewById(R.id.endtime);

        // The clicked view is handed to the picker and comes back in its callback, where its id
        // decides whether the start or the end time is set.
        mStarttime.setOnClickListener(v -> pvTime.show(v));
        mEndtime.setOnClickListener(v -> pvTime.show(v));

        initMaterial(view);

        return view;
    }

    /**
     * Binds the material section inside the header. Add and edit both go through
     * taskBillOperation, so closed or sealed tasks refuse them.
     */
    private void initMaterial(View view) {
        mMaterialLayoutAll = view.findViewById(R.id.material_layout_all);
        mMaterialLayout = view.findViewById(R.id.material_layout);
        mMaterialLayout1 = view.findViewById(R.id.material_layout1);
        mMaterialRealLayout = view.findViewById(R.id.material_real_layout);
        mIvCollap = view.findViewById(R.id.im_collap);
        mRvMaterial = view.findViewById(R.id.rv_material_list);
        mAddMaterial = view.findViewById(R.id.add_material);
        material_layoutAll = view.findViewById(R.id.material_layoutAll);

        mRvMaterial.setLayoutManager(new LinearLayoutManager(this));
        materialAdapter = new MaterialAdapter();
        mRvMaterial.setAdapter(materialAdapter);

        mMaterialLayout1.setOnClickListener(v -> {
            if (taskBillOperation())
                return;
            AddMaterialActivity.show(OrderDetailActivity.this, mTaskId, true, null);
        });

        materialAdapter.setOnItemClickListener((adapter, view1, position) -> {
            if (taskBillOperation())
                return;
            // The position indexes mMaterialData, which fillUI fills with the same list given to
            // the adapter.
            AddMaterialActivity.show(OrderDetailActivity.this, mTaskId, false, mMaterialData.get(position));
        });

        mAddMaterial.setOnClickListener(v -> {
        });
    }

    /**
     * Footer with the task record timeline.
     */
    private View getFooterView() {
        View view = getLayoutInflater().inflate(R.layout.order_detail_footer_view, (ViewGroup) mRecyclerView.getParent(), false);
        progressView = (ProgressView) view.findViewById(R.id.progressView);
        mFooterLayoutAll = view.findViewById(R.id.footer_layout_all);
        return view;
    }


    private void initAdapter() {
        headerAndFooterAdapter = new HeaderAndFooterAdapter();
        headerAndFooterAdapter.openLoadAnimation();
        mRecyclerView.setAdapter(headerAndFooterAdapter);
        // Each progress row opens its progress history by the row's guid.
        headerAndFooterAdapter.setOnItemClickListener((adapter, view, position) -> {
            ProgressListActivity.show(OrderDetailActivity.this, headerAndFooterAdapter.getItem(position).getGuid());
        });
    }

    /**
     * One row per executor: name, progress percent (50 shows as "50%") and last update date.
     */
    class HeaderAndFooterAdapter extends BaseQuickAdapter<TaskBillDetailResponse.DataBean.TaskProgressListBean, BaseViewHolder> {
        public HeaderAndFooterAdapter() {
            super(R.layout.item_order_detail, null);
        }

        @Override
        protected void convert(BaseViewHolder helper, TaskBillDetailResponse.DataBean.TaskProgressListBean item) {

            helper.setText(R.id.tv_name, item.getUserName())
                    .setText(R.id.tv_progress, item.getProgress() + "%")
                    .setText(R.id.tv_update_date, StringUtils.formatYearMonthDayNew(item.getUpdataTime()));
        }
    }

    private LinearLayout mMaterialLayoutAll;

    RelativeLayout material_layoutAll;


    /**
     * Visible when the list is not meant to gate it (showMaterialList false), or when the list has
     * at least one item. A closed or sealed task with no materials hides the section.
     */
    private void showMaterialLayout(List<MaterialBillDetailResponse.DataBean> l, boolean showMaterialList) {
        if (!showMaterialList || (l != null && l.size() != 0)) {
            material_layoutAll.setVisibility(View.VISIBLE);
        } else {
            material_layoutAll.setVisibility(View.GONE);
        }
    }

    private RelativeLayout mMaterialLayout;
    private RelativeLayout mMaterialLayout1;
    private LinearLayout mMaterialRealLayout;
    private ImageView mIvCollap, mAddMaterial;
    private RecyclerView mRvMaterial;
    private MaterialAdapter materialAdapter;
    private List<MaterialBillDetailResponse.DataBean> mMaterialData = new ArrayList<>();

    /**
     * Last loaded bill status. taskBillOperation reads it to refuse edits on closed (0) or sealed
     * (1) tasks.
     */
    public int taskStatus = -1;
    /**
     * Set from the launching intent and cleared once the task is booked, so the next reload drops
     * the task-pool accept bar.
     */
    public boolean entranceFormTaskPool = false;

    class MaterialAdapter extends BaseQuickAdapter<MaterialBillDetailResponse.DataBean, BaseViewHolder> {
        public MaterialAdapter() {
            super(R.layout.item_material_detail, null);
        }

        @Override
        protected void convert(BaseViewHolder helper, MaterialBillDetailResponse.DataBean item) {

            // Row number from the adapter position, so rebinding a row keeps its number.
            helper.setText(R.id.id, String.valueOf(helper.getAdapterPosition() - getHeaderLayoutCount() + 1));
            helper.setText(R.id.material_name, item.getMaterielName());
            helper.setText(R.id.material_price, item.getMaterielPrice() + "");
            helper.setText(R.id.material_count, item.getMaterielNum() + "");

            helper.getView(R.id.material_delete).setOnClickListener(v -> {
                if (taskBillOperation())
                    return;
                delTaskMateriel(item);
            });
        }
    }

    /**
     * Requires a non-null material list. mMaterialData keeps its own copy so item clicks can look
     * materials up by position.
     */
    private void fillUI(TaskBillDetailResponse.DataBean data, List<MaterialBillDetailResponse.DataBean> l) {
        mMaterialData.clear();
        mMaterialData.addAll(l);
        materialAdapter.setNewData(l);
        if (l.isEmpty()) {
            mMaterialRealLayout.setVisibility(View.GONE);
        } else {
            mMaterialRealLayout.setVisibility(View.VISIBLE);
        }


        mTvTitle.setText(data.getTaskBill().getTaskName());
        mTvCategory.setText(data.getTaskBill().getTypeName());

        String startTime = data.getTaskBill().getStartDate();
        String endTime = data.getTaskBill().getCompletionDate();

        // Without both dates the user has to pick start and end times before accepting or booking;
        // hasStartEndTime gates that in onClick.
        if (TextUtils.isEmpty(startTime) || TextUtils.isEmpty(endTime)) {
            mTvTime.setVisibility(View.GONE);
            mNoStartEndTimeLayout.setVisibility(View.VISIBLE);
            hasStartEndTime = false;
        } else {
            String startTimeStr = StringUtils.formatYearMonthDayNew3(startTime);
            String endTimeStr = StringUtils.formatYearMonthDayNew3(endTime);
            mTvTime.setText(startTimeStr + " - " + endTimeStr);
            mTvTime.setVisibility(View.VISIBLE);
            mNoStartEndTimeLayout.setVisibility(View.GONE);
            hasStartEndTime = true;
        }

        if (data.getTaskBillNew() != null) {

            // The timeout mark is only ever turned on here, never hidden.
            if (data.getTaskBillNew().getFlag()) {
                iv_timeout.setVisibility(View.VISIBLE);
            }
        }


        mTvCreateTime.setText(StringUtils.formatYearMonthDayNew3(data.getTaskBill().getCreateDate()));
        mTvId.setText(data.getTaskBill().getGuid());
        mTvContent.setText(data.getTaskBill().getTaskDetail());
        mTvCreater.setText(data.getTaskBill().getUserName());
        mTvExecutor.setText(getExecutors(data.getTaskBill().getExecutorInfo()));
        mTvIdentifier.setText(data.getTaskBill().getIdentifierInfo() != null ? data.getTaskBill().getIdentifierInfo().getName() : "");

        if (data.getCommAccessoryList() != null && data.getCommAccessoryList().size() > 0) {
            Image[] images = new Image[data.getCommAccessoryList().size()];

            for (int i = 0; i < data.getCommAccessoryList().size(); i++) {
                String url = data.getCommAccessoryList().get(i).getPath();
                Image image = new Image();
                image.setThumb(url);
                image.setHref(url);
                images[i] = image;
            }
            mLayoutFlow.setImage(images);
        }

        if (data.getTaskProgressList() != null && data.getTaskProgressList().size() > 0) {
            mLlTableHeader.setVisibility(View.VISIBLE);
        } else {
            mLlTableHeader.setVisibility(View.GONE);
        }

        progressView.setList(data.getTasksRecordList());
        // Number of progress rows. It is passed on when opening the progress-update screen.
        mExecutors = data.getTaskProgressList() != null ? data.getTaskProgressList().size() : 0;
        headerAndFooterAdapter.setNewData(data.getTaskProgressList());

        // Both action buttons start hidden, and the task-list loop below turns them on again.
        iv_check.setVisibility(View.GONE);
        iv_update_process.setVisibility(View.GONE);

        // A pool task waiting to be taken (100) shows only the accept bar and hides materials and
        // the record footer.
        if (entranceFormTaskPool && data.getTaskBill().getStatus() == 100) {
            getTopBarView().getRightText().setText("");
            mLlBottom1.setVisibility(View.GONE);
            mLlBottom2.setVisibility(View.VISIBLE);
            mLlBottom3.setVisibility(View.GONE);
            iv_check.setVisibility(View.GONE);
            iv_update_process.setVisibility(View.GONE);

            //隐藏物料单
            mMaterialLayoutAll.setVisibility(View.GONE);
            mFooterLayoutAll.setVisibility(View.GONE);

        } else {
            mLlBottom2.setVisibility(View.GONE);
            mMaterialLayoutAll.setVisibility(View.VISIBLE);
            mFooterLayoutAll.setVisibility(View.VISIBLE);
        }

        // Any sub-task hides the accept bar and clears the top-right text. When several sub-tasks
        // exist, visibility only accumulates across them.
        if (data.getTasksList() != null && data.getTasksList().size() > 0) {
            mLlBottom2.setVisibility(View.GONE);
            getTopBarView().getRightText().setText("");
            List<TaskBillDetailResponse.DataBean.TasksListBean> tasksList = data.getTasksList();
            for (int i = 0; i < tasksList.size(); i++) {
                int status = tasksList.get(i).getStatus();
                if (status == 1) {
                    if (AccountHelper.getUser().getPostType() == 3 || AccountHelper.getUser().getPostType() == 2) {
                        mLlBottom3.setVisibility(View.VISIBLE);
                    }
                }

                if (status == 1) {
                    if (AccountHelper.getUser().getPostType() == 4) {
                        mLlBottom1.setVisibility(View.VISIBLE);
                    }
                }
                // Runs after the post-type checks above, so this department or post type 7 always
                // ends with bar 3 shown and bar 1 hidden.
                if (status == 1) {
                    if ("客服部".equals(AccountHelper.getUser().getDeptName())) {
                        mLlBottom1.setVisibility(View.GONE);
                        mLlBottom3.setVisibility(View.VISIBLE);
                    } else if (AccountHelper.getUser().getPostType() == 7) {
                        mLlBottom1.setVisibility(View.GONE);
                        mLlBottom3.setVisibility(View.VISIBLE);
                    }
                }


                if (status == 2) {
                    iv_update_process.setVisibility(View.VISIBLE);
                }

                if (status == 3) {
                    iv_check.setVisibility(View.VISIBLE);
                }
                // Bill-level status 5 shows the check button whatever the sub-task status is.
                if (data.getTaskBill().getStatus() == 5) {
                    iv_check.setVisibility(View.VISIBLE);
                }

            }
        }


        // Only the creator sees the top-right action. The status switch below runs later and hides
        // it again for closed or sealed tasks.
        if (String.valueOf(AccountHelper.getUserId()).equals(data.getTaskBill().getCreater())) {
            getTopBarView().getRightText().setVisibility(View.VISIBLE);
            getTopBarView().getRightText().setText("废单");
        }

        // Stored before the switch so taskBillOperation sees the new status straight away.
        taskStatus = data.getTaskBill().getStatus();
        // Statuses 2, 3 and 100 leave the material section as it was.
        switch (taskStatus) {
            case 0:
                showMaterialLayout(l, true);
                mTvStatus.setText("已关闭");
                getTopBarView().getRightText().setVisibility(View.GONE);
                break;
            case 1:
                showMaterialLayout(l, true);
                mTvStatus.setText("已封单");
                getTopBarView().getRightText().setVisibility(View.GONE);
                break;
            case 2:
                mTvStatus.setText("草稿");
                break;
            case 3:
                mTvStatus.setText("未启动");
                break;
            case 4:
                showMaterialLayout(null, false);
                mTvStatus.setText("进行中");
                break;
            case 5:
                showMaterialLayout(null, false);
                mTvStatus.setText("待验收");
                break;
            case 6:
                showMaterialLayout(null, false);
                mTvStatus.setText("超时未完成");
                break;
            case 7:
                showMaterialLayout(null, false);
                mTvStatus.setText("超时完成");
                break;
            case 100:
                mTvStatus.setText("待接单");
                break;
        }

    }

    /**
     * Joins executor names with commas, e.g. [A, B] gives "A,B". A null or empty list gives "".
     */
    String getExecutors(List<TaskBillDetailResponse.DataBean.TaskBillBean.ExecutorInfoBean> l) {
        if (l == null || l.size() == 0) return "";
        StringBuilder executors = new StringBuilder();
        Iterator<TaskBillDetailResponse.DataBean.TaskBillBean.ExecutorInfoBean> iterator = l.iterator();
        while (iterator.hasNext()) {
            executors.append(iterator.next().getName()).append(",");
        }
        // Drops the trailing comma; the list is known to be non-empty here.
        return executors.substring(0, executors.length() - 1);
    }

    private String users;
    private ArrayList<String> mUserIds;

    @Override
    public void onClick(View v) {
        // Single handler for the top bar and every bottom-bar view. Cases switch on the clicked
        // view's id.
        switch (v.getId()) {
            case R.id.btn_left:
                finish();
                break;
            case R.id.text_right:
                //  废单
                ApiRetrofit.getInstance().updateProgress(AccountHelper.getUserId(), 3, mTaskId, "100", "", null)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(response -> {
                            if (response.getCode() == 1) {
                                dismissProgressDialog();
                                showToast("更新成功", R.drawable.mn_icon_dialog_ok);
                                backupRefresh();
                            } else {
                                applyError(new ServerException(response.getMsg()));
                            }
                        }, e -> applyError(e));
                break;
            case R.id.ll_designate://指派
                Intent intent = new Intent(this, MultiSelectTaskUserActivity.class);
                // Last confirmed executor ids, so that the picker ticks them again.
                intent.putStringArrayListExtra("users", mUserIds);
                startActivityForResult(intent, 10001);
                break;
            case R.id.ll_agree://同意
            case R.id.btnConfirm://同意
                //提交任务
                if (!hasStartEndTime) {
                    // The bill has no dates, so both picked times are required and shown for
                    // confirmation before submitting with status 1.
                    if (!TextUtils.isEmpty(mStartTime) && !TextUtils.isEmpty(mEndTime)) {
                        CommonDialog dialog = new CommonDialog(OrderDetailActivity.this);
                        dialog.setCanceledOnTouchOutside(true);
                        dialog.setCancelable(true);
                        View view = LayoutInflater.from(this).inflate(R.layout.item_single_tv, null);
                        TextView tvLeft = view.findViewById(R.id.tv_left);
                        tvLeft.setText("开始时间：" + mStarttime.getText() + "\n结束时间：" + mEndtime.getText());
                        dialog.setContent(view);
                        dialog.setCanceledOnTouchOutside(true);
                        dialog.setNegativeButton(R.string.d_no, null);
                        dialog.setPositiveButton(R.string.d_ok, (dialog1, which) -> {
                            assignedExecutor(null, mTaskId, 1, mStartTime, mEndTime, "提交成功");
                            dialog1.dismiss();
                        });
                        dialog.show();
                    } else {
                        showToast("请完善起止时间", R.drawable.mn_icon_dialog_fail);
                        return;
                    }
                } else {
                    // The bill already has dates, so no times are sent.
                    assignedExecutor(null, mTaskId, 1, null, null, "提交成功");
                }
                break;
            case R.id.iv_update_process://更新进度
                UpdateOrderProgressActivity.show(OrderDetailActivity.this, mTaskId, mExecutors);
                break;
            case R.id.ll_disagree://拒绝
                assignedExecutor(null, mTaskId, 0, mStartTime, mEndTime, "指派成功");
                break;
            case R.id.iv_check_result://验收结果
                // Asks for confirmation first; completeIdentify runs only on OK.
                CommonDialog dialog = new CommonDialog(OrderDetailActivity.this);
                dialog.setCanceledOnTouchOutside(true);
                dialog.setCancelable(true);
                dialog.setMessage("此单任务是否完成？");
                dialog.setCanceledOnTouchOutside(true);
                dialog.setNegativeButton(R.string.d_no, null);
                dialog.setPositiveButton(R.string.d_ok, (dialog1, which) -> {
                    dialog1.dismiss();
                    showProgressDialog();
                    ApiRetrofit.getInstance().completeIdentify(AccountHelper.getUserId(), mTaskId)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(response -> {
                                if (response.getCode() == 1) {
                                    showProgressDialog();
                                    showToast("验收成功", R.drawable.mn_icon_dialog_ok);
                                    backupRefresh();
                                } else {
                                    applyError(new ServerException(response.getMsg()));
                                }
                            }, e -> applyError(e));
                });
                dialog.show();
                break;
            case R.id.btnbooked:
                // Same date gate as accepting, but confirming books the task through
                // waitTaskTakeOrders.
                if (!hasStartEndTime) {
                    if (!TextUtils.isEmpty(mStartTime) && !TextUtils.isEmpty(mEndTime)) {
                        CommonDialog dialog2 = new CommonDialog(OrderDetailActivity.this);
                        dialog2.setCanceledOnTouchOutside(true);
                        dialog2.setCancelable(true);
                        View view = LayoutInflater.from(this).inflate(R.layout.item_single_tv, null);
                        TextView tvLeft = view.findViewById(R.id.tv_left);
                        tvLeft.setText("开始时间：" + mStarttime.getText() + "\n结束时间：" + mEndtime.getText());
                        dialog2.setContent(view);
                        dialog2.setCanceledOnTouchOutside(true);
                        dialog2.setNegativeButton(R.string.d_no, null);
                        dialog2.setPositiveButton(R.string.d_ok, (dialog1, which) -> {
                            waitTaskTakeOrders();
                            dialog1.dismiss();
                        });
                        dialog2.show();
                    } else {
                        showToast("请完善起止时间", R.drawable.mn_icon_dialog_fail);
                        return;
                    }
                } else {
                    waitTaskTakeOrders();
                }
                break;
        }
    }

    private void applyError(Throwable e) {
        dismissProgressDialog();
        showToast(e.getMessage(), R.drawable.mn_icon_dialog_fail);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_header_and_footer_order;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful pick from the executor selector (request 10001) carries data to use.
        if (resultCode == RESULT_OK && data != null) {
            if (requestCode == 10001) {
                ArrayList<String> ids = data.getStringArrayListExtra("ids");
                mUserIds = ids;
                // Stored so that reopening the selector receives the same ids.
                users = getUsers(ids);
                String names = data.getStringExtra("names");
                CommonDialog dialog = new CommonDialog(OrderDetailActivity.this);
                dialog.setCanceledOnTouchOutside(true);
                dialog.setCancelable(true);
                dialog.setMessage("确定「" + names + "」执行此任务？");
                dialog.setCanceledOnTouchOutside(true);
                dialog.setNegativeButton(R.string.cancle, null);
                dialog.setPositiveButton(R.string.ok, (dialog1, which) -> {
                    dialog1.dismiss();
                    assignedExecutor(users, mTaskId, 2, null, null, "指派成功");
                });
                dialog.show();
            }
        }
    }

    /**
     * Joins ids with commas, e.g. ["12", "34"] gives "12,34". A null or empty list gives "".
     */
    String getUsers(ArrayList<String> ids) {
        if (ids == null || ids.size() == 0) return "";
        StringBuilder users = new StringBuilder();
        Iterator<String> iterator = ids.iterator();
        while (iterator.hasNext()) {
            users.append(iterator.next()).append(",");
        }
        return users.substring(0, users.length() - 1);
    }

    private void refreshError(Throwable ignored) {
        if (ignored instanceof ServerException) {
            showToast(ignored.getMessage(), R.drawable.mn_icon_dialog_fail);
        } else {
            showToast("网络异常!", R.drawable.mn_icon_dialog_fail);
        }
    }

    private void loadError(Throwable e) {
        dismissProgressDialog();
        showToast(e.getMessage(), R.drawable.mn_icon_dialog_fail);
    }

    /**
     * Returns true, after a toast, when the task is closed or sealed. Callers must return without
     * acting.
     */
    private boolean taskBillOperation() {
        if (taskStatus == 0 || taskStatus == 1) {
            showToast(taskStatus == 0 ? "已关闭后不可操作" : "已封单后不可操作", R.drawable.mn_icon_dialog_fail);
            return true;
        }
        return false;
    }

    /**
     * Date-time picker shared by the start and end fields. The type flags show year to minute and
     * leave out seconds.
     */
    private void initTimePicker() {
        Calendar selectedDate = Calendar.getInstance();


        // v is the view passed to pvTime.show, either the start or the end field.
        pvTime = new TimePickerView.Builder(this, (date, v) -> {//选中事件回调
            TextView tv = (TextView) v;
            SimpleDateFormat s = new SimpleDateFormat("yyyy-MM-dd");
            switch (v.getId()) {
                case R.id.starttime:
                    // Compares the chosen day against the other stored bound. A rejected pick
                    // leaves both the field and the stored time unchanged.
                    if (!TextUtils.isEmpty(mEndTime)) {
                        long diff = StringUtils.calDateDifferent(s.format(date), mEndTime);
                        if (diff < 0) {
                            showToast("开始时间不能大于结束时间", R.drawable.mn_icon_dialog_fail);
                            return;
                        }
                    }
                    // The field shows "yyyy-MM-dd HH:mm", while the value sent to the server keeps
                    // seconds as "yyyy-MM-dd HH:mm:ss".
                    tv.setText(getTime(date));
                    mStartTime = getTimeAll(date);
                    break;
                case R.id.endtime:
                    if (!TextUtils.isEmpty(mStartTime)) {
                        long diff = StringUtils.calDateDifferent(mStartTime, s.format(date));
                        if (diff < 0) {
                            showToast("开始时间不能大于结束时间", R.drawable.mn_icon_dialog_fail);
                            return;
                        }
                    }
                    tv.setText(getTime(date));
                    mEndTime = getTimeAll(date);
                    break;
            }
        }).setType(new boolean[]{true, true, true, true, true, false})
                .setLabel("", "", "", "", "", "")
                .isCenterLabel(false)
                .setTitleText("请选择起止时间")
                .setDividerColor(Color.DKGRAY)
                .setContentSize(18)
                .setDate(selectedDate)
                .setLabel("年", "月", "日", "时", "分", "秒")
                .isCenterLabel(true)
                .setDecorView(null)
                .build();
    }

    /**
     * A fresh SimpleDateFormat per call, because instances are not thread-safe and none is shared.
     */
    private String getTime(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        return format.format(date);
    }

    private String getTimeAll(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return format.format(date);
    }

    //删除物料
    private void delTaskMateriel(MaterialBillDetailResponse.DataBean item) {
        // Deletes one material by its guid.
        showProgressDialog();
        ApiRetrofit.getInstance().delTaskMateriel(item.getGuid())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(message -> {
                    if (message.getCode() == 1) {
                        dismissProgressDialog();
                        // Reloads the detail and materials, which also renumbers the rows and
                        // re-runs the status layout.
                        onResume();


                    } else {
                        loadError(new ServerException(message.getMsg()));
                    }
                }, e -> loadError(e));
    }


    /**
     * Books a pool task with the picked times. This path shows no progress dialog, and failures
     * only show a toast.
     */
    private void waitTaskTakeOrders() {
        ApiRetrofit.getInstance().waitTaskTakeOrders(mTaskId, mStartTime, mEndTime)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(refreshResponse -> {
                    if (refreshResponse.getCode() == 1) {
                        // Cleared before the reload so fillUI stops showing the accept bar.
                        entranceFormTaskPool = false;
                        onResume();
                    } else {
                        refreshError(new ServerException(refreshResponse.getMsg()));
                    }
                }, throwable -> refreshError(throwable));
    }


    /**
     * status is 1 to accept, 0 to refuse, 2 to assign users. startTime and endTime may be null
     * when the bill already has dates.
     */
    public void assignedExecutor(String users, long mTaskId, int status, String startTime, String endTime, String message) {
        showProgressDialog();
        ApiRetrofit.getInstance().assignedExecutor(AccountHelper.getUserId(), users, mTaskId, status, startTime, endTime)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if (response.getCode() == 1) {
                        showProgressDialog();
                        showToast(message, R.drawable.mn_icon_dialog_ok);
                        // On success the screen closes, so the progress dialog shown above goes
                        // with it.
                        backupRefresh();
                    } else {
                        applyError(new ServerException(response.getMsg()));
                    }
                }, e -> applyError(e));
    }

    /**
     * Posts a refresh tagged with the launching screen's name, then closes this one.
     */
    public void backupRefresh() {
        EventBus.getDefault().post(new RefreshEvent(mFromClass));
        finish();
    }
}
