/*
 * Shows the progress of one exchange request, passed in as an ExchangeResponse.DataBean extra.
 * initData reads that extra, prints the amount and builds a two-step timeline from the submission
 * time and the expected payout time. A RecyclerView renders the timeline through the inner
 * adapter, drawing the first row in blue with the first-dot drawable and the later rows in gray.
 * If the extra is missing, the activity finishes without touching its views, and the right-hand
 * top bar action closes the screen.
 */
package com.pelnono.program.ui.user.money;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelnono.program.R;
import com.pelnono.program.model.response.ExchangeResponse;
import com.pelnono.program.ui.base.activities.BaseTitleActivity;
import com.pelnono.program.ui.user.money.model.Trace;

import java.util.ArrayList;
import java.util.List;

public class TrackActivity extends BaseTitleActivity implements View.OnClickListener {
    TextView mTvMoney;
    RecyclerView rvTrace;
    private TraceListAdapter adapter;
    /**
     * Holds exactly the two steps added in initData; the adapter is given this same list
     * reference, not a copy.
     */
    private List<Trace> traceList = new ArrayList<>(2);
    private ExchangeResponse.DataBean mExchangeInfo;


    /**
     * The key must match the one initData reads back with getSerializableExtra.
     */
    public static void show(Context context, ExchangeResponse.DataBean entity) {
        Intent mIntent = new Intent(context, TrackActivity.class);
        mIntent.putExtra("exchange_info", entity);
        context.startActivity(mIntent);
    }

    @Override
    protected void initWidget() {
        // The activity itself is the top bar's click listener, which is how the right-hand text
        // action reaches onClick.
        getTopBarView().setTopBarToStatus(-1, "完成", "提示", this);
    }

    @Override
    protected void initData() {
        super.initData();
        mExchangeInfo = (ExchangeResponse.DataBean) getIntent().getSerializableExtra("exchange_info");
        // Returning right after finish keeps the lines below from dereferencing a null entity,
        // because finish does not stop this method.
        if (mExchangeInfo == null) {
            finish();
            return;
        }
        // A money value of 50 shows as 50元.
        mTvMoney.setText(mExchangeInfo.getMoney() + "元");
        traceList.add(new Trace(mExchangeInfo.getCreateTime(), "兑换申请提交成功（今日）"));
        traceList.add(new Trace(mExchangeInfo.getHandlingTime(), "兑换金额到账（预计）"));
        adapter = new TraceListAdapter(this, traceList);
        rvTrace.setLayoutManager(new LinearLayoutManager(this));
        rvTrace.setAdapter(adapter);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.text_right:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_track;
    }


    public class TraceListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private LayoutInflater inflater;
        private static final int TYPE_TOP = 0;    //头顶端样式
        private static final int TYPE_NORMAL = 1;
        /**
         * The initial empty list is replaced in the constructor, so the adapter renders the list
         * it was given.
         */
        private List<Trace> traceList = new ArrayList<>(1);

        public TraceListAdapter(Context context, List<Trace> traceList) {
            inflater = LayoutInflater.from(context);
            this.traceList = traceList;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Both view types inflate the same item layout; they differ only in the styling
            // applied in onBindViewHolder.
            return new ViewHolder(inflater.inflate(R.layout.item_trace, parent, false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ViewHolder viewHodler = (ViewHolder) holder;
            // Each branch sets all three text colors and the dot background, so a recycled holder
            // moved between row 0 and a later row never keeps the other row's style.
            if (getItemViewType(position) == TYPE_TOP) {
                viewHodler.tvLine.setTextColor(0xff0093d2);
                viewHodler.tvAcceptTime.setTextColor(0xff0093d2);
                viewHodler.tvAcceptStation.setTextColor(0xff0093d2);
                viewHodler.tvDot.setBackgroundResource(R.drawable.timelline_dot_first);
            } else if (getItemViewType(position) == TYPE_NORMAL) {
                viewHodler.tvLine.setTextColor(0xff999999);
                viewHodler.tvAcceptTime.setTextColor(0xff999999);
                viewHodler.tvAcceptStation.setTextColor(0xff999999);
                viewHodler.tvDot.setBackgroundResource(R.drawable.timelline_dot_normal);
            }
            // The position is bounded by getItemCount, so it is always a valid index into the
            // list.
            viewHodler.bindHolder(traceList.get(position));
        }

        @Override
        public int getItemCount() {
            return traceList.size();
        }

        @Override
        public int getItemViewType(int position) {
            // Only position 0 is TYPE_TOP, so with this screen's two items the types are TYPE_TOP
            // and then TYPE_NORMAL.
            if (position == 0) {
                return TYPE_TOP;
            } else {
                return TYPE_NORMAL;
            }
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            private TextView tvAcceptTime;
            private TextView tvAcceptStation;
            private TextView tvLine;
            private TextView tvDot;

            public ViewHolder(View itemView) {
                super(itemView);
                // The views are looked up once per holder and reused on every rebind, so the item
                // layout must contain all four ids or later setText and setTextColor calls fail on
                // null.
                tvAcceptTime = (TextView) itemView.findViewById(R.id.tvAcceptTime);
                tvAcceptStation = (TextView) itemView.findViewById(R.id.tvAcceptStation);
                tvLine = (TextView) itemView.findViewById(R.id.tvLine);
                tvDot = (TextView) itemView.findViewById(R.id.tvDot);
            }

            public void bindHolder(Trace trace) {
                tvAcceptTime.setText(trace.getAcceptTime());
                tvAcceptStation.setText(trace.getAcceptStation());
            }
        }
    }

}
