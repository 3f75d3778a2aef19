/*
 * Builds and submits a meeting summary. A RecyclerView's header holds the meeting fields, its rows
 * are the summary items, and its footer opens SaveMeetSummyBillItemActivity to add an item.
 * Pickers started for a result return through onActivityResult, which writes the answers into
 * fields and views. Per-item spokesman, verifier and discussant data live in four lists kept at
 * the same indexes as the adapter rows. The top bar's right button validates the form and sends it
 * with saveMeetSummyBill on an IO thread, then handles the reply on the main thread.
 */
package com.pelnono.program.ui.property.activites;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.bigkoo.pickerview.TimePickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelnono.program.R;
import com.pelnono.program.api.ApiRetrofit;
import com.pelnono.program.model.exception.ServerException;
import com.pelnono.program.model.response.OrganDepartmentInfoResponse;
import com.pelnono.program.model.response.SaveMeetSummyBillResponse;
import com.pelnono.program.ui.accout.AccountHelper;
import com.pelnono.program.ui.base.activities.BaseTitleActivity;
import com.pelnono.program.ui.select.MultiSelectDepartmentActivity;
import com.pelnono.program.ui.select.MultiSelectUserActivity;
import com.pelnono.program.ui.select.SelectUserActivity;
import com.pelnono.program.util.StringUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 会议纪要创建  填报
 */
public class SaveMeetSummyBillActivity extends BaseTitleActivity implements View.OnClickListener {

    /**
     * Filled by the ViewBinder; the other view fields below are found in getHeaderView, so they
     * stay null until initWidget has built the header.
     */
    RecyclerView mRecyclerView;//listview view layout
    EditText mEtTitle; //会议议题 head view
    TextView mTvDate; //会议时间
    TextView mTvRecorder; //记录人
    TextView mTvDepartments;//传达部门
    TextView mTvParticipant; //参加人
    TextView mEtLocation;//会议地点

    //数据
    private OrganDepartmentInfoResponse.DataBean.EmpListBean mRecorder = new OrganDepartmentInfoResponse.DataBean.EmpListBean();
    /**
     * Built in initTimePicker; the date row's click handler shows it anchored to mTvDate.
     */
    private TimePickerView pvTime;
    /**
     * Participant ids from result code 1; null until then, which getUsers turns into "".
     */
    private ArrayList<String> users;
    private List<ArrayList<String>> usersItem = new ArrayList<>();//存储 item 的讨论人
    /**
     * Department ids from result code 4; they are also passed back into the department picker so
     * it can show the current choice.
     */
    private String departments;
    private RVAdapter mAdapter;
    private String pDate;
    /**
     * Mirrors the adapter rows so that an edited item can be replaced by index.
     */
    private ArrayList<SaveMeetSummyBillResponse.MsBillRowListBean> items = new ArrayList<>();//存储item 内容
    private List<String> usersNames = new ArrayList<>();//存储讨论人的名字列表
    private int isDetails = -1;//判断item详情还是添加 >=0 为详情 否则添加
    /**
     * Together with usersItem and usersNames, these lists hold one entry per item, replaced in place
     * when that item is edited. The item click handler reads them by adapter position.
     */
    private List<OrganDepartmentInfoResponse.DataBean.EmpListBean> mSpokesmans = new ArrayList<>();
    /**
     * Gets an empty placeholder when an item comes back without a verifier, so indexes stay
     * aligned.
     */
    private List<OrganDepartmentInfoResponse.DataBean.EmpListBean> mVerifiers = new ArrayList<>();//存储验证人

    /**
     * Starts an empty form; no extras are needed.
     */
    public static void show(Context context) {
        Intent intent = new Intent(context, SaveMeetSummyBillActivity.class);
        context.startActivity(intent);
    }

    /**
     * Order matters: the picker must exist before the header's date row can show it, and
     * initAdapter must run before the header and footer are added to mAdapter. The footer starts
     * the item editor with no extras under code 3.
     */
    @Override
    protected void initWidget() {
        getTopBarView().setTopBarToStatus(R.mipmap.ic_back, "提交", "会议纪要填写", this);
        initTimePicker();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        initAdapter();
        View headerView = getHeaderView();
        mAdapter.addHeaderView(headerView);
        View footerView = getFooterView(v -> startActivityForResult(new Intent(this, SaveMeetSummyBillItemActivity.class), 3));
        mAdapter.addFooterView(footerView);
    }

    //初始化item
    private void initAdapter() {
        // Clicking a row reopens the item editor under code 3 with that row's item and the
        // per-item list entries at the same position.
        mAdapter = new RVAdapter();
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                SaveMeetSummyBillResponse.MsBillRowListBean itemSend = mAdapter.getItem(position);
                Intent item = new Intent(SaveMeetSummyBillActivity.this, SaveMeetSummyBillItemActivity.class);
                item.putExtra("MsBillRowListBean", itemSend);//项所有的信息
                item.putExtra("mSpokesman", mSpokesmans.get(position));//发言人
                // Sends the row position; onActivityResult replaces the item at the isDetails
                // value returned with the result and appends only when that value is missing (-1).
                item.putExtra("isDetails", position);//下标
                // The verifier and discussant extras are sent only for items that have a verifier
                // name; otherwise the editor gets none of the three.
                if (mAdapter.getItem(position).getVerifierName() != null) {
                    item.putExtra("mVerifier", mVerifiers.get(position));//验证人
                    item.putExtra("users", usersItem.get(position));//讨论人
                    item.putExtra("usersName", usersNames.get(position));//讨论人
                }
                startActivityForResult(item, 3);
            }
        });
    }

    //填报head view
    private View getHeaderView() {
        // Inflated against the list's parent so it gets proper layout params, but not attached;
        // the adapter adds it as the header.
        View convertView = getLayoutInflater().inflate(R.layout.save_meet_summy_bill_head_view, (ViewGroup) mRecyclerView.getParent(), false);
        mEtTitle = (EditText) convertView.findViewById(R.id.et_title);
        mTvDate = (TextView) convertView.findViewById(R.id.tv_date);
        mTvRecorder = (TextView) convertView.findViewById(R.id.tv_recorder);
        mTvParticipant = (TextView) convertView.findViewById(R.id.tv_participant);
        mEtLocation = (TextView) convertView.findViewById(R.id.et_location);
        //点击软键盘消除
        mEtLocation.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                View view = v.focusSearch(View.FOCUS_DOWN);
                if (view != null) {
                    view.requestFocus(View.FOCUS_DOWN);
                }
                hideKeyBoard(getCurrentFocus().getWindowToken());
                return true;
            }
        });
        mTvDepartments = (TextView) convertView.findViewById(R.id.tv_departments);

        // Starts with the current time in the same "yyyy-MM-dd HH:mm" form that getTime produces,
        // so submit always gets one format.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        Date date = new Date(System.currentTimeMillis());
        mTvDate.setText(sdf.format(date));
        // The name shows the logged-in user while mRecorder still has id 0; submit then falls back
        // to that user's guid.
        mTvRecorder.setText(AccountHelper.getUser().getName());

        //初始一些功能
        //crete date
        convertView.findViewById(R.id.ll_date).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        //recorder
        convertView.findViewById(R.id.ll_recorder).setOnClickListener(v -> {
            Intent intent = new Intent(this, SelectUserActivity.class);
            intent.putExtra("user_info", mRecorder);
            startActivityForResult(intent, 2);

        });
        //多选参加人
        convertView.findViewById(R.id.ll_participant).setOnClickListener(v -> {
            // Passes the current ids, null on first use.
            MultiSelectUserActivity.show(this, users);
        });
        //选择日期
        convertView.findViewById(R.id.ll_date).setOnClickListener(v -> {
            if (getCurrentFocus() != null)
                hideKeyBoard(convertView.getWindowToken());
            pvTime.show(mTvDate);
        });
        //选择传达部门
        convertView.findViewById(R.id.ll_departments).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SaveMeetSummyBillActivity.this, MultiSelectDepartmentActivity.class);
                intent.putExtra("departments", departments);
                startActivityForResult(intent, 4);

            }
        });
        return convertView;
    }

    /**
     * Shows year, month, day, hour and minute wheels with no seconds. Of the repeated builder
     * calls, the later setLabel and isCenterLabel(true) are the ones that stay. On pick, the
     * callback writes the formatted date into the view that was passed to show, here mTvDate.
     */
    private void initTimePicker() {
        Calendar calendar = Calendar.getInstance();
        pvTime = new TimePickerView.Builder(this, (date, v) -> {//选中事件回调
            ((TextView) v).setText(getTime(date));
        })
                .setType(new boolean[]{true, true, true, true, true, false})
                .setLabel("", "", "", "", "", "").isCenterLabel(false) //设置是否显示为中心
                .setDividerColor(Color.DKGRAY)
                .setContentSize(18)
                .setDate(calendar)
                .setLabel("年", "月", "日", "时", "分", "秒")
                .isCenterLabel(true)
                .setDecorView(null)
                .build();

    }

    /**
     * Minute precision; submit appends ":00" to supply the seconds.
     */
    private String getTime(Date date) {
        java.text.SimpleDateFormat format = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm");
        return format.format(date);
    }

    //填报 footer view
    private View getFooterView(View.OnClickListener clickListener) {
        // The whole footer is the click target.
        View convertView = getLayoutInflater().inflate(R.layout.save_meet_summy_bill_footer_view, (ViewGroup) mRecyclerView.getParent(), false);
        convertView.setOnClickListener(clickListener);
        return convertView;
    }

    /**
     * The back button closes the screen. Submit checks title, time, recorder, participants,
     * location, departments and then at least one item, in that order, and stops with a toast at
     * the first one missing. Only when all are present does it show progress and call the API.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_left://返回
                finish();
                break;
            case R.id.text_right://提交 1)判断会议主题等内容  2）order item 数据
                String title = mEtTitle.getText().toString().trim();
                String date = mTvDate.getText().toString().trim();
                String reorder = mTvRecorder.getText().toString().trim();
                String attend = mTvParticipant.getText().toString().trim();
                String location = mEtLocation.getText().toString().trim();
                if (TextUtils.isEmpty(title)) {
                    showToast("请填写会议议题", R.drawable.mn_icon_dialog_fail);
                    return;
                }
                if (TextUtils.isEmpty(date)) {
                    showToast("请选择会议时间", R.drawable.mn_icon_dialog_fail);
                    return;
                }
                if (TextUtils.isEmpty(reorder)) {
                    showToast("请选择记录人", R.drawable.mn_icon_dialog_fail);
                    return;
                }
                if (TextUtils.isEmpty(attend)) {
                    showToast("请选择参与人", R.drawable.mn_icon_dialog_fail);
                    return;
                }
                if (TextUtils.isEmpty(location)) {
                    showToast("请填写会议地点", R.drawable.mn_icon_dialog_fail);
                    return;
                }
                if (TextUtils.isEmpty(mTvDepartments.getText().toString().trim())) {
                    showToast("请选择传达部门\n", R.drawable.mn_icon_dialog_fail);
                    return;
                }
                if (mAdapter.getData() == null || mAdapter.getData().size() <= 0) {
                    showToast("请添加内容", R.drawable.mn_icon_dialog_fail);
                    return;
                }
                showProgressDialog();
                // An id of 0 means no recorder was picked (the initial empty bean), so the
                // logged-in user's guid is used.
                if (mRecorder.getUserId() == 0) {
                    mRecorder.setUserId(AccountHelper.getUser().getGuid());
                }
                Log.e("TAG", mRecorder.getUserId() + "");
                mAdapter.getData();
                // Sends the date with seconds added, e.g. "… 14:05" becomes "… 14:05:00", and the
                // participant ids joined by getUsers.
                ApiRetrofit.getInstance().saveMeetSummyBill(AccountHelper.getUserId(), AccountHelper.getOrganizationId(),
                        title, date + ":00", mRecorder.getUserId(), getUsers(users), location, departments, mAdapter.getData())
                        .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(response -> {
                    // Code 1 is success; any other code turns the server message into a
                    // ServerException for applyError, the same path as stream errors.
                    if (response.getCode() == 1) {
                        dismissProgressDialog();
                        showToast("提交成功", R.drawable.mn_icon_dialog_ok);
                        finish();
                    } else {
                        applyError(new ServerException(response.getMsg()));
                    }
                }, this::applyError);
                break;
        }
    }

    /**
     * Always closes the progress dialog. A server message is shown as is; any other error shows a
     * generic failure text.
     */
    private void applyError(Throwable e) {
        dismissProgressDialog();
        showToast(e instanceof ServerException ? e.getMessage() : "提交失败", R.drawable.mn_icon_dialog_fail);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled pickers or results without data change nothing.
        if (resultCode != RESULT_OK || data == null) return;
        switch (requestCode) {
            case 1://返回参加人
                users = data.getStringArrayListExtra("ids");
                mTvParticipant.setText(data.getStringExtra("names"));
                break;
            case 2: //返回记录人
                mRecorder = (OrganDepartmentInfoResponse.DataBean.EmpListBean) data.getSerializableExtra("user_info");
                mTvRecorder.setText(mRecorder.getUserName());
                break;
            case 3: {//返回数据：添加item 或更新item详情
                SaveMeetSummyBillResponse.MsBillRowListBean info = (SaveMeetSummyBillResponse.MsBillRowListBean) data.getSerializableExtra("info");
                OrganDepartmentInfoResponse.DataBean.EmpListBean mSpokesman = (OrganDepartmentInfoResponse.DataBean.EmpListBean) data.getSerializableExtra("mSpokesman");
                OrganDepartmentInfoResponse.DataBean.EmpListBean mVerifier = (OrganDepartmentInfoResponse.DataBean.EmpListBean) data.getSerializableExtra("mVerifier");
                ArrayList<String> usersList = data.getStringArrayListExtra("users");
                String usersName = data.getStringExtra("usersName");
                // Set before the null check on info, and putAt uses it to choose between replacing
                // and appending.
                isDetails = data.getIntExtra("isDetails", -1);
                if (info == null) break;
                // Each of the four lists gets an entry for the item (replaced on edit), with an
                // empty placeholder when the value is missing.
                if (mSpokesman != null) {
                    putAt(mSpokesmans, mSpokesman);
                } else {
                    putAt(mSpokesmans, new OrganDepartmentInfoResponse.DataBean.EmpListBean());
                }
                if (mVerifier != null) {
                    putAt(mVerifiers, mVerifier);
                } else {
                    putAt(mVerifiers, new OrganDepartmentInfoResponse.DataBean.EmpListBean());
                }
                if (usersName != null) {
                    putAt(usersNames, usersName);
                } else {
                    putAt(usersNames, "");
                }
                if (usersList != null) {
                    putAt(usersItem, usersList);
                } else {
                    putAt(usersItem, new ArrayList<>());
                }
                if (info != null) {
                    // Replacing writes into items and then gives the adapter a fresh copy, so the
                    // adapter never shares items' list. A new item is appended to both.
                    if (isDetails >= 0) {//已有的item 需要对其改变
                        items.set(isDetails, info);
                        mAdapter.setNewData(new ArrayList<>(items));
                    } else {
                        items.add(info);
                        mAdapter.addData(info);//添加新item
                    }
                }

            }
            break;
            case 4: //返回传达部门
                departments = data.getStringExtra("department_id");
                mTvDepartments.setText(data.getStringExtra("department_name"));
                break;
        }
    }

    /**
     * With isDetails >= 0 the entry at that index is replaced, so the index must already exist;
     * otherwise the value is appended. For example, with two items, editing index 1 sets position
     * 1, while adding a new item makes the size 3.
     */
    private <T> void putAt(List<T> list, T value) {
        if (isDetails >= 0) list.set(isDetails, value);
        else list.add(value);
    }

    /**
     * 参加人员列表拼接为逗号分隔的字符串
     */
    String getUsers(ArrayList<String> list) {
        if (list == null || list.size() == 0) return "";
        StringBuilder builder = new StringBuilder();
        for (String s : list) {
            builder.append(s).append(",");
        }
        return builder.substring(0, builder.length() - 1);
    }

    @Override
    protected int getContentLayoutId() {
        // Must contain rv_list, which the ViewBinder requires.
        return R.layout.activity_header_and_footer_use;
    }

    /**
     * Each row is drawn from item_list_mm_publish.
     */
    class RVAdapter extends BaseQuickAdapter<SaveMeetSummyBillResponse.MsBillRowListBean, BaseViewHolder> {

        public RVAdapter() {
            super(R.layout.item_list_mm_publish);
        }

        @Override
        protected void convert(BaseViewHolder helper, SaveMeetSummyBillResponse.MsBillRowListBean item) {
            // Type 1 items show the left image; every other type hides it and frees its space.
            if (item.getType() == 1) {
                helper.getView(R.id.image_left).setVisibility(View.VISIBLE);
            } else {
                helper.getView(R.id.image_left).setVisibility(View.GONE);
            }
            helper.setText(R.id.tv_title, item.getContent());
            // The deadline goes through StringUtils.formatYearMonthDayNew before display.
            helper.setText(R.id.tv_date, StringUtils.formatYearMonthDayNew(item.getDeadline()));
            helper.setText(R.id.tv_spokesman, ("发言人：" + item.getSpokesmanName()));
            helper.setText(R.id.tv_executor, ("执行人：" + item.getExecutorName()));
            helper.setText(R.id.tv_verifer, ("验证人：" + item.getVerifierName()));
        }
    }
}
