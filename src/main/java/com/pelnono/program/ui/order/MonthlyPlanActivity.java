/*
 * Shows one month's task list for one of three modes, chosen by the type extra: last month's
 * summary, the current month's work or next month's plan. The list comes with a completion figure,
 * and users of post type 2 also get a horizontal department tab strip. initWidget works out the
 * month string, builds the title and the month picker, and then either fetches the departments,
 * where the first department triggers the first load, or loads at once. onRefresh picks one of
 * three endpoints by mType, passes the shared departmentId and month fields, and fills
 * QuickAdapter or swaps in the empty or error view. The month picker and the department tabs both
 * change those fields and call onRefresh again.
 */
package com.pelnono.program.ui.order;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bigkoo.pickerview.TimePickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelnono.program.R;
import com.pelnono.program.api.ApiRetrofit;
import com.pelnono.program.model.exception.ServerException;
import com.pelnono.program.model.response.GetNmPlanResponse;
import com.pelnono.program.model.response.OrganDepartmentInfoResponse;
import com.pelnono.program.ui.accout.AccountHelper;
import com.pelnono.program.ui.base.activities.BaseTitleActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MonthlyPlanActivity extends BaseTitleActivity implements View.OnClickListener {

    /**
     * Type codes carried in the "type" extra. A missing extra reads as 0, and initWidget closes
     * the screen when it sees 0.
     */
    public static int TYPE_LAST=1;
    public static int TYPE_CURRENT=2;
    public static int TYPE_NEXT=3;

    RecyclerView mRecyclerView;
    TextView mTvProgress;
    LinearLayout mLlProgress;
    RecyclerView rvDepartment;
    LinearLayout lyDepartment;

    private QuickAdapter mQuickAdapter;
    private int mType;
    private View notDataView;
    private View errorView;
    private TimePickerView pvTime;
    String title;
    String textRight;
    /**
     * Month as "yyyy-MM". It is sent to the last-month and next-month endpoints; the current-month
     * request does not use it.
     */
    private String month;
    DepartmentAdapter adapter;
    /**
     * Guid of the selected department, as text. It stays null until a department is chosen, and
     * onRefresh turns null into the empty string before sending it.
     */
    String departmentId;
    /**
     * Starts the screen with a TYPE_ value. Any other non-zero value passes the check in
     * initWidget, but onRefresh then matches no branch and sends no request.
     */
    public static void show(Context context, int type) {
        Intent intent = new Intent(context, MonthlyPlanActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_monthly_plan;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        mType = getIntent().getIntExtra("type", 0);
        if (mType == 0) {
            finish();
            return;
        }
        // By default the screen covers the current month, with the current-work title and no
        // right-hand label. TYPE_LAST moves the calendar back one month and TYPE_NEXT moves it
        // forward one; each sets its own title and a right-hand label that opens the month picker.
        Calendar calendar = Calendar.getInstance();
        title = "本月工作";
        textRight = "";
        if (mType == TYPE_LAST) {
            calendar.add(Calendar.MONTH, -1);
            title = "上月总结";
            textRight="过往总结";
        } else if (mType == TYPE_NEXT) {
            calendar.add(Calendar.MONTH, +1);
            title="下月计划";
            textRight="过往计划";
        }
        // One formatted value becomes both the title suffix and month, so the two match at the
        // start; later the picker rewrites both together.
        SimpleDateFormat format=new SimpleDateFormat("yyyy-MM");
        title+="("+format.format(calendar.getTime())+")";
        month=format.format(calendar.getTime());
        getTopBarView().setTopBarToStatus(R.mipmap.ic_back,textRight,title, this);
        initTimePicker();

        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The empty and error views are inflated against the list's parent without being attached,
        // so the adapter can swap them in later. Tapping either one retries the load.
        notDataView = getLayoutInflater().inflate(R.layout.empty_view, (ViewGroup) mRecyclerView.getParent(), false);
        notDataView.setOnClickListener(v -> onRefresh());
        errorView = getLayoutInflater().inflate(R.layout.error_view, (ViewGroup) mRecyclerView.getParent(), false);
        errorView.setOnClickListener(v -> onRefresh());
        initAdapter();

        // For post type 2 users the department strip is shown and the first load waits for the
        // department list. Other users load at once with an empty department id.
        if (AccountHelper.getUser().getPostType() == 2){
            lyDepartment.setVisibility(View.VISIBLE);
            ApiRetrofit.getInstance().organDepartmentInfo(AccountHelper.getOrganizationId())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(response -> {
                        if (response.getCode()==1){
                            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
                            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                            rvDepartment.setLayoutManager(linearLayoutManager);

                            // Only a non-empty department list sets departmentId to the first
                            // department and loads. With no departments, no task request is made.
                            if (response.getData().size()>0){
                                departmentId=String.valueOf(response.getData().get(0).getGuid());
                                onRefresh();
                            }

                            // The tab listener stores the tapped department's guid and reloads, so
                            // each tap sends a new request for the current type and month.
                            adapter=new DepartmentAdapter(this, response.getData(), new UpdateListener() {
                                @Override
                                public void update(String id) {
                                    departmentId=id;
                                    onRefresh();
                                }
                            });
                            rvDepartment.setAdapter(adapter);
                        }else {
                            loadError(new ServerException(response.getMsg()));
                        }
                    },e->loadError(e));
        }else {
            lyDepartment.setVisibility(View.GONE);
            // For these users the next-month bar is drawn again with an empty right-hand label.
            if (mType==TYPE_NEXT){
                getTopBarView().setTopBarToStatus(R.mipmap.ic_back,"",title, this);
            }
            onRefresh();
        }

    }

    private void initAdapter() {
        mQuickAdapter = new QuickAdapter();
        mRecyclerView.setAdapter(mQuickAdapter);
        // Tapping a row opens the detail screen with that row's item.
        mQuickAdapter.setOnItemClickListener((adapter, view, position) -> {
            MonthlyPlanDetailActivity.show(this, mQuickAdapter.getItem(position));
        });
    }

    /**
     * Shows the loading view, then requests the list for mType. Results are handled on the main
     * thread: code 1 fills the progress text and the list, while any other code or a stream error
     * goes to refreshError.
     */
    final void onRefresh() {
        mQuickAdapter.setEmptyView(R.layout.loading_view, (ViewGroup) mRecyclerView.getParent());
        if (TextUtils.isEmpty(departmentId)){
            departmentId="";
        }
        if (mType == TYPE_LAST) {//上月总结
            ApiRetrofit.getInstance().getLmSummary(AccountHelper.getUserId(),departmentId,month)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(response -> {
                        if (response.getCode() == 1) {
                            mTvProgress.setText("完成度：" + response.getData().getProgress() + "%");
                            // A null or empty list clears the data and shows the tappable empty
                            // view. The progress text set just above remains.
                            if (response.getData().getList() == null || response.getData().getList().size() == 0) {
                                mQuickAdapter.setNewData(null);
                                mQuickAdapter.setEmptyView(notDataView);
                                return;
                            }
                            mQuickAdapter.setNewData(response.getData().getList());
                        } else {
                            refreshError(new ServerException(response.getMsg()));
                        }
                    }, error -> refreshError(error));
        } else if (mType == TYPE_CURRENT) {//本月工作
            // The current-month request takes no month argument, so a month chosen in the picker
            // has no effect on it.
            ApiRetrofit.getInstance().getMonthWork(AccountHelper.getUserId(),departmentId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(response -> {
                        Log.e("TAG",(response.getData().getList() == null ? 0 : response.getData().getList().size())+"+++++++++++++");
                        if (response.getCode() == 1) {
                            mTvProgress.setText("完成度：" + response.getData().getProgress() + "%");
                            if (response.getData().getList() == null || response.getData().getList().size() == 0) {
                                mQuickAdapter.setNewData(null);
                                mQuickAdapter.setEmptyView(notDataView);
                                return;
                            }
                            mQuickAdapter.setNewData(response.getData().getList());
                        } else {
                            refreshError(new ServerException(response.getMsg()));
                        }
                    }, error -> refreshError(error));
        } else if (mType == TYPE_NEXT) {//下月计划
            ApiRetrofit.getInstance().getNmPlan(AccountHelper.getUserId(),departmentId,month)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(response -> {
                        if (response.getCode() == 1) {
                            // Next-month plans have no completion figure, so the progress row is
                            // hidden.
                            mLlProgress.setVisibility(View.GONE);
                            if (response.getData().getList() == null || response.getData().getList().size() == 0) {
                                mQuickAdapter.setNewData(null);
                                mQuickAdapter.setEmptyView(notDataView);
                                return;
                            }
                            mQuickAdapter.setNewData(response.getData().getList());
                        } else {
                            refreshError(new ServerException(response.getMsg()));
                        }
                    }, error -> refreshError(error));
        }
    }

    /**
     * Shows the error message as a toast and installs the tappable error view as the adapter's
     * empty view.
     */
    private void refreshError(Throwable error) {
        showToast(error.getMessage(), R.drawable.mn_icon_dialog_fail);
        mQuickAdapter.setEmptyView(errorView);
    }

    /**
     * Builds a picker for year and month only, starting at the current month. Choosing a month
     * stores it, rewrites the title for the last and next types, and reloads.
     */
    private void initTimePicker() {
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        // With the default lenient Calendar, setting MONTH to -1 rolls over to December of the
        // previous year, which becomes the earliest month the picker allows; the latest is the
        // current month.
        startDate.set(Calendar.MONTH, -1);
        Calendar endDate = Calendar.getInstance();
        pvTime = new TimePickerView.Builder(this, (Date date, View v) -> {
            month = getTime(date);
            if (mType==TYPE_NEXT){
                title="下月计划("+month+")";
            }
            if (mType==TYPE_LAST){
                title="上月总结("+month+")";
            }
            getTopBarView().setTopBarToStatus(R.mipmap.ic_back,textRight,title, this);
            onRefresh();
        })
                .setType(new boolean[]{true, true, false, false, false, false})
                .setLabel("", "", "", "", "", "")
                .isCenterLabel(false)
                .setDividerColor(Color.DKGRAY)
                .setContentSize(21)
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setLabel("年", "月", "日", "时", "分", "秒")
                .isCenterLabel(true)
                .setBackgroundId(0xFFFFFF)
                .setDecorView(null)
                .build();
    }

    /**
     * Formats as "yyyy-MM", matching the value built in initWidget, so a picked month is sent in
     * the same form.
     */
    private String getTime(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM");
        return format.format(date);
    }

    @Override
    public void onClick(View v) {
        // btn_left closes the screen and text_right opens the month picker.
        switch (v.getId()) {
            case R.id.btn_left:
                finish();
                break;
            case R.id.text_right:
                pvTime.show();
                break;
        }
    }

    private void loadError(Throwable error) {
    }

    /**
     * Every list type is shown with the next-month plan item type.
     */
    public class QuickAdapter extends BaseQuickAdapter<GetNmPlanResponse.DataBean.ListBean, BaseViewHolder> {

        public QuickAdapter() {
            super(R.layout.item_monthly_plan);
        }

        @Override
        protected void convert(BaseViewHolder helper, GetNmPlanResponse.DataBean.ListBean item) {
            helper.setText(R.id.tv_content, item.getTaskName());
            // Only the first executor's name is shown, so each item needs at least one executor
            // entry.
            helper.setText(R.id.tv_username,item.getExecutorInfo().get(0).getName());
            helper.setText(R.id.tv_progress, "进度结论：" + item.getProgress() + "%");
        }
    }

    /**
     * Horizontal department tabs. mSelectPosition starts at 0, which matches the first department
     * that initWidget loads. Tapping a tab moves the highlight and reports that department's guid
     * to the listener.
     */
    public class DepartmentAdapter extends RecyclerView.Adapter<DepartmentAdapter.RVHolder> {

        private List<OrganDepartmentInfoResponse.DataBean> data = new ArrayList<>();
        private Context context;
        private int mSelectPosition = 0;
        private UpdateListener listener;

        public DepartmentAdapter(Context context) {
            this.context = context;
        }

        public DepartmentAdapter(Context context, List<OrganDepartmentInfoResponse.DataBean> data,UpdateListener listener) {
            this.context = context;
            this.data = data;
            this.listener = listener;
        }

        @Override
        public RVHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view =  LayoutInflater.from(context).inflate(R.layout.item_department,null);

            return new RVHolder(view);
        }

        @Override
        public void onBindViewHolder(RVHolder holder, int position) {
            OrganDepartmentInfoResponse.DataBean bean = data.get(position);
            holder.mTvTabName.setText(bean.getDeptName());
            // The selected tab gets the blue text and underline; the others get dark text and a
            // white underline. After notifyDataSetChanged, rebinding moves the highlight to the
            // new position.
            if (mSelectPosition == position) {
                holder.mTvTabName.setTextColor(context.getResources().getColor(R.color.color_1e82d2));
                holder.mLine.setBackgroundResource(R.color.color_1e82d2);
            } else {
                holder.mTvTabName.setTextColor(context.getResources().getColor(R.color.color_333));
                holder.mLine.setBackgroundResource(R.color.white);
            }
            // The click handler keeps the position and bean from this bind, so tapping the tab
            // that is already selected still sends a reload.
            holder.itemView.setOnClickListener(v -> {
                mSelectPosition = position;
                DepartmentAdapter.this.notifyDataSetChanged();
                if (listener!=null){
                    listener.update(String.valueOf(bean.getGuid()));
                }
            });
        }

        @Override
        public int getItemCount() {
            return data.size();
        }

        /**
         * The fields are filled by the generated holder binder through ButterKnife.bind in the
         * constructor.
         */
        class RVHolder extends RecyclerView.ViewHolder {

            TextView mTvTabName;
            View mLine;

            public RVHolder(View inflate) {
                super(inflate);
                ButterKnife.bind(this, inflate);
            }
        }
    }

    /**
     * Passes the selected department's guid from the tabs back to the activity.
     */
    interface UpdateListener{
        void update(String id);
    }

}
