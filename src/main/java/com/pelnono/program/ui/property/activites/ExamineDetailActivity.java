/*
 * Shows one examine bill: a header with its title, user and dates, a list of its rows, and a
 * footer with add and back buttons. show passes the bill id and create date. initWidget reads them
 * and builds the list, header and footer, and initData then finishes when the id is 0 or loads the
 * bill. Each load fills the header and replaces the rows. Tapping a row opens its item detail, the
 * add button opens the table screen, and a return with result code 10 for request code 1 reloads
 * the bill.
 */
package com.pelnono.program.ui.property.activites;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.github.lzyzsd.circleprogress.DonutProgress;
import com.pelnono.program.R;
import com.pelnono.program.api.ApiRetrofit;
import com.pelnono.program.model.exception.ServerException;
import com.pelnono.program.model.response.GetExamineBillResponse;
import com.pelnono.program.ui.accout.AccountHelper;
import com.pelnono.program.ui.base.activities.BaseTitleActivity;
import com.pelnono.program.util.DateUtil;
import com.pelnono.program.util.LogUtils;
import com.pelnono.program.util.StringUtils;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ExamineDetailActivity extends BaseTitleActivity implements View.OnClickListener {
    /**
     * Not private so the generated binder in the same package can assign it.
     */
    RecyclerView mRecyclerView;
    /**
     * 0 means no id was passed, and initData then finishes the screen.
     */
    private long mExamineId;
    private RVAdapter mAdapter;
    /**
     * Set by getHeaderView and getFooterView in initWidget; fillUI writes into them, so they must
     * exist before the first load.
     */
    private TextView mTvTitle, mTvDate, mTvUserName, mTvCreateDate, mAddTable, mBack;
    private String mCreateDate;

    /**
     * 传递数据
     * param context 上下文
     */
    public static void show(Context context, long id, String createDate) {
        // initWidget reads both extras back under the same keys.
        Intent intent = new Intent(context, ExamineDetailActivity.class);
        intent.putExtra("eid", id);
        intent.putExtra("createDate", createDate);
        context.startActivity(intent);
    }

    @Override
    protected void initWidget() {
        // A missing id reads as 0; it is checked in initData, not here.
        mExamineId = getIntent().getLongExtra("eid", 0);
        mCreateDate = getIntent().getStringExtra("createDate");
        getTopBarView().setTopBarToStatus(R.mipmap.ic_back, -1, "稽查详情", this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        initAdapter();
        // Header and footer are added once; later loads only change their text and the rows.
        View headerView = getHeaderView();
        mAdapter.addHeaderView(headerView);
        View footerView = getFooterView();
        mAdapter.addFooterView(footerView);
    }

    private void initAdapter() {
        mAdapter = new RVAdapter();
        mAdapter.openLoadAnimation();
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
                // i is the data index; the whole row bean goes to the item detail screen.
                GetExamineBillResponse.DataBean.ExamineBillRowListBean listBean = mAdapter.getItem(i);
                ExamineItemDetailActivity.show(ExamineDetailActivity.this, listBean);
            }
        });
    }

    @Override
    protected void initData() {
        if (mExamineId == 0) {
            finish();
            return;
        }
        refresh();
    }

    /**
     * Deletes the row at this data position by its guid, parsed to a long, and reloads the bill on
     * success; any failure hides the progress dialog and shows a delete-failed toast.
     */
    private void delExamineRow(int position) {
        showProgressDialog();
        ApiRetrofit.getInstance().delExamineRow(Long.parseLong(mAdapter.getItem(position).getGuid()))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if (response.getCode() == 1) {
                        refresh();
                        dismissProgressDialog();
                    } else {
                        applyError(new ServerException(response.getMsg()));
                    }
                }, this::applyError);
    }

    private void applyError(Throwable throwable) {
        if (throwable != null) {
            LogUtils.sf(throwable.getLocalizedMessage());
        }
        dismissProgressDialog();
        showToast("删除失败", R.drawable.mn_icon_dialog_fail);
    }

    private void refresh() {
        // Loads the bill and its rows for this user, organization, post type and id; code 1 fills
        // the screen, and any other code goes to loadError with the server's message.
        ApiRetrofit.getInstance().getExamineBill(AccountHelper.getUserId(),
                AccountHelper.getOrganizationId(), AccountHelper.getUser().getPostType(), mExamineId)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if (response.getCode() == 1) {
                        fillUI(response.getData());
                    } else {
                        loadError(new ServerException(response.getMsg()));
                    }
                }, this::loadError);
    }

    private void loadError(Throwable throwable) {
        if (throwable != null) {
            LogUtils.sf(throwable.getLocalizedMessage());
        }
        dismissProgressDialog();
        // For a ServerException, the toast text is the server's msg.
        showToast(throwable.getMessage(), R.drawable.mn_icon_dialog_fail);
    }

    private void fillUI(GetExamineBillResponse.DataBean data) {
        // The add button is only made visible here, when the current time is before the bill's
        // create date as parsed by formatTimeLong.
        if (DateUtil.nowTimeLong() < DateUtil.formatTimeLong(data.getExamineBill().getCreateDate())) {
            mAddTable.setVisibility(View.VISIBLE);
        }
        mTvTitle.setText(data.getExamineBill().getTitle());
        mTvUserName.setText(data.getExamineBill().getUserName());
        mTvCreateDate.setText(data.getExamineBill().getCreateDate());
        mTvDate.setText(data.getExamineBill().getExamineDate());
        // Replaces all rows, so a reload after an add shows the new list while the header and
        // footer stay.
        mAdapter.setNewData(data.getExamineBillRowList());
    }

    private View getHeaderView() {
        // Inflated without attaching, because the adapter adds it as a header.
        View view = getLayoutInflater().inflate(R.layout.examine_detail_head_view, (ViewGroup) mRecyclerView.getParent(), false);
        mTvTitle = (TextView) view.findViewById(R.id.tv_title);
        mTvDate = (TextView) view.findViewById(R.id.tv_date);
        mTvUserName = (TextView) view.findViewById(R.id.tv_username);
        mTvCreateDate = (TextView) view.findViewById(R.id.tv_create_date);
        return view;
    }

    private View getFooterView() {
        View view = getLayoutInflater().inflate(R.layout.auditing_detail_footer_view, (ViewGroup) mRecyclerView.getParent(), false);
        mAddTable = (TextView) view.findViewById(R.id.add);
        mBack = (TextView) view.findViewById(R.id.back);
        // Both footer buttons are handled in onClick by id.
        mAddTable.setOnClickListener(this);
        mBack.setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_left:
                finish();
                break;
            case R.id.back:
                finish();
                break;
            case R.id.add:
                ExamineTableActivity.show(this, mExamineId, 1, null);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 10 on request code 1 reloads; other returns leave the screen as it is.
        if (resultCode == 10 && requestCode == 1) {
            refresh();
        }
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_header_and_footer_use;
    }

    public class RVAdapter extends BaseQuickAdapter<GetExamineBillResponse.DataBean.ExamineBillRowListBean, BaseViewHolder> {
        public RVAdapter() {
            super(R.layout.item_list_examine_detail);
        }

        @Override
        protected void convert(BaseViewHolder holder, GetExamineBillResponse.DataBean.ExamineBillRowListBean item) {
            holder.setText(R.id.tv_department, "执行部门：" + item.getDeptName());
            holder.setText(R.id.tv_date, "整改期限：" + StringUtils.formatYearMonthDayNew(item.getDeadline()));
            holder.setText(R.id.tv_problem, item.getProblem());
            // Shows the part of createAt after its first space, such as the time in a
            // date-and-time string.
            holder.setText(R.id.tv_measure, item.getCreateAt().split(" ")[1]);
            // A task bill id of 0 picks the unpublished label, and any other value picks the
            // published one.
            holder.setText(R.id.tv_release, item.getTaskBillId() == 0 ? "未发布" : "已发布");
            DonutProgress donutProgress = holder.getView(R.id.donut_progress);
            donutProgress.setProgress(item.getProgress());

        }
    }
}
