/*
 * Shows the signed-in user's home page: a profile header, the sign-in state, three tabs and a list
 * of feature rows. The rows' icons, labels, visibility and backgrounds depend on the user's
 * organization type, post and admin flag. Each onResume first renders the cached user from
 * AccountHelper. Then, when the device has a network, it asks the server for fresh user data and
 * for message flags, re-renders the views on the main thread and refreshes the cache. mUserInfo
 * keeps the last rendered user, and onClick uses it to route taps to activities or web pages.
 */
package com.pelnono.program.ui.user.fragments;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.pelnono.program.R;
import com.pelnono.program.api.ApiRetrofit;
import com.pelnono.program.app.AppConst;
import com.pelnono.program.model.exception.ServerException;
import com.pelnono.program.model.response.GetUserInfoByIdResponse;
import com.pelnono.program.model.response.MessageRemind;
import com.pelnono.program.model.response.SignInResponse;
import com.pelnono.program.model.response.login.User;
import com.pelnono.program.ui.accout.AccountHelper;
import com.pelnono.program.ui.base.fragments.BaseFragment;
import com.pelnono.program.ui.building.BuildingBusinessActivity;
import com.pelnono.program.ui.dialog.CommonDialog;
import com.pelnono.program.ui.dialog.SignDialog;
import com.pelnono.program.ui.property.activites.BoardActivity;
import com.pelnono.program.ui.property.activites.MemorandumActivity;
import com.pelnono.program.ui.property.activites.PropertyManagementActivity;
import com.pelnono.program.ui.user.activites.AssistantActivity;
import com.pelnono.program.ui.user.activites.CouponActivity;
import com.pelnono.program.ui.user.activites.QrCodeCardActivity;
import com.pelnono.program.ui.user.activites.ScanActivity;
import com.pelnono.program.ui.user.activites.ScanJoinActivity;
import com.pelnono.program.ui.user.activites.UserMessageActivity;
import com.pelnono.program.ui.user.admin.activites.AdminActivity;
import com.pelnono.program.ui.user.data.MyDataActivity;
import com.pelnono.program.ui.user.money.company.CompanyMoneyActivity;
import com.pelnono.program.ui.user.money.my.UserMoneyActivity;
import com.pelnono.program.util.ImageLoader;
import com.pelnono.program.util.LogUtils;
import com.pelnono.program.util.TDevice;
import com.pelnono.program.util.UIHelper;
import com.pelnono.program.util.UIUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * The generated ViewBinder injects the views and routes every clickable id to onClick below, so
 * this class never looks up views or sets listeners itself.
 */
public class BusinessFragment extends BaseFragment implements View.OnClickListener {

    TextView mTvTitle;
    ImageView mIvUserView;
    ImageView mIvOtherUserView;
    CircleImageView mCirclePortrait;
    TextView mTvName;
    TextView mTvPhone;
    TextView mTvPost;
    ImageView mIvSignIn;
    TextView mTvSignin;

    LinearLayout mLayAboutCount;
    //消息
    LinearLayout mRlMessage;

    TextView user_info_notice_msg;


    //物业服务
    LinearLayout mTab01;
    ImageView mIvTab01;
    /**
     * Badge on tab 01, driven by the getProManageMr flag of MessageRemind; the tab 03 badge below
     * follows getHouseBusMr.
     */
    TextView user_tab_01_msg;
    TextView mTvTab01;
    //百事通
    LinearLayout mTab02;
    ImageView mIvTab02;
    TextView mTvTab02;
    //供求市场
    LinearLayout mTab03;
    ImageView mIvTab03;
    TextView user_tab_03_msg;
    TextView mTvTab03;
    //管理功能
    LinearLayout mRlAdmin;
    //服务订单
    LinearLayout mRlCompanyService;
    //企业资产
    LinearLayout mRlCompanyMoney;
    //我的圈子
    LinearLayout mRlMyCicle;
    //我的资产
    LinearLayout mRlMyMoney;
    //项目负责人助手
    LinearLayout mRlAssistant;

    /**
     * Memo row. Only organization type 3 makes it visible, and there its background switches
     * between the top and middle item styles depending on admin status and post type.
     */
    LinearLayout mRlNote;

    /**
     * The last user passed to updateView. It is assigned at the end of that method, so it is
     * non-null once updateView has completed, and sendRequestData and onClick read it.
     */
    private User mUserInfo;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_main_business_home;
    }

    @Override
    protected void initWidget(View root) {
        super.initWidget(root);
    }

    /**
     * Runs on every return to the fragment, so the header is redrawn from the cache and fetched
     * again each time, not only on creation.
     */
    @Override
    public void onResume() {
        super.onResume();
        //从网络查询
        requestUserCache();
    }

    /**
     * Order matters here. updateView must run first because it assigns mUserInfo, and
     * sendRequestData needs that user's guid for its request. The two network calls are
     * independent and may finish in either order.
     */
    private void requestUserCache() {
        User user = AccountHelper.getUser();
        AccountHelper.getToken();
        updateView(user);
        sendRequestData();//在此查询后台并响应缓存
        sendRequestMesData();//查询消息是否有提示
    }

    /**
     * Bound to pos_sf. It holds the building line for organization types 1 and 3 and is left
     * untouched for other types.
     */
    TextView textView;

    //消息提醒
    private MessageRemind messageRemind;
    private MessageRemind.DataBean.ProManageMrBean proManageMrBean;

    /**
     * Overload for message flags. Each of the three flags switches one badge between VISIBLE and
     * GONE, so every call resets all badges to the latest server state.
     */
    private void updateView(MessageRemind messageRemind) {

        if (messageRemind.getData().getProManageMr().isMessage()) {
            //有新的消息提示
            user_tab_01_msg.setVisibility(View.VISIBLE);
        } else {
            //无新的消息提示
            user_tab_01_msg.setVisibility(View.GONE);
        }
        if (messageRemind.getData().getMessageMr().isMessage()) {
            //有新的消息提示
            user_info_notice_msg.setVisibility(View.VISIBLE);
        } else {
            //无新的消息提示
            user_info_notice_msg.setVisibility(View.GONE);
        }
        if (messageRemind.getData().getHouseBusMr().isMessage()) {
            //有新的消息提示
            user_tab_03_msg.setVisibility(View.VISIBLE);
        } else {
            //无新的消息提示
            user_tab_03_msg.setVisibility(View.GONE);
        }
    }

    /**
     * Overload that renders a user in four steps: header texts and images, a switch on
     * organization type for tabs and rows, the name and building line, and finally mUserInfo. It
     * is called with the cached user and again with the server copy. Any view a branch does not
     * set keeps whatever the layout or the previous call left.
     */
    private void updateView(User user) {

        //设置头像
        ImageLoader.loadImage(Glide.with(getActivity()), mCirclePortrait, user.getHeadPortrait());
        mTvTitle.setText(user.getOrganName());

        // The account is formatted into the phonenumber string resource rather than shown raw.
        mTvPhone.setText(UIUtils.getString(R.string.phonenumber, user.getAccount()));

        // Types 4 and 5 get no post text. For other types, an empty department name shows only the
        // post, formatted through the postname resource. A department "D" with post "P" becomes D,
        // a full-width colon, then P.
        if (user.getOrganType() == 5 || user.getOrganType() == 4) {
            mTvPost.setText(null);
        } else {
            if (TextUtils.isEmpty(user.getDeptName())) {
                mTvPost.setText(UIUtils.getString(R.string.postname, user.getPostName()));
            } else {
                mTvPost.setText(user.getDeptName() + "：" + user.getPostName());
            }
        }


        // A signIn value of 1 selects the signed-in label, and any other value shows the plain
        // sign-in label. onClick also sets the signed-in label after a successful sign-in request.
        mTvSignin.setText(user.getSignIn() == 1 ? "已签到" : "签到");


        // No branch handles type 4 or unknown types, so for them only the shared header and name
        // settings apply.
        switch (user.getOrganType()) {
            // Type 1 uses the green header and sign-in icon, and its rows depend on the post name
            // of the cached user. Only the 总经理 post shows the company-money row. For a post name
            // other than the three checked values, the admin and company-money rows keep their
            // previous state.
            case 1: {
                mIvUserView.setImageResource(R.mipmap.bg_user_info_head_green);
                mIvSignIn.setImageResource(R.mipmap.icon_signin_green);
                //tab
                if (AccountHelper.getUser().getPostName().equals("员工")) {
                    // Admins see the admin row. Otherwise that row is hidden and the
                    // company-service row takes the top-item background instead.
                    if (user.isAdmin()) {
                        mRlAdmin.setVisibility(View.VISIBLE);
                    } else {
                        mRlAdmin.setVisibility(View.GONE);
                        //需要对item进行赋值
                        mRlCompanyService.setBackgroundResource(R.mipmap.bg_item_top);
                    }
                    mRlCompanyMoney.setVisibility(View.GONE);
                } else if (AccountHelper.getUser().getPostName().equals("经理")) {
                    mRlCompanyMoney.setVisibility(View.GONE);
                    if (user.isAdmin()) {
                        mRlAdmin.setVisibility(View.VISIBLE);
                    } else {
                        mRlAdmin.setVisibility(View.GONE);
                        //需要对item进行赋值
                        mRlCompanyService.setBackgroundResource(R.mipmap.bg_item_top);
                    }
                } else if (AccountHelper.getUser().getPostName().equals("总经理")) {
                    mRlCompanyMoney.setVisibility(View.VISIBLE);
                    if (user.isAdmin()) {
                        mRlAdmin.setVisibility(View.VISIBLE);
                    } else {
                        mRlAdmin.setVisibility(View.GONE);
                        //需要对item进行赋值
                        mRlCompanyService.setBackgroundResource(R.mipmap.bg_item_top);
                    }
                }


                // Tab icons and labels are rewritten on every call, because each organization type
                // uses different ones for the same three tabs.
                mIvTab01.setImageResource(R.mipmap.ic_property_service);
                mIvTab02.setImageResource(R.mipmap.ic_know_all);
                mIvTab03.setImageResource(R.mipmap.ic_local_service);
                mTvTab01.setText("物业服务");
                mTvTab02.setText("百事通");
                mTvTab03.setText("供求市场");

                //部分功能隐藏
                mRlMessage.setVisibility(View.GONE);
                mRlNote.setVisibility(View.GONE);
                break;
            }
            // Type 2 uses its own header and sign-in images. When the admin row is shown, the
            // company-money row uses the middle-item background; otherwise it takes the top one.
            // The message, company-service, circle and memo rows are hidden.
            case 2: {
                mIvUserView.setImageResource(R.mipmap.bg_user_info_head_origin);
                mIvSignIn.setImageResource(R.mipmap.icon_signin_origin);
                //tab
                mIvTab01.setImageResource(R.mipmap.ic_property_service);
                mIvTab02.setImageResource(R.mipmap.ic_service_order);
                mIvTab03.setImageResource(R.mipmap.ic_local_service);
                mTvTab01.setText("业务模块");
                mTvTab02.setText("服务订单");
                mTvTab03.setText("本地服务");
                if (user.isAdmin()) {
                    mRlAdmin.setVisibility(View.VISIBLE);
                    mRlCompanyMoney.setBackgroundResource(R.mipmap.bg_item_middle);
                } else {
                    mRlAdmin.setVisibility(View.GONE);
                    mRlCompanyMoney.setBackgroundResource(R.mipmap.bg_item_top);
                }
                //部分功能隐藏
                mRlMessage.setVisibility(View.GONE);
                mRlCompanyService.setVisibility(View.GONE);
                mRlMyCicle.setVisibility(View.GONE);
                mRlNote.setVisibility(View.GONE);
                break;
            }
            // Type 3 always shows the memo row. For the 员工 post, tab 03 is shown only when
            // getHouseBus() is 1. For other posts tab 03 is not touched, so it keeps its previous
            // visibility.
            case 3: {
                mRlNote.setVisibility(View.VISIBLE);

                mIvUserView.setImageResource(R.mipmap.bg_user_info_head_blue);
                mIvSignIn.setImageResource(R.mipmap.icon_signin_blue);
                //tab
                mIvTab01.setImageResource(R.mipmap.ic_property_service);
                mIvTab02.setImageResource(R.mipmap.ic_know_all);
                mIvTab03.setImageResource(R.mipmap.ic_building_service);
                mTvTab01.setText("物业管理");
                mTvTab02.setText("百事通");
                mTvTab03.setText("本楼业务");

                if (user.getPostName().equals("员工")) {
                    //员工要判断权限
                    if (user.getHouseBus() == 1) {
                        //有权限
                        mTab03.setVisibility(View.VISIBLE);
                    } else {
                        mTab03.setVisibility(View.GONE);
                    }

                }


                // Worked cases for type 3. An admin with postType 2 shows the assistant row and
                // gives it and the company-money row middle backgrounds. A non-admin with postType
                // 2 makes the assistant row the top item and the memo row middle. Any other
                // non-admin makes the memo row the top item.
                if (user.isAdmin()) {
                    mRlAdmin.setVisibility(View.VISIBLE);
                    //显示是项目负责人
                    if (user.getPostType() == 2) {
                        //项目助手出现
                        mRlAssistant.setVisibility(View.VISIBLE);
                        //设置背景
                        mRlAssistant.setBackgroundResource(R.mipmap.bg_item_middle);
                        mRlCompanyMoney.setBackgroundResource(R.mipmap.bg_item_middle);
                    } else {
                        mRlAssistant.setVisibility(View.GONE);

                    }
                } else {
                    mRlAdmin.setVisibility(View.GONE);
                    //显示是项目负责人
                    mRlNote.setBackgroundResource(R.mipmap.bg_item_top);
                    if (user.getPostType() == 2) {
                        //项目助手出现
                        mRlAssistant.setVisibility(View.VISIBLE);
                        //设置背景
                        mRlAssistant.setBackgroundResource(R.mipmap.bg_item_top);
                        mRlNote.setBackgroundResource(R.mipmap.bg_item_middle);
                    } else {
                        mRlAssistant.setVisibility(View.GONE);
                    }

                }

                //tab
                mRlCompanyMoney.setVisibility(View.VISIBLE);


                // The company-money row is first made visible. Then, for the 员工 post read from the
                // cached user, it stays only when getOrganWealth() is 1. The my-money row's
                // background follows: middle when company money is shown, top when it is hidden.
                if (AccountHelper.getUser().getPostName().equals("员工")) {
                    //企业资产单独控制
                    if (user.getOrganWealth() == 1) {
                        //有权限
                        mRlCompanyMoney.setVisibility(View.VISIBLE);
                        mRlMyMoney.setBackgroundResource(R.mipmap.bg_item_middle);

                    } else {
                        mRlCompanyMoney.setVisibility(View.GONE);
                        mRlMyMoney.setBackgroundResource(R.mipmap.bg_item_top);
                    }
                }

                //部分功能隐藏
                mRlMessage.setVisibility(View.GONE);
                mRlCompanyService.setVisibility(View.GONE);
                mRlMyCicle.setVisibility(View.GONE);
                break;
            }
            // Type 5 shows a second header image and hides the main one. It hides the about-count
            // area and the admin, company, circle, memo and assistant rows, and makes the message
            // row visible.
            case 5: {

                mIvUserView.setImageResource(R.mipmap.bg_user_info_head_blue);
                mIvOtherUserView.setImageResource(R.mipmap.bg_user_info_head_blue);
                mIvOtherUserView.setVisibility(View.VISIBLE);
                mIvSignIn.setImageResource(R.mipmap.icon_signin_blue);

                //部分功能隐藏
                mRlMessage.setVisibility(View.VISIBLE);
                mRlAdmin.setVisibility(View.GONE);
                mRlCompanyService.setVisibility(View.GONE);
                mRlCompanyMoney.setVisibility(View.GONE);
                mRlMyCicle.setVisibility(View.GONE);
                mIvUserView.setVisibility(View.GONE);
                //只显示消息功能
                mLayAboutCount.setVisibility(View.GONE);
                mRlNote.setVisibility(View.GONE);
                mRlAssistant.setVisibility(View.GONE);
                break;
            }
        }


        // The name line is set after the switch. For type 1, a building id of 0, or one whose
        // string form contains "null", marks a visitor: the name gets the 游客 suffix and the post
        // line is hidden. Otherwise the building name goes to textView.
        if (user.getOrganType() == 1) {
            Log.e("TAG", String.valueOf(user.getBuildingId()));
            if (user.getBuildingId() != 0 && String.valueOf(user.getBuildingId()).indexOf("null") == -1) {
                mTvName.setText(user.getName());
                textView.setText("写字楼：" + user.getBuildingName());
            } else {
                mTvName.setText(user.getName() + "(游客)");
                mTvPost.setVisibility(View.GONE);
            }
        } else if (user.getOrganType() == 3) {
            // Type 3 always gets the building line, while other types besides 1 show only the
            // name.
            mTvName.setText(user.getName());
            textView.setText("写字楼:：" + user.getBuildingName());
        } else {
            mTvName.setText(user.getName());
        }

        // Assigned last, so mUserInfo is replaced only after every view above was updated without
        // an exception.
        mUserInfo = user;

    }

    /**
     * 发起网络请求
     */
    private void sendRequestData() {
        //判断是否有网络
        if (TDevice.hasInternet()) {
            // Without a network nothing is sent and the cached render stays. The request uses
            // mUserInfo's guid, runs on the io scheduler and delivers on the main thread, which
            // the view updates in the callback require.
            ApiRetrofit.getInstance()
                    .getUserInfoById(mUserInfo.getGuid())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<GetUserInfoByIdResponse>() {
                        @Override
                        public void call(GetUserInfoByIdResponse response) {
                            // Only a non-null response with code 1 is applied. Any other code is
                            // ignored without a message, leaving the cached render in place.
                            if (response != null && response.getCode() == 1) {  //成功
                                //同步成功
                                GetUserInfoByIdResponse.DataBean dataBean = response.getData();
                                User userInfoBean = dataBean.getUserInfo();
                                // The fresh user is rendered first and then written to the user
                                // cache, so the next onResume starts from it.
                                updateView(userInfoBean);
                                AccountHelper.updateUserCache(userInfoBean);
                                // Organization data is cached only when the response includes it;
                                // otherwise the previous organization cache remains.
                                if (dataBean.getOrganInfo() != null) {
                                    AccountHelper.updateOrganizationCache(dataBean.getOrganInfo());
                                }
                            }
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            loadError(throwable);
                        }
                    });
        }
    }

    /**
     * Fetches message flags with the fixed argument 0, using the same network check, threading and
     * success code as sendRequestData. A successful response resets the three badges.
     */
    private void sendRequestMesData() {
        //判断是否有网络
        if (TDevice.hasInternet()) {
            ApiRetrofit.getInstance()
                    .getMessageRemindById(0)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<MessageRemind>() {
                        @Override
                        public void call(MessageRemind response) {
                            if (response != null && response.getCode() == 1) {
                                //同步成功
                                updateView(response);
                            }
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            loadError(throwable);
                        }
                    });
        }

    }

    /**
     * Shared failure path of both background requests: it logs the message through LogUtils and
     * shows a generic network-error toast, with no retry.
     */
    private void loadError(Throwable throwable) {
        LogUtils.sf(throwable.getLocalizedMessage());
        UIUtils.showToast("网络异常");
    }


    /**
     * Single click handler for every id the binder wires. The tab and admin cases also switch on
     * mUserInfo's organization type, so updateView must have set mUserInfo before any click.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // 用户信息：字，名称，管理信息，二维码，我的信息
            case R.id.iv_portrait:
                MyDataActivity.show(mContext, mUserInfo);
                break;
            // 使用
            case R.id.iv_board:
                BoardActivity.show(getActivity());
                break;
            case R.id.iv_logo_zxing:
                Intent zxingIntent = new Intent(getActivity(), ScanActivity.class);
                // Request code 1 is what onActivityResult checks to recognize the scan result.
                startActivityForResult(zxingIntent, 1);
                break;
            case R.id.iv_qrcode_card:
                QrCodeCardActivity.show(getActivity());
                break;
            case R.id.rl_my_coupon:
                CouponActivity.show(getActivity());
                break;
            case R.id.ly_message:
            case R.id.rl_message:
                UserMessageActivity.show(mContext);

                break;
            // tab
            case R.id.id_tab_01:
                // Tab 01 routes by type: type 1 opens an H5 page from AppConst, type 2 a web page
                // with the user id and token as query parameters, and type 3 a native activity.
                // Other types do nothing.
                switch (mUserInfo.getOrganType()) {
                    case 1: {   // 物业公司
                        jumpToWebViewActivity(AppConst.getH5Url(AppConst.SOURCE));
                        break;
                    }
                    case 2: {   // 商家
                        jumpToWebViewActivity("https://www.app-service.example/app/service/#/my/my_asset/voc_work" + "?userId=" + AccountHelper.getUserId() + "&token=" + AccountHelper.getToken() + "&type=1");
                        break;
                    }
                    case 3: {
                        PropertyManagementActivity.show(getActivity());
                        break;
                    }
                }
                break;
            case R.id.id_tab_02:
                // Tab 02: types 1 and 3 share the same AppConst page, and type 2 opens a web page
                // with the user id and token.
                switch (mUserInfo.getOrganType()) {
                    case 1: {   // 物业公司
                        jumpToWebViewActivity(AppConst.getH5Url(AppConst.ALL_KNOW));
                        break;
                    }
                    case 2: {   // 商家
                        jumpToWebViewActivity("https://www.app-service.example/app/service/#/estate/serviceList/waiqing" + "?userId=" + AccountHelper.getUserId() + "&token=" + AccountHelper.getToken());
                        break;
                    }
                    case 3: {
                        jumpToWebViewActivity(AppConst.getH5Url(AppConst.ALL_KNOW));
                        break;
                    }
                }
                break;
            case R.id.id_tab_03:
                Log.e("TAG", "" + mUserInfo.getOrganType());
                // Tab 03: type 3 opens a native activity and types 1 and 2 open web pages with the
                // user id and token. Type 5 and other types ignore the click.
                switch (mUserInfo.getOrganType()) {
                    case 1: {   // 物业公司
                        jumpToWebViewActivity("https://www.app-service.example/app/service/#/supply/find" + "?userId=" + AccountHelper.getUserId() + "&token=" + AccountHelper.getToken());
                        break;
                    }
                    case 2: {   // 商家
                        jumpToWebViewActivity("https://www.app-service.example/app/service/#/mechant_service" + "?userId=" + AccountHelper.getUserId() + "&token=" + AccountHelper.getToken());
                        break;
                    }
                    case 3: {
                        BuildingBusinessActivity.show(getActivity());
                        break;
                    }
                }
                break;
            // 签到
            case R.id.rl_action_signin:
                // The sign-in request runs on the io scheduler and delivers on the main thread,
                // because the callback shows a dialog and changes a label.
                ApiRetrofit.getInstance()
                        .signIn()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1<SignInResponse>() {
                            @Override
                            public void call(SignInResponse response) {
                                if (response != null && response.getCode() == 1) {  //成功
                                    SignDialog dialog = new SignDialog(getActivity(), response.getData());
                                    dialog.setCanceledOnTouchOutside(true);
                                    dialog.setCancelable(true);
                                    dialog.show();

                                    mTvSignin.setText("已签到");
                                } else {
                                    // A non-success code is wrapped in a ServerException that
                                    // carries the server message, so server refusals and transport
                                    // errors both go through signInError.
                                    signInError(new ServerException(response.getMsg()));
                                }

                            }
                        }, new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                signInError(throwable);
                            }
                        });
                break;

            case R.id.rl_admin:
                // Type 2 users are sent to a web page with the user id and token. Every other type
                // opens AdminActivity with the current user.
                if (mUserInfo.getOrganType() == 2) {
                    //商家管理
                    jumpToWebViewActivity("https://www.app-service.example/app/service/#/business_manager" + "?userId=" + AccountHelper.getUserId() + "&token=" + AccountHelper.getToken());
                } else {
                    AdminActivity.show(mContext, mUserInfo);
                }

                break;
            case R.id.rl_setting:
                UIHelper.showSetting(getActivity());
                break;

            // 企业用户
            case R.id.rl_company_service:   //服务订单
                jumpToWebViewActivity(AppConst.getH5Url(AppConst.ENTERPRISE_SERVICE));
                break;
            case R.id.rl_company_money: //企业资产
                CompanyMoneyActivity.show(getActivity());
                break;
            case R.id.rl_my_cicle: //我的圈子
                jumpToWebViewActivity(AppConst.getH5Url(AppConst.MY_CICLE));
                break;
            // 个人用户
            case R.id.rl_my_money:  //我的资产
                UserMoneyActivity.show(getActivity());
                break;
            case R.id.rl_assistant:     //项目负责人助手
                AssistantActivity.show(mContext);
                break;
            case R.id.rl_note:       //备忘录
                MemorandumActivity.show(mContext);
                break;
        }
    }

    /**
     * Unlike loadError, this shows the exception's own message with a failure icon, so sign-in
     * messages from the server reach the user.
     */
    private void signInError(Throwable e) {
        LogUtils.sf(e.getLocalizedMessage());
        showToast(e.getLocalizedMessage(), R.drawable.mn_icon_dialog_fail);
    }

    /**
     * Handles the scanner started from iv_logo_zxing. A null data intent returns here before any
     * extra is read.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data == null) {
            return;
        }
        if (requestCode == 1) {
            // Only the scanner's own result code counts, and other result codes for request 1 are
            // ignored.
            if (resultCode == ScanActivity.RESULT_CODE_SCAN) {
                String textResult = data.getStringExtra("text");
                // The pattern accepts 1 to 18 digits with no leading zero, which always fits in a
                // long, so parseLong cannot overflow. "12345" opens ScanJoinActivity with 12345,
                // while "0123" or any non-numeric text falls through to the dialog.
                if (textResult.matches("[1-9]\\d{0,17}")) { // 成员二维码：QrCodeCardActivity 显示的用户 guid
                    ScanJoinActivity.show(getActivity(), Long.parseLong(textResult));
                    return;
                }
                // Any other scanned text is shown as it is in a dismissible dialog with an ok
                // button and no further action.
                CommonDialog dialog = new CommonDialog(getActivity());
                dialog.setCanceledOnTouchOutside(true);
                dialog.setCancelable(true);
                dialog.setTitle("扫描结果");
                dialog.setMessage(textResult);
                dialog.setCanceledOnTouchOutside(true);
                dialog.setPositiveButton(R.string.ok, null);
                dialog.show();
            }
        }
    }
}
