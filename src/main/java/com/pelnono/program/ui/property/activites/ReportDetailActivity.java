/*
 * Shows one work report: a header with title, author and date, a list of report items, and a
 * footer with a summary, images and a reply area. initWidget reads the id, type and title extras,
 * builds the adapter with its header and footer, and then starts two separate requests.
 * myReportDetail fills the list, header and summary through fillUI, while getFr loads three preset
 * reply texts into the footer through fillFooter. The user picks one text with setTabSelection,
 * can edit any of them in ModifyReplyActivity (the edit returns through onActivityResult), and
 * btnConfirm sends the chosen text with eplyReportDetail.
 */
package com.pelnono.program.ui.property.activites;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelnono.program.R;
import com.pelnono.program.api.ApiRetrofit;
import com.pelnono.program.model.Image;
import com.pelnono.program.model.exception.ServerException;
import com.pelnono.program.model.request.AddWorkReportRequest;
import com.pelnono.program.model.response.GetFrResponse;
import com.pelnono.program.model.response.MyReportDetailResponse;
import com.pelnono.program.ui.accout.AccountHelper;
import com.pelnono.program.ui.base.activities.BaseTitleActivity;
import com.pelnono.program.util.StringUtils;
import com.pelnono.program.widget.PicturesLayout;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 汇报详情
 */

public class ReportDetailActivity extends BaseTitleActivity implements View.OnClickListener {

    RecyclerView mRecyclerView;

    /**
     * The adapter holds the report items. Its header and footer views are attached once in
     * initWidget.
     */
    private RVAdapter mAdapter;
    // 标题头部
    private TextView mTvTitle;
    private TextView mTextView;
    private TextView mTvUserName;
    private TextView mTvDate;
    // 尾部
    private TextView mTvContent;
    private PicturesLayout mLayoutFlow;

    // 填充值
    private TextView mTvText1, mTvText2, mTvText3;
    // 选择
    private CheckBox mCbReply01;
    private CheckBox mCbReply02;
    private CheckBox mCbReply03;
    // 是否回复过
    private LinearLayout mLyReplyInfo;
    private LinearLayout mLyReply;
    private TextView mTvReply;
    // 获取内容
    private List<GetFrResponse.DataBean> mInfo;
    // 选择项目
    private int mPosition = 0;
    /**
     * A value of 0 is treated as a missing id and closes the activity.
     */
    private long mReportId;
    private String type;
    private String title;

    public static void show(Context context, long reportId, String type, String title) {
        Intent intent = new Intent(context, ReportDetailActivity.class);
        intent.putExtra("reportId", reportId);
        intent.putExtra("type", type);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        mReportId = getIntent().getLongExtra("reportId", 0);
        if (mReportId == 0) {
            finish();
        }

        // A type of "2" lets fillUI show the reply editor. A title containing "日报详情" hides the
        // join-time line in the header and the executor and progress lines of each item.
        type = getIntent().getStringExtra("type");
        title = getIntent().getStringExtra("title");

        getTopBarView().setTopBarToStatus(R.mipmap.ic_back, -1, title, this);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        // The header and footer are inflated before either request starts. This matters because
        // fillUI and fillFooter write to the view fields those inflations set.
        initAdapter();
        View headerView = getHeaderView();
        mAdapter.addHeaderView(headerView);
        View footerView = getFooterView();
        mAdapter.addFooterView(footerView);

        mRecyclerView.setAdapter(mAdapter);

        // The progress dialog covers only the detail request. The getFr request never touches it.
        showProgressDialog();
        ApiRetrofit.getInstance().myReportDetail(AccountHelper.getUserId(), mReportId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if (response.getCode() == 1) {
                        dismissProgressDialog();
                        fillUI(response.getData());
                    } else {
                        loadError(new ServerException(response.getMsg()));
                    }
                }, this::loadError);

        // A getFr response whose code is not 1 is ignored, which leaves mInfo null. The edit rows
        // then do nothing, and confirm shows the fill-in toast.
        ApiRetrofit.getInstance().getFr(AccountHelper.getUserId()).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if (response.getCode() == 1) {
                        fillFooter(response.getData());
                    }
                }, e -> showToast(e.getMessage(), R.drawable.mn_icon_dialog_fail));
    }

    /**
     * Indexes 0, 1 and 2 feed text1 to text3. Those same indexes match request codes 1 to 3 and
     * mPosition values 1 to 3. The list needs at least three entries.
     */
    private void fillFooter(List<GetFrResponse.DataBean> mInfo) {
        mTvText1.setText(mInfo.get(0).getContent());
        mTvText2.setText(mInfo.get(1).getContent());
        mTvText3.setText(mInfo.get(2).getContent());

        // The list is stored only after its texts are shown. From then on, the edit clicks and
        // confirm can use it, and onActivityResult updates these same objects in place.
        this.mInfo = mInfo;
    }

    private void fillUI(MyReportDetailResponse.DataBean dataBean) {

        // setNewData replaces only the item rows; the header and footer stay attached.
        mAdapter.setNewData(dataBean.getReportDetailList());

        mTvTitle.setText(dataBean.getWorkReport().getTitle());
        mTvUserName.setText(dataBean.getWorkReport().getUserName());
        // The formatted date shown here is also passed to ReportItemDetailActivity when an item is
        // tapped.
        mTvDate.setText(StringUtils.formatYearMonthDayNew(dataBean.getWorkReport().getReportTime()));
        mTvContent.setText(dataBean.getWorkReport().getSummarize());

        // 图片
        if (dataBean.getCommAccessoryList() != null && dataBean.getCommAccessoryList().size() > 0) {
            // Each attachment path is used as both the thumbnail and the full-size link. A null or
            // empty list leaves the pictures layout untouched.
            Image[] images = new Image[dataBean.getCommAccessoryList().size()];
            for (int i = 0; i < dataBean.getCommAccessoryList().size(); i++) {
                String path = dataBean.getCommAccessoryList().get(i).getPath();
                Image image = new Image();
                image.setThumb(path);
                image.setHref(path);
                images[i] = image;
            }
            mLayoutFlow.setImage(images);
        }

        // 回复信息
        if (TextUtils.isEmpty(dataBean.getWorkReport().getEply())) {
            mLyReplyInfo.setVisibility(View.GONE);
            if (type.equals("2")) {
                mLyReply.setVisibility(View.VISIBLE);
            }
        } else {
            mLyReplyInfo.setVisibility(View.VISIBLE);
            if (type.equals("2")) {
                mLyReply.setVisibility(View.GONE);
            }
            mTvReply.setText(dataBean.getWorkReport().getEply());
        }
    }

    private void loadError(Throwable e) {
        dismissProgressDialog();
        showToast(e.getMessage(), R.drawable.mn_icon_dialog_fail);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_report_detail;
    }

    // 创建头部视图
    private View getHeaderView() {
        // Passing the RecyclerView's parent with attachToRoot false gives the header proper layout
        // params without adding it to that parent. addHeaderView does the actual insertion.
        View view = getLayoutInflater().inflate(R.layout.report_head_view, (ViewGroup) mRecyclerView.getParent(), false);

        mTvTitle = (TextView) view.findViewById(R.id.tv_title);
        mTextView = (TextView) view.findViewById(R.id.tv_join_time);
        // Daily reports hide the join-time line.
        if (title.contains("日报详情")) {
            mTextView.setVisibility(View.GONE);
        }
        mTvUserName = (TextView) view.findViewById(R.id.tv_username);
        mTvDate = (TextView) view.findViewById(R.id.tv_date);


        return view;
    }

    // 创建尾部视图
    private View getFooterView() {
        View view = getLayoutInflater().inflate(R.layout.report_footer_view, (ViewGroup) mRecyclerView.getParent(), false);

        mTvContent = (TextView) view.findViewById(R.id.tv_content);
        mLayoutFlow = (PicturesLayout) view.findViewById(R.id.fl_image);
        // 填充值
        mTvText1 = (TextView) view.findViewById(R.id.text1);
        mTvText2 = (TextView) view.findViewById(R.id.text2);
        mTvText3 = (TextView) view.findViewById(R.id.text3);

        mCbReply01 = (CheckBox) view.findViewById(R.id.cb_reply_01);
        mCbReply02 = (CheckBox) view.findViewById(R.id.cb_reply_02);
        mCbReply03 = (CheckBox) view.findViewById(R.id.cb_reply_03);
        // 是否回复
        mLyReplyInfo = (LinearLayout) view.findViewById(R.id.ll_reply_info);
        mLyReply = (LinearLayout) view.findViewById(R.id.ll_reply);
        mTvReply = (TextView) view.findViewById(R.id.tv_reply);
        // 编辑
        view.findViewById(R.id.ll_reply_01).setOnClickListener(listener);
        view.findViewById(R.id.ll_reply_02).setOnClickListener(listener);
        view.findViewById(R.id.ll_reply_03).setOnClickListener(listener);
        // 选择
        view.findViewById(R.id.fl_reply_01).setOnClickListener(listener);
        view.findViewById(R.id.fl_reply_02).setOnClickListener(listener);
        view.findViewById(R.id.fl_reply_03).setOnClickListener(listener);
        // 确定
        view.findViewById(R.id.btnConfirm).setOnClickListener(listener);
        return view;
    }

    /**
     * This listener handles only the footer controls. The activity's own onClick handles just the
     * top-bar back button.
     */
    private View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                // 编辑
                case R.id.ll_reply_01:
                    // Editing is blocked until getFr has filled mInfo.
                    if (mInfo == null) break;
                    // The last argument (1 to 3) is the request code that onActivityResult later
                    // checks.
                    ModifyReplyActivity.show(ReportDetailActivity.this, mInfo.get(0), 1);
                    break;
                case R.id.ll_reply_02:
                    if (mInfo == null) break;
                    ModifyReplyActivity.show(ReportDetailActivity.this, mInfo.get(1), 2);
                    break;
                case R.id.ll_reply_03:
                    if (mInfo == null) break;
                    ModifyReplyActivity.show(ReportDetailActivity.this, mInfo.get(2), 3);
                    break;
                case R.id.fl_reply_01:
                    setTabSelection(0);
                    break;
                case R.id.fl_reply_02:
                    setTabSelection(1);
                    break;
                case R.id.fl_reply_03:
                    setTabSelection(2);
                    break;
                // 确定
                case R.id.btnConfirm:
                    String content = "";
                    // mPosition 1 to 3 selects mInfo index 0 to 2. For example, tapping
                    // fl_reply_02 sets mPosition to 2, so confirm sends mInfo.get(1), including
                    // any edited text. With no selection (0) or with mInfo null, content stays
                    // empty.
                    switch (mInfo == null ? 0 : mPosition) {
                        case 1:
                            content = mInfo.get(0).getContent();
                            break;
                        case 2:
                            content = mInfo.get(1).getContent();
                            break;
                        case 3:
                            content = mInfo.get(2).getContent();
                            break;
                    }
                    // return rather than break, so no request is sent and the dialog is never
                    // shown.
                    if (TextUtils.isEmpty(content)) {
                        showToast("请填写审核内容", R.drawable.mn_icon_dialog_fail);
                        return;
                    }
                    showProgressDialog();
                    ApiRetrofit.getInstance().eplyReportDetail(mReportId, content)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(response -> {
                                // A code of 1 closes the screen after the toast. Any other code is
                                // turned into a ServerException and handled by applyError.
                                if (response.getCode() == 1) {
                                    dismissProgressDialog();
                                    showToast("发送成功", R.drawable.mn_icon_dialog_ok);
                                    finish();
                                } else {
                                    applyError(new ServerException(response.getMsg()));
                                }
                            }, ReportDetailActivity.this::applyError);
                    break;
            }
        }
    };

    private void applyError(Throwable e) {
        dismissProgressDialog();
        showToast(e.getMessage(), R.drawable.mn_icon_dialog_fail);
    }

    /**
     * Index 0 to 2 is stored as mPosition 1 to 3, which keeps 0 free to mean nothing is selected.
     * resetBtn runs first, so at most one checkbox is checked.
     */
    private void setTabSelection(int index) {
        // 每次选中之前先清楚掉上次的选中状态
        resetBtn();
        switch (index) {
            case 0:
                mPosition = 1;
                mCbReply01.setChecked(true);
                break;
            case 1:
                mPosition = 2;
                mCbReply02.setChecked(true);
                break;
            case 2:
                mPosition = 3;
                mCbReply03.setChecked(true);
                break;
        }

    }

    private void resetBtn() {
        mCbReply01.setChecked(false);
        mCbReply02.setChecked(false);
        mCbReply03.setChecked(false);
    }

    private void initAdapter() {
        mAdapter = new RVAdapter();
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The header's date text is passed along so the item screen can show the report
                // date.
                ReportItemDetailActivity.show(ReportDetailActivity.this, mAdapter.getItem(position), mTvDate.getText().toString().trim());
            }
        });
    }

    class RVAdapter extends BaseQuickAdapter<AddWorkReportRequest.ReportDetailListBean, BaseViewHolder> {

        public RVAdapter() {
            super(R.layout.layout_item_report);
        }

        @Override
        protected void convert(BaseViewHolder helper, AddWorkReportRequest.ReportDetailListBean item) {
            // getPosition counts the header row, so with the one header added, the first item is
            // numbered 1.
            helper.setText(R.id.tv_index, helper.getPosition() + "、");
            helper.setText(R.id.tv_content, item.getWorkContent());
            // Daily reports hide the executor and progress views instead of filling them.
            if (title.contains("日报详情")) {
                helper.setGone(R.id.tv_user, true);
                helper.setGone(R.id.tv_progress, true);
            } else {
                helper.setText(R.id.tv_user, "执行人：" + item.getExecutorName());
                helper.setText(R.id.tv_progress, "完成进度：" + item.getProgress() + "%");
            }

        }
    }

    @Override
    public void onClick(View view) {
        // Only the top-bar back button reaches this method.
        if (view.getId() == R.id.btn_left) {
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result with data changes anything. Request codes 1 to 3 update both the mInfo
        // entry and its footer text, so a later confirm sends the edited text. Any other code is
        // ignored.
        if (resultCode == RESULT_OK) {
            if (data != null) {
                String text;
                switch (requestCode) {
                    case 1:
                        text = data.getStringExtra("text");
                        mInfo.get(0).setContent(text);
                        mTvText1.setText(text);
                        break;
                    case 2:
                        text = data.getStringExtra("text");
                        mInfo.get(1).setContent(text);
                        mTvText2.setText(text);
                        break;
                    case 3:
                        text = data.getStringExtra("text");
                        mInfo.get(2).setContent(text);
                        mTvText3.setText(text);
                        break;
                }
            }
        }
    }
}
