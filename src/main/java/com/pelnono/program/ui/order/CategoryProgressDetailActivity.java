/*
 * Shows the tasks of one statistics row, meaning a task type within a period, in a pull-to-refresh
 * list, and opens a task's detail when it is tapped. show() packs the row and the period into the
 * intent, initWidget reads them back and wires the list, and initData starts the first refresh.
 * refresh() looks up the row's type name in the task-type list once, caches the matching guid in
 * mTypeId, and then loads the tasks; later refreshes skip the lookup. Both requests run on the io
 * scheduler and report on the main thread, where each success or error path turns the spinner off.
 */
package com.pelnono.program.ui.order;

import android.content.Context;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelnono.program.R;
import com.pelnono.program.api.ApiRetrofit;
import com.pelnono.program.model.exception.ServerException;
import com.pelnono.program.model.response.GetTaskListResponse;
import com.pelnono.program.model.response.GetTaskTypeResponse;
import com.pelnono.program.model.response.StatisticsResponse;
import com.pelnono.program.ui.accout.AccountHelper;
import com.pelnono.program.ui.base.activities.BaseTitleActivity;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 分类统计详情：统计里一个任务类型在统计期间内的任务，点开看任务详情。
 */
public class CategoryProgressDetailActivity extends BaseTitleActivity implements View.OnClickListener {

    /**
     * Passed to OrderDetailActivity.show together with the tapped task's guid, so the detail
     * screen receives this class's full name.
     */
    private final String mClassName = getClass().getName();

    /**
     * May be null when the intent carries no row; each use below checks for null and falls back to
     * a default.
     */
    private StatisticsResponse.DataBean.ListBean mInfo;
    private String mStartTime;
    private String mEndTime;
    /**
     * Stays null until a task type with the same name as the row is found; if none matches, the
     * tasks are queried with a null type.
     */
    private String mTypeId;

    private SwipeRefreshLayout mSwipeRefreshLayout;
    private RVAdapter mAdapter;

    /**
     * The row is read back with getSerializableExtra, so the three keys here must match the ones
     * read in initWidget.
     */
    public static void show(Context context, StatisticsResponse.DataBean.ListBean info, String startTime, String endTime) {
        Intent intent = new Intent(context, CategoryProgressDetailActivity.class);
        intent.putExtra("info", info);
        intent.putExtra("startTime", startTime);
        intent.putExtra("endTime", endTime);
        context.startActivity(intent);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_category_progress_detail;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        mInfo = (StatisticsResponse.DataBean.ListBean) getIntent().getSerializableExtra("info");
        mStartTime = getIntent().getStringExtra("startTime");
        mEndTime = getIntent().getStringExtra("endTime");
        // Without a row the title falls back to fixed text instead of the type name.
        getTopBarView().setTopBarToStatus(R.mipmap.ic_back, "", mInfo != null ? mInfo.getTypeName() : "分类统计", this);

        RecyclerView recyclerView = findViewById(R.id.rv_list);
        mSwipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeLayout);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new RVAdapter();
        recyclerView.setAdapter(mAdapter);
        // The tap looks up the item at the tapped position in the adapter and opens its detail by
        // guid.
        mAdapter.setOnItemClickListener((adapter, view, position) ->
                OrderDetailActivity.show(this, mAdapter.getItem(position).getGuid(), mClassName));
        // Pulling down runs the same path as the first load and reuses a cached type id.
        mSwipeRefreshLayout.setOnRefreshListener(this::refresh);
    }

    @Override
    protected void initData() {
        super.initData();
        refresh();
    }

    /**
     * 统计行只带类型名称，先按名称找到类型的 guid，再查这一类的任务。
     */
    private void refresh() {
        // The spinner is turned on before either branch, so the type lookup also shows progress.
        mSwipeRefreshLayout.setRefreshing(true);
        // Once the id is known, only the task list is fetched again.
        if (mTypeId != null) {
            loadTasks();
            return;
        }
        ApiRetrofit.getInstance().getTaskType()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if (response.getCode() == 1) {
                        // The loop does not stop at the first match, so if several types share the
                        // row's name, the last one wins.
                        for (GetTaskTypeResponse.DataBean type : response.getData()) {
                            // Names must match exactly; with no row, no type matches and mTypeId
                            // stays null.
                            if (mInfo != null && type.getDictDataName() != null && type.getDictDataName().equals(mInfo.getTypeName())) {
                                mTypeId = type.getGuid();
                            }
                        }
                        // The tasks are loaded whether or not a type matched.
                        loadTasks();
                    } else {
                        // Any code other than 1 is shown as an error carrying the server's
                        // message, and the spinner is turned off.
                        loadError(new ServerException(response.getMsg()));
                    }
                }, this::loadError);
    }

    private void loadTasks() {
        // The query is limited to the current user, the period from the intent, the row's
        // department (null without a row) and the resolved type id.
        ApiRetrofit.getInstance().getTaskList(AccountHelper.getUserId(), 0, mStartTime, mEndTime,
                mInfo != null ? mInfo.getDeptId() : null, null, mTypeId, null, 1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    mSwipeRefreshLayout.setRefreshing(false);
                    if (response.getCode() == 1) {
                        // setNewData replaces the whole list, so a refresh never appends
                        // duplicates.
                        mAdapter.setNewData(response.getData().getList());
                    } else {
                        loadError(new ServerException(response.getMsg()));
                    }
                }, this::loadError);
    }

    /**
     * Both server-code failures and Rx errors arrive here; for a ServerException the toast shows
     * the server's msg.
     */
    private void loadError(Throwable e) {
        mSwipeRefreshLayout.setRefreshing(false);
        showToast(e.getMessage(), R.drawable.mn_icon_dialog_fail);
    }

    /**
     * Only the back button registered through the top bar is handled.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_left) {
            finish();
        }
    }

    /**
     * The adapter starts with no data; each row shows the task name, the user name and the
     * progress with a percent sign, for example 40 becomes "40%".
     */
    class RVAdapter extends BaseQuickAdapter<GetTaskListResponse.DataBean.ListBean, BaseViewHolder> {
        RVAdapter() {
            super(R.layout.item_category_progress, null);
        }

        @Override
        protected void convert(BaseViewHolder helper, GetTaskListResponse.DataBean.ListBean item) {
            helper.setText(R.id.tv_title, item.getTaskName())
                    .setText(R.id.tv_name, item.getUserName())
                    .setText(R.id.tv_progress, item.getProgress() + "%");
        }
    }
}
