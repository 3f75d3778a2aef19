/*
 * Lets the user edit a personal list of shortcut modules: a four-column grid of chosen modules
 * (selectedList) sits above a vertical list of menu groups (allList), each group showing its
 * children in its own grid, with a tab indicator of group names. Loading fetches the user's
 * choices, then the full menu, and fillUI marks chosen children by alias. Tapping a child adds it
 * (at most 11), tapping a chosen item removes it, dragging reorders it, and the title bar's right
 * text posts selectedList in its current order. The adapters and callbacks all read these same two
 * lists, which are refilled in place.
 */
package com.pelnono.program.ui.main.common;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.shizhefei.view.indicator.Indicator;
import com.shizhefei.view.indicator.RecyclerIndicatorView;
import com.shizhefei.view.indicator.slidebar.ColorBar;
import com.shizhefei.view.indicator.transition.OnTransitionTextListener;
import com.pelnono.program.R;
import com.pelnono.program.api.ApiRetrofit;
import com.pelnono.program.model.exception.ServerException;
import com.pelnono.program.model.response.ApplyResponse;
import com.pelnono.program.model.response.GetAllAppMenuResponse;
import com.pelnono.program.model.response.GetCustomModuleListResponse;
import com.pelnono.program.model.response.InsertAndUpdateCustomBean;
import com.pelnono.program.ui.base.activities.BaseTitleActivity;
import com.pelnono.program.ui.empty.EmptyLayout;
import com.pelnono.program.util.ImageLoader;
import com.pelnono.program.util.LogUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import butterknife.Bind;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class MoreEditActivity extends BaseTitleActivity implements View.OnClickListener {

    /**
     * Group names in allList order, so tab i of the indicator matches row i of mAllRecyclerView.
     */
    private List<String> channels = new ArrayList<>();
    private RVAdapter mSelectedAdapter;
    private ItemDragHelperCallback mCallback;
    private RVAllAdapter mAllAdapter;
    private RVChildAdapter mChildAdapter;
    public static final int RESULT_CODE = 1001;

    /**
     * Chosen modules in display and submit order; drag moves, removals and additions all edit this
     * list directly.
     */
    private List<GetCustomModuleListResponse.DataBean> selectedList = new ArrayList<>();
    /**
     * Menu groups, each holding child modules whose selected flag drives the plus or check icon.
     */
    private List<GetAllAppMenuResponse.DataBean> allList = new ArrayList<>();

    public static void show(Context context) {
        Intent intent = new Intent(context, MoreEditActivity.class);
        context.startActivity(intent);
    }

    @Bind(R.id.rv_list)
    RecyclerView mRecyclerView;
    @Bind(R.id.error_layout)
    EmptyLayout mEmptyLayout;
    @Bind(R.id.rv_all_list)
    RecyclerView mAllRecyclerView;
    @Bind(R.id.IndicatorView)
    RecyclerIndicatorView mIndicatorView;

    @Override
    protected void initWidget() {
        super.initWidget();
        getTopBarView().setTopBarToStatus(R.mipmap.ic_back, "完成", "我的常用编辑", this);
        // A tap on the empty layout retries the whole two-step load unless a load is marked as in
        // progress.
        mEmptyLayout.setOnLayoutClickListener(v -> {
            // 2: loading in progress
            if (mEmptyLayout.getErrorState() != EmptyLayout.NETWORK_LOADING) {
                sendRequestData();
            }
        });
        // Chosen modules are laid out four per row; the full list is vertical, one row per group.
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mAllRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAllRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            // Each row of the full list is one group, and the indicator titles come from the same
            // list in the same order, so the first visible adapter position doubles as the tab
            // index.
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if (layoutManager instanceof LinearLayoutManager){
                    LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
                    //获取第一个可见view的位置
                    int firstItemPosition = linearLayoutManager.findFirstVisibleItemPosition();
                    mIndicatorView.setCurrentItem(firstItemPosition,true);
                }
            }
        });
        initAdapter();
    }


    /**
     * Wires the drag callback both to an ItemTouchHelper on the chosen grid and to the adapter,
     * whose touch listener switches long-press dragging on through the same callback object.
     */
    private void initAdapter() {
        mSelectedAdapter = new RVAdapter();
        mRecyclerView.setAdapter(mSelectedAdapter);
        mCallback = new ItemDragHelperCallback(mSelectedAdapter);
        ItemTouchHelper mItemTouchHelper = new ItemTouchHelper(mCallback);
        mItemTouchHelper.attachToRecyclerView(mRecyclerView);
        mSelectedAdapter.setItemDragHelperCallback(mCallback);
        // Tapping a chosen module removes it; handleSelected then recomputes every child's flag
        // from what remains, and the full list is rebound so the removed module's icon turns back
        // to a plus.
        mSelectedAdapter.setOnItemClickListener((adapter, view, position) -> {
            selectedList.remove(selectedList.get(position));
            mSelectedAdapter.notifyDataSetChanged();
            handleSelected();
            mAllAdapter.setNewData(allList);
            mAllAdapter.notifyDataSetChanged();
        });
        mAllAdapter = new RVAllAdapter();
        mAllRecyclerView.setAdapter(mAllAdapter);
        // The footer is inflated against the list's parent for its layout params but not attached,
        // since the adapter adds it after the group rows.
        mAllAdapter.addFooterView(getFooterView());
    }

    @Override
    protected void initData() {
        super.initData();
        sendRequestData();
    }


    /**
     * Loads in two dependent steps: the user's chosen modules are fetched first, and the full menu
     * is requested only when that reply has code 1. fillUI runs only when both replies have code
     * 1, with the first reply still in scope inside the inner callback. A reply without code 1 or
     * a stream error in either step goes to loadError. Both calls run on the io scheduler and
     * deliver on the main thread, so fillUI runs where it can update views.
     */
    private void sendRequestData() {
        Observable<GetCustomModuleListResponse> selectObservable = ApiRetrofit.getInstance().findAllCustomByUserId();
        selectObservable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<GetCustomModuleListResponse>() {
                    @Override
                    public void call(GetCustomModuleListResponse response) {
                        // 4: hide the empty layout
                        mEmptyLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
                        if (response != null && response.getCode() == 1) {
                            Observable<GetAllAppMenuResponse> allObservable = ApiRetrofit.getInstance().findAllAppMenuCustom();
                            allObservable.subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new Action1<GetAllAppMenuResponse>() {
                                        @Override
                                        public void call(GetAllAppMenuResponse response2) {
                                            if (response2 != null && response2.getCode() == 1) {
                                                fillUI(response.getData(), response2.getData());
                                            } else {
                                                loadError(new ServerException(response2.getMsg()));
                                            }
                                        }
                                    }, MoreEditActivity.this::loadError);
                        } else {
                            loadError(new ServerException(response.getMsg()));
                        }
                    }
                }, this::loadError);


    }

    /**
     * Shared failure path for both loads and the commit: logs the message if there is a throwable,
     * hides any waiting dialog and shows the error state, which the layout listener turns into a
     * retry tap.
     */
    private void loadError(Throwable paramThrowable) {
        if (paramThrowable != null) {
            LogUtils.e(paramThrowable.getLocalizedMessage());
        }
        hideWaitingDialog();
        // 1: network error
        mEmptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
    }

    /**
     * Rebuilds every child's selected flag from scratch: all flags are cleared, then each chosen
     * module marks every child in any group with an equal alias. Example: with chosen aliases a
     * and b and one group holding children a and c, the flags end up true and false; a child whose
     * alias appears in two groups is marked in both. Clearing first is what lets a removal turn a
     * flag back off.
     */
    private void handleSelected() {
        for (int i = 0; i < allList.size(); i++) {
            List<GetAllAppMenuResponse.DataBean.ChildrenBean> alllist2 = allList.get(i).getChildren();
            for (int j = 0; j < alllist2.size(); j++) {
                allList.get(i).getChildren().get(j).setSelected(false);
            }
        }
        for (int i = 0; i < selectedList.size(); i++) {
            GetCustomModuleListResponse.DataBean selectBean = selectedList.get(i);
            for (int j = 0; j < allList.size(); j++) {
                List<GetAllAppMenuResponse.DataBean.ChildrenBean> allChildList = allList.get(j).getChildren();
                for (int k = 0; k < allChildList.size(); k++) {
                    GetAllAppMenuResponse.DataBean.ChildrenBean allChildBean = allChildList.get(k);
                    if (selectBean.getAlias().equals(allChildBean.getAlias())) {
                        allList.get(j).getChildren().get(k).setSelected(true);
                    }
                }
            }
        }

    }

    /**
     * Refills the two fields in place, keeping them the same objects that getAdapterData and the
     * click handlers read. Flags are computed before the adapters receive the lists, and tab
     * titles are rebuilt from group names in allList order so that tab i matches group row i.
     */
    private void fillUI(List<GetCustomModuleListResponse.DataBean> selectLists, List<GetAllAppMenuResponse.DataBean> findAllAppMenuDataBeanLists) {
        selectedList.clear();
        allList.clear();
        selectedList.addAll(selectLists);
        allList.addAll(findAllAppMenuDataBeanLists);
        handleSelected();
        mSelectedAdapter.setNewData(selectedList);
        mAllAdapter.setNewData(allList);
        channels.clear();
        for (GetAllAppMenuResponse.DataBean dataBean : allList) {
            channels.add(dataBean.getName());
        }
        set(mIndicatorView, channels);
    }

    /**
     * Configures the tab indicator: a ColorBar slider in the unselected text colour, tab text that
     * shifts between the two tab colours, and the first tab selected. Tapping tab i scrolls group
     * i to the top of the full list.
     */
    private void set(Indicator indicator, List<String> titles) {
        indicator.setAdapter(new MyAdapter(titles));
        indicator.setScrollBar(new ColorBar(getApplicationContext(), getResources().getColor(R.color.tab_top_text_2), 5));


        int unSelectColor = getResources().getColor(R.color.tab_top_text_2);
        int selectColor = getResources().getColor(R.color.tab_top_text_1);
        indicator.setOnTransitionListener(new OnTransitionTextListener().setColor(unSelectColor, selectColor));
        indicator.setCurrentItem(0,true);
        indicator.setOnIndicatorItemClickListener(new Indicator.OnIndicatorItemClickListener() {
            @Override
            public boolean onItemClick(View clickItemView, int position) {
                if (position != -1){
                    mAllRecyclerView.scrollToPosition(position);
                    LinearLayoutManager mLayoutManager =
                            (LinearLayoutManager) mAllRecyclerView.getLayoutManager();
                    // scrollToPositionWithOffset with offset 0 pins the group row to the top edge,
                    // whereas scrollToPosition alone only brings it into view.
                    mLayoutManager.scrollToPositionWithOffset(position, 0);
                }
                return false;
            }
        });
    }


    /**
     * The back button closes without saving; the right-hand title text submits the current
     * choices.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_left:
                finish();
                break;
            case R.id.text_right:
                executeCommit();
                break;
        }
    }

    /**
     * 提交
     */
    public void executeCommit() {
        // Builds one request entry per chosen module in current grid order, carrying only the
        // function id and the type converted to a string, and sends them together as one JSON
        // array string. On code 1 the screen finishes with RESULT_OK for the caller; otherwise the
        // error layout is shown and the screen stays open.
        List<InsertAndUpdateCustomBean> beanList = new ArrayList<>();
        for (int i = 0; i < selectedList.size(); i++) {
            InsertAndUpdateCustomBean bean = new InsertAndUpdateCustomBean();
            bean.setFunctionId(selectedList.get(i).getFunctionId());
            bean.setType("" + selectedList.get(i).getType());
            beanList.add(bean);
        }
        String ss = JSONArray.toJSONString(beanList);
        Observable<ApplyResponse> selectObservable = ApiRetrofit.getInstance().insertAndUpdateCustom(ss);
        selectObservable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ApplyResponse>() {
                    @Override
                    public void call(ApplyResponse response) {
                        if (response != null && response.getCode() == 1) {
                            setResult(RESULT_OK);
                            finish();
                        } else {
                            loadError(new ServerException(response.getMsg()));
                        }
                    }
                }, this::loadError);

    }

    /**
     * Adds the tapped child at postion of group mDataBean. The group is located in allList by
     * alias, and the last match wins. A child that is already chosen is ignored, and once 11
     * modules are chosen a failure toast is shown instead. Otherwise the child is flagged, the
     * full list is redrawn, and a new chosen-module entry copying type, icon, name, alias,
     * function id and URL is appended to the end of selectedList.
     */
    private void handleChildClick(GetAllAppMenuResponse.DataBean mDataBean, int postion) {
        int index = -1;
        for (int i = 0; i < allList.size(); i++) {
            GetAllAppMenuResponse.DataBean appMenuDataBean = allList.get(i);
            if (mDataBean.getAlias().equals(appMenuDataBean.getAlias())) {
                index = i;
            }
        }
        if (allList.get(index).getChildren().get(postion).getSelected()) {
            return;
        }
        // With 11 already chosen, a 12th tap is refused before anything changes.
        if (selectedList.size() >= 11) {
            showToast("最多只能添加11个模块", R.drawable.mn_icon_dialog_fail);
            return;
        }
        allList.get(index).getChildren().get(postion).setSelected(true);
        mAllAdapter.notifyDataSetChanged();
        GetAllAppMenuResponse.DataBean.ChildrenBean bean = mDataBean.getChildren().get(postion);
        GetCustomModuleListResponse.DataBean addBean = new GetCustomModuleListResponse.DataBean();
        addBean.setType(bean.getType());
        addBean.setIcon(bean.getIcon());
        addBean.setName(bean.getName());
        addBean.setAlias(bean.getAlias());
        addBean.setFunctionId(bean.getFunctionId());
        addBean.setFunctionUrl(bean.getFunctionUrl());
        selectedList.add(addBean);
        mSelectedAdapter.notifyDataSetChanged();
    }


    private View getFooterView() {
        return getLayoutInflater().inflate(R.layout.empty_footer, (ViewGroup) mAllRecyclerView.getParent(), false);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_more_edit;
    }


    /**
     * Adapter for the chosen grid; it also receives drag moves from ItemDragHelperCallback and
     * applies them to selectedList.
     */
    class RVAdapter extends BaseQuickAdapter<GetCustomModuleListResponse.DataBean, BaseViewHolder> implements ItemDragHelperCallback.OnItemMoveListener {

        private ItemDragHelperCallback mItemDragHelperCallback;

        public RVAdapter() {
            super(R.layout.item_s6_channel, null);
        }

        @Override
        protected void convert(BaseViewHolder holder, GetCustomModuleListResponse.DataBean item) {
            ImageView imageView = holder.getView(R.id.giv_image);
            ImageLoader.loadImage(Glide.with(MoreEditActivity.this), imageView, item.getIcon());
            holder.setText(R.id.tv_title, item.getName());
            handleLongPress((RelativeLayout) holder.getView(R.id.layout));
        }

        /**
         * Moves the item by successive neighbour swaps, so the items between shift by one, as a
         * remove-and-insert would. Example: moving from 1 to 3 swaps (1,2) then (2,3), so the item
         * at 1 lands at 3 and the items at 2 and 3 move to 1 and 2; moving from 3 to 1 swaps (3,2)
         * then (2,1). Equal positions change nothing but still report a move. Always returns true,
         * accepting the move.
         */
        @Override
        public boolean onItemMove(int fromPosition, int toPosition) {
            synchronized (this) {
                if (fromPosition < toPosition) {
                    for (int i = 0; i < toPosition - fromPosition; i++) {
                        Collections.swap(getAdapterData(), fromPosition + i, fromPosition + i + 1);
                    }
                }
                if (fromPosition > toPosition) {
                    for (int i = 0; i < fromPosition - toPosition; i++) {
                        Collections.swap(getAdapterData(), fromPosition - i, fromPosition - i - 1);
                    }
                }
                notifyItemMoved(fromPosition, toPosition);
            }
            return true;
        }

        /**
         * Returns the activity's selectedList, so reordering changes the order that executeCommit
         * submits.
         */
        private List<GetCustomModuleListResponse.DataBean> getAdapterData() {
            return selectedList;
        }

        public void setItemDragHelperCallback(ItemDragHelperCallback mCallback) {
            mItemDragHelperCallback = mCallback;
        }


        /**
         * Every touch on an item's layout switches long-press dragging on in the shared callback;
         * returning false leaves the touch unconsumed, so item clicks and the drag helper still
         * receive it.
         */
        private void handleLongPress(RelativeLayout mLayout) {
            //条目拖动开关
            if (mItemDragHelperCallback != null) {
                mLayout.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        mItemDragHelperCallback.setLongPressEnabled(true);
                        return false;
                    }
                });
            }
        }
    }


    /**
     * One row per menu group: a title plus a nested four-column grid of its children.
     */
    class RVAllAdapter extends BaseQuickAdapter<GetAllAppMenuResponse.DataBean, BaseViewHolder> {


        public RVAllAdapter() {
            super(R.layout.item_s8_channel, null);
        }

        @Override
        protected void convert(BaseViewHolder holder, GetAllAppMenuResponse.DataBean item) {
            holder.setText(R.id.tv_title, item.getName());
            RecyclerView recyclerView = holder.getView(R.id.rv_child_list);
            recyclerView.setLayoutManager(new GridLayoutManager(MoreEditActivity.this, 4));
            // A new child adapter is made on every bind, and the field keeps only the latest one.
            // Each click passes the bound group and child index to handleChildClick, which reads
            // the flag from allList.
            mChildAdapter = new RVChildAdapter();
            recyclerView.setAdapter(mChildAdapter);
            mChildAdapter.setNewData(item.getChildren());
            mChildAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                    handleChildClick(item, i);
                }
            });
        }
    }

    class RVChildAdapter extends BaseQuickAdapter<GetAllAppMenuResponse.DataBean.ChildrenBean, BaseViewHolder> {

        public RVChildAdapter() {
            super(R.layout.item_s7_channel, null);
        }

        /**
         * Shows a check icon for a chosen child and a plus icon otherwise, reading the flag set by
         * handleSelected or handleChildClick.
         */
        @Override
        protected void convert(BaseViewHolder holder, GetAllAppMenuResponse.DataBean.ChildrenBean item) {
            ImageView imageView = holder.getView(R.id.giv_image);
            ImageLoader.loadImage(Glide.with(MoreEditActivity.this), imageView, item.getIcon());
            holder.setText(R.id.tv_title, item.getName());
            ImageView view = holder.getView(R.id.option);
            if (item.getSelected()) {
                view.setImageDrawable(ContextCompat.getDrawable(MoreEditActivity.this, R.drawable.selected_iconx24));
            } else {
                view.setImageDrawable(ContextCompat.getDrawable(MoreEditActivity.this, R.drawable.plusx24));
            }
        }
    }


    /**
     * Supplies indicator tabs from a title list; the root of the tab_top layout must be a
     * TextView.
     */
    private class MyAdapter extends Indicator.IndicatorAdapter {
        private List<String> titles;

        MyAdapter(List<String> titles) {
            this.titles = titles;
        }

        @Override
        public int getCount() {
            return titles.size();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses a recycled tab view when one is given and inflates only when convertView is
            // null.
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.tab_top, parent, false);
            }
            TextView textView = (TextView) convertView;
            textView.setText(titles.get(position));
            return convertView;
        }
    }
}
