/*
 * Runs the work order tab: a ViewPager of four list fragments, a side list of four channel labels
 * kept in step with the pager, and a search bar with a keyword and an optional date range. Page
 * changes and searches are posted as SearchBeanEvent over EventBus, tagged with the class name of
 * the selected page fragment so that only that page acts on them. The fragment also subscribes
 * itself and clears its keyword box for events tagged with its own class name. channels,
 * mTabContents and selectedFragmentIndex are shared by the pager listener, the channel click
 * handler and the search button, and channel positions must match page positions.
 */
package com.pelnono.program.ui.main.tab;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.TimePickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelnono.program.R;
import com.pelnono.program.model.response.ItemClickBean;
import com.pelnono.program.ui.base.fragments.BaseFragment;
import com.pelnono.program.ui.main.tab.ordertab.MyAllocatingFragment;
import com.pelnono.program.ui.main.tab.ordertab.MyFavoriteFragment;
import com.pelnono.program.ui.main.tab.ordertab.MyRecievedFragment;
import com.pelnono.program.ui.main.tab.ordertab.TaskPoolFragment;
import com.pelnono.program.ui.main.tab.ordertab.bean.SearchBeanEvent;
import com.pelnono.program.ui.order.AddOrderActivity;
import com.pelnono.program.ui.order.NoticeSettingActivity;
import com.pelnono.program.ui.property.activites.annualplan.AnnualPlanActivity;
import com.pelnono.program.util.LogUtils;
import com.pelnono.program.util.StringUtils;
import com.pelnono.program.util.TDevice;
import com.pelnono.program.util.ViewAnimationUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 工单列表
 */

public class TabOrderFragment extends BaseFragment {
    /**
     * View fields are package-private so the generated ViewBinder can assign and clear them.
     */
    FrameLayout              mBtnLeft;
    FrameLayout              mTopRight;
    ViewPager                mViewPager;
    RecyclerView             mRecyclerView;
    EditText                 etSearch;
    TextView                 tvTimeBar;
    TextView                 tvSearchBar;
    LinearLayout             llBaseOnTime;
    TextView                 tvEndTime;
    TextView                 tvStartTime;
    /**
     * One entry per page, in the same order as mTabContents; the checked entry marks the current
     * page.
     */
    private List<ItemClickBean> channels = new ArrayList<>();
    /**
     * Positions here are the pager positions, and each fragment's class name is the tag used on
     * posted events.
     */
    private List<Fragment> mTabContents = new ArrayList<>();
    private NewOrderPagerAdapter mNewOrderPagerAdapter;
    private Activity mActivity;
    private RVAdapter mAdapter;
    /**
     * Read from etSearch only when the search button is pressed.
     */
    private String keyword;
    /**
     * Hold full date-time strings, start ending in 00:00:00 and end in 23:59:59; null before the
     * first pick and empty after each search.
     */
    private String mStartTime, mEndTime;
    /**
     * Starts at 0 to match the first channel being checked initially.
     */
    private int selectedFragmentIndex = 0;
    /**
     * One picker serves both date fields; the view passed to show is handed back to the callback.
     */
    private TimePickerView pvTime;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_new_order;
    }


    /**
     * Builds the shared picker; the callback uses the tapped view's id to decide which bound it is
     * setting.
     */
    private void initTimePicker() {
        // The picker opens on today's date and shows only the year, month and day columns.
        Calendar nowDate = Calendar.getInstance();
        pvTime = new TimePickerView.Builder(mActivity, (date, v) -> {
            TextView tv = (TextView) v;
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            switch (v.getId()) {
                case R.id.start_time:
                    // A new start date is compared with an existing end date via
                    // StringUtils.calDateDifferent; a negative result shows a toast and keeps the
                    // old start.
                    if (!TextUtils.isEmpty(mEndTime) && StringUtils.calDateDifferent(sdf.format(date), mEndTime)
                            < 0) {
                        showToast("开始时间不能大于结束时间", R.drawable.mn_icon_dialog_fail);
                    } else {
                        tv.setText(getTime(date));
                        // Appending midnight makes the range include the whole first day.
                        mStartTime = sdf.format(date) + " 00:00:00";
                    }
                    break;
                case R.id.end_time:
                    if (!TextUtils.isEmpty(mStartTime) && StringUtils.calDateDifferent(mStartTime, sdf.format(date))
                            < 0) {
                        showToast("开始时间不能大于结束时间", R.drawable.mn_icon_dialog_fail);
                    } else {
                        tv.setText(getTime(date));
                        // Appending 23:59:59 makes the range include the whole last day.
                        mEndTime = sdf.format(date) + " 23:59:59";
                    }
                    break;
                default:
                    break;
            }
        }).setType(new boolean[]{true, true, true, false, false, false}).setLabel("", "", "", "", "", "")
                .isCenterLabel(false).setDividerColor(0xFF444444).setContentSize(20).setDate(nowDate)
                .setLabel("年", "月", "日", "时", "分", "秒").isCenterLabel(true).setBackgroundId(0xffffff)
                .setDecorView(null).build();
    }

    /**
     * Display text only: the date without the time suffixes stored in mStartTime and mEndTime.
     */
    private String getTime(Date date) {//可根据需要自行截取数据显示
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws if the fragment is attached to a context that is not an Activity.
        mActivity = (Activity) context;
    }

    @Override
    protected void initWidget(View root) {
        mActivity = getActivity();
        // Both top buttons start hidden in the layout or may be; the left one opens notice
        // settings, the right one opens the new order screen.
        mTopRight.setVisibility(View.VISIBLE);
        mBtnLeft.setVisibility(View.VISIBLE);
        mBtnLeft.setOnClickListener(v -> NoticeSettingActivity.show(getActivity()));
        mTopRight.setOnClickListener(v -> AddOrderActivity.show(getActivity()));

        tvTimeBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Toggles the date row: collapse if shown, otherwise expand it to a height of 36
                // dp.
                if (llBaseOnTime.getVisibility() == View.VISIBLE) {
                    ViewAnimationUtils.collapse(llBaseOnTime);
                } else {
                    ViewAnimationUtils.expand(llBaseOnTime, (int) TDevice.dp2px(36));
                }
            }
        });
        // The picker must exist before the two date fields get listeners that call pvTime.show.
        initTimePicker();

        tvStartTime.setOnClickListener(v -> pvTime.show(v));
        tvEndTime.setOnClickListener(v -> pvTime.show(v));

        tvSearchBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The event carries dates only when both are set, so a single chosen date is
                // dropped from the search.
                SearchBeanEvent searchBeanEvent = new SearchBeanEvent();
                if (!TextUtils.isEmpty(mStartTime) && !TextUtils.isEmpty(mEndTime)) {
                    searchBeanEvent.setStartTime(mStartTime);
                    searchBeanEvent.setEndTime(mEndTime);
                }
                // An empty keyword is left unset on the event rather than sent as an empty string.
                keyword = etSearch.getText().toString();
                if (!TextUtils.isEmpty(keyword)) {
                    searchBeanEvent.setKeyword(keyword);
                }
                // Sets the tag to the selected page's class name; with selectedFragmentIndex 1 it
                // is MyRecievedFragment's name.
                for (int i = 0; i < mTabContents.size(); i++) {
                    if (i == selectedFragmentIndex) {
                        searchBeanEvent.setTag(mTabContents.get(i).getClass().getName());
                    }
                }
                LogUtils.e("fragment_Tag", searchBeanEvent.toString());
                EventBus.getDefault().post(searchBeanEvent);
                hideKeyBoard(view.getWindowToken());
                // After posting, the date range is cleared so the next search starts without one;
                // the keyword text stays in etSearch.
                mStartTime = "";
                mEndTime = "";
                tvStartTime.setText(mStartTime);
                tvEndTime.setText(mEndTime);
                if (llBaseOnTime.getVisibility() == View.VISIBLE) {
                    ViewAnimationUtils.collapse(llBaseOnTime);
                }
            }
        });
    }

    /**
     * The pager is set up before the channel list, but its listener only touches mAdapter once a
     * page change happens, by which time initRecyclerView has run.
     */
    @Override
    protected void initData() {
        super.initData();
        initViewpager();
        initRecyclerView();
    }

    private void initViewpager() {
        Fragment taskPoolFragment = new TaskPoolFragment();//待接单池
        Fragment thisWeekFragment = new MyRecievedFragment();//我接收的
        Fragment thisMonthFragment = new MyAllocatingFragment();//我发起的
        Fragment nowFragment = new MyFavoriteFragment();//我关注的

        // Adding order fixes page positions 0 to 3, which must match the channel order in
        // initRecyclerView.
        mTabContents.add(taskPoolFragment);
        mTabContents.add(thisWeekFragment);
        mTabContents.add(thisMonthFragment);
        mTabContents.add(nowFragment);

        mNewOrderPagerAdapter = new NewOrderPagerAdapter(getFragmentManager(), mTabContents);
        mViewPager.setAdapter(mNewOrderPagerAdapter);
        // A limit equal to the page count keeps every page fragment in place when it scrolls off
        // screen.
        mViewPager.setOffscreenPageLimit(mTabContents.size());

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Clears every check so that exactly one channel is highlighted after the new one
                // is checked.
                reset();
                selectedFragmentIndex = position;
                channels.get(position).setChecked(true);
                mAdapter.notifyDataSetChanged();

                // This event carries only the page tag and onlyRefresh, no keyword or dates, so
                // switching pages asks the newly shown page to refresh.
                final SearchBeanEvent searchBeanEvent = new SearchBeanEvent();
                for (int i = 0; i < mTabContents.size(); i++) {
                    if (i == selectedFragmentIndex) {
                        searchBeanEvent.setTag(mTabContents.get(i).getClass().getName());
                    }
                }
                searchBeanEvent.setOnlyRefresh(true);
                EventBus.getDefault().post(searchBeanEvent);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }


    /**
     * Builds the channel list; entries are added only when channels is empty, so a second call
     * does not duplicate them.
     */
    private void initRecyclerView() {
        if (channels.isEmpty()) {
            channels.add(new ItemClickBean("待接单池", true));
            channels.add(new ItemClickBean("我接收的", false));
            channels.add(new ItemClickBean("我发起的", false));
            channels.add(new ItemClickBean("我关注的", false));
        }
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        mAdapter = new RVAdapter();
        // The footer must be added after mAdapter is created and before it is attached to the
        // RecyclerView.
        addFooterView();
        mAdapter.openLoadAnimation();
        mRecyclerView.setAdapter(mAdapter);

        mAdapter.setNewData(channels);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Moving the pager fires onPageSelected when the page actually changes, which
                // updates the selection and posts the refresh event.
                mViewPager.setCurrentItem(position, true);

                // Also marks the channel here, so tapping the already selected channel still
                // redraws it as checked.
                reset();
                channels.get(position).setChecked(true);
                mAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Inflates a footer row below the channels whose plan button opens the annual plan screen.
     */
    private void addFooterView() {
        View root = View.inflate(mActivity, R.layout.item_list_single_text6, null);
        root.findViewById(R.id.plan).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AnnualPlanActivity.show(mActivity);
            }
        });
        mAdapter.addFooterView(root);
    }

    /**
     * Unchecks every channel; callers then check the one for the new position.
     */
    private void reset() {
        for (int i = 0; i < channels.size(); i++) {
            channels.get(i).setChecked(false);
        }
    }

    /**
     * Serves the shared mTabContents list, so pages come from the same list used for tags and
     * indices.
     */
    public class NewOrderPagerAdapter extends FragmentPagerAdapter {

        List<Fragment> fragments;

        public NewOrderPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
            super(fm);
            this.fragments = fragments;
            android.support.v4.app.FragmentTransaction mCurTransaction = fm.beginTransaction();
            mCurTransaction.commitAllowingStateLoss();
        }

        @Override
        public Fragment getItem(int i) {

            return fragments.get(i);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public int getItemPosition(Object object) {
            return super.getItemPosition(object);
        }

        /**
         * Using the position as the id ties each page's cached fragment to its index.
         */
        @Override
        public long getItemId(int position) {
            return position;
        }
    }

    /**
     * Renders one row per ItemClickBean with the label text.
     */
    public class RVAdapter extends BaseQuickAdapter<ItemClickBean, BaseViewHolder> {

        public RVAdapter() {
            super(R.layout.item_list_single_text);
        }

        @Override
        protected void convert(BaseViewHolder helper, ItemClickBean item) {
            helper.setText(R.id.item, item.getName());
            LinearLayout linearLayout = helper.getView(R.id.layout);
            // The checked channel gets a white background and the others light grey, which is how
            // the current page is shown.
            if (item.isChecked()) {
                linearLayout.setBackgroundColor(getResources().getColor(R.color.white));
            } else {
                linearLayout.setBackgroundColor(getResources().getColor(R.color.light_grey1));
            }
        }
    }

    /**
     * Registration here pairs with the unregister in onDestroy, so the subscriber lives as long as
     * the fragment.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread because it changes views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(SearchBeanEvent searchBeanEvent) {
        // Events this fragment posts are tagged with a page class name, never its own, so it
        // ignores them; only events tagged with TabOrderFragment clear the keyword and collapse
        // the date row.
        if (searchBeanEvent.getTag().equals(TabOrderFragment.class.getName())) {
            keyword = "";
            etSearch.setText(keyword);
            if (llBaseOnTime.getVisibility() == View.VISIBLE) {
                ViewAnimationUtils.collapse(llBaseOnTime);
            }
        }
    }
}
