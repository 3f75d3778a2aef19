/*
 * Shows every app menu group as a row in a vertical list, with a tab strip of group names, a
 * horizontal strip of custom-module icons and count badges on entries. initData reads the required
 * permission extra and starts sendRequestData. sendRequestData runs three requests one after
 * another and passes all three results to fillUI only when each returns code 1. fillUI stores the
 * message counts before it fills the adapters, because child cells read them through initMessage
 * while they are bound. The list and the tab strip share indexes: scrolling the list selects the
 * matching tab, and tapping a tab scrolls the list.
 */
package com.pelnono.program.ui.main.common;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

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
import com.pelnono.program.model.response.GetAllAppMenuResponse;
import com.pelnono.program.model.response.GetCustomModuleListResponse;
import com.pelnono.program.model.response.GetMessageQuantityResponse;
import com.pelnono.program.model.response.MessageRemind;
import com.pelnono.program.ui.base.activities.BaseTitleActivity;
import com.pelnono.program.ui.empty.EmptyLayout;
import com.pelnono.program.util.ImageLoader;
import com.pelnono.program.util.LogUtils;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MoreActivity extends BaseTitleActivity implements View.OnClickListener{
    /**
     * loadError sets this to the network-error state, and the request chain hides it. A tap on it
     * retries unless it is in the loading state.
     */
    EmptyLayout mEmptyLayout;

    RecyclerView mAllRecyclerView;
    private RVAllAdapter mAllAdapter;

    RecyclerIndicatorView mIndicatorView;
    RecyclerView mIndicator;
    private MyIndicatorAdapter mIndicatorAdapter;

    /**
     * Request code used to start the editor screen. onActivityResult checks it together with
     * RESULT_OK.
     */
    public static final int REQUEST_CODE = 1000;
    /**
     * Group names in the same order as mAllAdapter's items, so tab n and list row n are the same
     * group. fillUI clears and rebuilds it on every successful load.
     */
    private List<String> channels = new ArrayList<>();
    /**
     * Permission bean from the launching intent. Each child tap passes it unchanged to
     * SkipToPager.
     */
    private MessageRemind.DataBean.ProManageMrBean mInfo;
    /**
     * Message counts from the third request. This is null until fillUI runs, and initMessage reads
     * it for every child badge.
     */
    private GetMessageQuantityResponse.DataBean quantity;

    @Override protected int getContentLayoutId() {
        return R.layout.activity_more;
    }

    /**
     * Puts the bean under the key permission, which initData reads back. A null bean makes the new
     * screen finish at once, before any request is sent.
     */
    public static void show(Context mContext, final MessageRemind.DataBean.ProManageMrBean mInfo) {
        Intent intent = new Intent(mContext, MoreActivity.class);
        intent.putExtra("permission", mInfo);
        mContext.startActivity(intent);
    }

    @Override protected void initWidget() {
        super.initWidget();
        // This activity is the click listener here; onClick handles the two ids it cares about.
        getTopBarView().setTopBarToStatus(R.mipmap.ic_back, "编辑", "我的常用", this);

        mEmptyLayout.setOnLayoutClickListener(view -> {
            // The check blocks a retry while loading is shown, so repeated taps do not start
            // parallel request chains.
            if (mEmptyLayout.getErrorState() != EmptyLayout.NETWORK_LOADING) {
                sendRequestData();
            }
        });
        mAllRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAllRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                // The cast is guarded even though a LinearLayoutManager was set just above.
                if (layoutManager instanceof LinearLayoutManager) {
                    LinearLayoutManager manager = (LinearLayoutManager) layoutManager;
                    // Selects the tab whose index equals the topmost visible row. For example, if
                    // row 3 is at the top, tab 3 is selected with animation.
                    int firstVisibleItem = manager.findFirstVisibleItemPosition();
                    mIndicatorView.setCurrentItem(firstVisibleItem, true);
                }
            }
        });
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(this);
        mLinearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        // Horizontal strip that shows the custom-module icons.
        mIndicator.setLayoutManager(mLinearLayoutManager);

        initAdapter();
    }

    @Override protected void initData() {
        super.initData();

        // Uses the same key that show writes. Without the bean the screen closes before any
        // request is sent.
        mInfo = (MessageRemind.DataBean.ProManageMrBean) getIntent().getSerializableExtra("permission");
        if(mInfo == null) {
            finish();
            return;
        }
        sendRequestData();
    }

    private void initAdapter() {
        mIndicatorAdapter = new MyIndicatorAdapter();
        mIndicator.setAdapter(mIndicatorAdapter);

        mAllAdapter = new RVAllAdapter();
        mAllRecyclerView.setAdapter(mAllAdapter);
        // The footer is added once here. fillUI only swaps the data rows, so the footer is not
        // added again.
        mAllAdapter.addFooterView(getFooterView());
    }

    private View getFooterView() {
        // Inflated against the list's parent to get layout params, without attaching it; the
        // adapter attaches it.
        return getLayoutInflater().inflate(R.layout.empty_footer, (ViewGroup) mAllRecyclerView.getParent(), false);
    }

    private void sendRequestData() {
        // The chain starts with the custom-module list. Each request runs on an IO thread and is
        // handled on the main thread. A later request starts only after the earlier one returned
        // code 1. Any other code or any error ends the chain in loadError, so fillUI gets all
        // three results or none.
        ApiRetrofit.getInstance().findAllCustomByUserId()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if (response != null && response.getCode() == 1) {
                        ApiRetrofit.getInstance().findAllAppMenuCustom()
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(response2 -> {
                                    if (response2 != null && response2.getCode() == 1) {
                                        // The empty layout is hidden as soon as the menu arrives,
                                        // even before the counts request ends.
                                        mEmptyLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);

                                        ApiRetrofit.getInstance().findMessageQuantity()
                                                .subscribeOn(Schedulers.io())
                                                .observeOn(AndroidSchedulers.mainThread())
                                                .subscribe(response5 -> {
                                                    // It is hidden again before the code is checked. If
                                                    // the counts failed, loadError sets the error state
                                                    // again.
                                                    mEmptyLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
                                                    if (response5 != null && response5.getCode() == 1) {
                                                        // response and response2 are still in scope from the
                                                        // outer lambdas, so all three results reach fillUI
                                                        // together.
                                                        fillUI(response.getData(), response2.getData(), response5.getData());
                                                    } else {
                                                        loadError(new ServerException(response5.getMsg()));
                                                    }
                                                }, e -> loadError(e));
                                    } else {
                                        loadError(new ServerException(response2.getMsg()));
                                    }
                                }, e -> loadError(e));
                    } else {
                        loadError(new ServerException(response.getMsg()));
                    }
                }, e -> loadError(e));

    }

    private void fillUI(List<GetCustomModuleListResponse.DataBean> response, List<GetAllAppMenuResponse.DataBean> response2, GetMessageQuantityResponse.DataBean response5) {
        // quantity must be set before mAllAdapter gets data. Binding each group row binds its
        // child cells, and RVChildAdapter.convert reads quantity through initMessage.
        this.quantity = response5;
        mIndicatorAdapter.setNewData(response);

        mAllAdapter.setNewData(response2);
        // channels is rebuilt from response2 in the same order, so tab positions match list rows.
        channels.clear();
        for (GetAllAppMenuResponse.DataBean bean : response2) {
            channels.add(bean.getName());
        }
        set(mIndicatorView, channels);
    }

    /**
     * Each call installs a new MyAdapter over the titles, sets the bar and the text colours again,
     * and selects tab 0.
     */
    private void set(Indicator indicator, List<String> title) {
        indicator.setAdapter(new MyAdapter(title));
        indicator.setScrollBar(new ColorBar(getApplicationContext(), getResources().getColor(R.color.tab_top_text_2), 5));
        int selectColor = getResources().getColor(R.color.tab_top_text_2);
        int unSelectColor = getResources().getColor(R.color.tab_top_text_1);
        indicator.setOnTransitionListener(new OnTransitionTextListener().setColor(selectColor, unSelectColor));
        indicator.setCurrentItem(0, true);
        indicator.setOnIndicatorItemClickListener((clickItemView, position) -> {
            // A position of -1 is skipped. The cast relies on the LinearLayoutManager set in
            // initWidget. With offset 0, tapping tab 2 puts group 2's row at the top edge of the
            // list.
            if (position != -1) {
                mAllRecyclerView.scrollToPosition(position);
                // 把选中的move到顶部
                RecyclerView.LayoutManager layoutManager = mAllRecyclerView.getLayoutManager();
                ((LinearLayoutManager) layoutManager).scrollToPositionWithOffset(position, 0);
            }
            return false;
        });
    }


    @Override public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_left:
                finish();
                break;
            case R.id.text_right:
                // Opened for a result; onActivityResult decides whether this screen closes.
                startActivityForResult(new Intent(MoreActivity.this, MoreEditActivity.class), REQUEST_CODE);
                break;
        }
    }

    /**
     * Each row is one menu group: its title plus a nested four-column grid of its children. A new
     * grid layout manager and child adapter are made every time a row is bound, so a recycled row
     * never keeps another group's children.
     */
    class RVAllAdapter extends BaseQuickAdapter<GetAllAppMenuResponse.DataBean, com.chad.library.adapter.base.BaseViewHolder> {

        public RVAllAdapter() {
            super(R.layout.item_s4_channel, null);
        }

        @Override
        protected void convert(BaseViewHolder helper, GetAllAppMenuResponse.DataBean item) {
            helper.setText(R.id.tv_title, item.getName());
            RecyclerView recyclerView = helper.getView(R.id.rv_child_list);
            recyclerView.setLayoutManager(new GridLayoutManager(MoreActivity.this, 4));
            RVChildAdapter childAdapter = new RVChildAdapter();
            recyclerView.setAdapter(childAdapter);
            childAdapter.setNewData(item.getChildren());
            childAdapter.setOnItemClickListener((adapter, view, position) -> {
                // The position is local to this group's grid, so the child is looked up in the
                // bound group's own list. Its alias, type and URL, plus the permission bean, go to
                // SkipToPager.
                GetAllAppMenuResponse.DataBean.ChildrenBean childrenBean = item.getChildren().get(position);
                SkipToPager.getInstance(MoreActivity.this).skipTo(childrenBean.getAlias(), childrenBean.getType(), childrenBean.getFunctionUrl(), mInfo);
            });
        }
    }

    class RVChildAdapter extends BaseQuickAdapter<GetAllAppMenuResponse.DataBean.ChildrenBean, com.chad.library.adapter.base.BaseViewHolder> {

        public RVChildAdapter() {
            super(R.layout.item_s5_channel, null);
        }

        @Override
        protected void convert(BaseViewHolder helper, GetAllAppMenuResponse.DataBean.ChildrenBean item) {
            ImageLoader.loadImage(Glide.with(MoreActivity.this), (ImageView) helper.getView(R.id.giv_image), item.getIcon());
            helper.setText(R.id.tv_title, item.getName());
            int num = initMessage(item);
            // The badge is hidden first so a recycled cell never keeps an old count. It is shown
            // only for a non-zero count, and the text is capped: 12 shows 9+, and 3 shows 3.
            helper.setVisible(R.id.user_info_notice_msg, false);
            if (num != 0) {
                helper.setVisible(R.id.user_info_notice_msg, true);
                if (num > 9) {
                    helper.setText(R.id.user_info_notice_msg, "9+");
                } else {
                    helper.setText(R.id.user_info_notice_msg, String.valueOf(num));
                }
            }
        }
    }

    /**
     * Shows only the icon of each custom module in the horizontal strip.
     */
    class MyIndicatorAdapter extends BaseQuickAdapter<GetCustomModuleListResponse.DataBean, com.chad.library.adapter.base.BaseViewHolder> {

        public MyIndicatorAdapter() {
            super(R.layout.tab_top_iv, null);
        }

        @Override
        protected void convert(BaseViewHolder helper, GetCustomModuleListResponse.DataBean item) {
            ImageLoader.loadImage(Glide.with(MoreActivity.this), (ImageView) helper.getView(R.id.iv), item.getIcon());
        }
    }

    /**
     * Tab adapter over the group names. It keeps the list it was given, not a copy, so the tab
     * count is that list's current size.
     */
    private class MyAdapter extends Indicator.IndicatorAdapter {

        private List<String> count;

        public MyAdapter(List<String> count) {
            this.count = count;
        }

        @Override
        public int getCount() {
            return count.size();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses an earlier tab view when one is passed in. The root of the tab_top layout is
            // cast straight to TextView.
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.tab_top, parent, false);
            }
            TextView textView = (TextView) convertView;
            textView.setText(count.get(position));
            return convertView;
        }
    }

    /**
     * Logs the message when an error object is present, hides any waiting dialog and shows the
     * network-error state; a tap on that state retries.
     */
    private void loadError(Throwable e) {
        if (e != null) {
            LogUtils.e(e.getLocalizedMessage());
        }
        hideWaitingDialog();
        mEmptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
    }

    /**
     * Maps a child's alias to its count in quantity. For example, alias task gives
     * quantity.getTask(). An alias not listed here gives 0, and a 0 leaves the badge hidden.
     */
    private int initMessage(GetAllAppMenuResponse.DataBean.ChildrenBean  item) {
        int num = 0;
        switch (item.getAlias()) {
            case "proRelation":
                num = quantity.getProRelation();
                break;
            case "task":
                num = quantity.getTask();
                break;
            case "notice":
                num = quantity.getNotice();
                break;
            case "meeting":
                num = quantity.getMeeting();
                break;
            case "workReport":
                num = quantity.getWorkReport();
                break;
            case "reception":
                num = quantity.getReception();
                break;
            case "emergency":
                num = quantity.getEmergency();
                break;
            case "examine":
                num = quantity.getExamine();
                break;
            case "complaint":
                num = quantity.getComplaint();
                break;
            case "repairs":
                num = quantity.getRepairs();
                break;
            case "otherReport":
                num = quantity.getOtherReport();
                break;
            case "settled":
                num = quantity.getSettled();
                break;
            case "tenantAudit":
                num = quantity.getTenantAudit();
                break;
            case "payFee":
                num = quantity.getPayFee();
                break;
            case "ownersRelation":
                num = quantity.getOwnersRelation();
                break;
            case "purchase":
                num = quantity.getPurchase();
                break;
            case "surrender":
                num = quantity.getSurrender();
                break;
            case "manageMonRep":
                num = quantity.getManageMonRep();
                break;
            case "release":
                num = quantity.getRelease();
                break;
            case "lease":
                num = quantity.getLease();
                break;
        }
        return num;
    }

    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The screen closes only when the editor started with REQUEST_CODE returns RESULT_OK. Any
        // other result leaves it open with its current data.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_CODE) {
                finish();
            }
        }
    }
}
