/*
 * Drives a filter bar with two tabs (circle and market) and three headers (district, category,
 * sort), each of which opens a shared drop-down panel made of a left and a right list. A header
 * click only records filterPosition and notifies OnFilterClickListener; the panel opens when
 * show(position) is called, and show toggles it closed if the same header is already open. show
 * highlights the header, flips the arrows and fills the lists through the matching set*Adapter
 * method. A pick in a list updates the header title, reports through the matching item listener
 * and calls hide. setFilterData must be called before show, because show reads mActivity and every
 * adapter reads filterData; tabPosition decides which category data is used.
 */
package com.pelnono.program.ui.localservice.view;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelnono.program.R;
import com.pelnono.program.api.ApiRetrofit;
import com.pelnono.program.model.FilterEntity;
import com.pelnono.program.model.response.AreaListResponse;
import com.pelnono.program.model.response.GetBBsTypeResponse;
import com.pelnono.program.model.response.TabsResponse;
import com.pelnono.program.ui.building.FilterCategoryLeftAdapter;
import com.pelnono.program.ui.building.FilterCategoryRightAdapter;
import com.pelnono.program.ui.localservice.adapter.FilterCircleCategoryLeftAdapter;
import com.pelnono.program.ui.localservice.adapter.FilterCircleCategoryRightAdapter;
import com.pelnono.program.ui.localservice.adapter.FilterDistrictLeftAdapter;
import com.pelnono.program.ui.localservice.adapter.FilterDistrictRightAdapter;
import com.pelnono.program.ui.localservice.model.FilterData;
import com.pelnono.program.util.UIUtils;
import com.pelnono.program.widget.StickyHeaderListView.adapter.FilterOneAdapter;

import java.util.ArrayList;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class LSFilterView extends LinearLayout implements View.OnClickListener {

    public static final int POSITION_DISTRICT = 0;// 区域选择的位置
    public static final int POSITION_CATEGORY = 1;// 分类选择的位置
    public static final int POSITION_SORT = 2;// 排序的位置

    /**
     * These view fields are filled by the generated binder and are null after it unbinds.
     */
    TextView tvDistrictTitle;
    ImageView ivDistrictArrow;
    TextView tvCategoryTitle;
    ImageView ivCategoryArrow;
    TextView tvSortTitle;
    ImageView ivSortArrow;

    LinearLayout llDistrict;
    LinearLayout llCategory;
    LinearLayout llSort;
    ListView lvLeft;
    ListView lvRight;

    LinearLayout llHeadLayout;
    LinearLayout llContentListView;
    View viewMaskBg;

    private Context mContext;

    private Activity mActivity;

    /**
     * The selected-entity fields live as long as the view, so reopening a panel highlights the
     * previous picks again; they are not cleared on hide or on a tab switch.
     */
    private TabsResponse.DataBean.TabBean leftSelectedCategoryEntity;

    private FilterDistrictLeftAdapter leftDistrictAdapter;
    private FilterDistrictRightAdapter rightDistrictAdapter;
    private AreaListResponse.DataBean rightSelectedDistrictEntity;
    private AreaListResponse.DataBean leftSelectedDistrictEntity;

    private FilterCategoryLeftAdapter leftCategoryAdapter;
    private FilterCategoryRightAdapter rightCategoryAdapter;
    private TabsResponse.DataBean.TabBean.SubclassBean rightSelectedCategoryEntity;

    private FilterCircleCategoryLeftAdapter leftCircleCategoryAdapter;
    private FilterCircleCategoryRightAdapter rightCircleCategoryAdapter;
    private GetBBsTypeResponse.DataBean.ChildDictDataBean rightSelectedCircleCategoryEntity;
    private GetBBsTypeResponse.DataBean leftSelectedCircleCategoryEntity;

    private FilterEntity selectedSortEntity;
    private FilterOneAdapter sortAdapter;

    private FilterData filterData;
    /**
     * Height of the panel measured when it first lays out after opening; hide slides the panel up
     * by this amount, and it stays 0 until that measurement has run.
     */
    private int panelHeight;

    LinearLayout llTabCircle;
    LinearLayout llTabMarket;
    /**
     * 当前选中的Tab,0 为 circle， 1 为 market
     */
    private int tabPosition = -1;
    /**
     * 当前点击的筛选项,取值见 POSITION_* 常量
     */
    private int filterPosition = -1;
    /**
     * Header whose panel is currently open, or -1 when none is; show compares against it to toggle
     * and to know which arrow to turn back down.
     */
    private int lastFilterPosition = -1;
    /**
     * True from show until hide; while it is true, show skips the slide-in and only swaps the list
     * contents.
     */
    private boolean isShowing = false;

    public LSFilterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public LSFilterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Inflating with this as the root attaches the layout inside this LinearLayout, and binding
     * has to come before initView and initListener because both use the bound views.
     */
    private void init(Context context) {
        mContext = context;
        View view = LayoutInflater.from(context).inflate(R.layout.view_ls_filter_layout, this);
        ButterKnife.bind(this, view);
        initView();
        initListener();
    }

    /**
     * Selects the market tab (1) at construction time; no listener has been set yet, so no
     * onTabClick callback fires here.
     */
    private void initView() {
        viewMaskBg.setVisibility(GONE);
        llContentListView.setVisibility(GONE);
        setTabSelection(1, true);
    }

    private void initListener() {
        llDistrict.setOnClickListener(this);
        llCategory.setOnClickListener(this);
        llSort.setOnClickListener(this);
        viewMaskBg.setOnClickListener(this);
        // Returning true consumes touches that land on the panel itself, so they are handled there
        // rather than passed up to its parents; touches on the lists inside reach the lists first.
        llContentListView.setOnTouchListener((view, motionEvent) -> true);
    }

    /**
     * Tab clicks arrive through the binder's listeners and the header and mask clicks through
     * initListener. Header clicks do not open anything themselves; the host is expected to respond
     * to onFilterClick, for example by calling show.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.id_tab_circle:
                setTabSelection(0, true);
                break;
            case R.id.id_tab_market:
                setTabSelection(1, true);
                break;
            case R.id.ll_district:
                filterPosition = POSITION_DISTRICT;
                if (onFilterClickListener != null)
                    onFilterClickListener.onFilterClick(filterPosition);
                break;
            case R.id.ll_category:
                filterPosition = POSITION_CATEGORY;
                if (onFilterClickListener != null)
                    onFilterClickListener.onFilterClick(filterPosition);
                break;
            case R.id.ll_sort:
                filterPosition = POSITION_SORT;
                if (onFilterClickListener != null)
                    onFilterClickListener.onFilterClick(filterPosition);
                break;
            case R.id.view_mask_bg:
                hide();
                break;
        }
    }

    /**
     * Turns every title back to the normal color and every arrow image back to the plain down
     * arrow; show then re-highlights only the active header.
     */
    public void resetViewStatus() {
        tvDistrictTitle.setTextColor(mContext.getResources().getColor(R.color.font_black_2));
        ivDistrictArrow.setImageResource(R.mipmap.home_down_arrow);
        tvCategoryTitle.setTextColor(mContext.getResources().getColor(R.color.font_black_2));
        ivCategoryArrow.setImageResource(R.mipmap.home_down_arrow);
        tvSortTitle.setTextColor(mContext.getResources().getColor(R.color.font_black_2));
        ivSortArrow.setImageResource(R.mipmap.home_down_arrow);
    }

    public void resetAllStatus() {
        resetViewStatus();
        hide();
    }

    /**
     * The left list shows filterData.getDistrict() and needs at least one entry, because the first
     * entry becomes the default selection. The right list is fetched from the server by the left
     * entry's guid on an IO thread and filled on the main thread; a failed request only shows a
     * toast and leaves the previous right list in place.
     */
    private void setDistrictAdapter() {
        lvLeft.setVisibility(View.VISIBLE);
        lvRight.setVisibility(View.VISIBLE);
        leftDistrictAdapter = new FilterDistrictLeftAdapter(mContext, filterData.getDistrict());
        lvLeft.setAdapter(leftDistrictAdapter);
        if (leftSelectedDistrictEntity == null)
            leftSelectedDistrictEntity = filterData.getDistrict().get(0);
        leftDistrictAdapter.setSelectedEntity(leftSelectedDistrictEntity);
        lvLeft.setOnItemClickListener((parent, view, position, id) -> {
            leftSelectedDistrictEntity = filterData.getDistrict().get(position);
            leftDistrictAdapter.setSelectedEntity(leftSelectedDistrictEntity);
            // Picking the 全部 entry on the left reports type "2" with that entry and closes at once
            // without fetching a right list; the title is only changed when a district listener is
            // set, but the panel closes either way.
            if (leftSelectedDistrictEntity.getDictDataName().equals("全部")) {//区域为【全部】时直接返回
                if (onItemDistrictClickListener != null) {
                    tvDistrictTitle.setText("全部区域");
                    onItemDistrictClickListener.onItemDistrictClick("2",leftSelectedDistrictEntity);
                }
                hide();
            } else {
                ApiRetrofit.getInstance().getAreaListById(leftSelectedDistrictEntity.getGuid())
                        .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                        .subscribe(response -> {
                            rightDistrictAdapter = new FilterDistrictRightAdapter(mContext, response.getData());
                            lvRight.setAdapter(rightDistrictAdapter);
                            // This click listener captures the response, so a position always
                            // indexes the same list the right adapter is showing; a pick reports
                            // type "4" with the sub-area and closes the panel.
                            lvRight.setOnItemClickListener((parent1, view1, position1, id1) -> {
                                //小区域
                                rightSelectedDistrictEntity = response.getData().get(position1);
                                rightDistrictAdapter.setSelectedEntity(rightSelectedDistrictEntity);
                                if (onItemDistrictClickListener != null) {
                                    tvDistrictTitle.setText(rightSelectedDistrictEntity.getDictDataName());
                                    onItemDistrictClickListener.onItemDistrictClick("4",rightSelectedDistrictEntity);
                                }
                                hide();
                            });
                        }, this::loadError);

            }
        });

        // Runs when the panel opens, so the right list matches whichever left entry is selected:
        // empty for 全部, otherwise loaded from the server the same way as in the left-click
        // handler.
        if (leftSelectedDistrictEntity.getDictDataName().equals("全部")) {//区域为【全部】时右侧为空
            rightDistrictAdapter = new FilterDistrictRightAdapter(mContext, new ArrayList<>());
            lvRight.setAdapter(rightDistrictAdapter);
        } else {
            ApiRetrofit.getInstance().getAreaListById(leftSelectedDistrictEntity.getGuid())
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(response -> {
                        rightDistrictAdapter = new FilterDistrictRightAdapter(mContext, response.getData());
                        lvRight.setAdapter(rightDistrictAdapter);
                        lvRight.setOnItemClickListener((parent1, view1, position1, id1) -> {
                            //小区域
                            rightSelectedDistrictEntity = response.getData().get(position1);
                            rightDistrictAdapter.setSelectedEntity(rightSelectedDistrictEntity);
                            if (onItemDistrictClickListener != null) {
                                tvDistrictTitle.setText(rightSelectedDistrictEntity.getDictDataName());
                                onItemDistrictClickListener.onItemDistrictClick("4",rightSelectedDistrictEntity);
                            }
                            hide();
                        });
                    }, this::loadError);
        }
    }

    /**
     * tabPosition 1 (market) uses filterData.getCategory() with subclass lists; any other value
     * uses filterData.getCircleCategory() with child lists. In both branches the first left entry
     * is the default, so the chosen list must not be empty.
     */
    private void setCategoryAdapter() {
            if (tabPosition == 1) {
                lvLeft.setVisibility(View.VISIBLE);
                lvRight.setVisibility(View.VISIBLE);
                leftCategoryAdapter = new FilterCategoryLeftAdapter(mContext, filterData.getCategory());
                lvLeft.setAdapter(leftCategoryAdapter);
                if (leftSelectedCategoryEntity == null)
                    leftSelectedCategoryEntity = filterData.getCategory().get(0);
                leftCategoryAdapter.setSelectedEntity(leftSelectedCategoryEntity);
                lvLeft.setOnItemClickListener((parent, view, position, id) -> {
                    leftSelectedCategoryEntity = filterData.getCategory().get(position);
                    leftCategoryAdapter.setSelectedEntity(leftSelectedCategoryEntity);
                    // Market 全部 reports (null, null) to the category listener, sets the title and
                    // closes.
                    if (leftSelectedCategoryEntity.getName().equals("全部")) {
                        tvCategoryTitle.setText("全部");
                        onItemCategoryClickListener.onItemCategoryClick(null, null);
                        hide();
                    }else{
                        rightCategoryAdapter = new FilterCategoryRightAdapter(mContext, leftSelectedCategoryEntity.getSubclass());
                        lvRight.setAdapter(rightCategoryAdapter);
                        // The earlier right pick is handed to the new adapter even when it belongs
                        // to a different left group.
                        rightCategoryAdapter.setSelectedEntity(rightSelectedCategoryEntity);
                    }
                });
                rightCategoryAdapter = new FilterCategoryRightAdapter(mContext, leftSelectedCategoryEntity.getSubclass());
                lvRight.setAdapter(rightCategoryAdapter);
                rightCategoryAdapter.setSelectedEntity(rightSelectedCategoryEntity);
                // Set once per opening, yet it reads leftSelectedCategoryEntity at click time, so
                // after a left pick the position indexes the subclass list now shown on the right.
                lvRight.setOnItemClickListener((parent, view, position, id) -> {
                    rightSelectedCategoryEntity = leftSelectedCategoryEntity.getSubclass().get(position);
                    rightCategoryAdapter.setSelectedEntity(rightSelectedCategoryEntity);

                    // Market picks arrive as the second argument with the first one null.
                    if (onItemCategoryClickListener != null) {
                        tvCategoryTitle.setText(rightSelectedCategoryEntity.getName());
                        onItemCategoryClickListener.onItemCategoryClick(null, rightSelectedCategoryEntity);
                    }
                    hide();
                });
            } else {
                lvLeft.setVisibility(View.VISIBLE);
                lvRight.setVisibility(View.VISIBLE);
                leftCircleCategoryAdapter = new FilterCircleCategoryLeftAdapter(mContext, filterData.getCircleCategory());
                lvLeft.setAdapter(leftCircleCategoryAdapter);
                if (leftSelectedCircleCategoryEntity == null)
                    leftSelectedCircleCategoryEntity = filterData.getCircleCategory().get(0);
                leftCircleCategoryAdapter.setSelectedEntity(leftSelectedCircleCategoryEntity);
                lvLeft.setOnItemClickListener((parent, view, position, id) -> {
                    leftSelectedCircleCategoryEntity = filterData.getCircleCategory().get(position);
                    leftCircleCategoryAdapter.setSelectedEntity(leftSelectedCircleCategoryEntity);
                    // Circle 全部 only closes the panel; it sends no callback and leaves the title
                    // unchanged.
                    if (leftSelectedCircleCategoryEntity.getDictDataName().equals("全部"))
                        hide();
                    else {
                        rightCircleCategoryAdapter = new FilterCircleCategoryRightAdapter(mContext, leftSelectedCircleCategoryEntity.getChildDictData());
                        lvRight.setAdapter(rightCircleCategoryAdapter);
                        rightCircleCategoryAdapter.setSelectedEntity(rightSelectedCircleCategoryEntity);
                    }
                });
                rightCircleCategoryAdapter = new FilterCircleCategoryRightAdapter(mContext, leftSelectedCircleCategoryEntity.getChildDictData());
                lvRight.setAdapter(rightCircleCategoryAdapter);
                rightCircleCategoryAdapter.setSelectedEntity(rightSelectedCircleCategoryEntity);
                // Circle picks arrive as the first argument with the second one null, and the
                // category title is not changed. Across all branches the category listener gets at
                // most one non-null argument.
                lvRight.setOnItemClickListener((parent, view, position, id) -> {
                    rightSelectedCircleCategoryEntity = leftSelectedCircleCategoryEntity.getChildDictData().get(position);
                    rightCircleCategoryAdapter.setSelectedEntity(rightSelectedCircleCategoryEntity);
                    if (onItemCategoryClickListener != null) {
                        onItemCategoryClickListener.onItemCategoryClick(rightSelectedCircleCategoryEntity, null);
                    }
                    hide();
                });
            }

    }

    /**
     * Sorting is a single flat list, so the left list is hidden and only the right list is used;
     * the chosen entry's key becomes the sort title.
     */
    private void setSortAdapter() {
        lvLeft.setVisibility(GONE);
        lvRight.setVisibility(View.VISIBLE);
        sortAdapter = new FilterOneAdapter(mContext, filterData.getSorts());
        lvRight.setAdapter(sortAdapter);
        lvRight.setOnItemClickListener((parent, view, position, id) -> {
            selectedSortEntity = filterData.getSorts().get(position);
            sortAdapter.setSelectedEntity(selectedSortEntity);

            tvSortTitle.setText(selectedSortEntity.getKey());

            if (onItemSortClickListener != null) {
                onItemSortClickListener.onItemSortClick(selectedSortEntity);
            }
            hide();
        });
    }


    /**
     * Calling show again with the open header's position closes the panel instead. The slide-in
     * runs only when the panel was closed: a one-shot layout listener measures the panel, then
     * animates translationY from -panelHeight to 0 over 200 ms. For example, moving from district
     * (0) to sort (2) while open turns the sort arrow up, the district arrow down and refills the
     * lists with no slide.
     */
    public void show(int position) {
        if (isShowing && lastFilterPosition == position) {
            hide();
            return;
        }

        if (!isShowing) {
            viewMaskBg.setVisibility(VISIBLE);
            llContentListView.setVisibility(VISIBLE);

            llContentListView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // The listener removes itself first so it runs only once per opening, instead
                    // of animating again on every later layout pass.
                    llContentListView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    panelHeight = llContentListView.getHeight();
                    ObjectAnimator.ofFloat(llContentListView, "translationY", -panelHeight, 0).setDuration(200).start();
                }
            });
        }

        isShowing = true;
        resetViewStatus();
        // When no panel was open, lastFilterPosition is -1, so the following rotateArrowDown
        // matches no case and does nothing.
        rotateArrowUp(position);
        rotateArrowDown(lastFilterPosition);
        lastFilterPosition = position;

        switch (position) {
            case POSITION_DISTRICT:
                // Colors come from mActivity here, which is set only by setFilterData.
                tvDistrictTitle.setTextColor(mActivity.getResources().getColor(R.color.colorPrimary));
                ivDistrictArrow.setImageResource(R.mipmap.home_down_arrow_red);
                setDistrictAdapter();
                break;
            case POSITION_CATEGORY:
                tvCategoryTitle.setTextColor(mActivity.getResources().getColor(R.color.colorPrimary));
                ivCategoryArrow.setImageResource(R.mipmap.home_down_arrow_red);
                setCategoryAdapter();
                break;
            case POSITION_SORT:
                tvSortTitle.setTextColor(mActivity.getResources().getColor(R.color.colorPrimary));
                ivSortArrow.setImageResource(R.mipmap.home_down_arrow_red);
                setSortAdapter();
                break;
        }


    }

    /**
     * Clears both position fields after turning their arrows down and hides the mask. The panel
     * itself is not set GONE; it slides up out of view by panelHeight over 200 ms.
     */
    public void hide() {
        isShowing = false;
        resetViewStatus();
        rotateArrowDown(filterPosition);
        rotateArrowDown(lastFilterPosition);
        filterPosition = -1;
        lastFilterPosition = -1;
        viewMaskBg.setVisibility(GONE);

        ObjectAnimator.ofFloat(llContentListView, "translationY", 0, -panelHeight).setDuration(200).start();

    }

    /**
     * Both values are required by show and the adapter methods, so this has to be called before
     * any panel is opened.
     */
    public void setFilterData(Activity activity, FilterData filterData) {
        mActivity = activity;
        this.filterData = filterData;
    }

    /**
     * Positions outside the three POSITION_* constants, such as -1, are ignored here and in
     * rotateArrowDown.
     */
    private void rotateArrowUp(int position) {
        switch (position) {
            case POSITION_DISTRICT:
                rotateArrowUpAnimation(ivDistrictArrow);
                break;
            case POSITION_CATEGORY:
                rotateArrowUpAnimation(ivCategoryArrow);
                break;
            case POSITION_SORT:
                rotateArrowUpAnimation(ivSortArrow);
                break;
        }
    }

    private void rotateArrowDown(int position) {
        switch (position) {
            case POSITION_DISTRICT:
                rotateArrowDownAnimation(ivDistrictArrow);
                break;
            case POSITION_CATEGORY:
                rotateArrowDownAnimation(ivCategoryArrow);
                break;
            case POSITION_SORT:
                rotateArrowDownAnimation(ivSortArrow);
                break;
        }
    }

    /**
     * Rotates 0 to 180 degrees about the image's centre over 200 ms; fillAfter keeps the final
     * rotation after the animation ends, so the arrow stays pointing up until
     * rotateArrowDownAnimation runs.
     */
    public static void rotateArrowUpAnimation(ImageView arrowImage) {
        if (arrowImage == null) return;
        RotateAnimation animation = new RotateAnimation(0f, 180f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(200);
        animation.setFillAfter(true);
        arrowImage.startAnimation(animation);
    }

    /**
     * The reverse of the up animation, 180 back to 0 degrees about the centre, also held after it
     * finishes.
     */
    public static void rotateArrowDownAnimation(ImageView arrowImage) {
        if (arrowImage == null) return;
        RotateAnimation animation = new RotateAnimation(180f, 0f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(200);
        animation.setFillAfter(true);
        arrowImage.startAnimation(animation);
    }

    /**
     * Error handler for both area-list requests; the throwable is ignored and only a retry toast
     * is shown.
     */
    private void loadError(Throwable throwable) {
        UIUtils.showToast("加载失败，请稍后重试");
    }

    /**
     * 过滤项点击监听
     */
    private OnFilterClickListener onFilterClickListener;

    /**
     * Gets the tapped header's POSITION_* value; this callback is where the panel is expected to
     * be opened.
     */
    public interface OnFilterClickListener {
        void onFilterClick(int position);
    }

    public void setOnFilterClickListener(OnFilterClickListener onFilterClickListener) {
        this.onFilterClickListener = onFilterClickListener;
    }

    /**
     * 分类项点击监听
     */
    private OnItemCategoryClickListener onItemCategoryClickListener;

    /**
     * Exactly which argument is filled depends on the tab, as set out in setCategoryAdapter.
     */
    public interface OnItemCategoryClickListener {
        void onItemCategoryClick(GetBBsTypeResponse.DataBean.ChildDictDataBean circleEntity, TabsResponse.DataBean.TabBean.SubclassBean categoryEntity);
    }

    public void setOnItemCategoryClickListener(OnItemCategoryClickListener onItemCategoryClickListener) {
        this.onItemCategoryClickListener = onItemCategoryClickListener;
    }

    /**
     * 排序项点击监听
     */
    private OnItemSortClickListener onItemSortClickListener;

    public interface OnItemSortClickListener {
        void onItemSortClick(FilterEntity sortEntity);
    }

    public void setOnItemSortClickListener(OnItemSortClickListener onItemSortClickListener) {
        this.onItemSortClickListener = onItemSortClickListener;
    }

    /**
     * 区域项点击监听
     */
    private OnItemDistrictClickListener onItemDistrictClickListener;

    /**
     * type is "2" when the left 全部 entry is picked and "4" when a right-list sub-area is picked.
     */
    public interface OnItemDistrictClickListener {
        void onItemDistrictClick(String type, AreaListResponse.DataBean districtEntity);
    }

    public void setOnItemDistrictClickListener(OnItemDistrictClickListener onItemDistrictClickListener) {
        this.onItemDistrictClickListener = onItemDistrictClickListener;
    }

    /**
     * Tab项点击监听
     */
    private OnTabClickListener onTabClickListener;

    /**
     * Receives the tab index, 0 or 1 from tab clicks, only when setTabSelection is called with
     * anim true.
     */
    public interface OnTabClickListener {
        void onTabClick(int position);
    }

    public void setOnTabClickListener(OnTabClickListener onTabClickListener) {
        this.onTabClickListener = onTabClickListener;
    }

    /**
     * Stores position, clears both tab colors and highlights only tab 0 or 1; any other value
     * leaves both tabs unhighlighted but is still stored and, when anim is true, reported.
     * Selections made on the other tab are kept.
     */
    public void setTabSelection(int position, boolean anim) {
        tabPosition = position;
        resetBtn();
        switch (position) {
            case 0:
                TextView tv_tab_circle = llTabCircle.findViewById(R.id.tv_tab_circle);
                tv_tab_circle.setTextColor(mContext.getResources().getColor(R.color.green_colorPrimary));
                break;
            case 1:
                TextView tv_tab_market = llTabMarket.findViewById(R.id.tv_tab_market);
                tv_tab_market.setTextColor(mContext.getResources().getColor(R.color.green_colorPrimary));
                break;

        }
        if (onTabClickListener != null && anim) {
            onTabClickListener.onTabClick(position);
        }
    }

    //此方法不好，没有动态根据item个数刷新
    private void resetBtn() {
        // Both labels go back to the normal color so that setTabSelection leaves at most one tab
        // highlighted.
        TextView tv_tab_circle = llTabCircle.findViewById(R.id.tv_tab_circle);
        tv_tab_circle.setTextColor(mContext.getResources().getColor(R.color.font_black_2));
        TextView tv_tab_market = llTabMarket.findViewById(R.id.tv_tab_market);
        tv_tab_market.setTextColor(mContext.getResources().getColor(R.color.font_black_2));
    }
}
