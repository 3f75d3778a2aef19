/*
 * Shows the log of one progress record as a list of percentage entries with their update dates;
 * tapping an entry opens OrderProgressActivity with it. show passes the record id in the intent,
 * initWidget reads it and sets up the list, and initData requests the log once and fills the
 * adapter. The request's subscription is kept and cancelled in onDestroy.
 */
package com.pelnono.program.ui.order;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelnono.program.R;
import com.pelnono.program.api.ApiRetrofit;
import com.pelnono.program.model.exception.ServerException;
import com.pelnono.program.model.response.ProgressLogResponse;
import com.pelnono.program.ui.base.activities.BaseTitleActivity;
import com.pelnono.program.util.StringUtils;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * <p>进度日志
 */
public class ProgressListActivity extends BaseTitleActivity implements View.OnClickListener {

    /**
     * The id must be non-zero, because 0 is read as missing and closes the screen.
     */
    public static void show(Context context, long progressId){
        Intent intent = new Intent(context, ProgressListActivity.class);
        intent.putExtra("progressId",progressId);
        context.startActivity(intent);
    }

    RecyclerView mRecyclerView;
    private long mProgressId;

    @Override
    protected void initWidget() {
        super.initWidget();

        mProgressId = getIntent().getLongExtra("progressId", 0);
        // 0 is the default passed to getLongExtra, so a missing id closes the screen before any
        // setup.
        if(mProgressId == 0){
            finish();
            return;
        }
        getTopBarView().setTopBarToStatus(R.mipmap.ic_back, -1,"进度详情",this);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        initAdapter();
    }

    private void initAdapter() {
        mAdapter = new RVAdapter();
        mRecyclerView.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Passes the whole log entry, not just an id.
                OrderProgressActivity.show(ProgressListActivity.this,
                        mAdapter.getItem(position));
            }

        });
    }

    @Override
    protected void initData() {
        super.initData();

        // A single request with no paging; a successful reply replaces the list contents.
        mSubscription = ApiRetrofit.getInstance().progressLog(mProgressId).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(b -> {
                    // Code 1 is success; any other code shows the server message as a toast, the
                    // same as a network error.
                    if(b.getCode() == 1) {
                        mAdapter.setNewData(b.getData());
                    }else {
                        loadError(new ServerException(b.getMsg()));
                    }
                },this::loadError);
    }

    private void loadError(Throwable throwable) {
        // The toast text is the throwable's message, which for a server error is the reply's msg.
        showToast(throwable.getMessage(),R.drawable.mn_icon_dialog_fail);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_left:
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling keeps the reply from reaching the adapter after the screen is destroyed.
        if (mSubscription != null) {
            mSubscription.unsubscribe();
        }
        super.onDestroy();
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.aty_rv;
    }

    class RVAdapter extends BaseQuickAdapter<ProgressLogResponse.DataBean, BaseViewHolder>{

        public RVAdapter() {
            super(R.layout.item_user_progress,null);
        }

        @Override
        protected void convert(BaseViewHolder helper, ProgressLogResponse.DataBean item) {
            // Shows the percentage after the 进度： label, e.g. 进度：40%.
            helper.setText(R.id.tv_progress,"进度："+item.getProgress()+"%");
            helper.setText(R.id.tv_update_date, StringUtils.formatYearMonthDayNew(item.getUpdataTime()));
        }
    }

    /**
     * Assigned in initAdapter and in initData; onDestroy checks for null before cancelling.
     */
    private RVAdapter mAdapter;
    private Subscription mSubscription;
}
