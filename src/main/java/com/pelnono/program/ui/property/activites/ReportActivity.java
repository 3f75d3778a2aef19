/*
 * Shows a paged list of work reports with pull-to-refresh and a dropdown menu of four filters:
 * date range, person, report type and status. The type extra passed to show decides whether the
 * screen offers my reports, approvals, or both with a tab switcher. Filter choices and tab
 * switches write shared fields, reset the mError and mNoData flags and call refresh, which reloads
 * page 1 through getWorkReport; loadMore asks for later pages and setData applies each page and
 * advances the page counter. Tapping a row opens an editor for drafts or a detail screen
 * otherwise, and a long press deletes the row after a confirmation dialog.
 */
package com.pelnono.program.ui.property.activites;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.TimePickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelnono.program.R;
import com.pelnono.program.api.ApiRetrofit;
import com.pelnono.program.model.exception.ServerException;
import com.pelnono.program.model.response.ApplyResponse;
import com.pelnono.program.model.response.GetEmpResponse;
import com.pelnono.program.model.response.GetWorkReportResponse;
import com.pelnono.program.ui.accout.AccountHelper;
import com.pelnono.program.ui.adapter.ListDropDownAdapter;
import com.pelnono.program.ui.base.activities.BaseActivity;
import com.pelnono.program.ui.dialog.CAlertDialog;
import com.pelnono.program.util.StringUtils;
import com.pelnono.program.util.UIUtils;
import com.pelnono.program.widget.StateView;
import com.pelnono.program.widget.dropdownmenu.DropDownMenu;
import com.pelnono.program.widget.toprightmenu.MenuItem;
import com.pelnono.program.widget.toprightmenu.TopRightMenu;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class ReportActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Sent as the tab argument to getWorkReport and ReportDetailActivity, and compared with the
     * type extra in initWidget.
     */
    public static final String TAB_REPORT = "1";//我的日志

    public static final String TAB_APPROVAL = "2";//日志审批

    /**
     * Meaningful only as the type extra: it shows the tab switcher and starts on TAB_REPORT, and
     * currentTab itself is never set to this value.
     */
    public static final String TAB_BOTH = "3";//两者都有

    /**
     * Holds the two tab buttons; it is visible only for TAB_BOTH, while mBtnMiddle is shown
     * instead for a single-tab type.
     */
    RelativeLayout mRlTab;

    TextView mBtnMiddle;

    ImageView mBtnRight;

    TextView tab_report;//我的日志

    TextView tab_approval;//日志审批

    DropDownMenu mDropDownMenu;

    private RecyclerView mRecyclerView;
    /**
     * Decides which list the server returns; refresh and loadMore send it, and for TAB_APPROVAL
     * they send an empty department id instead of the user's department.
     */
    public String currentTab = TAB_REPORT;
    private TopRightMenu mTopRightMenu;

    //分页:每页显示数量
    private static final int PAGE_SIZE = 15;
    /**
     * Next page to request, counted from 1: refresh resets it to 1 and setData increments it after
     * every response it applies, so a loaded page 1 leaves 2 for the first loadMore.
     */
    private int mNextRequestPage = 1;
    /**
     * Kept so refresh can cancel a pending page request before reloading page 1, which stops a
     * late page from being appended to the fresh list.
     */
    private Subscription mLoadMoreSubscription;
    /**
     * Null or empty means no bound. When set, the start carries 00:00:00 and the end 23:59:59, so
     * the range covers whole days.
     */
    private String mStartTime;
    private String mEndTime;
    private RVAdapter mAdapter;
    /**
     * When true, the next error or empty result replaces the adapter's empty view. Each
     * replacement clears its flag and sets the other flag back to true.
     */
    private boolean mError = true;
    private boolean mNoData = true;

    /**
     * The two empty views handed to the adapter: errorView by refreshError, notDataView by the
     * empty-result branch of refresh; tapping either one reloads page 1.
     */
    private View errorView;
    private View notDataView;
    private SwipeRefreshLayout mSwipeRefreshLayout;

    //筛选时用的实体
    private String mQueryUserId;
    /**
     * Type filter sent to the server as the index into categories, so 周报 at position 2 sends "2";
     * null means all types.
     */
    private String mCategory;
    /**
     * Status filter sent as the position minus one, so 未阅 at position 1 sends "0", which matches
     * the 0 unread / 1 read / 2 draft codes used in convert; null means all statuses.
     */
    private String mState;

    //筛选的参数
    private List<GetEmpResponse.DataBean> persons;
    /**
     * Default tab titles, paired by index with popupViews; entries 1 to 3 are put back on their
     * tabs when that filter is reset to position 0.
     */
    private String headers[] = {"起止日期", "所有人员", "全部类型", "所有状态"};
    private List<View> popupViews = new ArrayList<>();
    private ListDropDownAdapter personAdapter;
    private String categories[] = {"全部类型", "日报", "周报", "月报","年报"};
    private ListDropDownAdapter categoryAdapter;
    private String states[] = {"所有状态", "未阅", "已阅", "草稿"};
    private ListDropDownAdapter stateAdapter;
    /**
     * Created by initTimePicker, which initWidget calls before wiring the date fields that open
     * it.
     */
    private TimePickerView pvTime;

    /**
     * A null or empty type finishes the new activity right away in initWidget.
     */
    public static void show(Context context, String type) {
        Intent intent = new Intent(context, ReportActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_report;
    }

    /**
     * Reads the type extra, builds the four filter panels and the list, then requests the staff
     * list for the person filter; no report request is sent here, because the list is loaded by
     * the refresh call in onResume.
     */
    @Override
    protected void initWidget() {
        String type = getIntent().getStringExtra("type");
        // Without a type the screen closes before any widget is configured; an unknown value falls
        // through with currentTab left at TAB_REPORT.
        if (type == null || TextUtils.isEmpty(type)) {
            finish();
            return;
        }

        if (type.equals(TAB_BOTH)) {//两者都有的时候

            currentTab = TAB_REPORT;
            mBtnMiddle.setVisibility(View.GONE);
            mRlTab.setVisibility(View.VISIBLE);

        } else if (type.equals(TAB_REPORT)) {  //只有我的日志

            currentTab = TAB_REPORT;
            mBtnMiddle.setVisibility(View.VISIBLE);
            mRlTab.setVisibility(View.GONE);

        } else if (type.equals(TAB_APPROVAL)) {//只有日志审批

            currentTab = TAB_APPROVAL;
            mBtnMiddle.setVisibility(View.VISIBLE);
            mRlTab.setVisibility(View.GONE);
        }

        // The add button is hidden for users whose post type is 2; any other post type sees it.
        mBtnRight.setVisibility(AccountHelper.getUser().getPostType() == 2
                ? View.GONE : View.VISIBLE);

        initTimePicker();//初始化时间选孳器

        //条件选择器
        View view = getLayoutInflater().inflate(R.layout.time_layout, null);
        // Both date fields open the same picker, and the picker's callback tells them apart by the
        // id of the view that opened it.
        TextView star_time = view.findViewById(R.id.tv_star_time);
        TextView end_time = view.findViewById(R.id.tv_end_time);
        star_time.setOnClickListener(v -> pvTime.show(v));
        end_time.setOnClickListener(v -> pvTime.show(v));
        // Clears the date range to empty strings, and the picker's both-set check stays false
        // until both dates are chosen again.
        view.findViewById(R.id.bt_all_time).setOnClickListener(v -> {
            mDropDownMenu.closeMenu();

            star_time.setText(null);
            end_time.setText(null);
            mStartTime = "";
            mEndTime = "";

            //刷新数据
            mSwipeRefreshLayout.setRefreshing(true);
            // Setting both flags lets the next empty or error result replace whatever empty view
            // is currently showing.
            mError = true;
            mNoData = true;
            refresh();
        });

        //人员查询
        ListView personView = new ListView(ReportActivity.this);
        personView.setDividerHeight(0);
        // persons is still null at this point; the list is filled later through setNewData once
        // getEmp returns.
        personAdapter = new ListDropDownAdapter<GetEmpResponse.DataBean>(ReportActivity.this, persons,
                bean -> bean.getUserName());
        personView.setAdapter(personAdapter);

        //日志分类型
        ListView typeView = new ListView(ReportActivity.this);
        typeView.setDividerHeight(0);
        categoryAdapter = new ListDropDownAdapter<String>(ReportActivity.this, Arrays.asList(categories),
                s -> s);
        typeView.setAdapter(categoryAdapter);

        //日志状态
        ListView stateView = new ListView(ReportActivity.this);
        stateView.setDividerHeight(0);
        stateAdapter = new ListDropDownAdapter<String>(ReportActivity.this, Arrays.asList(states),
                s -> s);
        stateView.setAdapter(stateAdapter);

        //添加
        popupViews.add(view);
        popupViews.add(personView);
        popupViews.add(typeView);
        popupViews.add(stateView);

        //人员
        personView.setOnItemClickListener((parent, view1, position, id) -> {
            personAdapter.setCheckItem(position);
            // Position 0 is the placeholder entry inserted after getEmp, so choosing it restores
            // the header text and clears the selected user id.
            mDropDownMenu.setTabText(position == 0 ? headers[1]
                    : persons.get(position).getUserName());
            mDropDownMenu.closeMenu();

            //刷新数据
            mQueryUserId = position == 0 ? null : String.valueOf(persons.get(position).getUserId());
            mSwipeRefreshLayout.setRefreshing(true);
            mError = true;
            mNoData = true;
            refresh();
        });

        //类型
        typeView.setOnItemClickListener((parent, view2, position, id) -> {
            categoryAdapter.setCheckItem(position);
            mDropDownMenu.setTabText(position == 0 ? headers[2] : categories[position]);
            mDropDownMenu.closeMenu();
            mCategory = position == 0 ? null : String.valueOf(position);
            mSwipeRefreshLayout.setRefreshing(true);
            mError = true;
            mNoData = true;
            refresh();
        });

        //状态
        stateView.setOnItemClickListener((parent, view3, position, id) -> {
            stateAdapter.setCheckItem(position);
            mDropDownMenu.setTabText(position == 0 ? headers[3] : states[position]);
            mDropDownMenu.closeMenu();
            mState = position == 0 ? null : String.valueOf(position - 1);
            mSwipeRefreshLayout.setRefreshing(true);
            mError = true;
            mNoData = true;
            refresh();
        });

        //中间的内容布局
        View contentView = getLayoutInflater().inflate(R.layout.lay_rv, null);
        // headers and popupViews are paired by index: date panel, person list, type list and
        // status list, with the report list as the menu's content.
        mDropDownMenu.setDropDownMenu(Arrays.asList(headers), popupViews, contentView);

        // Tab child 2 is hidden for every type except TAB_APPROVAL; the tab buttons in onClick
        // hide it and show it again when switching.
        if (!type.equals(TAB_APPROVAL)) {//如果不是审批才能消除
            mDropDownMenu.getTabMenuView().getChildAt(2).setVisibility(View.GONE);
        }

        // The list and the swipe layout live in the inflated content view, so they are looked up
        // only after it exists.
        mRecyclerView = (RecyclerView) contentView.findViewById(R.id.rv_list);
        mSwipeRefreshLayout = (SwipeRefreshLayout) contentView.findViewById(R.id.swipeLayout);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        //空的值
        notDataView = getLayoutInflater().inflate(R.layout.empty_view,
                (ViewGroup) mRecyclerView.getParent(), false);
        // Tapping the empty view reloads page 1 with the current filters, without resetting mError
        // or mNoData.
        notDataView.setOnClickListener(v -> {
            mSwipeRefreshLayout.setRefreshing(true);
            refresh();
        });

        //错误时
        errorView = getLayoutInflater().inflate(R.layout.error_view, (ViewGroup) mRecyclerView.getParent(), false);
        errorView.setOnClickListener(v -> {
            mSwipeRefreshLayout.setRefreshing(true);
            refresh();
        });

        // Has to follow the lookup of mRecyclerView and the empty views, since initAdapter
        // attaches the adapter to that list.
        initAdapter();

        //下拉刷新
        initRefreshLayout();

        // The spinner keeps turning until a refresh result calls setRefreshing(false); the staff
        // request below does not stop it.
        mSwipeRefreshLayout.setRefreshing(true);

        //获取人员列表
        ApiRetrofit.getInstance()
                .getEmp(AccountHelper.getUserId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    // On success a placeholder named 所有人员 is put at index 0 before the list goes
                    // to the adapter, so position 0 in the person list means no filter. A failure
                    // only shows a toast, and the person list stays as it was.
                    if (response.getCode() == 1) {//成功

                        GetEmpResponse.DataBean bean = new GetEmpResponse.DataBean();
                        bean.setUserName("所有人员");
                        response.getData().add(0, bean);
                        persons = response.getData();
                        personAdapter.setNewData(persons);

                    } else {
                        loadError(new ServerException(response.getMsg()));
                    }

                }, throwable -> loadError(throwable));
    }

    /**
     * Reports a failure with a toast only; unlike refreshError it leaves the list, its empty view
     * and the spinner untouched.
     */
    private void loadError(Throwable throwable) {

        showToast(throwable.getMessage(), R.drawable.mn_icon_dialog_fail);
    }

    /**
     * Reloads page 1 every time the screen comes back to the front, so changes made in the editor
     * or detail screens appear in the list.
     */
    @Override
    protected void onResume() {
        super.onResume();

        refresh();
    }

    /**
     * Creates the list adapter and wires paging, delete on long press and open on tap; all three
     * read rows through mAdapter.getItem(position).
     */
    private void initAdapter() {
        mAdapter = new RVAdapter();

        // The adapter calls this when the list end is reached while load-more is enabled; refresh
        // turns load-more off until page 1 has been answered.
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadMore();
            }
        });

        mAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        mRecyclerView.setAdapter(mAdapter);

        mAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {

                // A two-button dialog: the first listener only dismisses it, the second sends the
                // delete for the pressed row.
                CAlertDialog cAlertDialog = CAlertDialog.buildAlertTwo(ReportActivity.this, R.string.dialog_report_del,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                                // The item is looked up by the position captured at long-press
                                // time. A successful delete reloads from page 1, and a failure
                                // shows its message and goes through refreshError.
                                ApiRetrofit.getInstance()
                                        .delReport(mAdapter.getItem(position).getGuid())
                                        .subscribeOn(Schedulers.io())
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribe(new Action1<ApplyResponse>() {
                                                       @Override
                                                       public void call(ApplyResponse response) {
                                                           if (response.getCode() == 1) {//成功

                                                               refresh();

                                                           } else {
                                                               showToast(response.getMsg(), R.drawable.mn_icon_dialog_fail);
                                                               refreshError(new ServerException(response.getMsg()));
                                                           }
                                                       }
                                                   }
                                                , throwable -> {
                                                    showToast(throwable.getMessage(), R.drawable.mn_icon_dialog_fail);
                                                    refreshError(throwable);
                                                });
                            }
                        });
                cAlertDialog.setTitle("温馨提示");
                cAlertDialog.show();

                // Returning true consumes the long press so that it is not also handled as a tap.
                return true;
            }
        });

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // Status 2 is a draft (see convert) and reopens in its editor; any other status
                // opens a detail screen. Types 1 to 4 are daily, weekly, monthly and yearly, and
                // any other type does nothing on tap.
                if (mAdapter.getItem(position).getStatus() == 2) {//未完成,点击修改

                    switch (mAdapter.getItem(position).getType()) {
                        case 1: {
                            DailyReportActivity.show(ReportActivity.this, mAdapter.getItem(position).getGuid());
                            break;
                        }
                        case 2: {
                            WeekReportActivity.show(ReportActivity.this, mAdapter.getItem(position).getGuid(), 1);
                            break;
                        }
                        case 3: {
                            MonthReportActivity.show(ReportActivity.this, mAdapter.getItem(position).getGuid(),1);
                            break;
                        }
                        case 4: {
                            YearReportActivity.show(ReportActivity.this, mAdapter.getItem(position).getGuid());
                            break;
                        }
                    }
                } else {//点击查看详情

                    // Daily, weekly and monthly reports share ReportDetailActivity with a
                    // different title, yearly reports use YearReportDetailActivity, and currentTab
                    // is passed along to both.
                    switch (mAdapter.getItem(position).getType()) {
                        case 1: {
                            ReportDetailActivity.show(ReportActivity.this,
                                    mAdapter.getItem(position).getGuid(), currentTab, "日报详情");
                            break;
                        }
                        case 2: {
                            ReportDetailActivity.show(ReportActivity.this,
                                    mAdapter.getItem(position).getGuid(), currentTab, "周报详情");
                            break;
                        }
                        case 3: {
                            ReportDetailActivity.show(ReportActivity.this,
                                    mAdapter.getItem(position).getGuid(), currentTab, "月报详情");
                            break;
                        }
                        case 4: {
                            YearReportDetailActivity.show(ReportActivity.this,
                                    mAdapter.getItem(position).getGuid(), currentTab, "年报详情");
                            break;
                        }
                    }

                }
            }
        });
    }

    private void initRefreshLayout() {
        // Pull-to-refresh reloads page 1 but leaves mError and mNoData as they are, so a repeated
        // empty or error result keeps the empty view already shown.
        mSwipeRefreshLayout.setOnRefreshListener(() -> refresh());
    }

    /**
     * Reloads from page 1 with all current filters. Any pending loadMore is cancelled and
     * load-more stays off until the response, so paging and refreshing never overlap; every
     * outcome turns load-more back on and stops the spinner.
     */
    private void refresh() {
        mNextRequestPage = 1;
        if (mLoadMoreSubscription != null) {
            mLoadMoreSubscription.unsubscribe();
        }
        mAdapter.setEnableLoadMore(false);//这里的作用是防止下拉刷新的时候还可以上拉加载
        // Approval lists send an empty department id, other lists send the user's department id;
        // date, status and type values may be null or empty, which means no bound.
        ApiRetrofit.getInstance()
                .getWorkReport(AccountHelper.getUserId(),
                        currentTab,
                        currentTab.equals(TAB_APPROVAL) ? "" : String.valueOf(AccountHelper.getUser().getDeptId()),
                        mStartTime, mEndTime, mState, mCategory, mNextRequestPage)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if (response.getCode() == 1) {//成功

                        // A null body or empty list is treated as "no data". setData is not called
                        // here, so the page counter stays at 1. The list is cleared when mNoData
                        // is still true or rows are still showing.
                        if (response.getData() == null || response.getData().getList().size() == 0) {
                            if (mNoData || !mAdapter.getData().isEmpty()) {
                                mAdapter.setNewData(null);
                                mAdapter.setEmptyView(notDataView);
                                mNoData = false;
                                mError = true;
                            }
                            mAdapter.setEnableLoadMore(true);
                            mSwipeRefreshLayout.setRefreshing(false);
                        } else {
                            // setData(true) replaces the rows and moves mNextRequestPage to 2; a
                            // first page shorter than PAGE_SIZE ends paging at once.
                            setData(true, response.getData().getList());
                            mAdapter.setEnableLoadMore(true);//设置之为true
                            mSwipeRefreshLayout.setRefreshing(false);
                        }

                    } else {
                        refreshError(new ServerException(response.getMsg()));
                    }
                }, throwable -> refreshError(throwable));
    }

    /**
     * Shared by refresh and loadMore, it advances the page counter before anything else, even for
     * an empty page. Fewer than PAGE_SIZE rows marks the last page: 15 rows calls loadMoreComplete
     * and allows another request, while 9 rows calls loadMoreEnd and stops paging. loadMoreEnd
     * gets refresh as its argument, so a short first page and a short later page end differently.
     */
    private void setData(boolean refresh, List data) {
        mNextRequestPage++;

        // A null list from loadMore counts as 0 rows, so it adds nothing and ends paging.
        final int size = data == null ? 0 : data.size();
        if (refresh) {
            mAdapter.setNewData(data);
        } else if (size > 0) {
            mAdapter.addData(data);
        }
        if (size < PAGE_SIZE) {
            //第一页如果不够一页就不显示没有更多数据的布局
            mAdapter.loadMoreEnd(refresh);
        } else {
            mAdapter.loadMoreComplete();
        }
    }

    /**
     * Installs the error view only while mError is true and then sets mNoData, so a following
     * empty result can swap the view back; rows already loaded are not cleared here.
     */
    private void refreshError(Throwable throwable) {
        if (mError) {
            mAdapter.setEmptyView(errorView);
            mError = false;
            mNoData = true;
        }
        mAdapter.setEnableLoadMore(true);
        mSwipeRefreshLayout.setRefreshing(false);
    }

    /**
     * Fetches mNextRequestPage with the same filters as refresh and keeps the subscription so that
     * refresh can cancel it.
     */
    private void loadMore() {
        mLoadMoreSubscription = ApiRetrofit.getInstance()
                .getWorkReport(AccountHelper.getUserId(),
                        currentTab,
                        currentTab.equals(TAB_APPROVAL) ? "" : String.valueOf(AccountHelper.getUser().getDeptId()),
                        mStartTime, mEndTime, mState, mCategory, mNextRequestPage)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if (response.getCode() == 1) {//成功

                        setData(false, response.getData() == null ? null : response.getData().getList());

                    } else {

                        loadMoreError(new ServerException(response.getMsg()));
                    }
                }, throwable -> loadMoreError(throwable));
    }

    /**
     * Only the footer changes. setData was not called, so mNextRequestPage was not advanced and
     * the next load asks for the same page again.
     */
    private void loadMoreError(Throwable throwable) {

        mAdapter.loadMoreFail();
    }

    //初始化时间选框
    private void initTimePicker() {
        Calendar calendar = Calendar.getInstance();

        // 时间选择器
        pvTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调

                TextView textView = (TextView) v;
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                switch (v.getId()) {
                    case R.id.tv_star_time: {
                        // A start after an already chosen end is refused: calDateDifferent(start,
                        // end) < 0 is taken as that case, and the choice is dropped with a toast
                        // before the text or field changes.
                        if (!TextUtils.isEmpty(mEndTime)
                                && StringUtils.calDateDifferent(simpleDateFormat.format(date), mEndTime) < 0) {
                            showToast("开始时间不能大于结束时间", R.drawable.mn_icon_dialog_fail);
                            return;
                        }
                        textView.setText(getTime(date));
                        // The start bound is the beginning of the chosen day and the end bound
                        // below is its last second, so picking the same day for both covers that
                        // whole day.
                        mStartTime = simpleDateFormat.format(date) + " 00:00:00";
                        break;
                    }
                    case R.id.tv_end_time: {
                        // The mirror check for the end field, comparing against a start that
                        // already carries its 00:00:00 suffix.
                        if (!TextUtils.isEmpty(mStartTime)
                                && StringUtils.calDateDifferent(mStartTime, simpleDateFormat.format(date)) < 0) {
                            showToast("开始时间不能大于结束时间", R.drawable.mn_icon_dialog_fail);
                            return;
                        }
                        textView.setText(getTime(date));
                        mEndTime = simpleDateFormat.format(date) + " 23:59:59";
                        break;
                    }
                }

                //只有在两个都选中了之后
                if (!TextUtils.isEmpty(mStartTime) && !TextUtils.isEmpty(mEndTime)) {
                    mDropDownMenu.closeMenu();
                    //刷新数据
                    mSwipeRefreshLayout.setRefreshing(true);
                    mError = true;
                    mNoData = true;
                    refresh();
                }

            }
        }).setType(new boolean[]{true, true, true, false, false, false})
                .setLabel("", "", "", "", "", "")
                .isCenterLabel(false)
                .setDividerColor(Color.DKGRAY)
                .setContentSize(21)
                .setDate(calendar)
                .setLabel("年", "月", "日", "时", "分", "秒")
                .isCenterLabel(true)
                .setBackgroundId(0xFFFFFF)
                .setDecorView(null)
                .build();

    }

    /**
     * Shows only the date in the field; the same yyyy-MM-dd pattern forms the date part of
     * mStartTime and mEndTime.
     */
    private String getTime(Date date) {//可根据需要自行截取数据显示
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }

    /**
     * Back first closes an open filter panel, and only a press with no panel open leaves the
     * screen.
     */
    @Override
    public void onBackPressed() {

        if (mDropDownMenu.isShowing()) {
            mDropDownMenu.closeMenu();
        } else {
            super.onBackPressed();
        }

    }

    /**
     * Handles the four views that the binder gave click listeners: back, the add menu and the two
     * tab buttons.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.btn_left: {//左边的返回键
                finish();
                break;
            }
            case R.id.btn_right: {//新增

                // A new menu is built on each tap of the add button; item 0 to 3 opens the daily,
                // weekly, monthly or yearly editor with 0 where a row's guid is passed when
                // editing.
                mTopRightMenu = new TopRightMenu(this);
                List<MenuItem> menuItems = new ArrayList<>();
                menuItems.add(new MenuItem("日报总结"));
                menuItems.add(new MenuItem("周报总结"));
                menuItems.add(new MenuItem("月报总结"));
                menuItems.add(new MenuItem("年报总结"));

                //这个根据Item的内容设置宽度，这样子弹窗的宽度就不会匹配屏幕宽度，而是包裹内容了
                mTopRightMenu.setWidth(UIUtils.dip2Px(100)).dimBackground(true)
                        .needAnimationStyle(true)
                        .setAnimationStyle(R.style.TRM_ANIM_STYLE)
                        .addMenuList(menuItems)
                        .setOnMenuItemClickListener(index -> {

                            switch (index) {
                                case 0: {
                                    DailyReportActivity.show(this, 0);
                                    break;
                                }
                                case 1: {
                                    WeekReportActivity.show(this, 0, 1);
                                    break;
                                }
                                case 2: {
                                    MonthReportActivity.show(this, 0, 1);
                                    break;
                                }
                                case 3: {
                                    YearReportActivity.show(this, 0);
                                    break;
                                }
                            }

                        })
                        .showAsDropDown(v, -UIUtils.dip2Px(55), 10);

                break;
            }
            // Leaving the approval tab hides tab child 2 again, matching what initWidget does for
            // non-approval types.
            case R.id.btn_tab_report: {//日志上报

                mDropDownMenu.getTabMenuView().getChildAt(2).setVisibility(View.GONE);
                currentTab = TAB_REPORT;
                switchTab();

                break;
            }
            case R.id.btn_tab_approval: {//日志审批

                mDropDownMenu.getTabMenuView().getChildAt(2).setVisibility(View.VISIBLE);
                currentTab = TAB_APPROVAL;
                switchTab();

                break;
            }
        }
    }

    /**
     * Disables the active tab's button so it cannot be chosen again, then resets both empty-view
     * flags and reloads page 1 for the new tab. Filters already chosen carry over to the other
     * tab.
     */
    private void switchTab() {

        //设置是否可以点击
        tab_report.setEnabled(!currentTab.equals(TAB_REPORT));
        tab_approval.setEnabled(!currentTab.equals(TAB_APPROVAL));

        mSwipeRefreshLayout.setRefreshing(true);
        mError = true;
        mNoData = true;
        refresh();

    }

    //用来填充RecyclerView的适配器
    class RVAdapter extends BaseQuickAdapter<GetWorkReportResponse.DataBean.ListBean, BaseViewHolder> {

        /**
         * Starts with no rows; data arrives through setNewData and addData, called from refresh
         * and setData.
         */
        public RVAdapter() {
            super(R.layout.item_list_report, null);
        }

        /**
         * Sets the status marker and title style first, then the category label and icon, then the
         * text fields. Status 0 is bold black, while read and draft rows are regular gray. A
         * status or type outside the listed codes leaves those views unchanged.
         */
        @Override
        protected void convert(BaseViewHolder helper, GetWorkReportResponse.DataBean.ListBean item) {

            //状态位（0：未阅 1：已阅 2：草稿）
            switch (item.getStatus()) {
                case 0: {
                    ((StateView) helper.getView(R.id.stateView)).setup(StateView.STATE_UNREAD);
                    ((TextView) helper.getView(R.id.tv_title)).setTypeface(Typeface.DEFAULT_BOLD);
                    ((TextView) helper.getView(R.id.tv_title)).setTextColor(ContextCompat.getColor(ReportActivity.this, R.color.black));
                    break;
                }
                case 1: {//已阅,全部灰色
                    ((StateView) helper.getView(R.id.stateView)).setup(StateView.STATE_READ);
                    ((TextView) helper.getView(R.id.tv_title)).setTypeface(Typeface.DEFAULT);
                    ((TextView) helper.getView(R.id.tv_title)).setTextColor(ContextCompat.getColor(ReportActivity.this, R.color.gray));
                    break;
                }
                case 2: {//草稿,全部灰色
                    ((StateView) helper.getView(R.id.stateView)).setup(StateView.STATE_DRAFT);
                    ((TextView) helper.getView(R.id.tv_title)).setTypeface(Typeface.DEFAULT);
                    ((TextView) helper.getView(R.id.tv_title)).setTextColor(ContextCompat.getColor(ReportActivity.this, R.color.gray));
                    break;
                }
            }

            //日志类型（1：日报 2：周报 3：月报 4：年报）
            switch (item.getType()) {
                case 1: {
                    helper.setText(R.id.tv_category, "日报");
                    ((ImageView) helper.getView(R.id.iv_portrait)).setImageResource(R.mipmap.daily);
                    break;
                }
                case 2: {
                    helper.setText(R.id.tv_category, "周报");
                    ((ImageView) helper.getView(R.id.iv_portrait)).setImageResource(R.mipmap.weekly);
                    break;
                }
                case 3: {
                    helper.setText(R.id.tv_category, "月报");
                    ((ImageView) helper.getView(R.id.iv_portrait)).setImageResource(R.mipmap.monthly);
                    break;
                }
                case 4: {
                    helper.setText(R.id.tv_category, "年报");
                    ((ImageView) helper.getView(R.id.iv_portrait)).setImageResource(R.mipmap.annals);
                    break;
                }
            }

            // The title text is set after its style, and reportTime goes through
            // StringUtils.formatYearMonthDayNew before it is shown.
            helper.setText(R.id.tv_title, item.getTitle());
            helper.setText(R.id.tv_person, item.getUserName());
            helper.setText(R.id.tv_date, StringUtils.formatYearMonthDayNew(item.getReportTime()));


        }

    }

}
