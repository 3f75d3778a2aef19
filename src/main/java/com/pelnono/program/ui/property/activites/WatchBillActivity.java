/*
 * Shows the duty roster for one day and the signed-in user's own duty days on a month calendar. A
 * row of four day tabs sets mTargetDay and calls refresh, which chains two requests: dispatch
 * contacts first, then the day's per-department roster, both rendered by fillUI. The fourth tab
 * swaps the roster list for a calendar whose marks come from getMyWordDays, with three month tabs
 * moving the calendar relative to the current month. Departments and their staff lists are kept as
 * two parallel lists indexed by mDeptIndex. Returning from AddWatchBillActivity with the matching
 * result reloads the roster.
 */
package com.pelnono.program.ui.property.activites;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarView;
import com.netease.nim.uikit.common.util.string.StringUtil;
import com.pelnono.program.R;
import com.pelnono.program.api.ApiRetrofit;
import com.pelnono.program.model.exception.ServerException;
import com.pelnono.program.model.response.GetDispatchResponse;
import com.pelnono.program.model.response.GetMyWordDaysResponse;
import com.pelnono.program.model.response.GetTargetDayArrangeWorkResponse;
import com.pelnono.program.ui.accout.AccountHelper;
import com.pelnono.program.ui.base.activities.BaseActivity;
import com.pelnono.program.util.CallPhoneUtil;
import com.pelnono.program.util.DateUtil;
import com.pelnono.program.util.StringUtils;
import com.pelnono.program.widget.ExpandTextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * @description 排班
 */

public class WatchBillActivity extends BaseActivity {

    /**
     * onActivityResult reloads the roster only when the request code and the result code both
     * match these values.
     */
    public static final int REQUEST_CODE = 100;
    public static final int RESULTE_CODE = 101;

    /**
     * These view fields are package-private because WatchBillActivity$$ViewBinder assigns them
     * directly; they hold null until bind has run.
     */
    TextView tvDate;
    TextView tvWeek;
    TextView tvRight;

    //总调度
    TextView tv_dispatcher_name;
    TextView tv_dispatcher_phone;
    //总值班
    TextView tv_dispatcher_name1;
    TextView tv_dispatcher_phone1;
    //客服部
    TextView tv_watch_name;
    TextView tv_watch_phone;
    //工程部
    TextView tv_watch_name2;
    TextView tv_watch_phone2;
    //秩序部
    TextView tv_watch_name3;
    TextView tv_watch_phone3;

    //备注
    ExpandTextView mNote;

    /**
     * rvListDate holds the four day tabs, rvListLeft the department names and rvListRight the
     * staff of the selected department.
     */
    RecyclerView rvListDate;
    RecyclerView rvListLeft;
    RecyclerView rvListRight;

    /**
     * mCalendarViewLayout takes the place of rvListRight while the fourth day tab is active; it
     * holds the month tabs in rvListMonth and the calendar.
     */
    LinearLayout mCalendarViewLayout;
    RecyclerView rvListMonth;
    CalendarView mCalendarView;

    @Override
    protected int getContentView() {
        return R.layout.activity_watch_bill;
    }

    /**
     * Starts the screen with the int passed as the "type" extra.
     */
    public static void show(Context context, int type) {
        Intent intent = new Intent(context, WatchBillActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    protected void initWidget() {
        super.initWidget();

        tvDate.setText(DateUtil.getTime(2));
        tvWeek.setText(DateUtil.getWeekly(DateUtil.getTime(2)));
        // Swiping between months is turned off, so the calendar's month changes only through the
        // month tabs and their scroll calls.
        mCalendarView.setMonthViewScrollable(false);
        // refresh and the add screen read mTargetDay, so it must be set here before any load runs.
        mTargetDay = DateUtil.getTime(2);
        initHeaderRecyclerView();
        initDateRecyclerView();
        initMonthRecyclerView();
    }

    /**
     * Both ids are wired by the view binder; text_right opens the add screen with the current
     * dispatch data and day, and mGetDispatchData is still null until fillUI has run once.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_left:
                finish();
                break;
            case R.id.text_right:
                AddWatchBillActivity.show(this, 1, mGetDispatchData, mTargetDay);
                break;
        }
    }

    /**
     * 排班查询
     * initWidget()
     */
    private void initHeaderRecyclerView() {
        // List order gives the positions the click handler switches on (0 to 3); the second tab
        // starts selected to match mTargetDayIndex = 1.
        dateList = new ArrayList<>();
        dateList.add(new HeaderBean("昨天", 0, false));
        dateList.add(new HeaderBean("今天", 1, true));
        dateList.add(new HeaderBean("明天", 2, false));
        dateList.add(new HeaderBean("我的值班", 3, false));

        GridLayoutManager manager = new GridLayoutManager(this, 4);
        rvListDate.setLayoutManager(manager);
        mDateAdapter = new DateAdapter();
        mDateAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        rvListDate.setAdapter(mDateAdapter);

        mDateAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Tapping the tab that is already active returns early, so the same day is not
                // fetched twice.
                if (mTargetDayIndex == position) {
                    return;
                }
                mTargetDayIndex = position;
                for (int i = 0; i < dateList.size(); i++) {
                    dateList.get(i).setSelected(false);
                }
                dateList.get(position).setSelected(true);

                // Tab 0 hides tvRight, so the add button is offered only for the second and third
                // tabs; case 3 leaves tvRight as it was.
                switch (position) {
                    case 0:
                        mTargetDay = DateUtil.getTime(8);
                        tvRight.setVisibility(View.GONE);
                        break;
                    case 1:
                        mTargetDay = DateUtil.getTime(2);
                        tvRight.setVisibility(View.VISIBLE);
                        break;
                    case 2:
                        mTargetDay = DateUtil.getTime(9);
                        tvRight.setVisibility(View.VISIBLE);
                        break;
                    case 3:
                        mCalendarViewLayout.setVisibility(View.VISIBLE);
                        rvListRight.setVisibility(View.GONE);
                        // Opening the calendar always resets the month tabs to the middle entry
                        // and scrolls to the current month, whatever month was shown last time.
                        monthIndex = 1;
                        for (int i = 0; i < monthHeaderList.size(); i++) {
                            monthHeaderList.get(i).setSelected(i == 1);
                        }
                        mAdapterMonthHeader.notifyDataSetChanged();
                        mCalendarView.scrollToCurrent(false);
                        getMyWordDays(DateUtil.getTime(1));
                        break;
                }

                // Only the day tabs swap back to the roster list and reload; the calendar tab
                // leaves mTargetDay and the date header unchanged.
                if (position != 3) {
                    rvListRight.setVisibility(View.VISIBLE);
                    mCalendarViewLayout.setVisibility(View.GONE);

                    tvDate.setText(mTargetDay);
                    tvWeek.setText(DateUtil.getWeekly(mTargetDay));
                    refresh();
                }
                mDateAdapter.notifyDataSetChanged();
            }
        });
        mDateAdapter.setNewData(dateList);
    }

    /**
     * 排班查询
     * initWidget()
     */
    private void initDateRecyclerView() {
        rvListLeft.setLayoutManager(new LinearLayoutManager(this));
        leftAdapter = new RVLeftAdapter();
        leftAdapter.openLoadAnimation();
        rvListLeft.setAdapter(leftAdapter);
        // channels is empty at this point; fillUI later refills that same list in place.
        leftAdapter.setNewData(channels);
        leftAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A second tap on the selected department does nothing.
                if (mDeptIndex == position) {
                    return;
                }
                mDeptIndex = position;

                for (int i = 0; i < channels.size(); i++) {
                    channels.get(i).setSelected(false);
                }
                channels.get(position).setSelected(true);
                leftAdapter.notifyDataSetChanged();
                // channels and detailsList are filled together in fillUI, so the department at
                // mDeptIndex has its staff list at the same index in detailsList.
                rightAdapter.setNewData(detailsList.get(mDeptIndex));
            }
        });

        rvListRight.setLayoutManager(new LinearLayoutManager(this));
        rightAdapter = new RVRightAdapter();
        rightAdapter.openLoadAnimation();
        rvListRight.setAdapter(rightAdapter);
        rightAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The staff entry is read from the selected department's list, which is the list
                // rightAdapter is currently showing, so position lines up.
                String phone = detailsList.get(mDeptIndex).get(position).getUserPhone();
                // An empty phone number or the literal placeholder "<无>" does not start a call.
                if (!StringUtil.isEmpty(phone) && !phone.equals("<无>")) {
                    CallPhoneUtil.callPhone(WatchBillActivity.this, phone);
                }
            }
        });
    }

    /**
     * 排班查询
     * initWidget()
     */
    private void initMonthRecyclerView() {
        // Positions 0 to 2 drive the click handler; the middle tab starts selected to match
        // monthIndex = 1.
        monthHeaderList = new ArrayList<>();
        monthHeaderList.add(new HeaderBean("上月份", 1, false));
        monthHeaderList.add(new HeaderBean("本月份", 2, true));
        monthHeaderList.add(new HeaderBean("下月份", 3, false));

        GridLayoutManager manager = new GridLayoutManager(this, 3);
        rvListMonth.setLayoutManager(manager);
        mAdapterMonthHeader = new HeaderAdapter();
        mAdapterMonthHeader.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        rvListMonth.setAdapter(mAdapterMonthHeader);

        mAdapterMonthHeader.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (monthIndex == position) {
                    return;
                }
                monthIndex = position;
                for (int i = 0; i < monthHeaderList.size(); i++) {
                    monthHeaderList.get(i).setSelected(false);
                }
                monthHeaderList.get(position).setSelected(true);
                mAdapterMonthHeader.notifyDataSetChanged();
                // Each tap first returns to the current month and then steps at most one month, so
                // offsets never build up: tapping the previous month and then the next month ends
                // one month ahead of the current one, not back at it.
                mCalendarView.scrollToCurrent(false);

                switch (position) {
                    case 0:
                        mCalendarView.scrollToPre(false);
                        getMyWordDays(DateUtil.getTime(6));
                        break;
                    case 1:
                        getMyWordDays(DateUtil.getTime(1));
                        break;
                    case 2:
                        mCalendarView.scrollToNext(false);
                        getMyWordDays(DateUtil.getTime(7));
                        break;
                }
            }
        });
        mAdapterMonthHeader.setNewData(monthHeaderList);
    }

    @Override
    protected void initData() {
        super.initData();
        refresh();
    }

//=============================================================接口加载

    /**
     * 值班表数据刷新：先取调度信息，成功后再取当天各部门排班
     */
    private void refresh() {
        // The day is captured at call time so both requests use the same date, and the result can
        // be checked against the day that is showing when it arrives.
        final String targetDay = mTargetDay;
        Map<String, String> parameters1 = new HashMap<>();
        parameters1.put("targetDate", targetDay);
        ApiRetrofit.getInstance().getDispatch(parameters1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    // A code of 1 means success; only then is the roster request made, so a failed
                    // dispatch load leaves the screen as it was.
                    if (response.getCode() == 1) {
                        Map<String, String> parameters = new HashMap<>();
                        parameters.put("targetDate", targetDay);
                        parameters.put("orgGuid", String.valueOf(AccountHelper.getOrganizationId()));
                        ApiRetrofit.getInstance().getTargetDayArrangeWork(parameters)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(response2 -> {
                                    // If the user switched day tabs while this request was in
                                    // flight, the late result is dropped so it cannot overwrite
                                    // the newer day.
                                    if (!targetDay.equals(mTargetDay)) {
                                        return;
                                    }
                                    if (response2.getCode() == 1) {
                                        fillUI(response.getData(), response2.getData());
                                    } else {
                                        getTargetDayArrangeWorkLoadError(new ServerException(response2.getMsg()));
                                    }
                                }, throwable -> {
                                    getTargetDayArrangeWorkLoadError(throwable);
                                });
                    } else {
                        getDispatchLoadError(new ServerException(response.getMsg()));
                    }
                }, throwable -> {
                    getDispatchLoadError(throwable);
                });
    }

    /**
     * 调度信息加载失败
     */
    private void getDispatchLoadError(Throwable throwable) {
        showToast(throwable.getMessage(), R.drawable.mn_icon_dialog_fail);
    }

    /**
     * 填充UI
     */
    private void fillUI(GetDispatchResponse.DataBean dataBean, GetTargetDayArrangeWorkResponse.DataBean dataBean2) {
        // Kept so the add screen, opened through text_right, receives the current dispatch
        // contacts.
        mGetDispatchData = dataBean;
        tv_dispatcher_name.setText("总调度：" + StringUtils.myStringIsEmpty(mGetDispatchData.getDispatcherName()));
        tv_dispatcher_phone.setText(StringUtils.myStringIsEmpty(mGetDispatchData.getDispatcherPhone()));
        tv_dispatcher_name1.setText("总值班：" + StringUtils.myStringIsEmpty(mGetDispatchData.getWatchName()));
        tv_dispatcher_phone1.setText(StringUtils.myStringIsEmpty(mGetDispatchData.getWatchPhone()));
        tv_watch_name.setText("客服部：" + StringUtils.myStringIsEmpty(mGetDispatchData.getCsName()));
        tv_watch_phone.setText(StringUtils.myStringIsEmpty(mGetDispatchData.getCsPhone()));
        tv_watch_name2.setText("工程部：" + StringUtils.myStringIsEmpty(mGetDispatchData.getPrName()));
        tv_watch_phone2.setText(StringUtils.myStringIsEmpty(mGetDispatchData.getPrPhone()));
        tv_watch_name3.setText("秩序部：" + StringUtils.myStringIsEmpty(mGetDispatchData.getOrName()));
        tv_watch_phone3.setText(StringUtils.myStringIsEmpty(mGetDispatchData.getOrPhone()));

        // An empty note clears the previous note. resetText is called only when the text
        // actually changed.
        String newNote = TextUtils.isEmpty(dataBean2.getNote()) ? "" : dataBean2.getNote();
        // note starts as "" and is never null, so equals can safely be called on it before the
        // first load.
        if (!note.equals(newNote)) {
            note = newNote;
            mNote.resetText(newNote);
        }

        List<GetTargetDayArrangeWorkResponse.DataBean.ListBean> list = dataBean2.getList();
        // A non-empty list rebuilds both parallel lists in step, one department name and one staff
        // list per entry.
        if (!list.isEmpty()) {
            channels.clear();
            detailsList.clear();
            for (GetTargetDayArrangeWorkResponse.DataBean.ListBean bean : list) {
                channels.add(new HeaderBean(bean.getDeptName(), 1, false));
                detailsList.add(bean.getDetails());
            }
            // Selection resets to the first department because the old index may not exist in the
            // new day's list; for example, with index 3 selected and a new day that has only 2
            // departments, detailsList.get(3) would fail.
            mDeptIndex = 0;
            channels.get(0).setSelected(true);
            leftAdapter.setNewData(channels);
            rightAdapter.setNewData(detailsList.get(0));
        } else {
            channels.clear();
            detailsList.clear();
            leftAdapter.setNewData(null);
            rightAdapter.setNewData(null);
        }
    }

    /**
     * 排班查询加载失败
     */
    private void getTargetDayArrangeWorkLoadError(Throwable throwable) {
        showToast(throwable.getMessage(), R.drawable.mn_icon_dialog_fail);
    }

    /**
     * 我的值班
     */
    private void getMyWordDays(String targetDate) {
        Map<String, String> parameters = new HashMap<>();
        parameters.put("targetDate", targetDate);
        parameters.put("userGuid", String.valueOf(AccountHelper.getUserId()));
        parameters.put("orgGuid", String.valueOf(AccountHelper.getOrganizationId()));
        parameters.put("deptGuid", String.valueOf(AccountHelper.getUser().getDeptId()));
        ApiRetrofit.getInstance().getMyWordDays(parameters)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if (response.getCode() == 1) {
                        List<GetMyWordDaysResponse.DataBean> dataBeans = response.getData();
                        Map<String, Calendar> map = new HashMap<>();
                        // Only entries whose flag is "1" get a mark on the calendar.
                        for (GetMyWordDaysResponse.DataBean bean : dataBeans) {
                            if ("1".equals(bean.getFlag())) {
                                String date = bean.getDate();
                                String[] dateArray = date.split("-");
                                // Dates are split on '-' and must have exactly three parts, read
                                // as year, month and day; anything else is skipped rather than
                                // parsed.
                                if (dateArray.length == 3) {
                                    int year = Integer.parseInt(dateArray[0]);
                                    int month = Integer.parseInt(dateArray[1]);
                                    int day = Integer.parseInt(dateArray[2]);
                                    // The key is the toString of a calendar built with the same
                                    // values as the stored one, so two entries for the same date
                                    // collapse into one mark.
                                    map.put(getSchemeCalendar(year, month, day, getResources().getColor(R.color.blue), "班").toString(),
                                            getSchemeCalendar(year, month, day, getResources().getColor(R.color.blue), "班"));
                                }
                            }
                        }
                        // Marks from the previously shown month are cleared before the new set is
                        // applied.
                        mCalendarView.clearSchemeDate();
                        mCalendarView.setSchemeDate(map);
                    } else {
                        loadError(new ServerException(response.getMsg()));
                    }
                }, this::loadError);
    }

    /**
     * Builds a calendar-view day carrying the mark's color and text; month is passed as parsed
     * from the date string, without any zero-based shift.
     */
    private Calendar getSchemeCalendar(int year, int month, int day, int color, String text) {
        Calendar calendar = new Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        calendar.setSchemeColor(color);
        calendar.setScheme(text);
        return calendar;
    }

    /**
     * 加载异常
     */
    private void loadError(Throwable throwable) {
        showToast(throwable.getMessage(), R.drawable.mn_icon_dialog_fail);
    }

    //=============================================================数据适配

    class HeaderBean {

        /**
         * Shared by the day tabs, the month tabs and the department list; the click handlers keep
         * at most one item selected per list.
         */
        public HeaderBean(String name, int key, boolean selected) {
            this.name = name;
            this.key = key;
            this.selected = selected;
        }

        String name;
        int key;
        boolean selected;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getKey() {
            return key;
        }

        public void setKey(int key) {
            this.key = key;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }

    /**
     * Marks the selected department with a white background and the others with light grey.
     */
    public class RVLeftAdapter extends BaseQuickAdapter<HeaderBean, BaseViewHolder> {

        public RVLeftAdapter() {
            super(R.layout.item_list_single_text1);
        }

        @Override
        protected void convert(BaseViewHolder helper, HeaderBean item) {
            helper.setText(R.id.item, item.getName());
            LinearLayout layout = helper.getView(R.id.layout);
            if (item.isSelected()) {
                layout.setBackgroundColor(getResources().getColor(R.color.white));
            } else {
                layout.setBackgroundColor(getResources().getColor(R.color.light_grey1));
            }
        }

    }

    /**
     * Each staff row shows the user's name followed by the shift value run through transfer, and
     * the phone number on a separate line.
     */
    public class RVRightAdapter extends BaseQuickAdapter<GetTargetDayArrangeWorkResponse.DataBean.ListBean.DetailsBean, BaseViewHolder> {

        public RVRightAdapter() {
            super(R.layout.item_list_single_text2);
        }

        @Override
        protected void convert(BaseViewHolder helper, GetTargetDayArrangeWorkResponse.DataBean.ListBean.DetailsBean item) {
            helper.setText(R.id.iv_name, item.getUserName() + " " + transfer(item.getValue()));
            helper.setText(R.id.iv_phone, item.getUserPhone());
        }

        /**
         * Maps the listed shift codes to a single display symbol; any other code is shown as is,
         * so "14" is displayed as "14".
         */
        private String transfer(String value) {
            String tranStr = "";
            switch (value) {
                case "11":
                    tranStr = "休";

                    break;
                case "12":
                    tranStr = "■";
                    break;
                case "13":
                    tranStr = "H";
                    break;
                case "15":
                    tranStr = "◆";
                    break;
                case "16":
                    tranStr = "▼";
                    break;
                case "18":
                    tranStr = "●";
                    break;
                case "25":
                    tranStr = "*";
                    break;
                case "26":
                    tranStr = "@";
                    break;
                case "27":
                    tranStr = "W";
                    break;
                case "28":
                    tranStr = "P";
                    break;
                default:
                    tranStr = value;
                    break;

            }
            return tranStr;
        }
    }

    /**
     * The selected day tab shows its underline view and blue text; the others hide the underline
     * but keep its space, because it is set to INVISIBLE rather than GONE.
     */
    public class DateAdapter extends BaseQuickAdapter<HeaderBean, BaseViewHolder> {

        public DateAdapter() {
            super(R.layout.item_list_single_text4, null);
        }

        @Override
        protected void convert(BaseViewHolder helper, HeaderBean item) {
            TextView textView = helper.getView(R.id.tv_tab_today);
            View view = helper.getView(R.id.view_tab_today);
            textView.setText(item.name);
            if (item.selected) {
                view.setVisibility(View.VISIBLE);
                textView.setTextColor(getResources().getColor(R.color.color_1e82d2));
            } else {
                view.setVisibility(View.INVISIBLE);
                textView.setTextColor(getResources().getColor(R.color.black));
            }
        }

    }

    /**
     * The selected month tab gets the selected background and white text; the others get the plain
     * background and black text.
     */
    public class HeaderAdapter extends BaseQuickAdapter<HeaderBean, BaseViewHolder> {

        public HeaderAdapter() {
            super(R.layout.item_list_single_text5, null);
        }

        @Override
        protected void convert(BaseViewHolder helper, HeaderBean item) {
            TextView tvType = helper.getView(R.id.type);
            tvType.setText(item.getName());
            if (item.selected) {
                tvType.setBackground(getResources().getDrawable(R.drawable.ic_bg_hearder_rt_selected));
                tvType.setTextColor(Color.WHITE);
            } else {
                tvType.setBackground(getResources().getDrawable(R.drawable.ic_bg_hearder_rt));
                tvType.setTextColor(Color.BLACK);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE && RESULTE_CODE == resultCode) {
            refresh();
        }
    }

    /**
     * channels and detailsList are parallel lists that must keep the same size and order, since
     * mDeptIndex indexes both.
     */
    private List<HeaderBean> dateList;
    private List<HeaderBean> channels = new ArrayList<>();
    private List<List<GetTargetDayArrangeWorkResponse.DataBean.ListBean.DetailsBean>> detailsList = new ArrayList<>();

    private RVLeftAdapter leftAdapter;
    private RVRightAdapter rightAdapter;

    private GetDispatchResponse.DataBean mGetDispatchData;
    /**
     * The active day-tab position, starting at 1 to match the tab marked selected in
     * initHeaderRecyclerView.
     */
    private int mTargetDayIndex = 1;
    private String mTargetDay;
    private int mDeptIndex = 0;

    private DateAdapter mDateAdapter;
    private HeaderAdapter mAdapterMonthHeader;
    private List<HeaderBean> monthHeaderList;
    /**
     * The active month-tab position; set back to 1 each time the calendar tab is opened.
     */
    private int monthIndex = 1;

    /**
     * The last note shown, compared in fillUI so mNote is reset only when the text differs.
     */
    private String note = "";

}
