/*
 * Shows a four-column grid of statistics entries, each drawn as a donut progress with a title, for
 * the user id from AccountHelper. initWidget sets up the grid and its listeners. refresh replaces
 * the whole list from the statistics call and keeps the start and end times the response carries.
 * A refresh runs on every resume and its subscription is cancelled on pause. Tapping an entry
 * opens one of three detail screens, chosen by the entry's type, and passes those times along.
 */
package com.pelnono.program.ui.main.tab.ordertab;

import android.app.Activity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.github.lzyzsd.circleprogress.DonutProgress;
import com.pelnono.program.R;
import com.pelnono.program.api.ApiRetrofit;
import com.pelnono.program.model.exception.ServerException;
import com.pelnono.program.model.response.StatisticsResponse;
import com.pelnono.program.ui.accout.AccountHelper;
import com.pelnono.program.ui.base.fragments.BaseFragment;
import com.pelnono.program.ui.empty.EmptyLayout;
import com.pelnono.program.ui.order.CategoryProgressDetailActivity;
import com.pelnono.program.ui.order.ExceptionProgressDetailActivity;
import com.pelnono.program.ui.order.ProgressDetailActivity;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class LastestProgressFragment extends BaseFragment {

    /**
     * Assigned directly by LastestProgressFragment$$ViewBinder, so these fields are not private.
     */
    SwipeRefreshLayout mSwipeRefreshLayout;
    RecyclerView mRecyclerView;
    EmptyLayout mEmptyLayout;


    private Activity mActivity;
    private RVAdapter mAdapter;
    /**
     * True until the error view is installed; nothing here sets it back, so errorView becomes the
     * empty view at most once.
     */
    private boolean mError = true;
    private View errorView;
    /**
     * Times from the last successful statistics response, null until one arrives; passed to the
     * detail screens.
     */
    private String mStartTime;
    private String mEndTime;
    /**
     * Latest refresh subscription, cancelled in onPause.
     */
    private Subscription mSubscription;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_lastest_progress;
    }

    @Override
    protected void initWidget(View root) {
        mActivity = getActivity();
        // Retry from the full-screen error layout shows the loading state and refreshes.
        mEmptyLayout.setOnLayoutClickListener(v -> {
            mEmptyLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
            refresh();
        });
        // Not attached when inflated; the adapter shows it as its empty view after a failure.
        errorView = mActivity.getLayoutInflater().inflate(R.layout.error_view, (ViewGroup) mRecyclerView.getParent(), false);
        errorView.setOnClickListener(view1 -> refresh());
        mRecyclerView.setLayoutManager(new GridLayoutManager(mActivity, 4));
        mAdapter = new RVAdapter();
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.openLoadAnimation(1);
        //内部点击
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                StatisticsResponse.DataBean.ListBean listBean = ((StatisticsResponse.DataBean.ListBean) adapter.getItem(position));
                // Type 2 opens the category detail, type 3 the exception detail, and any other
                // type the general progress detail.
                if (listBean.getType() == 2) {
                    CategoryProgressDetailActivity.show(mActivity, listBean,mStartTime,mEndTime);
                } else if (listBean.getType() == 3) {
                    ExceptionProgressDetailActivity.show(mActivity, listBean,mStartTime,mEndTime);
                } else {
                    ProgressDetailActivity.show(mActivity, listBean,mStartTime,mEndTime);
                }
            }
        });
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, the first included, so the data is reloaded each time the fragment
        // comes back to the foreground.
        refresh();
    }

    @Override
    public void onPause() {
        // Cancels an unfinished request so its callback does not touch views while the fragment is
        // paused.
        if (mSubscription != null) {
            mSubscription.unsubscribe();
        }
        super.onPause();
    }

    private void refresh() {
        mSwipeRefreshLayout.setRefreshing(true);

        // Each call overwrites mSubscription, so onPause cancels only the latest request.
        mSubscription = ApiRetrofit.getInstance().statistics(AccountHelper.getUserId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(statisticsResponse -> {
                    // The spinner stops before the code is checked, for success and server error
                    // alike.
                    mSwipeRefreshLayout.setRefreshing(false);
                    if (statisticsResponse.getCode()==1){
                        // Replaces all entries; the times saved here go to the detail screen on
                        // the next tap.
                        mAdapter.setNewData(statisticsResponse.getData().getList());
                        mStartTime = statisticsResponse.getData().getStartTime();
                        mEndTime = statisticsResponse.getData().getEndTime();
                    }else {
                        refreshError(new ServerException(statisticsResponse.getMsg()));
                    }

                },throwable -> refreshError(throwable));

    }

    private void refreshError(Throwable throwable) {
        if (mError) {
            mAdapter.setEmptyView(errorView);
            mError = false;
        }
        mSwipeRefreshLayout.setRefreshing(false);
    }

    /**
     * Binds one statistics entry per grid cell from item_progress and starts with no data.
     */
    class RVAdapter extends BaseQuickAdapter<StatisticsResponse.DataBean.ListBean, BaseViewHolder> {


        public RVAdapter() {
            super(R.layout.item_progress, null);
        }

        @Override
        protected void convert(BaseViewHolder helper, StatisticsResponse.DataBean.ListBean item) {
            DonutProgress donutProgress = helper.getView(R.id.donut_progress);
            // The entry's progress value is passed to the donut as it is, without scaling.
            donutProgress.setProgress(item.getProgress());
            helper.setText(R.id.tv_title, item.getTypeName());
        }
    }

}
