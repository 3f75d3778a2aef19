/*
 * Shows a month's task list with an overall completion percentage, and switches between last,
 * current and next month. Each of the three month buttons sets mType and calls onRefresh.
 * onRefresh highlights the chosen button, derives a yyyy-MM month, cancels any earlier request and
 * fetches from one of three endpoints. A response either fills QuickAdapter after dropping tasks
 * with no executor, or shows the no-data view, or goes to refreshError, which shows the error
 * view. Tapping an item opens its monthly plan detail, and tapping the empty or error view
 * retries.
 */
package com.pelnono.program.ui.main.tab.ordertab;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelnono.program.R;
import com.pelnono.program.api.ApiRetrofit;
import com.pelnono.program.model.exception.ServerException;
import com.pelnono.program.model.response.GetNmPlanResponse;
import com.pelnono.program.ui.accout.AccountHelper;
import com.pelnono.program.ui.base.fragments.BaseFragment;
import com.pelnono.program.ui.order.MonthlyPlanDetailActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

// 任务总览
public class TaskOverviewFragment extends BaseFragment {

    Button mBtnLastmonth;
    Button mBtnCurrentmonth;
    Button mBtnNextmonth;
    TextView mTvProgress;
    LinearLayout mLlProgress;
    RecyclerView mRecyclerView;

    private QuickAdapter mQuickAdapter;

    private Activity mActivity;
    private View notDataView;
    private View errorView;
    /**
     * Month selectors; onRefresh's switch matches their values 1, 2 and 3 directly.
     */
    public static int TYPE_LAST = 1;
    public static int TYPE_CURRENT = 2;
    public static int TYPE_NEXT = 3;
    /**
     * Starts at TYPE_CURRENT, so the first load from initWidget shows the current month.
     */
    private int mType = TYPE_CURRENT;
    private String departmentId;
    /**
     * Last derived month in yyyy-MM form; only the last-month and next-month requests send it.
     */
    private String month;
    /**
     * Kept so that a new refresh or onDestroy can cancel the request in flight.
     */
    private Subscription mSubscription;

    /**
     * Binds one plan item: the task name, the first executor's name or an empty string, and the
     * progress as a percentage label.
     */
    public class QuickAdapter extends BaseQuickAdapter<GetNmPlanResponse.DataBean.ListBean, BaseViewHolder> {

        public QuickAdapter() {
            super(R.layout.item_monthly_plan);
        }

        @Override
        protected void convert(BaseViewHolder helper, GetNmPlanResponse.DataBean.ListBean item) {
            helper.setText(R.id.tv_content, item.getTaskName());
            // The empty check keeps get(0) from failing on an item with no executors, although
            // removeEmpty already drops such items before they reach the adapter.
            helper.setText(R.id.tv_username, item.getExecutorInfo().isEmpty() ? "" : item.getExecutorInfo().get(0).getName());
            helper.setText(R.id.tv_progress, "进度结论：" + item.getProgress() + "%");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_task_overivew;
    }

    @Override
    protected void initWidget(View root) {
        mActivity = getActivity();
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        // Both views are inflated once against the list's parent without being attached, then
        // swapped in as the adapter's empty view. Tapping either one reruns onRefresh with the
        // current mType.
        notDataView = mActivity.getLayoutInflater().inflate(R.layout.empty_view, (ViewGroup) mRecyclerView.getParent(), false);
        notDataView.setOnClickListener(view -> onRefresh());
        errorView = mActivity.getLayoutInflater().inflate(R.layout.error_view, (ViewGroup) mRecyclerView.getParent(), false);
        errorView.setOnClickListener(view -> onRefresh());
        // The adapter must exist before onRefresh runs, because onRefresh sets its empty view and
        // its data.
        initAdapter();
        onRefresh();
    }


    /**
     * Shared by the three month buttons; an unknown id leaves mType unchanged but still refreshes.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_lastmonth:
                mType = TYPE_LAST;
                break;
            case R.id.btn_currentmonth:
                mType = TYPE_CURRENT;
                break;
            case R.id.btn_nextmonth:
                mType = TYPE_NEXT;
                break;
        }
        onRefresh();
    }

    private void initAdapter() {
        mQuickAdapter = new QuickAdapter();
        mRecyclerView.setAdapter(mQuickAdapter);
        // The whole item at the clicked position is passed to the detail screen.
        mQuickAdapter.setOnItemClickListener((adapter, view, position) ->
                MonthlyPlanDetailActivity.show(mActivity, mQuickAdapter.getItem(position)));
    }

    private void onRefresh() {
        // All three buttons are reset first, so only the button for mType ends up highlighted.
        mBtnLastmonth.setBackgroundResource(R.drawable.btn_shape_stroke);
        mBtnCurrentmonth.setBackgroundResource(R.drawable.btn_shape_stroke);
        mBtnNextmonth.setBackgroundResource(R.drawable.btn_shape_stroke);
        switch (mType) {
            case 1:
                mBtnLastmonth.setBackgroundResource(R.drawable.btn_shape_stroke_selected);
                break;
            case 2:
                mBtnCurrentmonth.setBackgroundResource(R.drawable.btn_shape_stroke_selected);
                break;
            case 3:
                mBtnNextmonth.setBackgroundResource(R.drawable.btn_shape_stroke_selected);
                break;
        }
        // Calendar carries the year over by itself: from a date in January, TYPE_LAST moves back
        // one month into December of the previous year, so the formatted month changes its year
        // part too.
        Calendar instance = Calendar.getInstance();
        if (mType == TYPE_LAST) {
            instance.add(Calendar.MONTH, -1);
        } else if (mType == TYPE_NEXT) {
            instance.add(Calendar.MONTH, 1);
        }
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM");
        this.month = simpleDateFormat.format(instance.getTime());
        // Cancelling the previous request stops a slow response for an earlier month from
        // overwriting the list after the user has switched months.
        if (mSubscription != null) mSubscription.unsubscribe();
        showProgressDialog();
        // The loading view fills the list area until the response replaces it with data, the
        // no-data view or the error view.
        mQuickAdapter.setEmptyView(R.layout.loading_view, (ViewGroup) mRecyclerView.getParent());
        if (mType == TYPE_LAST) {
            mSubscription = ApiRetrofit.getInstance().getLmSummary(AccountHelper.getUserId(), null, month)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(getNmPlanResponse -> {
                        dismissProgressDialog();
                        // Code 1 marks success. Any other code turns the server message into a
                        // ServerException for refreshError, and transport errors reach
                        // refreshError directly.
                        if (getNmPlanResponse.getCode() == 1) {
                            mLlProgress.setVisibility(View.VISIBLE);
                            mTvProgress.setText("完成度：" + getNmPlanResponse.getData().getProgress() + "%");
                            // A null or empty list shows the no-data view. A non-empty list can
                            // still come out empty after removeEmpty, which then installs the
                            // no-data view itself.
                            if (getNmPlanResponse.getData().getList() != null && getNmPlanResponse.getData().getList().size() != 0) {
                                mQuickAdapter.setNewData(removeEmpty(getNmPlanResponse.getData().getList()));
                            } else {
                                mQuickAdapter.setNewData(null);
                                mQuickAdapter.setEmptyView(notDataView);
                            }
                        } else {
                            refreshError(new ServerException(getNmPlanResponse.getMsg()));
                        }
                    }, throwable -> refreshError(throwable));
        } else if (mType == TYPE_CURRENT) {
            // The current-month request takes no month argument.
            mSubscription = ApiRetrofit.getInstance().getMonthWork(AccountHelper.getUserId(), null)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(getNmPlanResponse -> {
                        dismissProgressDialog();
                        if (getNmPlanResponse.getCode() == 1) {
                            mLlProgress.setVisibility(View.VISIBLE);
                            mTvProgress.setText("完成度：" + getNmPlanResponse.getData().getProgress() + "%");
                            if (getNmPlanResponse.getData().getList() != null && getNmPlanResponse.getData().getList().size() != 0) {
                                mQuickAdapter.setNewData(removeEmpty(getNmPlanResponse.getData().getList()));
                            } else {
                                mQuickAdapter.setNewData(null);
                                mQuickAdapter.setEmptyView(notDataView);
                            }
                        } else {
                            refreshError(new ServerException(getNmPlanResponse.getMsg()));
                        }
                    }, throwable -> refreshError(throwable));
        } else if (mType == TYPE_NEXT) {
            mSubscription = ApiRetrofit.getInstance().getNmPlan(AccountHelper.getUserId(), null, month)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(getNmPlanResponse -> {
                        dismissProgressDialog();
                        if (getNmPlanResponse.getCode() == 1) {
                            mLlProgress.setVisibility(View.VISIBLE);
                            mTvProgress.setText("完成度：" + getNmPlanResponse.getData().getProgress() + "%");
                            if (getNmPlanResponse.getData().getList() != null && getNmPlanResponse.getData().getList().size() != 0) {
                                mQuickAdapter.setNewData(removeEmpty(getNmPlanResponse.getData().getList()));
                            } else {
                                mQuickAdapter.setNewData(null);
                                mQuickAdapter.setEmptyView(notDataView);
                            }
                        } else {
                            refreshError(new ServerException(getNmPlanResponse.getMsg()));
                        }
                    }, throwable -> refreshError(throwable));
        }


    }

    /**
     * Copies into a new list only the items that have at least one executor. For example, three
     * items where one has an empty executor list yield two. If every item is dropped, the no-data
     * view is installed and an empty list is returned.
     */
    private List<GetNmPlanResponse.DataBean.ListBean> removeEmpty(List<GetNmPlanResponse.DataBean.ListBean> list) {
        List<GetNmPlanResponse.DataBean.ListBean> list1 = new ArrayList<>();
        for (GetNmPlanResponse.DataBean.ListBean bean : list) {
            if (bean.getExecutorInfo().isEmpty()) {
                continue;
            }
            list1.add(bean);
        }
        if (list1.isEmpty()) {
            mQuickAdapter.setEmptyView(notDataView);
        }
        return list1;
    }

    @Override
    public void onDestroy() {
        // Unsubscribing keeps the response callback from touching views after the fragment is
        // destroyed.
        if (mSubscription != null) mSubscription.unsubscribe();
        super.onDestroy();
    }

    /**
     * Clears the list, hides the completion row, shows the message as a toast with the failure
     * icon, and installs the error view, which retries when tapped. It also dismisses the progress
     * dialog, as the success path does for itself.
     */
    private void refreshError(Throwable t) {
        showToast(t.getMessage(), R.drawable.mn_icon_dialog_fail);
        mQuickAdapter.setNewData(null);
        mLlProgress.setVisibility(View.GONE);
        mQuickAdapter.setEmptyView(errorView);
        dismissProgressDialog();
    }
}
