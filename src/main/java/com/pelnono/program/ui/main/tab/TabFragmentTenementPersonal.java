/*
 * Shows the tenant personal-center tab: a header card with the user's nickname, phone, building
 * and portrait sits above a list of function groups fetched from the server, and each group is
 * drawn as a five-column grid of module icons. Setup derives admin and manager flags from the
 * logged-in user's organ and post types. When rows are bound, those flags drop the
 * "administrators" and "department" modules the user may not use. A tapped module opens a native
 * screen chosen by its alias, or, for web modules, a full-screen browser with the token and ids
 * appended to its URL. Top-bar icons open a scanner, the user's QR card, settings and logout, and
 * a scanned numeric id leads to the join screen.
 */
package com.pelnono.program.ui.main.tab;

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
import com.pelnono.program.R;
import com.pelnono.program.api.ApiRetrofit;
import com.pelnono.program.app.AppContext;
import com.pelnono.program.app.MyApp;
import com.pelnono.program.model.exception.ServerException;
import com.pelnono.program.model.response.GetMyPageFunctionResponse;
import com.pelnono.program.model.response.login.User;
import com.pelnono.program.push.MyNotificationService;
import com.pelnono.program.ui.accout.AccountHelper;
import com.pelnono.program.ui.activity.BrowserFullsrceenActivity;
import com.pelnono.program.ui.activity.LoginActivity;
import com.pelnono.program.ui.base.fragments.BaseFragment;
import com.pelnono.program.ui.dialog.CommonDialog;
import com.pelnono.program.ui.property.activites.PropertyManagementActivity;
import com.pelnono.program.ui.user.activites.QrCodeCardActivity;
import com.pelnono.program.ui.user.activites.ScanActivity;
import com.pelnono.program.ui.user.activites.ScanJoinActivity;
import com.pelnono.program.ui.user.activites.UserMessageActivity;
import com.pelnono.program.ui.user.admin.activites.AdminActivity;
import com.pelnono.program.ui.user.admin.activites.ManagmentEmploeeActivity;
import com.pelnono.program.ui.user.data.MyDataActivity;
import com.pelnono.program.util.ImageLoader;
import com.pelnono.program.util.SPUtils;
import com.pelnono.program.util.ShortcutBadger;
import com.pelnono.program.util.UIHelper;
import com.pelnono.program.util.UIUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 个人中心Fragment
 */
public class TabFragmentTenementPersonal extends BaseFragment implements View.OnClickListener{

    /**
     * Assigned by the generated view binder from the layout, which is why these fields are
     * package-private.
     */
    RecyclerView mRecyclerView;
    ImageView mScanner;
    ImageView mQrCode;
    ImageView mAdmin;
    TextView mExit;

    /**
     * Outer list adapter; its header is the user card and its rows are the server's function
     * groups.
     */
    private RVModulesAdapter mModuleAdapter;
    private TextView mTvNick;
    private CircleImageView mCiv;
    private TextView mTvPhone;
    private TextView mTvPost;
    /**
     * User snapshot taken in setup; it is read again when the administrators module is tapped, to
     * pick a web page or the native admin screen.
     */
    private User mUserInfo;

    /**
     * Both flags start false, so any organ or post type not handled in setup hides both restricted
     * modules.
     */
    private boolean isAdmin=false;
    private boolean isManager=false;
    /**
     * Kept so onDestroy can cancel a request that is still running.
     */
    private Subscription mRefreshSubscription;
    @Override
    protected void initWidget(View view) {
        super.initWidget(view);
        mScanner.setOnClickListener(this);
        mQrCode.setOnClickListener(this);
        mAdmin.setOnClickListener(this);
        mExit.setOnClickListener(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mModuleAdapter = new RVModulesAdapter();
        mRecyclerView.setAdapter(mModuleAdapter);
        mModuleAdapter.addHeaderView(getHeaderView());
        mUserInfo= AccountHelper.getUser();
        // Organ type 1 depends on post type: post 1 gives neither flag, post 2 or 4 gives admin
        // only for admin users, and post 3 always gives manager, plus admin for admin users. Organ
        // type 2 can only give admin. Organ type 3 gives manager for post 3 and admin for admin
        // users. Example: organ 1, post 3, not an admin gives isManager true and isAdmin false, so
        // only the department module stays.
        switch (mUserInfo.getOrganType())
        {
            case 1:
                switch (AccountHelper.getUser().getPostType())
                {
                    case 1:
                        break;
                    case 2:
                    case 4:
                        if(mUserInfo.isAdmin())
                            isAdmin=true;
                        break;
                    case 3:
                        if(mUserInfo.isAdmin())
                            isAdmin=true;
                        isManager=true;
                        break;
                }
                break;
            case 2:
                if(mUserInfo.isAdmin())
                    isAdmin=true;
                break;
            case 3:
                if(AccountHelper.getUser().getPostType()==3)
                    isManager=true;
                if(mUserInfo.isAdmin())
                    isAdmin=true;
                break;
        }
    }

    private View getHeaderView() {
        // Inflating against the list's parent with attach false gives the header correct layout
        // params without adding it to that parent; the adapter adds it as a header instead.
        View header = getActivity().getLayoutInflater().inflate(R.layout.tab_fragment_tenement_personal_header, (ViewGroup) mRecyclerView.getParent(), false);

        mTvNick = (TextView) header.findViewById(R.id.tv_nick);
        mTvPhone = (TextView) header.findViewById(R.id.tv_phone);
        mTvPost = (TextView) header.findViewById(R.id.tv_post);
        mCiv = (CircleImageView) header.findViewById(R.id.iv_portrait);

        // Header text is filled once from the stored user and is not refreshed when the list
        // reloads.
        mTvNick.setText(AccountHelper.getUser().getNickname());
        mTvPhone.setText("手机号："+AccountHelper.getUser().getAccount());
        mTvPost.setText("写字楼："+AccountHelper.getUser().getBuildingName());
        ImageLoader.loadImage(Glide.with(getActivity()), mCiv, AccountHelper.getUser().getHeadPortrait());

        return header;
    }

    @Override
    protected void initData() {
        super.initData();
        onRefresh();
    }

    private void onRefresh() {
        Map<String, String> map = new HashMap<>();
        map.put("clientType", "2");
        // The request runs on the io scheduler and results come back on the main thread, so both
        // callbacks can touch the adapter and show toasts directly.
        mRefreshSubscription = ApiRetrofit.getInstance().getMyPageFunction(map)
                //http请求线程
                .subscribeOn(Schedulers.io())
                //回调线程
                .observeOn(AndroidSchedulers.mainThread())
                //请求数据
                .subscribe(new Action1<GetMyPageFunctionResponse>() {
                    @Override
                    public void call(GetMyPageFunctionResponse response) {
                        // Code 1 means success. A null or empty data list keeps whatever the
                        // adapter already shows rather than clearing it. Any other code becomes a
                        // ServerException, so its message reaches the same toast as transport
                        // errors.
                        if (response.getCode() == 1) {
                            if (response.getData() != null && !response.getData().isEmpty()) {
                                mModuleAdapter.setNewData(response.getData());
                            }
                        } else {
                            refreshError(new ServerException(response.getMsg()));
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        refreshError(throwable);
                    }
                });
    }

    @Override
    public void onDestroy() {
        // Unsubscribing here stops a late response from updating the adapter of a destroyed
        // fragment.
        if (mRefreshSubscription != null && !mRefreshSubscription.isUnsubscribed())
            mRefreshSubscription.unsubscribe();
        super.onDestroy();
    }

    private void refreshError(Throwable e) {
        showToast(e.getMessage(),R.drawable.mn_icon_dialog_fail);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tab_tenement_personal;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId())
        {
            case R.id.iv_admin_manage:
                // Same destination as the "set" module in jumpToNativeActivity.
                UIHelper.showSetting(getActivity());
                break;
            case R.id.iv_logo_zxing:
                Intent intent=new Intent(getActivity(),ScanActivity.class);
                // Request code 1 is the one onActivityResult checks for scan results.
                startActivityForResult(intent,1);
                break;
            case R.id.iv_qrcode_card:
                QrCodeCardActivity.show(getActivity());
                break;
            case R.id.my_exit:
                // Logs out as the settings screen's logout button does; the login screen resets the
                // switch keys when it opens.
                AccountHelper.logout(mExit, () -> {
                    SPUtils.getInstance(UIUtils.getContext()).remove("user_token");
                    getActivity().stopService(new Intent(getActivity(), MyNotificationService.class));
                    ShortcutBadger.applyCount(AppContext.getInstance(), 0);
                    MyApp.exit();
                    Intent loginIntent = new Intent(getActivity(), LoginActivity.class);
                    loginIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(loginIntent);
                    getActivity().finish();
                });
                break;
        }
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled scan can return no intent, and it ends here.
        if(data==null)
            return;
        // Only request code 1 with result code 2 counts as a scan result; other combinations are
        // ignored.
        if(requestCode==1&&resultCode==2)
        {
            String s = data.getStringExtra("text");
            // The pattern allows at most 18 digits with no leading zero, so Long.parseLong cannot
            // overflow. "123456" opens the join screen with 123456, while "0123" or any text goes
            // to the dialog below.
            if(s.matches("[1-9]\\d{0,17}")) {//成员二维码：QrCodeCardActivity 显示的用户 guid
                ScanJoinActivity.show(getActivity(), Long.parseLong(s));
                return;
            }
            // Content that is not an id is shown as plain text in a dismissible dialog, and the OK
            // button has no listener of its own.
            CommonDialog dialog=new CommonDialog(getActivity());
            dialog.setCanceledOnTouchOutside(true);
            dialog.setCancelable(true);
            dialog.setTitle("扫描结果");
            dialog.setMessage(s);
            dialog.setCanceledOnTouchOutside(true);
            dialog.setPositiveButton(R.string.ok, null);
            dialog.show();
        }
    }
    /**
     * Each row shows its group name and builds its own child grid from that group's module list.
     */
    class RVModulesAdapter extends BaseQuickAdapter<GetMyPageFunctionResponse.DataBean, BaseViewHolder> {

        public RVModulesAdapter() {
            super(R.layout.item_list_tenement_personal_group, null);
        }

        @Override
        protected void convert(BaseViewHolder helper, GetMyPageFunctionResponse.DataBean item) {
            helper.setText(R.id.name_tv, item.getName());
            RecyclerView rvChild = helper.getView(R.id.rv_child_list);
            // A new grid manager and child adapter are made on every bind, so a recycled row never
            // keeps a previous group's children.
            rvChild.setLayoutManager(new GridLayoutManager(mContext, 5));
            RVChildAdapter adapter = new RVChildAdapter();
            rvChild.setAdapter(adapter);
            List<GetMyPageFunctionResponse.DataBean.ListBean> childList = item.getList();
            // Filtering removes items from the group's list in place before it reaches the child
            // adapter: "administrators" needs isAdmin and "department" needs isManager. An alias
            // can match only one of the two checks, so each item is removed at most once.
            Iterator<GetMyPageFunctionResponse.DataBean.ListBean> iterator = childList.iterator();
            while (iterator.hasNext())
            {
                GetMyPageFunctionResponse.DataBean.ListBean next = iterator.next();
                if("administrators".equals(next.getAlias())&&!isAdmin)
                    iterator.remove();
                if("department".equals(next.getAlias())&&!isManager)
                    iterator.remove();
            }
            adapter.setNewData(childList);
            // Client type 2 opens a native screen by alias. Any other type is a web module whose
            // URL must contain "http"; without one, a toast says it cannot be opened.
            adapter.setOnItemClickListener((adapter1, view, position) -> {
                GetMyPageFunctionResponse.DataBean.ListBean listBean = item.getList().get(position);
                if (listBean.getClientType() == 2) {//默认本地
                    jumpToNativeActivity(listBean.getAlias());
                } else {//默认H5
                    if (listBean.getUrl()==null||(!listBean.getUrl().contains("http")&&!listBean.getUrl().contains("https")))
                        showToast("暂时无法访问",R.drawable.mn_icon_dialog_fail);
                    else
                        jumpToBrowerActivity(listBean.getUrl(), listBean);
                }
            });
        }

        private void jumpToBrowerActivity(String url, GetMyPageFunctionResponse.DataBean.ListBean listBean) {
            if (listBean.getNeedId() == 1)
                url += AccountHelper.getOrganizationId();
            url += "?token=" + AccountHelper.getToken() + "&userId=" + AccountHelper.getUserId()+"&organId="+AccountHelper.getOrganizationId();
            Intent intent = new Intent(mContext, BrowserFullsrceenActivity.class);
            intent.putExtra("url", url);
            mContext.startActivity(intent);
        }

        private void jumpToNativeActivity(String target) {
            int targetTemp = -1;
            // Aliases map to codes 0 to 5; any other alias leaves -1 and falls through to the
            // default toast.
            switch (target) {
                case "alerts":
                    targetTemp = 3;
                    break;
                case "set":
                    targetTemp = 0;
                    break;
                case "personalData":
                    targetTemp = 1;
                    break;
                case "administrators":
                    targetTemp = 4;
                    break;
                case "department":
                    targetTemp = 5;
                    break;
                case "propertyManagement":
                    targetTemp = 2;
                    break;
            }
            switch (targetTemp) {
                case 0:
                    UIHelper.showSetting(getActivity());
                    break;
                case 1:
                    User user = AccountHelper.getUser();
                    MyDataActivity.show(mContext, user);
                    break;
                case 2:
                    PropertyManagementActivity.show(getActivity());
                    break;
                case 3:
                    UserMessageActivity.show(mContext);
                    break;
                case 4:
                    // For organ type 2, admin work goes to a web page carrying userId and token;
                    // every other organ type opens the native admin screen with the cached user.
                    if (mUserInfo.getOrganType() == 2) {
                        jumpToWebViewActivity("http://www.portal.example/app/service/#/business_manager"
                                +"?userId="+AccountHelper.getUserId()
                                +"&token="+AccountHelper.getToken());
                    } else
                        AdminActivity.show(mContext,mUserInfo);
                    break;
                case 5:
                    ManagmentEmploeeActivity.show(mContext);
                    break;
                default:
                    showToast("暂时无法访问",R.drawable.mn_icon_dialog_fail);
                    break;
            }

        }
    }

    /**
     * Grid cell adapter that loads each module's icon and title; clicks are handled by the
     * listener set in the outer adapter.
     */
    class RVChildAdapter extends BaseQuickAdapter<GetMyPageFunctionResponse.DataBean.ListBean, BaseViewHolder> {
        public RVChildAdapter() {
            super(R.layout.item_list_tenement_personal_child, null);
        }

        @Override
        protected void convert(BaseViewHolder helper, GetMyPageFunctionResponse.DataBean.ListBean item) {
            ImageLoader.loadImage(Glide.with(mContext), (ImageView) helper.getView(R.id.giv_image), item.getIcon());
            helper.setText(R.id.tv_title, item.getName());
        }
    }
}
