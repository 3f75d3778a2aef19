/*
 * Drop-down filter bar with district, category and sort tabs that slides a list panel down under
 * the tabs and reports the chosen item through listener interfaces. A tab click only records the
 * tab and reports it to OnFilterClickListener; the panel opens through show, which highlights the
 * tab, turns the arrows and fills the lists from the FilterData given to setFilterData, and closes
 * through hide on a mask tap or an item pick. The district tab is a four-column cascade in which
 * each pick fetches the next level from ApiRetrofit on an IO thread and handles the reply on the
 * main thread. setFilterData must run before show, because show and the list builders read
 * mActivity and filterData.
 */
package com.pelnono.program.ui.circle.view;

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
import com.pelnono.program.model.exception.ServerException;
import com.pelnono.program.model.response.AreaListResponse;
import com.pelnono.program.model.response.GetBBsTypeResponse;
import com.pelnono.program.model.response.QueryBindOrganResponse;
import com.pelnono.program.ui.circle.adapter.FilterDistrictAdapter;
import com.pelnono.program.ui.circle.adapter.FilterLeftAdapter;
import com.pelnono.program.ui.circle.adapter.FilterRightAdapter;
import com.pelnono.program.ui.circle.model.FilterData;
import com.pelnono.program.util.UIUtils;
import com.pelnono.program.widget.StickyHeaderListView.adapter.FilterOneAdapter;

import java.util.ArrayList;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * <b>Description:</b><br>
 * 筛选类
 */
public class CircleFilterView extends LinearLayout implements View.OnClickListener{

    /**
     * Tab indexes shared by onClick, show, hide and the arrow helpers; -1 stands for no tab.
     */
    public static final int POSITION_DISTRICT = 0;//区域
    public static final int POSITION_CATEGORY = 1;//专业
    public static final int POSITION_SORT = 2;//排序

    /**
     * Package-private so the ViewBinder can assign them straight from the inflated layout; they
     * are null until init has bound them.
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

    /**
     * lvList0 to lvList3 are the four district columns; lvList3 also holds the single sort or
     * category list, and every list builder hides lvList.
     */
    ListView lvList;
    ListView lvList0;
    ListView lvList1;
    ListView lvList2;
    ListView lvList3;
    /**
     * Dividers between the district columns, shown only while the district panel is open.
     */
    View mLine0;
    View mLine1;
    View mLine2;
    LinearLayout llHeadLayout;
    LinearLayout llContentListView;
    /**
     * Backdrop behind the open panel; tapping it closes the panel.
     */
    View viewMaskBg;


    private Context mContext;//上下文
    private Activity mActivity;

    /**
     * Tab last tapped in the header, set by onClick and reset to -1 by hide; show does not change
     * it.
     */
    private int filterPosition = -1;//当前选择的filter的position
    /**
     * Tab whose lists the panel currently shows, set by show and reset to -1 by hide. District
     * replies compare against it to drop results that arrive after the panel was closed or
     * switched to another tab.
     */
    private int lastFilterPosition = -1;
    private boolean isShowing = false;//panel是否显示
    /**
     * Index into filterData.getCategory() whose children the category panel lists; it starts at
     * the first entry.
     */
    private int categoryPosition = 0;
    private FilterData filterData;//筛选的数据
    /**
     * Measured height of the content panel and the distance it slides; it stays 0 until the first
     * show has been laid out.
     */
    private int panelHeight;//panel高度

    private OnFilterClickListener onFilterClickListener;//相应view点击的监听器
    private OnItemCategoryClickListener onItemCategoryClickListener;//分类的监听器
    private OnItemDistrictClickListener onItemDistrictClickListener;//区域的监听器
    private OnItemSortClickListener onItemSortClickListener;//排序的监听器
    private OnItemQueryBindOrganClickListener onItemQueryBindOrganClickListener;//查询绑定机构

    //排序
    private FilterOneAdapter sortAdapter;
    /**
     * Selections live in fields, so a reopened list highlights the earlier pick.
     */
    private FilterEntity selectedSortEntity;

    //区域
    private FilterDistrictAdapter district0Adapter;
    private FilterDistrictAdapter district1Adapter;
    private FilterDistrictAdapter district2Adapter;
    private FilterDistrictAdapter district3Adapter;
    /**
     * One selection per district column; when a deeper "全部" row is picked, the name of the entity
     * one column up becomes the tab title.
     */
    private AreaListResponse.DataBean district0SelectedCategoryEntity;
    private AreaListResponse.DataBean district1SelectedCategoryEntity;
    private AreaListResponse.DataBean district2SelectedCategoryEntity;
    private AreaListResponse.DataBean district3SelectedCategoryEntity;

    //分类
    private FilterLeftAdapter leftAdapter;
    private FilterRightAdapter rightAdapter;
    private GetBBsTypeResponse.DataBean leftSelectedCategoryEntity;
    private GetBBsTypeResponse.DataBean.ChildDictDataBean rightSelectedCategoryEntity;

    /**
     * Both constructors take an AttributeSet and run the same init.
     */
    public CircleFilterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CircleFilterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Inflates the layout into this view and binds the fields; initView and initListener come
     * after because they need those fields non-null.
     */
    private void init(Context context) {
        mContext = context;

        View view = LayoutInflater.from(mContext).inflate(R.layout.view_circle_filter_layout, this);
        ButterKnife.bind(this, view);

        initView();
        initListener();
    }

    private void initView() {
        // Mask and panel start hidden; the first show makes them visible.
        viewMaskBg.setVisibility(GONE);
        llContentListView.setVisibility(GONE);

    }

    /**
     * Sends the three tab clicks and the mask click to onClick.
     */
    private void initListener() {
        llDistrict.setOnClickListener(this);
        llCategory.setOnClickListener(this);
        llSort.setOnClickListener(this);
        viewMaskBg.setOnClickListener(this);
        // Returning true consumes touches that no list row handled, so taps on empty panel space
        // do not fall through to views behind it.
        llContentListView.setOnTouchListener((view, motionEvent) -> {
            return true;
        });
    }

    @Override
    public void onClick(View v) {
        // A tab click records the tab and reports it but does not open the panel itself. Example:
        // tapping the sort tab sets filterPosition to 2 and calls onFilterClick(2); the panel
        // opens only when show is called.
        switch (v.getId()){
            case R.id.ll_district:
                filterPosition = POSITION_DISTRICT;
                if (null != onFilterClickListener){
                    onFilterClickListener.onFilterClick(filterPosition);
                }
                break;
            case R.id.ll_category:
                filterPosition = POSITION_CATEGORY;
                if (null != onFilterClickListener){
                    onFilterClickListener.onFilterClick(filterPosition);
                }
                break;
            case R.id.ll_sort:
                filterPosition = POSITION_SORT;
                if (null != onFilterClickListener){
                    onFilterClickListener.onFilterClick(filterPosition);
                }
                break;
            // The mask is only clickable while visible, that is while the panel is open.
            case R.id.view_mask_bg:
                hide();
                break;
        }
    }

    /**
     * Puts all three tabs back to the normal text color and down-arrow image; show then recolors
     * only the chosen tab.
     */
    public void resetViewStatus(){
        // 设置tab标题颜色
        tvDistrictTitle.setTextColor(mContext.getResources().getColor(R.color.font_black_2));
        ivDistrictArrow.setImageResource(R.mipmap.home_down_arrow);

        tvCategoryTitle.setTextColor(mContext.getResources().getColor(R.color.font_black_2));
        ivCategoryArrow.setImageResource(R.mipmap.home_down_arrow);

        tvSortTitle.setTextColor(mContext.getResources().getColor(R.color.font_black_2));
        ivSortArrow.setImageResource(R.mipmap.home_down_arrow);
    }

    /**
     * Clears tab highlighting and closes the panel, whether or not it was open.
     */
    public void resetAllStatus(){
        resetViewStatus();
        hide();
    }

    //区域列表展开
    private void setDisrictAdapter(){
        // 初始化filterContent
        lvList.setVisibility(GONE);
        // Shows only the first district column; lvList1 to lvList3 appear one at a time as each
        // deeper request succeeds.
        lvList0.setVisibility(VISIBLE);
        lvList1.setVisibility(GONE);
        lvList2.setVisibility(GONE);
        lvList3.setVisibility(GONE);
        // 用来控制竖线的显示存于隐藏
        mLine0.setVisibility(VISIBLE);
        // All three dividers are shown at once, even while only the first column is visible.
        mLine1.setVisibility(VISIBLE);
        mLine2.setVisibility(VISIBLE);
        // 初始化左侧数据
        if (filterData.getDistrict() == null || filterData.getDistrict().size() == 0 ||
                !filterData.getDistrict().get(0).getDictDataName().equals("全部区域")) {
            // The check runs on the list held by filterData, so "全部区域" is inserted only once and
            // later openings find it already at index 0 instead of adding another.
            AreaListResponse.DataBean dataBean = new AreaListResponse.DataBean();
            dataBean.setDictDataName("全部区域");
            filterData.getDistrict().add(0, dataBean);

            AreaListResponse.DataBean defaultEntity = new AreaListResponse.DataBean();
        }
        // A new adapter is built on each opening over that same list, so the inserted head row
        // stays.
        district0Adapter = new FilterDistrictAdapter(mContext, filterData.getDistrict());
        lvList0.setAdapter(district0Adapter);

        // The first column starts on "全部区域" until another row is picked, and that pick is then
        // kept across openings.
        if (district0SelectedCategoryEntity == null) {
            district0SelectedCategoryEntity = filterData.getDistrict().get(0);
        }
        district0Adapter.setSelectedEntity(district0SelectedCategoryEntity);

        // 点击事件
        lvList0.setOnItemClickListener((parent, view, position, id) -> {
            // position indexes filterData.getDistrict() in the order the adapter shows it, "全部区域"
            // included at 0.
            district0SelectedCategoryEntity = filterData.getDistrict().get(position);
            district0Adapter.setSelectedEntity(district0SelectedCategoryEntity);

            // Picking "全部区域" reports code "0" with no entity and closes without any request; the
            // tab title only changes when a district listener is set.
            if (district0SelectedCategoryEntity.getDictDataName().equals("全部区域")){
                if (null != onItemDistrictClickListener) {
                    tvDistrictTitle.setText("全部区域");
                    onItemDistrictClickListener.onItemDistrictClick("0",null);
                }
                hide();
                return;
            }

            // Fetches the children of the picked district by its guid; subscribeOn runs the call
            // on an IO thread and observeOn delivers the reply on the main thread, where the views
            // can be changed.
            ApiRetrofit.getInstance().getAreaListById(district0SelectedCategoryEntity.getGuid())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(areaListResponse -> {
                        // Drops the reply when the panel has since been closed or switched,
                        // because hide sets lastFilterPosition to -1 and show sets it to the new
                        // tab.
                        if (lastFilterPosition != POSITION_DISTRICT) return;
                        if (areaListResponse.getCode() == 1) {
                            // A null list becomes empty so the "全部" head can still be added; an
                            // empty reply therefore shows a second column holding only "全部".
                            if (areaListResponse.getData() == null) areaListResponse.setData(new ArrayList<>());
                            // 初始化filterContent
                            lvList0.setVisibility(VISIBLE);
                            // Hides columns 3 and 4, which may still show data from an earlier,
                            // deeper pick.
                            lvList1.setVisibility(VISIBLE);
                            lvList2.setVisibility(GONE);
                            lvList3.setVisibility(GONE);
                            // 初始化第二列数据
                            if (areaListResponse.getData() == null || areaListResponse.getData().size() == 0 ||
                                    !areaListResponse.getData().get(0).getDictDataName().equals("全部")) {
                                AreaListResponse.DataBean dataBean = new AreaListResponse.DataBean();
                                dataBean.setDictDataName("全部");
                                areaListResponse.getData().add(0, dataBean);
                            }
                            // Each reply replaces column 2's adapter and item listener, so picking
                            // another first-column row rebuilds the second column from the new
                            // children.
                            district1Adapter = new FilterDistrictAdapter(mContext, areaListResponse.getData());
                            lvList1.setAdapter(district1Adapter);

                            // 点击事件
                            lvList1.setOnItemClickListener((parent1, view1, position1, id1) -> {
                                // position1 indexes the reply list this column was built from,
                                // which the lambda captures.
                                district1SelectedCategoryEntity = areaListResponse.getData().get(position1);
                                district1Adapter.setSelectedEntity(district1SelectedCategoryEntity);

                                // "全部" here reports code "1" with the first-column entity and uses
                                // its name as the tab title. Example: picking district A, then
                                // "全部" in the second column, sets the title to A's name, calls
                                // onItemDistrictClick("1", A) and closes the panel.
                                if (district1SelectedCategoryEntity.getDictDataName().equals("全部")){
                                    if (null != onItemDistrictClickListener){
                                        tvDistrictTitle.setText(district0SelectedCategoryEntity.getDictDataName());
                                        onItemDistrictClickListener.onItemDistrictClick("1",district0SelectedCategoryEntity);

                                    }
                                    hide();
                                    return;
                                }

                                // Same request and reply handling as the first level, one column
                                // deeper.
                                ApiRetrofit.getInstance().getAreaListById(district1SelectedCategoryEntity.getGuid())
                                        .subscribeOn(Schedulers.io())
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribe(areaListResponse1 -> {
                                            // Same stale-reply check as at the first level.
                                            if (lastFilterPosition != POSITION_DISTRICT) return;
                                            if (areaListResponse1.getCode() == 1) {
                                                // Null data becomes an empty list, as at the first
                                                // level.
                                                if (areaListResponse1.getData() == null) areaListResponse1.setData(new ArrayList<>());
                                                // 初始化filterContent
                                                lvList0.setVisibility(VISIBLE);
                                                lvList1.setVisibility(VISIBLE);
                                                lvList2.setVisibility(VISIBLE);
                                                lvList3.setVisibility(GONE);
                                                // 初始化第三列数据
                                                if (areaListResponse1.getData() == null || areaListResponse1.getData().size() == 0 ||
                                                        !areaListResponse1.getData().get(0).getDictDataName().equals("全部")) {
                                                    AreaListResponse.DataBean dataBean = new AreaListResponse.DataBean();
                                                    dataBean.setDictDataName("全部");
                                                    areaListResponse1.getData().add(0, dataBean);
                                                }
                                                // Column 3 is rebuilt on every reply, replacing its
                                                // earlier adapter and listener.
                                                district2Adapter = new FilterDistrictAdapter(mContext, areaListResponse1.getData());
                                                lvList2.setAdapter(district2Adapter);

                                                // 点击事件
                                                lvList2.setOnItemClickListener((parent2, view2, position2, id2) -> {
                                                    // position2 indexes the captured reply list of the
                                                    // third column.
                                                    district2SelectedCategoryEntity = areaListResponse1.getData().get(position2);
                                                    district2Adapter.setSelectedEntity(district2SelectedCategoryEntity);

                                                    // "全部" in the third column sends code "2" with the
                                                    // second-column entity. "全部" in the fourth column
                                                    // sends "3", with the third-column entity, and a
                                                    // real fourth-column item sends "4".
                                                    if (district2SelectedCategoryEntity.getDictDataName().equals("全部")){
                                                        tvDistrictTitle.setText(district1SelectedCategoryEntity.getDictDataName());
                                                        if (null != onItemDistrictClickListener){
                                                            onItemDistrictClickListener.onItemDistrictClick("2",district1SelectedCategoryEntity);
                                                        }
                                                        hide();
                                                        return;
                                                    }

                                                    // Third-level request; a successful reply shows
                                                    // lvList3 and fills it with the fourth column.
                                                    ApiRetrofit.getInstance().getAreaListById(district2SelectedCategoryEntity.getGuid())
                                                            .subscribeOn(Schedulers.io())
                                                            .observeOn(AndroidSchedulers.mainThread())
                                                            .subscribe(areaListResponse2 -> {
                                                                // Same stale-reply check as at the first level.
                                                                if (lastFilterPosition != POSITION_DISTRICT) return;
                                                                if (areaListResponse2.getCode() == 1) {
                                                                    if (areaListResponse2.getData() == null) areaListResponse2.setData(new ArrayList<>());
                                                                    // 初始化filterContent
                                                                    lvList0.setVisibility(VISIBLE);
                                                                    lvList1.setVisibility(VISIBLE);
                                                                    lvList2.setVisibility(VISIBLE);
                                                                    lvList3.setVisibility(VISIBLE);
                                                                    // 初始化第四列数据
                                                                    if (areaListResponse2.getData() == null || areaListResponse2.getData().size() == 0 ||
                                                                            !areaListResponse2.getData().get(0).getDictDataName().equals("全部")) {
                                                                        AreaListResponse.DataBean dataBean = new AreaListResponse.DataBean();
                                                                        dataBean.setDictDataName("全部");
                                                                        areaListResponse2.getData().add(0, dataBean);
                                                                    }
                                                                    // Column 4 is rebuilt on every reply, replacing its
                                                                    // earlier adapter and listener.
                                                                    district3Adapter = new FilterDistrictAdapter(mContext, areaListResponse2.getData());
                                                                    lvList3.setAdapter(district3Adapter);

                                                                    // 点击事件
                                                                    lvList3.setOnItemClickListener((parent3, view3, position3, id3) -> {
                                                                        // position3 indexes the captured reply list of the
                                                                        // fourth column.
                                                                        district3SelectedCategoryEntity = areaListResponse2.getData().get(position3);
                                                                        district3Adapter.setSelectedEntity(district3SelectedCategoryEntity);

                                                                        if (district3SelectedCategoryEntity.getDictDataName().equals("全部")){
                                                                            tvDistrictTitle.setText(district2SelectedCategoryEntity.getDictDataName());
                                                                            if (null != onItemDistrictClickListener){
                                                                                onItemDistrictClickListener.onItemDistrictClick("3",district2SelectedCategoryEntity);
                                                                            }
                                                                            hide();
                                                                            return;
                                                                        }

                                                                        // A real fourth-column row is the deepest pick, so
                                                                        // its own name becomes the tab title.
                                                                        tvDistrictTitle.setText(district3SelectedCategoryEntity.getDictDataName());
                                                                        if (null != onItemDistrictClickListener){
                                                                            onItemDistrictClickListener.onItemDistrictClick("4",district3SelectedCategoryEntity);
                                                                        }
                                                                        hide();
                                                                    });
                                                                } else {
                                                                    // A reply whose code is not 1 is turned into a
                                                                    // ServerException and handed to loadError.
                                                                    loadError(new ServerException(areaListResponse.getMsg()));
                                                                }
                                                            }, CircleFilterView.this::loadError);
                                                });
                                            } else {
                                                loadError(new ServerException(areaListResponse.getMsg()));
                                            }
                                        }, CircleFilterView.this::loadError);
                            });
                        } else {
                            // A first-level reply whose code is not 1 becomes a ServerException
                            // carrying that reply's message.
                            loadError(new ServerException(areaListResponse.getMsg()));
                        }
                    }, CircleFilterView.this::loadError);

        });
    }

    //排序列表展开
    private void setSortAdapter(){
        // 初始化filterContent
        lvList.setVisibility(GONE);
        // Sort uses one list in lvList3, so the district columns and dividers are hidden.
        lvList0.setVisibility(GONE);
        lvList1.setVisibility(GONE);
        lvList2.setVisibility(GONE);
        lvList3.setVisibility(VISIBLE);
        // 用来控制竖线的显示存于隐藏
        mLine0.setVisibility(GONE);
        mLine1.setVisibility(GONE);
        mLine2.setVisibility(GONE);
        // 初始化排序数据
        sortAdapter = new FilterOneAdapter(mContext, filterData.getSorts());
        lvList3.setAdapter(sortAdapter);


        // 点击事件
        lvList3.setOnItemClickListener((parent, view, position, id) -> {
            // The chosen sort's key becomes the tab title before the listener is told and the
            // panel closes.
            selectedSortEntity = filterData.getSorts().get(position);
            sortAdapter.setSelectedEntity(selectedSortEntity);
            tvSortTitle.setText(selectedSortEntity.getKey());
            if (null != onItemSortClickListener){
                onItemSortClickListener.onItemSortClick(selectedSortEntity);
            }
            hide();
        });
    }

    /**
     * 设置第一次点进选择进行展示
     *
     * @param categoryPosition 展示的分类下标
     */
    public void setCategoryPosition(int categoryPosition) {
        // Used the next time the category panel opens; it must be a valid index into
        // filterData.getCategory().
        this.categoryPosition = categoryPosition;
    }

    //分类列表展开
    private void setCategoryAdapter(){
        // 初始化filterContent
        lvList.setVisibility(GONE);
        // Category shows only the children of the entry at categoryPosition, in one list in
        // lvList3.
        lvList0.setVisibility(GONE);
        lvList1.setVisibility(GONE);
        lvList2.setVisibility(GONE);
        lvList3.setVisibility(VISIBLE);
        // 用来控制竖线的显示存于隐藏
        mLine0.setVisibility(GONE);
        mLine1.setVisibility(GONE);
        mLine2.setVisibility(GONE);
        
        // The check edits that entry's child list inside filterData, so "全部" is added once and
        // kept for later openings.
        leftSelectedCategoryEntity = filterData.getCategory().get(categoryPosition);
        if (leftSelectedCategoryEntity.getChildDictData() == null || leftSelectedCategoryEntity.getChildDictData().size() == 0 ||
                !leftSelectedCategoryEntity.getChildDictData().get(0).getDictDataName().equals("全部")) {
            GetBBsTypeResponse.DataBean.ChildDictDataBean dataBean = new GetBBsTypeResponse.DataBean.ChildDictDataBean();
            dataBean.setDictDataName("全部");
            dataBean.setGuid("");
            leftSelectedCategoryEntity.getChildDictData().add(0, dataBean);
        }
        rightAdapter = new FilterRightAdapter(mContext, leftSelectedCategoryEntity.getChildDictData());
        lvList3.setAdapter(rightAdapter);
        
        // rightSelectedCategoryEntity is null until the first pick, so nothing is highlighted on
        // the first opening; afterwards the last pick stays highlighted.
        rightAdapter.setSelectedEntity(rightSelectedCategoryEntity);

        // 点击事件
        lvList3.setOnItemClickListener((parent, view, position, id) -> {
            // Unlike the district columns, the category "全部" row is reported to the listener like
            // any other child, and its name becomes the title.
            rightSelectedCategoryEntity = leftSelectedCategoryEntity.getChildDictData().get(position);
            rightAdapter.setSelectedEntity(rightSelectedCategoryEntity);

            tvCategoryTitle.setText(rightSelectedCategoryEntity.getDictDataName());
            if (null != onItemCategoryClickListener) {
                onItemCategoryClickListener.onItemCategoryClick(rightSelectedCategoryEntity);
            }
            hide();
        });
    }


    /**
     * Tapping the open tab again closes the panel, so show toggles each tab.
     */
    public void show(int position){
        if (isShowing && lastFilterPosition == position){
            hide();
            return;
        }
        // Only a closed panel slides in; switching tabs while open keeps the panel in place and
        // only swaps its lists.
        if (!isShowing){
            viewMaskBg.setVisibility(VISIBLE);
            llContentListView.setVisibility(VISIBLE);
            // The height is known only after layout, so the slide starts on the first global
            // layout pass, and the listener removes itself so it runs once per opening.
            llContentListView.getViewTreeObserver()
                    .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            llContentListView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                            panelHeight = llContentListView.getHeight();
                            // Example: a 600 px panel moves from translationY -600 to 0 over 200
                            // ms, dropping down from under the tab row.
                            ObjectAnimator.ofFloat(llContentListView, "translationY",
                                    -panelHeight, 0).setDuration(200).start();
                        }
                    });
        }
        isShowing = true;
        resetViewStatus();
        // Turns the new tab's arrow up and the previous tab's down; with no previous tab, -1
        // matches no case and nothing turns. Example: district open and sort tapped turns sort up
        // and district down and sets lastFilterPosition to 2.
        rotateArrowUp(position);
        rotateArrowDown(lastFilterPosition);
        // Set before the list builders run; the district replies check it later.
        lastFilterPosition = position;
        switch (position){
            case POSITION_DISTRICT:
                // mActivity comes from setFilterData, which must have run before this.
                tvDistrictTitle.setTextColor(mActivity.getResources().getColor(R.color.colorPrimary));
                ivDistrictArrow.setImageResource(R.mipmap.home_down_arrow_red);
                setDisrictAdapter();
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
     * Lets the host set a tab label directly; later item picks overwrite these titles.
     */
    public void setDistrictTitle(String title){
        tvDistrictTitle.setText(title);
    }

    public void setCategoryTitle(String title){
        tvCategoryTitle.setText(title);
    }

    public void setSortTitle(String title){
        tvSortTitle.setText(title);
    }

    /**
     * Closes the panel: resets tab styling, turns down the arrows of both the tapped and the shown
     * tab, and resets both positions to -1, which also makes pending district replies return
     * early.
     */
    public void hide(){
        isShowing = false;

        resetViewStatus();

        rotateArrowDown(filterPosition);
        rotateArrowDown(lastFilterPosition);
        filterPosition = -1;
        lastFilterPosition = -1;

        // Only the mask is hidden; the panel stays VISIBLE and slides up by panelHeight. If no
        // show has measured it yet, panelHeight is 0 and the panel does not move.
        viewMaskBg.setVisibility(GONE);
        ObjectAnimator.ofFloat(llContentListView, "translationY",
                0, -panelHeight).setDuration(200).start();
    }

    /**
     * Must be called before the first show; the list builders read filterData and add head rows to
     * its district and category lists in place.
     */
    public void setFilterData(Activity activity,FilterData filterData){
        mActivity = activity;
        this.filterData = filterData;
    }

    //////////////////////////////get方法//////////////////////////////

    public boolean isShowing(){
        return isShowing;
    }

    /**
     * Returns the last tapped tab, or -1 after hide.
     */
    public int getFilterPosition(){
        return filterPosition;
    }

    //////////////////////////////动画

    private void rotateArrowUp(int filterPosition){
        // Maps a tab index to its arrow; -1 or any other value matches no case and does nothing.
        switch (filterPosition){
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

    private void rotateArrowDown(int filterPosition){
        switch (filterPosition){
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
     * Rotates 0 to 180 degrees about the image center over 200 ms; fillAfter keeps the arrow
     * turned after the animation ends. A null image is ignored.
     */
    public static void rotateArrowUpAnimation(ImageView arrowImage){
        if (arrowImage == null){
            return;
        }
        RotateAnimation rotate = new RotateAnimation(0f, 180f, Animation.RELATIVE_TO_SELF,
                0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotate.setDuration(200);
        rotate.setFillAfter(true);
        arrowImage.startAnimation(rotate);
    }

    /**
     * The reverse turn, from 180 back to 0 degrees, with the same center, duration and fillAfter.
     */
    public static void rotateArrowDownAnimation(ImageView arrowImage){
        if (arrowImage == null){
            return;
        }
        RotateAnimation rotate = new RotateAnimation(180f, 0f, Animation.RELATIVE_TO_SELF,
                0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotate.setDuration(200);
        rotate.setFillAfter(true);
        arrowImage.startAnimation(rotate);
    }


    //////////////////////////////////////////listener/////////////////

    public interface OnFilterClickListener{
        /**
         * position is one of POSITION_DISTRICT, POSITION_CATEGORY or POSITION_SORT, as set in
         * onClick.
         */
        void onFilterClick(int position);
    }

    public interface OnItemCategoryClickListener {
        void onItemCategoryClick(GetBBsTypeResponse.DataBean.ChildDictDataBean rightSelectedCategoryEntity);
    }

    public interface OnItemSortClickListener{
        void onItemSortClick(FilterEntity filterEntity);
    }

    public interface OnItemDistrictClickListener{
        /**
         * position is a level code passed as a string, from "0" for "全部区域" with a null entity up
         * to "4" for a fourth-column row.
         */
        void onItemDistrictClick(String position,AreaListResponse.DataBean filterEntity);
    }

    public interface OnItemQueryBindOrganClickListener{
        void onItemQueryBindOrganClick(String position,QueryBindOrganResponse.DataBean filterEntity);
    }

    /**
     * Each setter replaces the earlier listener; null is accepted because every call site checks
     * for null before calling.
     */
    public void setOnFilterClickListener(OnFilterClickListener onFilterClickListener){
        this.onFilterClickListener = onFilterClickListener;
    }

    public void setOnItemCategoryClickListener(OnItemCategoryClickListener onItemCategoryClickListener){
        this.onItemCategoryClickListener = onItemCategoryClickListener;
    }

    public void setOnItemSortClickListener(OnItemSortClickListener onItemSortClickListener){
        this.onItemSortClickListener = onItemSortClickListener;
    }

    public void setOnItemDistrictClickListener(OnItemDistrictClickListener onItemDistrictClickListener){
        this.onItemDistrictClickListener = onItemDistrictClickListener;
    }

    public void setOnItemQueryBindOrganClickListener(OnItemQueryBindOrganClickListener onItemQueryBindOrganClickListener){
        this.onItemQueryBindOrganClickListener = onItemQueryBindOrganClickListener;
    }

    /**
     * Errors from the area requests end here with a toast; the panel stays as it was.
     */
    private void loadError(Throwable e) {
        UIUtils.showToast("加载失败，请稍后重试");
    }
}
