/*
 * Builds the form for publishing a new inspection as one RecyclerView. Its header holds the title
 * field and a date chosen from a time picker, its rows show inspection table items, and its footer
 * holds add and back buttons. The title bar's right text "提交" triggers executeCommit, which checks
 * the title and date and sends them with the current user and organization ids; a response code of
 * 1 sets result 9 and finishes. Rows enter the adapter only through onActivityResult: request code
 * 1 adds or replaces an item depending on the returned type, and a replacement uses mPosition from
 * the last tapped row.
 */
package com.pelnono.program.ui.property.activites;

import android.content.Context;
import android.content.Intent;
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
import com.qiniu.android.storage.UploadManager;
import com.pelnono.program.R;
import com.pelnono.program.api.ApiRetrofit;
import com.pelnono.program.model.SaveExamine;
import com.pelnono.program.model.exception.ServerException;
import com.pelnono.program.model.response.ApplyResponse;
import com.pelnono.program.ui.accout.AccountHelper;
import com.pelnono.program.ui.base.activities.BaseTitleActivity;
import com.pelnono.program.util.LogUtils;
import com.pelnono.program.util.StringUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 稽查 -- 发布稽查
 */
public class ExaminePublishActivity extends BaseTitleActivity implements View.OnClickListener {

    /**
     * Any Context can start this screen, because no result is requested from this entry point.
     */
    public static void show(Context context) {
        context.startActivity(new Intent(context, ExaminePublishActivity.class));
    }

    private EditText mEtTitle;
    private TextView mTvDate;
    private TextView mAddTable;
    private TextView mBack;
    /**
     * Built once in initTimePicker and reused on every tap of the header's date row.
     */
    private TimePickerView pvTime;

    private RVAdapter mAdapter;
    private int mCategoryId;
    private UploadManager mUploadManager;

    RecyclerView mRecyclerView;

    /**
     * Adapter position of the last tapped row. It is the target when an edited item comes back
     * with type 2, and onDestroy resets it to 0.
     */
    public int mPosition = 0;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_header_and_footer_use;
    }

    @Override
    protected void initWidget() {
        // Order matters here. mRecyclerView must already be bound, because the header and footer
        // inflate against its parent. pvTime and mAdapter must exist before the header is built,
        // since the date row opens pvTime and both extra views attach to mAdapter.
        super.initWidget();
        getTopBarView().setTopBarToStatus(R.mipmap.ic_back, "提交", "发布稽查", this);

        initTimePicker();

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        initAdapter();

        View headerView = getHeaderView();
        mAdapter.addHeaderView(headerView);

        View footerView = getFooterView();
        mAdapter.addFooterView(footerView);

    }

    private View getHeaderView() {
        // Inflating against the RecyclerView's parent with attach set to false gives the header
        // proper layout params without adding it to that parent. The adapter places it instead.
        View view = getLayoutInflater().inflate(R.layout.auditing_publish_head_view, (ViewGroup) mRecyclerView.getParent(), false);

        mEtTitle = (EditText) view.findViewById(R.id.et_title);
        mTvDate = (TextView) view.findViewById(R.id.tv_date);

        // Pre-fills the date with the current time in the same pattern getTime uses. A date the
        // user never changes is still submitted in that format.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = new Date(System.currentTimeMillis());
        mTvDate.setText(simpleDateFormat.format(date));

        // Hides the soft keyboard from whichever view holds focus before the picker opens, so the
        // keyboard does not sit over the picker.
        view.findViewById(R.id.ll_date).setOnClickListener(v -> {
            View focus = getCurrentFocus();
            if (focus != null) {
                hideKeyBoard(focus.getWindowToken());
            }
            pvTime.show();
        });

        return view;
    }

    private View getFooterView() {
        View view = getLayoutInflater().inflate(R.layout.auditing_publish_footer_view, (ViewGroup) mRecyclerView.getParent(), false);

        mAddTable = (TextView) view.findViewById(R.id.add);
        mBack = (TextView) view.findViewById(R.id.back);

        mAddTable.setOnClickListener(this);
        mBack.setOnClickListener(this);

        return view;
    }

    private void initAdapter() {
        mAdapter = new RVAdapter();
        mAdapter.openLoadAnimation();
        mRecyclerView.setAdapter(mAdapter);

        // Only records the tapped position; no screen is opened from here.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            this.mPosition = position;
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
            case R.id.btn_left:
                finish();
                break;
            // text_right is the right-hand title text set in initWidget. It, not the footer's add
            // button, is the submit path.
            case R.id.text_right:
                executeCommit();
                break;
            case R.id.add:
                // The footer add button only warns that the inspection must be submitted before
                // tables can be added.
                showToast("请提交后再添加稽查表", R.drawable.mn_icon_dialog_fail);
                break;
        }
    }

    private void executeCommit() {
        // Validation stops at the first empty field with its own toast, so no request is sent and
        // no progress dialog appears. The date is normally never empty because the header
        // pre-fills it.
        String title = mEtTitle.getText().toString();
        String date = mTvDate.getText().toString();
        if (TextUtils.isEmpty(title)) {
            showToast("请填写稽查标题", R.drawable.mn_icon_dialog_fail);
            return;
        }

        if (TextUtils.isEmpty(date)) {
            showToast("请选择日期和时间", R.drawable.mn_icon_dialog_fail);
            return;
        }

        showProgressDialog();
        // Runs on the IO scheduler and delivers on the main thread, so the toast, setResult and
        // finish below happen on the UI thread. Code 1 is success. Other codes become a
        // ServerException with the server's message, so they share applyError with transport
        // errors.
        ApiRetrofit.getInstance().saveExamine(AccountHelper.getUserId(), AccountHelper.getOrganizationId(), title, date, null)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ApplyResponse>() {
                    @Override
                    public void call(ApplyResponse response) {
                        if (response.getCode() == 1) {
                            showToast("提交成功", R.drawable.mn_icon_dialog_ok);
                            dismissProgressDialog();
                            setResult(9);
                            finish();
                        } else {
                            applyError(new ServerException(response.getMsg()));
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        applyError(throwable);
                    }
                });
    }


    /**
     * 接口请求错误
     *
     * @param error 错误日志
     */
    private void applyError(Throwable error) {
        // Logs the message when present, dismisses the progress dialog and shows a submit-failed
        // toast. The form stays open with the user's input intact.
        if (error != null) {
            LogUtils.sf(error.getLocalizedMessage());
        }

        dismissProgressDialog();

        showToast("提交失败", R.drawable.mn_icon_dialog_fail);
    }


    /**
     * Renders one inspection table item per row. The header and footer added in initWidget are not
     * part of its data list.
     */
    public class RVAdapter extends BaseQuickAdapter<SaveExamine.ExamineBillRowListBean, BaseViewHolder> {
        public RVAdapter() {
            super(R.layout.item_list_examine_publish);
        }

        @Override
        protected void convert(BaseViewHolder helper, SaveExamine.ExamineBillRowListBean item) {
            // Each row shows the department and the deadline after a fixed Chinese label, followed
            // by the problem and measure texts.
            helper.setText(R.id.tv_department, "执行部门：" + item.getDepartmentName());
            //后台给的时间格式化显示
            helper.setText(R.id.tv_date, "整改期限：" + StringUtils.formatYearMonthDayNew(item.getDeadline()));
            helper.setText(R.id.tv_problem, item.getProblem());
            helper.setText(R.id.tv_measure, item.getMeasure());
        }
    }

    /**
     * 时间的选择器
     */
    private void initTimePicker() {
        // The picker opens on the current date and time with all six fields shown. The second
        // setLabel and isCenterLabel calls replace the first pair, so the labels run from year to
        // second and are drawn once in the centre.
        Calendar selectedDate = Calendar.getInstance();
        //时间选择器
        pvTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // A pick overwrites the header date text in getTime's pattern, and executeCommit
                // reads that text.
                mTvDate.setText(getTime(date));
            }
        })
                .setType(new boolean[]{true, true, true, true, true, true})
                //年月日时分秒 的显示与否，不设置则默认全部显示
                .setLabel("", "", "", "", "", "")
                .isCenterLabel(false)
                .setDividerColor(0xff444444)
                //设置分割线的颜色
                .setContentSize(16)
                .setDate(selectedDate)
                .setLabel("年", "月", "日", "时", "分", "秒")
                .isCenterLabel(true)
                .setDecorView(null)
                .build();
    }

    /**
     * Uses the same pattern as the header's initial value, so a picked date and the default date
     * look the same.
     */
    private String getTime(Date date) {//可根据需要自行截取数据显示
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return format.format(date);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results that come back with RESULT_OK and a non-null intent are handled. A
        // cancelled or empty return leaves the list unchanged.
        if (resultCode == RESULT_OK) {
            if (data == null) {
                return;
            } else {

                switch (requestCode) {
                    //从添加稽查表跳回来的处理结果
                    case 1:
                        // A type of 1 appends the returned item and a type of 2 replaces the item
                        // at mPosition. A missing type defaults to 0 and changes nothing. For
                        // example, after the third data row is tapped, mPosition is 2 and a type 2
                        // result replaces that row.
                        int type = data.getIntExtra("type", 0);
                        SaveExamine.ExamineBillRowListBean info = (SaveExamine.ExamineBillRowListBean) data.getSerializableExtra("table_item");
                        switch (type) {
                            // 新增
                            case 1:
                                mAdapter.addData(info);
                                break;
                            // 修改
                            case 2:
                                mAdapter.setData(mPosition, info);
                                break;
                        }
                        break;
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mPosition = 0;
    }
}
