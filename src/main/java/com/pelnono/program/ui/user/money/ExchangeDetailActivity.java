/*
 * Shows one exchange record. It reads the record id from the intent, puts the EmptyLayout into its
 * loading state and requests the detail for the current user. On success fillUI sets the status
 * icon, builds a two-entry timeline of creation and handling times and hides the EmptyLayout; any
 * failure or non-1 code switches it to the error state. The inner adapter draws each timeline row,
 * picking colors and dot by view type.
 */
package com.pelnono.program.ui.user.money;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelnono.program.R;
import com.pelnono.program.api.ApiRetrofit;
import com.pelnono.program.model.exception.ServerException;
import com.pelnono.program.model.response.ExchangeResponse;
import com.pelnono.program.ui.accout.AccountHelper;
import com.pelnono.program.ui.base.activities.BaseTitleActivity;
import com.pelnono.program.ui.empty.EmptyLayout;
import com.pelnono.program.ui.user.money.model.Trace;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ExchangeDetailActivity extends BaseTitleActivity implements View.OnClickListener {
    ImageView mIvTrackState;
    TextView mTvTitle;
    TextView mTvMoney;
    EmptyLayout mErrorLayout;
    RecyclerView rvTrace;

    /**
     * Sized for the two timeline entries fillUI appends.
     */
    private List<Trace> traceList = new ArrayList<>(2);
    private TraceListAdapter adapter;
    private long mExchangeId;

    /**
     * @param context    上下文
     * @param exchangeId 兑换的id
     */
    public static void show(Context context, long exchangeId) {
        Intent intent = new Intent(context, ExchangeDetailActivity.class);
        intent.putExtra("exchange_id", exchangeId);
        context.startActivity(intent);
    }

    @Override
    protected void initWidget() {
        getTopBarView().setTopBarToStatus(R.mipmap.ic_back, -1, "兑换详情", this);
    }

    @Override
    protected void initData() {
        mExchangeId = getIntent().getLongExtra("exchange_id", 0);
        // 0 is the default for an absent extra and closes the screen.
        if (mExchangeId == 0) {
            finish();
        }
        // loading state
        mErrorLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
        ApiRetrofit.getInstance().exchangeLogDetail(AccountHelper.getUserId(), mExchangeId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(r -> {
                    // Success needs both non-null data and code 1; otherwise the server message is
                    // wrapped and handled like a network failure.
                    if (r.getData() != null && r.getCode() == 1) {
                        fillUI(r.getData());
                    } else {
                        loadError(new ServerException(r.getMsg()));
                    }
                }, this::loadError);
    }

    private void fillUI(ExchangeResponse.DataBean data) {
        // In-progress (2) shares the success icon; other status values leave the image as the
        // layout set it.
        switch (data.getStatus()) {
            case 0://失败
                mIvTrackState.setImageResource(R.mipmap.ic_exchange_fail);
                break;
            case 2://处理中
            case 1://成功
                mIvTrackState.setImageResource(R.mipmap.ic_exchange_success);
                break;
        }

        // Creation time goes to position 0, the top of the timeline, and handling time follows;
        // station texts are empty so only the times show.
        traceList.add(new Trace(data.getCreateTime(), ""));
        traceList.add(new Trace(data.getHandlingTime(), ""));

        // The adapter keeps this same list, so rows reflect traceList as filled here.
        adapter = new TraceListAdapter(this, traceList);

        rvTrace.setLayoutManager(new LinearLayoutManager(this));
        rvTrace.setAdapter(adapter);

        // hide the state layout
        mErrorLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
    }

    private void loadError(Throwable e) {
        // error state
        mErrorLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_left:
                finish();
                break;
        }
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_exchange_detail;
    }

    public class TraceListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * Replaced by the list handed to the constructor.
         */
        private List<Trace> traceList = new ArrayList<>(1);

        private LayoutInflater inflater;

        public TraceListAdapter(Context context, List<Trace> acceptStationList) {
            inflater = LayoutInflater.from(context);
            traceList = acceptStationList;
        }

        private static final int TYPE_TOP = 0;
        private static final int TYPE_NORMAL = 1;

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            // The view type is ignored; every row inflates item_trace.
            return new ViewHolder(inflater.inflate(R.layout.item_trace, viewGroup, false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
            ViewHolder h = (ViewHolder) holder;
            // getItemViewType is not overridden, so RecyclerView's default returns 0 for every
            // position, which equals TYPE_TOP and gives each row the blue style and first dot.
            if (getItemViewType(i) == TYPE_TOP) {
                // ARGB colors with full alpha: 0xFF0093D2 blue for the top style, 0xFF999999 gray
                // for normal rows.
                h.tvLine.setTextColor(0xFF0093D2);
                h.tvAcceptTime.setTextColor(0xFF0093D2);
                h.tvAcceptStation.setTextColor(0xFF0093D2);
                h.tvDot.setBackgroundResource(R.drawable.timelline_dot_first);
            } else if (getItemViewType(i) == TYPE_NORMAL) {
                h.tvLine.setTextColor(0xFF999999);
                h.tvAcceptTime.setTextColor(0xFF999999);
                h.tvAcceptStation.setTextColor(0xFF999999);
                h.tvDot.setBackgroundResource(R.drawable.timelline_dot_normal);
            }
            h.bindHolder(traceList.get(i));
        }

        @Override
        public int getItemCount() {
            return traceList.size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            private TextView tvAcceptTime;
            private TextView tvAcceptStation;
            private TextView tvLine;
            private TextView tvDot;

            public ViewHolder(View view) {
                super(view);
                tvAcceptTime = (TextView) view.findViewById(R.id.tvAcceptTime);
                tvAcceptStation = (TextView) view.findViewById(R.id.tvAcceptStation);
                tvLine = (TextView) view.findViewById(R.id.tvLine);
                tvDot = (TextView) view.findViewById(R.id.tvDot);
            }

            public void bindHolder(Trace data) {
                tvAcceptTime.setText(data.getAcceptTime());
                tvAcceptStation.setText(data.getAcceptStation());
            }
        }
    }
}
