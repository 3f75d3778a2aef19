/*
 * Shows the building-business hub: a grid of module entries with unread badges, plus income,
 * consumption and message figures. Loading is chained. sendRequestData fetches the module list
 * into weBusinessBean, sendRequestMesData then fetches reminder counts into houseBusMrBean, and
 * only after that is the grid built, because the adapter reads both. Errors at any step go to
 * loadError, which puts mEmptyLayout into its error state, and tapping that layout retries the
 * chain. The figures are fetched separately on every resume, and that request is cancelled on
 * pause.
 */
package com.pelnono.program.ui.building;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.pelnono.program.R;
import com.pelnono.program.api.ApiRetrofit;
import com.pelnono.program.app.AppConst;
import com.pelnono.program.model.exception.ServerException;
import com.pelnono.program.model.response.GetPropertyModulesInfo;
import com.pelnono.program.model.response.MessageRemind;
import com.pelnono.program.ui.accout.AccountHelper;
import com.pelnono.program.ui.base.activities.BaseTitleActivity;
import com.pelnono.program.ui.empty.EmptyLayout;
import com.pelnono.program.widget.StickyHeaderListView.adapter.BaseListAdapter;
import com.pelnono.program.widget.StickyHeaderListView.view.FixedGridView;
import com.pelnono.program.ui.user.activites.MyInvitationActivity;
import com.pelnono.program.util.TDevice;
import com.pelnono.program.util.UIUtils;

import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class BuildingBusinessActivity extends BaseTitleActivity implements View.OnClickListener {

    FixedGridView gvChannel;
    EmptyLayout mEmptyLayout;
    TextView mTvIncome;
    TextView mTvConsume;
    TextView mTvMessage;

    /**
     * Reminder counts that ChannelAdapter reads for its badges; set before the grid adapter is
     * created.
     */
    MessageRemind.DataBean.HouseBusMrBean houseBusMrBean;

    /**
     * Module list from the first request, kept until the reminder request finishes.
     */
    GetPropertyModulesInfo.DataBean.WeBusinessBean weBusinessBean;

    /**
     * Handle for the statistics request, so onPause can cancel it.
     */
    private Subscription mHbSubscription;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_building_business;
    }

    public static void show(Context context) {
        context.startActivity(new Intent(context, BuildingBusinessActivity.class));
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        // Passing this as the listener sends the back button to onClick.
        getTopBarView().setTopBarToStatus(R.mipmap.ic_back, -1,"本楼业务", this);
        mEmptyLayout.setOnLayoutClickListener(view -> {
            // 2 = loading; retry only when not already loading
            if(mEmptyLayout.getErrorState() != EmptyLayout.NETWORK_LOADING){
                sendRequestData();
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();

        sendRequestData();
    }

    /**
     * 更新收益统计
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Each resume starts a new request and replaces the handle. A server code other than 1
        // goes to loadError, which also puts mEmptyLayout into its error state.
        mHbSubscription = ApiRetrofit.getInstance().getHb().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(hbResponse -> {
                    if(hbResponse.getCode() == 1){
                        mTvIncome.setText(hbResponse.getData().getEarning());
                        mTvConsume.setText(hbResponse.getData().getConsume());
                        mTvMessage.setText(hbResponse.getData().getMessage());
                    }else{
                        loadError(new ServerException(hbResponse.getMsg()));
                    }
                },this::loadError);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mHbSubscription != null) {
            // Unsubscribing stops a pending response from writing into the text views while
            // paused; setting the handle to null makes a repeated pause harmless.
            mHbSubscription.unsubscribe();
            mHbSubscription = null;
        }
    }

    private void sendRequestData() {
        // The loading state is set first, so the retry tap handler ignores taps until this chain
        // ends in success or error.
        mEmptyLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
        ApiRetrofit.getInstance().getPropertyModulesInfo(AccountHelper.getUserId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(getPropertyModulesInfo -> {
                    if (getPropertyModulesInfo != null && getPropertyModulesInfo.getCode() == 1) {
                        weBusinessBean = getPropertyModulesInfo.getData().getWeBusiness();
                        // The second request starts only after the module list is stored, because
                        // dealWithTheView reads weBusinessBean.
                        sendRequestMesData();
                    } else {
                        loadError(new ServerException(getPropertyModulesInfo.getMsg()));
                    }
                }, this::loadError);
    }

    private void sendRequestMesData(){
        // Without a connection, the error state is shown directly and no request is made; tapping
        // the layout retries from the first request.
        if (TDevice.hasInternet()) {
            ApiRetrofit.getInstance().getMessageRemindById(4)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(messageRemind -> {
                        if (messageRemind != null && messageRemind.getCode() == 1) {
                            houseBusMrBean = messageRemind.getData().getHouseBusMr();
                            // houseBusMrBean is set before the grid is built because the adapter's
                            // badge counts read it during getView.
                            dealWithTheView(weBusinessBean.getSubclass());
                            mEmptyLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
                        } else {
                            loadError(new ServerException(messageRemind == null ? null : messageRemind.getMsg()));
                        }
                    },this::loadError);
        } else {
            mEmptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
        }
    }

    private void loadError(Throwable throwable) {
        mEmptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
        // Only a message equal to this exact text is shown as-is; any other failure, including
        // network errors, shows a generic toast.
        if ("请重新登录".equals(throwable.getMessage())){
            showToast(throwable.getMessage(),R.drawable.mn_icon_dialog_fail);
        }else{
            UIUtils.showToast("网络异常");
        }
    }

    private void dealWithTheView(final List<GetPropertyModulesInfo.DataBean.WeBusinessBean.SubclassBeanXXXXXXX> weBusinessBean) {
        final ChannelAdapter channelAdapter = new ChannelAdapter(BuildingBusinessActivity.this, weBusinessBean);

        gvChannel.setAdapter(channelAdapter);
        // Each successful load installs a new adapter and click listener, so a retry replaces the
        // previous grid contents.
        gvChannel.setOnItemClickListener((parent, view, position, id) -> {
            GetPropertyModulesInfo.DataBean.WeBusinessBean.SubclassBeanXXXXXXX item = channelAdapter.getItem(position);
            String name = item.getName();
            // Dispatch goes by the item's display name as returned in the module list; a name with
            // no matching case does nothing when tapped.
            switch (name) {
                case "租户采购":
                    BbsActivity.show(BuildingBusinessActivity.this);
                    break;
                case "楼圈管理":
                    CircleManageActivity.show(BuildingBusinessActivity.this);
                    break;
                case "租户管理":
                    CRMActivity.show(BuildingBusinessActivity.this);
                    break;
                case "房屋信息":
                    BuildingManagementActivity.show(BuildingBusinessActivity.this);
                    break;
                case "商家管理":
                    BusinessManagementActivity.show(BuildingBusinessActivity.this);
                    break;
                case "物业收益":
                    EarningActivity.show(BuildingBusinessActivity.this);
                    break;
                case "物业供求":
                    //启动webView
                    jumpToWebViewActivity(AppConst.getH5Url(AppConst.SUPPLYANDDEMAND));
                    break;
                case "邀请加入":
                    MyInvitationActivity.show(BuildingBusinessActivity.this);
                    break;
            }
        });
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_left:
                BuildingBusinessActivity.this.finish();
                break;
        }
    }


    public class ChannelAdapter extends BaseListAdapter<GetPropertyModulesInfo.DataBean.WeBusinessBean.SubclassBeanXXXXXXX> {

        public ChannelAdapter(Context context, List<GetPropertyModulesInfo.DataBean.WeBusinessBean.SubclassBeanXXXXXXX> list) {
            super(context, list);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // A new cell is inflated, and its holder stored as the tag, only when no recycled view
            // is passed in; otherwise the tagged holder is reused.
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.item_min_channel, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            GetPropertyModulesInfo.DataBean.WeBusinessBean.SubclassBeanXXXXXXX menuChannel = getItem(position);
            holder.tvTitle.setText(menuChannel.getName());
            Glide.with(mContext).load(menuChannel.getIcon()).into(holder.givImage);

            int num = initMessage(menuChannel);
            // Badge rules: 0 hides it, 1 to 9 show the number, and larger counts show 9+. For
            // example, 3 shows 3 and 12 shows 9+.
            if (num != 0){
                holder.tv_mes_num.setVisibility(View.VISIBLE);
                if (num > 9){
                    holder.tv_mes_num.setText("9+");
                }else{
                    holder.tv_mes_num.setText(String.valueOf(num));
                }
            } else {
                holder.tv_mes_num.setVisibility(View.GONE);
            }
            return convertView;
        }

        /**
         * Only two module names have reminder counts; every other module returns 0 and so never
         * shows a badge.
         */
        private int initMessage(GetPropertyModulesInfo.DataBean.WeBusinessBean.SubclassBeanXXXXXXX menuChannel) {
            int num = 0;
            switch (menuChannel.getName()) {
                case "租户采购":
                    num = houseBusMrBean.getLesseePurchaseNum();
                    break;
                case "楼圈管理":
                    num = houseBusMrBean.getCircleManageNum();
                    break;
            }
            return num;
        }

        class ViewHolder {

            ImageView givImage;

            TextView tvTitle;

            TextView tv_mes_num;

            ViewHolder(View view) {
                // Fills the three view fields through the ViewHolder's binder.
                ButterKnife.bind(this, view);
            }
        }
    }
}
