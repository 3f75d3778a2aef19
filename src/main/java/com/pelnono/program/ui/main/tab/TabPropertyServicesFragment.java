/*
 * Shows a three-column grid of property-service entries for the current user, where each entry
 * opens a web page or screen when tapped and shows an unread badge, plus three buttons that start
 * outside apps. initData first requests the module list. Only on success does it request message
 * counts, and only once those arrive does fillUI fill the adapter, so row binding can read
 * proServiceMrBean. An entry named "服务设置" becomes a header with its own grid, entries named "通知"
 * are dropped, and the rest become rows. mSubscription holds the latest request and is cancelled
 * in onDestroy.
 */
package com.pelnono.program.ui.main.tab;

import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelnono.program.R;
import com.pelnono.program.api.ApiRetrofit;
import com.pelnono.program.model.exception.ServerException;
import com.pelnono.program.model.response.GetPropertyModulesInfo;
import com.pelnono.program.model.response.MessageRemind;
import com.pelnono.program.ui.accout.AccountHelper;
import com.pelnono.program.ui.base.fragments.BaseFragment;
import com.pelnono.program.ui.user.activites.UserMessageActivity;
import com.pelnono.program.util.ImageLoader;
import com.pelnono.program.util.TDevice;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class TabPropertyServicesFragment extends BaseFragment {

    /**
     * Package-private so the generated binder in the same package can assign them; they are null
     * after unbind.
     */
    RecyclerView mRecyclerView;
    RelativeLayout rlQQ, rlWX, rlWB;
    private RVAdapter mAdapter;
    /**
     * Unread counts per service, set just before fillUI so that every row bind finds them.
     */
    private MessageRemind.DataBean.ProServiceMrBean proServiceMrBean;
    /**
     * Module tree from the first request; its subclass list is what fillUI splits into header and
     * rows.
     */
    private GetPropertyModulesInfo.DataBean.PropertyServiceBean propertyServiceBean;
    /** The request under way, modules first and then message counts. */
    private Subscription mSubscription;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_property_services;
    }

    @Override
    protected void initWidget(View root) {
        super.initWidget(root);
        // Three columns; the header grid built in getHeaderView uses the same count.
        mRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        initAdapter();
    }


    private void initAdapter() {
        mAdapter = new RVAdapter();
        mRecyclerView.setAdapter(mAdapter);
        // A tap maps the entry's alias to a web page and passes the session token and user id as
        // query parameters; "通知" opens the message screen instead.
        mAdapter.setOnItemClickListener((adapter1, view12, position) -> {
            GetPropertyModulesInfo.DataBean.PropertyServiceBean.SubclassBeanX channelBean = mAdapter.getItem(position);
            switch (channelBean.getAlias()) {
                case "payFee":
                    jumpToWebViewActivity("https://www.property-service.example/app/service/#/estate/serviceList/wuye/payment?token=" + AccountHelper.getToken() + "&userId=" + AccountHelper.getUserId());
                    break;
                case "repairs":
                    jumpToWebViewActivity("https://www.property-service.example/app/service/#/estate/wuye/repair?token=" + AccountHelper.getToken() + "&userId=" + AccountHelper.getUserId());
                    break;
                case "decoration":
                    jumpToWebViewActivity("https://www.property-service.example/app/service/#/estate/serviceList/wuye/renovation?token=" + AccountHelper.getToken() + "&userId=" + AccountHelper.getUserId());
                    break;
                case "rectification":
                    jumpToWebViewActivity("https://www.property-service.example/app/service/#/estate/serviceList/wuye/rectification?token=" + AccountHelper.getToken() + "&userId=" + AccountHelper.getUserId());
                    break;
                case "complaint":
                    jumpToWebViewActivity("https://www.property-service.example/app/service/#/estate/serviceList/wuye/complain?token=" + AccountHelper.getToken() + "&userId=" + AccountHelper.getUserId());
                    break;
                case "reception":
                    jumpToWebViewActivity("https://www.property-service.example/app/service/#/estate/serviceList/wuye/reception?token=" + AccountHelper.getToken() + "&userId=" + AccountHelper.getUserId());
                    break;
                case "通知":
                    UserMessageActivity.show(mContext);
                    break;
                case "settled":
                    jumpToWebViewActivity("https://www.property-service.example/app/service/#/estate/serviceList/wuye/settled?token=" + AccountHelper.getToken() + "&userId=" + AccountHelper.getUserId());
                    break;
                case "surrender":
                    jumpToWebViewActivity("https://www.property-service.example/app/service/#/estate/serviceList/wuye/exit_rent?token=" + AccountHelper.getToken() + "&userId=" + AccountHelper.getUserId());
                    break;
                case "release":
                    jumpToWebViewActivity("https://www.property-service.example/app/service/#/estate/serviceList/wuye/release_pass?token=" + AccountHelper.getToken() + "&userId=" + AccountHelper.getUserId());
                    break;
                case "lease":
                    jumpToWebViewActivity("https://www.property-service.example/app/service/#/estate/serviceList/wuye/lease?token=" + AccountHelper.getToken() + "&userId=" + AccountHelper.getUserId());
                    break;
                case "repairsCost":
                    jumpToWebViewActivity("https://www.property-service.example/app/service/#/estate/serviceList/cost?token=" + AccountHelper.getToken() + "&userId=" + AccountHelper.getUserId());
                    break;
                default:
                    // Any other alias uses the server-supplied functionUrl as the path after "#/",
                    // so functionUrl "a/b" yields "#/a/b?token=…&userId=…".
                    jumpToWebViewActivity("https://www.property-service.example/app/service/#/" + channelBean.getFunctionUrl() + "?token=" + AccountHelper.getToken() + "&userId=" + AccountHelper.getUserId());
                    break;
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();


        // The message-count request is started from the success branch, so fillUI runs only after
        // both results are in.
        mSubscription = ApiRetrofit.getInstance().getPropertyModulesInfo(AccountHelper.getUserId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(propertyModulesInfo -> {
                    // A code other than 1 is reported as an error and the chain stops here,
                    // leaving the grid empty.
                    if (propertyModulesInfo == null || propertyModulesInfo.getCode() != 1) {
                        loadError(new ServerException(propertyModulesInfo.getMsg()));
                    } else {
                        // Kept for sendRequestMesData, which reads it only after the counts
                        // arrive.
                        propertyServiceBean = propertyModulesInfo.getData().getPropertyService();
                        sendRequestMesData();
                    }
                }, throwable -> loadError(throwable));

        // Each button opens an outside app's entry activity by explicit component name; launchApp
        // handles the case where it can't start.
        rlQQ.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                launchApp("com.tencent.mobileqq", "com.tencent.mobileqq.activity.SplashActivity");
            }
        });

        rlWX.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                launchApp("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
            }
        });

        rlWB.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                launchApp("com.sina.weibo", "com.sina.weibo.SplashActivity");
            }
        });

    }

    @Override
    public void onDestroy() {
        // Cancels the stored request so its callbacks stop once the fragment is gone.
        if (mSubscription != null) {
            mSubscription.unsubscribe();
        }
        super.onDestroy();
    }

    /**
     * Launches the given activity of another app; falls back to the app store page if it can't be started.
     */
    public void launchApp(String packageName, String className) {

        try {
            // An explicit component names one exact activity, so starting it fails if that app or
            // class is absent, which lands in the catch below.
            ComponentName cn = new ComponentName(packageName, className);
            Intent intent = new Intent();
            intent.setComponent(cn);
            // Starts the other app in its own task instead of on this app's back stack.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } catch (Exception e) {
            // The fallback opens a fixed web page with ACTION_VIEW; the package that failed is not
            // passed along.
            Uri uri2 = Uri.parse("http://android.myapp.com/");
            startActivity(new Intent(Intent.ACTION_VIEW, uri2));
        }
    }


    /**
     * Counts are requested only when TDevice.hasInternet() reports a connection; otherwise nothing
     * more happens, the grid stays empty and no error is shown.
     */
    private void sendRequestMesData() {

        if (TDevice.hasInternet()) {
            // Overwrites mSubscription, so onDestroy cancels this request rather than the module
            // request, which has already delivered its result.
            mSubscription = ApiRetrofit.getInstance().getMessageRemindById(2).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(messageRemind -> {
                        if (messageRemind != null && messageRemind.getCode() == 1) {
                            MessageRemind.DataBean dataBean = messageRemind.getData();
                            // Set before fillUI because convert calls initMessage, which reads it
                            // for each row.
                            proServiceMrBean = dataBean.getProServiceMr();

                            // A count response with a code other than 1 leaves the grid unfilled
                            // without any message.
                            fillUI(propertyServiceBean.getSubclass());
                        }
                    }, throwable -> loadError(throwable));
        }

    }


    /**
     * Splits the list in one pass and keeps the order of the rest: entries named A, "服务设置", "通知",
     * B yield a header plus rows [A, B].
     */
    private void fillUI(List<GetPropertyModulesInfo.DataBean.PropertyServiceBean.SubclassBeanX> list) {
        List<GetPropertyModulesInfo.DataBean.PropertyServiceBean.SubclassBeanX> listNew = new ArrayList<>();
        for (GetPropertyModulesInfo.DataBean.PropertyServiceBean.SubclassBeanX subclassBeanX : list) {
            if (subclassBeanX.getName().equals("服务设置")) {
                // The header's grid receives this entry's own child list.
                mAdapter.addHeaderView(getHeaderView(subclassBeanX.getSubclass()));
            } else if (!subclassBeanX.getName().equals("通知")) {
                listNew.add(subclassBeanX);
            }
        }

        // Replaces the adapter's rows with the filtered list in one step.
        mAdapter.setNewData(listNew);

    }

    /**
     * Every failure shows the same toast; the throwable is not inspected.
     */
    private void loadError(Throwable throwable) {
        showToast("网络异常", R.drawable.mn_icon_dialog_fail);

    }

    /**
     * Rows of the main grid; it starts with no data until fillUI supplies the list.
     */
    class RVAdapter extends BaseQuickAdapter<GetPropertyModulesInfo.DataBean.PropertyServiceBean.SubclassBeanX, BaseViewHolder> {

        public RVAdapter() {
            super(R.layout.item_s_channel, null);
        }

        @Override
        protected void convert(BaseViewHolder holder, GetPropertyModulesInfo.DataBean.PropertyServiceBean.SubclassBeanX item) {

            ImageLoader.loadImage(Glide.with(getActivity()), (ImageView) holder.getView(R.id.giv_image), item.getIcon());
            holder.setText(R.id.tv_title, item.getName());
            // Only a non-zero count shows the badge. Counts above 9 are capped in the text: 12
            // shows "9+", 3 shows "3".
            int msgCount = initMessage(item);
            // Hidden first because holders are reused; otherwise a recycled row could keep a
            // previous row's badge.
            holder.setVisible(R.id.user_info_notice_msg, false);
            if (msgCount != 0) {
                holder.setVisible(R.id.user_info_notice_msg, true);
                if (msgCount > 9) {
                    holder.setText(R.id.user_info_notice_msg, "9+");
                } else {
                    holder.setText(R.id.user_info_notice_msg, String.valueOf(msgCount));
                }
            }

        }

        /**
         * Looks up the count by alias; aliases with no case, such as repairsCost, give 0 and so
         * show no badge.
         */
        private int  initMessage(GetPropertyModulesInfo.DataBean.PropertyServiceBean.SubclassBeanX item) {
            int msgCount = 0;
            switch (item.getAlias()) {
                case "payFee":
                    msgCount = proServiceMrBean.getPayFeeNum();
                    break;
                case "repairs":
                    msgCount = proServiceMrBean.getRepairsNum();
                    break;
                case "decoration":
                    msgCount = proServiceMrBean.getDecorationNum();
                    break;
                case "rectification":
                    msgCount = proServiceMrBean.getRectificationNum();
                    break;
                case "complaint":
                    msgCount = proServiceMrBean.getComplaintNum();
                    break;
                case "reception":
                    msgCount = proServiceMrBean.getReceptionNum();
                    break;
                case "settled":
                    msgCount = proServiceMrBean.getSettledNum();
                    break;
                case "surrender":
                    msgCount = proServiceMrBean.getSurrenderNum();
                    break;

                case "release":
                    msgCount = proServiceMrBean.getReleaseNum();
                    break;
                case "lease":
                    msgCount = proServiceMrBean.getLeaseNum();
                    break;
            }
            return msgCount;
        }
    }

    /**
     * Inflates the header against the main list's parent without attaching it, so layout params
     * fit, and fills it with a second three-column grid of the child entries.
     */
    private View getHeaderView(List<GetPropertyModulesInfo.DataBean.PropertyServiceBean.SubclassBeanX.SubclassBean> subclass) {
        View view = getActivity().getLayoutInflater()
                .inflate(R.layout.services_head_view, (ViewGroup) mRecyclerView.getParent(), false);
        // This local shadows the field, so only the header's own list is configured below.
        RecyclerView mRecyclerView = view.findViewById(R.id.rv_list);
        mRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        HRVAdapter adapter = new HRVAdapter(subclass);
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener((adapter1, view12, position) -> {
            GetPropertyModulesInfo.DataBean.PropertyServiceBean.SubclassBeanX.SubclassBean item = adapter.getItem(position);
            // Header taps switch on the child's display name, not an alias, and names with no case
            // do nothing.
            switch (item.getName()) {
                case "外勤服务":
                    jumpToWebViewActivity("https://www.property-service.example/app/service/#/estate/serviceList/waiqing?token=" + AccountHelper.getToken() + "&userId=" + AccountHelper.getUserId());
                    break;
                case "特约写字楼":
                    jumpToWebViewActivity("https://www.property-service.example/app/service/#/estate/serviceList/building?token=" + AccountHelper.getToken() + "&userId=" + AccountHelper.getUserId());
                    break;
                case "业务设置":
                    // Organisation type 1 sends type=2, and any other type sends type=1.
                    if (AccountHelper.getUser().getOrganType() == 1) {
                        jumpToWebViewActivity("https://www.property-service.example/app/service/#/estate/serviceList/setting?token=" + AccountHelper.getToken() + "&userId=" + AccountHelper.getUserId() + "&type=2");
                    } else {
                        jumpToWebViewActivity("https://www.property-service.example/app/service/#/estate/serviceList/setting?token=" + AccountHelper.getToken() + "&userId=" + AccountHelper.getUserId() + "&type=1");
                    }
                    break;

            }
        });
        return view;
    }

    /**
     * Uses the same item layout as RVAdapter but never touches the badge view, so header items
     * show whatever that layout defines.
     */
    class HRVAdapter extends BaseQuickAdapter<GetPropertyModulesInfo.DataBean.PropertyServiceBean.SubclassBeanX.SubclassBean, BaseViewHolder> {

        public HRVAdapter(List<GetPropertyModulesInfo.DataBean.PropertyServiceBean.SubclassBeanX.SubclassBean> list) {
            super(R.layout.item_s_channel, list);
        }

        @Override
        protected void convert(BaseViewHolder holder, GetPropertyModulesInfo.DataBean.PropertyServiceBean.SubclassBeanX.SubclassBean item) {

            ImageLoader.loadImage(Glide.with(getActivity()), (ImageView) holder.getView(R.id.giv_image), item.getIcon());
            holder.setText(R.id.tv_title, item.getName());

        }

    }

}
