/*
 * A drop-down filter bar with three tabs, a date range, a category list and a status list, each
 * opening the same panel below the bar. A tab click only records the tab index and reports it
 * through OnFilterClickListener. The panel opens when show(position) is called: it shows the date
 * fields or fills the shared ListView with the matching adapter, and slides the panel down.
 * Picking a list row stores the choice, updates the tab title, notifies the item listener and
 * calls hide, which slides the panel up and resets tab colours and arrows. setFilterData must come
 * before show, because show reads the activity and the lists it supplies.
 */
package com.pelnono.program.widget.StickyHeaderListView.view;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.RotateAnimation;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bigkoo.pickerview.TimePickerView;
import com.pelnono.program.R;
import com.pelnono.program.model.FilterDataCustomRepaired;
import com.pelnono.program.model.FilterEntity;
import com.pelnono.program.model.response.GetRepairedTypeResponse;
import com.pelnono.program.widget.StickyHeaderListView.adapter.CategoryCustomRepairedAdapter;
import com.pelnono.program.widget.StickyHeaderListView.adapter.FilterOneAdapter;

/**
 * 顶部过滤器视图
 * 第一部分：日期放在这里
 * 第二部分：分类放在这里
 * 第三部分：状态放在这里
 */
public class FilterViewCustomRepaired extends LinearLayout implements View.OnClickListener {

    /**
     * Tab indices used by show, rotateArrowUp and rotateArrowDown. A value of -1 in filterPosition
     * or lastFilterPosition means no tab and matches none of these cases.
     */
    public static final int POSITION_CATEGORY = 0;
    public static final int POSITION_SORT = 1;
    public static final int POSITION_FILTER = 2;

    /**
     * Filled by the binder from view_filter_layout, so these fields must stay non-private.
     */
    TextView tvCategoryTitle;
    ImageView ivCategoryArrow;
    TextView tvSortTitle;
    ImageView ivSortArrow;
    TextView tvFilterTitle;
    ImageView ivFilterArrow;
    LinearLayout llCategory;
    LinearLayout llSort;
    LinearLayout llFilter;
    LinearLayout llDate;
    ListView lvRight;
    LinearLayout llHeadLayout;
    LinearLayout llContentListView;
    View viewMaskBg;
    TextView tvStartDate;
    TextView tvEndDate;
    TextView btAnyDate;

    /**
     * Set only through setFilterData, and clicking either date field calls show on it, so it must
     * be supplied first.
     */
    private TimePickerView pvTime;

    private Context mContext;
    /**
     * Measured on the first layout after the panel becomes visible and 0 until then, so a hide
     * before any show animates from 0 to 0.
     */
    private int panelHeight;// 展开面板高度
    private Activity mActivity;

    private FilterDataCustomRepaired filterData;

    /**
     * Written by tab clicks and reset to -1 by hide. show never changes it.
     */
    private int filterPosition = -1;// 要显示的位置
    /**
     * The tab whose panel is open. show compares it with the requested position so that a second
     * click on the same tab closes the panel.
     */
    private int lastFilterPosition = -1;// 上一个显示的位置
    private boolean isShowing = false;

    private CategoryCustomRepairedAdapter sortAdapter;
    private FilterOneAdapter statusAdapter;

    private GetRepairedTypeResponse.DataBean selectedSortEntity;
    private FilterEntity selectedFilterEntity;

    private OnAnyClickListener onAnyClickListener;
    private OnFilterClickListener onFilterClickListener;
    private OnItemSortClickListener onItemSortClickListener;
    private OnItemFilterClickListener onItemFilterClickListener;

    public FilterViewCustomRepaired(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public FilterViewCustomRepaired(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        this.mContext = context;
        // Inflating with this as root attaches the layout's views to this LinearLayout. Binding
        // must finish before initView and initListener touch the fields.
        ButterKnife.bind(this, LayoutInflater.from(context).inflate(R.layout.view_filter_layout, this));
        initView();
        initListener();
    }

    private void initView() {
        viewMaskBg.setVisibility(GONE);
        llContentListView.setVisibility(GONE);
    }

    private void initListener() {
        llCategory.setOnClickListener(this);
        llSort.setOnClickListener(this);
        llFilter.setOnClickListener(this);
        viewMaskBg.setOnClickListener(this);
        tvStartDate.setOnClickListener(this);
        tvEndDate.setOnClickListener(this);
        btAnyDate.setOnClickListener(this);

        // Returning true consumes every touch on the open panel, so it doesn't reach the views
        // underneath.
        llContentListView.setOnTouchListener(new OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                return true;//过滤触摸事件到下方的布局
            }
        });
    }

    @Override
    public void onClick(View view) {
        // Tab clicks don't open the panel themselves: opening depends on the handler of
        // onFilterClick calling show.
        switch (view.getId()) {
            case R.id.ll_category:
                filterPosition = POSITION_CATEGORY;
                if (onFilterClickListener != null) {
                    onFilterClickListener.onFilterClick(filterPosition);
                }
                break;
            case R.id.ll_sort:
                filterPosition = POSITION_SORT;
                if (onFilterClickListener != null) {
                    onFilterClickListener.onFilterClick(filterPosition);
                }
                break;
            case R.id.ll_filter:
                filterPosition = POSITION_FILTER;
                if (onFilterClickListener != null) {
                    onFilterClickListener.onFilterClick(filterPosition);
                }
                break;
            case R.id.view_mask_bg:
                hide();
                break;
            case R.id.tv_start_date:
            case R.id.tv_end_date:
                //时间选择器
                pvTime.show(view);
                break;
            case R.id.bt_any_date:
                // The date fields are cleared only when a listener is registered, so with none set
                // this click does nothing.
                if (onAnyClickListener != null) {
                    tvStartDate.setText(null);
                    tvEndDate.setText(null);
                    onAnyClickListener.onAnyClick();
                }
                break;
        }
    }

    /**
     * Returns all three titles to the default colour and all arrows to the plain down icon. show
     * then re-highlights the chosen tab.
     */
    public void resetViewStatus() {
        tvCategoryTitle.setTextColor(mContext.getResources().getColor(R.color.font_black_2));
        ivCategoryArrow.setImageResource(R.mipmap.home_down_arrow);
        tvSortTitle.setTextColor(mContext.getResources().getColor(R.color.font_black_2));
        ivSortArrow.setImageResource(R.mipmap.home_down_arrow);
        tvFilterTitle.setTextColor(mContext.getResources().getColor(R.color.font_black_2));
        ivFilterArrow.setImageResource(R.mipmap.home_down_arrow);
    }

    public void resetAllStatus() {
        resetViewStatus();
        hide();
    }

    /**
     * 显示日期选择区域
     */
    private void setCategoryAdapter() {
        // Date tab: shows the date row and hides the shared list, so no adapter is set here.
        llDate.setVisibility(VISIBLE);
        lvRight.setVisibility(GONE);
    }

    /**
     * 设置排序条件
     */
    public void setSortTitle(String sortTitle) {
        tvSortTitle.setText(sortTitle);
    }

    /**
     * 设置筛选条件
     */
    public void setFilterTitle(String filterTitle) {
        tvFilterTitle.setText(filterTitle);
    }

    /**
     * 设置【排序】的内容
     */
    private void setSortAdapter() {
        llDate.setVisibility(GONE);
        lvRight.setVisibility(VISIBLE);
        // A new adapter is built from filterData's category list on each open, so changes to that
        // list appear the next time the tab opens.
        sortAdapter = new CategoryCustomRepairedAdapter(mContext, filterData.getCategory());
        lvRight.setAdapter(sortAdapter);
        lvRight.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes straight into the list the adapter was built from, so that list
                // must not change while the panel is open.
                selectedSortEntity = filterData.getCategory().get(position);
                sortAdapter.setSelectedEntity(selectedSortEntity);
                tvSortTitle.setText(selectedSortEntity.getDictDataName());
                if (onItemSortClickListener != null) {
                    onItemSortClickListener.onItemSortClick(selectedSortEntity);
                }
                // Closing after a pick also resets filterPosition and lastFilterPosition to -1.
                hide();
            }
        });
    }

    /**
     * 设置【筛选】的内容
     */
    private void setFilterAdapter() {
        llDate.setVisibility(GONE);
        lvRight.setVisibility(VISIBLE);
        // Same flow as the category list, but over filterData's status entries, with getKey used
        // as the tab title.
        statusAdapter = new FilterOneAdapter(mContext, filterData.getStatus());
        lvRight.setAdapter(statusAdapter);
        lvRight.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                selectedFilterEntity = filterData.getStatus().get(position);
                statusAdapter.setSelectedEntity(selectedFilterEntity);
                tvFilterTitle.setText(selectedFilterEntity.getKey());
                if (onItemFilterClickListener != null) {
                    onItemFilterClickListener.onItemFilterClick(selectedFilterEntity);
                }
                hide();
            }
        });
    }

    /**
     * 显示过滤器视图，带展开动画
     */
    public void show(int position) {
        // Example: with the panel open on tab 1, show(1) closes it. show(2) keeps the panel open
        // and only swaps its content and arrows.
        if (isShowing) {
            if (lastFilterPosition == position) {
                hide();
                return;
            }
        }

        // The slide-in runs only when opening from closed, so switching tabs while open leaves the
        // panel in place.
        if (!isShowing) {
            viewMaskBg.setVisibility(VISIBLE);
            llContentListView.setVisibility(VISIBLE);
            // The panel was GONE, so its height is unknown until the next layout pass. The
            // listener removes itself so it runs once, then slides the panel from -height to 0
            // over 200 ms; for a panel 600 px tall it starts at translationY -600.
            llContentListView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    llContentListView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    panelHeight = llContentListView.getHeight();
                    ObjectAnimator.ofFloat(llContentListView, "translationY", -panelHeight, 0).setDuration(200).start();
                }
            });
        }

        isShowing = true;
        resetViewStatus();
        // The new tab's arrow turns up and the previous tab's arrow turns down. On first open
        // lastFilterPosition is -1, which matches no tab, so nothing turns down.
        rotateArrowUp(position);
        rotateArrowDown(lastFilterPosition);
        lastFilterPosition = position;

        switch (position) {
            case POSITION_CATEGORY:
                //【分类】
                tvCategoryTitle.setTextColor(mActivity.getResources().getColor(R.color.color_1e82d2));
                ivCategoryArrow.setImageResource(R.mipmap.home_down_arrow_red);
                setCategoryAdapter();
                break;
            case POSITION_SORT:
                //【排序】
                tvSortTitle.setTextColor(mActivity.getResources().getColor(R.color.color_1e82d2));
                ivSortArrow.setImageResource(R.mipmap.home_down_arrow_red);
                setSortAdapter();
                break;
            case POSITION_FILTER:
                //【筛选】
                tvFilterTitle.setTextColor(mActivity.getResources().getColor(R.color.color_1e82d2));
                ivFilterArrow.setImageResource(R.mipmap.home_down_arrow_red);
                setFilterAdapter();
                break;
        }
    }

    /**
     * 隐藏过滤器视图，带收起动画
     */
    public void hide() {
        // State is cleared before the animation, so isShowing is false at once and the next show
        // for any tab opens from closed.
        isShowing = false;
        resetViewStatus();
        rotateArrowDown(filterPosition);
        rotateArrowDown(lastFilterPosition);
        filterPosition = -1;
        lastFilterPosition = -1;

        viewMaskBg.setVisibility(GONE);
        // The panel stays VISIBLE and is only moved up by its measured height; only the mask is
        // set to GONE.
        ObjectAnimator.ofFloat(llContentListView, "translationY", 0, -panelHeight).setDuration(200).start();
    }

    /**
     * Supplies the activity used for colours in show, the shared date picker, and the category and
     * status lists. Call it before the first show or date click.
     */
    public void setFilterData(Activity activity, TimePickerView pvTime, FilterDataCustomRepaired data) {
        this.mActivity = activity;
        this.filterData = data;
        this.pvTime = pvTime;
    }

    public boolean isShowing() {
        return isShowing;
    }

    public int getFilterPosition() {
        return filterPosition;
    }

    private void rotateArrowUp(int position) {
        switch (position) {
            case POSITION_CATEGORY:
                rotateArrowUpAnimation(ivCategoryArrow);
                break;
            case POSITION_SORT:
                rotateArrowUpAnimation(ivSortArrow);
                break;
            case POSITION_FILTER:
                rotateArrowUpAnimation(ivFilterArrow);
                break;
        }
    }

    private void rotateArrowDown(int position) {
        switch (position) {
            case POSITION_CATEGORY:
                rotateArrowDownAnimation(ivCategoryArrow);
                break;
            case POSITION_SORT:
                rotateArrowDownAnimation(ivSortArrow);
                break;
            case POSITION_FILTER:
                rotateArrowDownAnimation(ivFilterArrow);
                break;
        }
    }

    /**
     * Turns the arrow half a turn about its centre over 200 ms. setFillAfter keeps it turned once
     * the animation ends, and rotateArrowDownAnimation runs the same turn back from 180 to 0.
     */
    public static void rotateArrowUpAnimation(ImageView imageView) {
        if (imageView == null)
            return ;

        RotateAnimation rotate = new RotateAnimation(
                0f, 180f,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        rotate.setDuration(200);
        rotate.setFillAfter(true);
        imageView.startAnimation(rotate);
    }

    public static void rotateArrowDownAnimation(ImageView imageView) {
        if (imageView == null)
            return ;

        RotateAnimation rotate = new RotateAnimation(
                180f, 0f,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        rotate.setDuration(200);
        rotate.setFillAfter(true);
        imageView.startAnimation(rotate);
    }

    public void setOnAnyClickListener(OnAnyClickListener listener) {
        this.onAnyClickListener = listener;
    }

    public interface OnAnyClickListener {
        void onAnyClick();
    }

    public void setOnFilterClickListener(OnFilterClickListener listener) {
        this.onFilterClickListener = listener;
    }

    /**
     * Receives the tab index, 0, 1 or 2, from a tab click.
     */
    public interface OnFilterClickListener {
        void onFilterClick(int filterPosition);
    }

    public void setOnItemSortClickListener(OnItemSortClickListener listener) {
        this.onItemSortClickListener = listener;
    }

    /**
     * Receives the category row that was picked, before the panel hides.
     */
    public interface OnItemSortClickListener {
        void onItemSortClick(GetRepairedTypeResponse.DataBean data);
    }

    public void setOnItemFilterClickListener(OnItemFilterClickListener listener) {
        this.onItemFilterClickListener = listener;
    }

    public interface OnItemFilterClickListener {
        void onItemFilterClick(FilterEntity data);
    }

}
