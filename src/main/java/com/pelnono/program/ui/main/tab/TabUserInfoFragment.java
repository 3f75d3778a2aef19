/*
 * Builds the account tab of the main screen from the logged-in user's profile. Each resume first
 * draws the cached user. That call also stores the user in mUserInfo, which the two background
 * requests then rely on: one refreshes the profile and the cache, the other refreshes three
 * unread-message badges. The organisation type picks the header colours, the labels of the three
 * shortcut tabs and which menu rows appear. The same type later decides where onClick sends each
 * tap. Scan results return through onActivityResult and are shown in a dialog.
 */
package com.pelnono.program.ui.main.tab;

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
import com.pelnono.program.ui.user.activites.UserMessageActivity;
import com.pelnono.program.ui.user.admin.activites.AdminActivity;
import com.pelnono.program.ui.user.admin.activites.ManagmentEmploeeActivity;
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
import rx.schedulers.Schedulers;

/**
 * 用户页
 */

public class TabUserInfoFragment extends BaseFragment implements View.OnClickListener {


    /**
     * These widgets are package-private, not private, because the generated binder in this package
     * assigns them directly. They are null before bind and after unbind.
     */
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
    LinearLayout mRlMessage;
    TextView user_info_notice_msg;

    /**
     * There are three shortcut tabs, each made of a container, an icon and a label. Tabs 01 and 03
     * also have a badge that shows when there are unread messages.
     */
    LinearLayout mTab01;
    ImageView mIvTab01;
    TextView user_tab_01_msg;
    TextView mTvTab01;
    LinearLayout mTab02;
    ImageView mIvTab02;
    TextView mTvTab02;
    LinearLayout mTab03;
    ImageView mIvTab03;
    TextView user_tab_03_msg;
    TextView mTvTab03;
    LinearLayout mRlAdmin;
    LinearLayout mRlManagment;
    LinearLayout mRlCompanyService;
    LinearLayout mRlCompanyMoney;
    LinearLayout mRlMyCicle;
    LinearLayout mRlMyMoney;
    LinearLayout mRlAssistant;
    LinearLayout mRlNote;

    /**
     * Shows the office building for organisation types 1 and 3.
     */
    TextView textView;


    /**
     * Holds the user last passed to updateView(User). sendRequestData reads its guid, and onClick
     * reads its organisation type, so both need at least one updateView first.
     */
    private User mUserInfo;


    @Override
    protected int getLayoutId() {
        // The binder's ids must all exist in this layout, or binding fails.
        return R.layout.fragment_main_user_home;
    }

    @Override
    protected void initWidget(View root) {

        super.initWidget(root);

    }

    @Override
    public void onResume() {

        super.onResume();

        // Runs on every resume, not only once, so returning from a profile, admin or sign-in
        // screen redraws the tab with fresh data.
        requestUserCache();

    }

    private void requestUserCache() {

        // AccountHelper.getToken() is called here but its result is never kept.
        User mUser = AccountHelper.getUser();
        AccountHelper.getToken();

        // This must run before sendRequestData. It stores mUserInfo, and that request dereferences
        // mUserInfo.getGuid(), which would be null on the first resume otherwise.
        updateView(mUser);

        sendRequestData();

        sendRequestMesData();
    }

    /**
     * Three independent flags from the reminder response each toggle one badge. The
     * property-management flag drives tab 01, the message flag drives the notice dot, and the
     * building-business flag drives tab 03.
     */
    private void updateView(MessageRemind messageRemind) {

        // The getData() and getProManageMr() chain is read without null checks, so the response
        // must carry all three reminder objects.
        if (messageRemind.getData().getProManageMr().isMessage()) {
            user_tab_01_msg.setVisibility(View.VISIBLE);
        } else {
            user_tab_01_msg.setVisibility(View.GONE);
        }

        if (messageRemind.getData().getMessageMr().isMessage()) {
            user_info_notice_msg.setVisibility(View.VISIBLE);
        } else {
            user_info_notice_msg.setVisibility(View.GONE);
        }

        if (messageRemind.getData().getHouseBusMr().isMessage()) {
            user_tab_03_msg.setVisibility(View.VISIBLE);
        } else {
            user_tab_03_msg.setVisibility(View.GONE);
        }

    }

    /**
     * Called with the cached user and again with the server's copy. The switch only changes the
     * views each branch names, so a visibility set by one call stays in place unless a later
     * branch sets it again.
     */
    private void updateView(User entity) {

        // Glide is tied to the hosting activity, so the portrait load follows that activity's
        // lifecycle.
        ImageLoader.loadImage(Glide.with(getActivity()), mCirclePortrait, entity.getHeadPortrait());

        mTvTitle.setText(entity.getOrganName());

        mTvPhone.setText(UIUtils.getString(R.string.phonenumber, entity.getAccount()));
        // Organisation types 4 and 5 show no post line. Other types show the department and post
        // joined by a full-width colon. With no department they fall back to a formatted string
        // that holds only the post name.
        if (entity.getOrganType() == 5 || entity.getOrganType() == 4) {
            mTvPost.setText(null);
        } else {
            if (TextUtils.isEmpty(entity.getDeptName())) {
                mTvPost.setText(UIUtils.getString(R.string.postname, entity.getPostName()));
            } else {
                mTvPost.setText(entity.getDeptName() + "：" + entity.getPostName());
            }
        }

        // getSignIn() == 1 selects the signed-in label, and any other value selects the plain
        // sign-in label. Tapping rl_action_signin later overwrites it after a successful sign-in.
        mTvSignin.setText(entity.getSignIn() == 1 ? "已签到" : "签到");


        // 组织类型
        switch (entity.getOrganType()) {
            // Type 3 uses blue artwork and its own tab labels. It also decides the admin,
            // assistant, memo and company-money rows from admin status and post type.
            case 3:// 物业
                mRlNote.setVisibility(View.VISIBLE);
                mIvUserView.setImageResource(R.mipmap.bg_user_info_head_blue);
                mIvSignIn.setImageResource(R.mipmap.icon_signin_blue);

                mIvTab01.setImageResource(R.mipmap.ic_property_service);
                mIvTab02.setImageResource(R.mipmap.ic_know_all);
                mIvTab03.setImageResource(R.mipmap.ic_building_service);
                mTvTab01.setText("物业管理");
                mTvTab02.setText("百事通");
                mTvTab03.setText("本楼业务");

                // The post type here comes from the cached user through AccountHelper, not from
                // entity. During a server refresh this call runs before updateUserCache, so it
                // sees the cached value.
                if (AccountHelper.getUser().getPostType() == 3) {
                    mRlManagment.setVisibility(View.VISIBLE);
                }
                // Only for the post name "员工" does tab 03 depend on getHouseBus() == 1. Other post
                // names leave tab 03 as it was.
                if (entity.getPostName().equals("员工")){
                    if (entity.getHouseBus() == 1) {
                        mTab03.setVisibility(View.VISIBLE);
                    } else {
                        mTab03.setVisibility(View.GONE);
                    }
                }

                // The assistant row is hidden first and shown again only for post type 2. The
                // bg_item_top and bg_item_middle backgrounds are then swapped so the first visible
                // row of the group gets the top style.
                mRlAssistant.setVisibility(View.GONE);
                if (entity.isAdmin()) {
                    mRlAdmin.setVisibility(View.VISIBLE);
                    if (entity.getPostType() == 2) {
                        mRlAssistant.setVisibility(View.VISIBLE);
                        mRlAssistant.setBackgroundResource(R.mipmap.bg_item_middle);
                        mRlCompanyMoney.setBackgroundResource(R.mipmap.bg_item_middle);
                    }
                } else {
                    // For a non-admin the admin row is gone, so the memo row becomes the top of
                    // the group. With post type 2 the assistant row takes the top and the memo row
                    // moves to middle.
                    mRlAdmin.setVisibility(View.GONE);
                    mRlNote.setBackgroundResource(R.mipmap.bg_item_top);
                    if (entity.getPostType() == 2) {
                        mRlAssistant.setVisibility(View.VISIBLE);
                        mRlAssistant.setBackgroundResource(R.mipmap.bg_item_top);
                        mRlNote.setBackgroundResource(R.mipmap.bg_item_middle);
                    }
                }
                // The company-money row is shown by default. For the "员工" post name it stays
                // visible only when getOrganWealth() == 1, and the my-money row gets the top
                // background when it becomes first in the group.
                mRlCompanyMoney.setVisibility(View.VISIBLE);
                if (AccountHelper.getUser().getPostName().equals("员工")) {
                    if (entity.getOrganWealth() == 1) {
                        mRlCompanyMoney.setVisibility(View.VISIBLE);
                        mRlMyMoney.setBackgroundResource(R.mipmap.bg_item_middle);
                    } else {
                        mRlCompanyMoney.setVisibility(View.GONE);
                        mRlMyMoney.setBackgroundResource(R.mipmap.bg_item_top);
                    }
                }
                mRlMessage.setVisibility(View.GONE);
                mRlCompanyService.setVisibility(View.GONE);
                mRlMyCicle.setVisibility(View.GONE);
                break;
            // Type 1 uses green artwork. The cached post type 4, 3 or 2 picks whether company
            // money and employee management show, and admin status picks the admin row. Any other
            // post type leaves those rows unchanged.
            case 1:
                mIvUserView.setImageResource(R.mipmap.bg_user_info_head_green);
                mIvSignIn.setImageResource(R.mipmap.icon_signin_green);
                user_tab_01_msg.setVisibility(View.GONE);

                if (AccountHelper.getUser().getPostType() == 4) {
                    if (entity.isAdmin()) {
                        mRlAdmin.setVisibility(View.VISIBLE);
                    } else {
                        mRlAdmin.setVisibility(View.GONE);
                        // When the admin row is hidden, the company-service row becomes first and
                        // takes the top background.
                        mRlCompanyService.setBackgroundResource(R.mipmap.bg_item_top);
                    }
                    mRlCompanyMoney.setVisibility(View.GONE);
                } else if (AccountHelper.getUser().getPostType() == 3) {
                    mRlCompanyMoney.setVisibility(View.GONE);
                    mRlManagment.setVisibility(View.VISIBLE);
                    if (entity.isAdmin()) {
                        mRlAdmin.setVisibility(View.VISIBLE);
                    } else {
                        mRlAdmin.setVisibility(View.GONE);
                        mRlCompanyService.setBackgroundResource(R.mipmap.bg_item_top);
                    }
                } else if (AccountHelper.getUser().getPostType() == 2) {

                    mRlCompanyMoney.setVisibility(View.VISIBLE);

                    if (entity.isAdmin()) {
                        mRlAdmin.setVisibility(View.VISIBLE);
                    } else {
                        mRlAdmin.setVisibility(View.GONE);
                        mRlCompanyService.setBackgroundResource(R.mipmap.bg_item_top);
                    }
                }

                mIvTab01.setImageResource(R.mipmap.my_shop);
                mIvTab02.setImageResource(R.mipmap.my_shop_background);
                mIvTab03.setImageResource(R.mipmap.ic_local_service);
                mTvTab01.setText("我的店铺");
                mTvTab02.setText("店铺后台");
                // Tab 03 gets an empty label, and the view is hidden further down in this branch.
                mTvTab03.setText("");

                mRlMessage.setVisibility(View.GONE);
                mRlNote.setVisibility(View.GONE);
                mTab03.setVisibility(View.GONE);
                break;
            // Type 2 uses orange artwork for both header images. It relabels tabs 01 and 02 and
            // keeps only the admin and company-money rows from the optional set.
            case 2:
                mIvUserView.setImageResource(R.mipmap.bg_user_info_head_origin);
                // 签到背景

                mIvSignIn.setImageResource(R.mipmap.icon_signin_origin);
                mIvOtherUserView.setImageResource(R.mipmap.bg_user_info_head_origin);

                mIvTab01.setImageResource(R.mipmap.ic_property_service);

                mIvTab02.setImageResource(R.mipmap.ic_service_order);
                mTvTab01.setText("产品中心");
                mTvTab02.setText("资讯中心");
                if (entity.isAdmin()) {
                    mRlAdmin.setVisibility(View.VISIBLE);
                    mRlCompanyMoney.setBackgroundResource(R.mipmap.bg_item_middle);
                } else {
                    mRlAdmin.setVisibility(View.GONE);
                    mRlCompanyMoney.setBackgroundResource(R.mipmap.bg_item_top);
                }
                mRlMessage.setVisibility(View.GONE);
                mRlCompanyService.setVisibility(View.GONE);
                mRlMyCicle.setVisibility(View.GONE);
                mRlNote.setVisibility(View.GONE);
                mTab03.setVisibility(View.GONE);
                break;
            // Type 5 shows the alternate header and the message row. It hides the main header, the
            // counts strip, and the admin, service, money, circle, memo and assistant rows.
            case 5:
                mIvUserView.setImageResource(R.mipmap.bg_user_info_head_blue);
                mIvOtherUserView.setImageResource(R.mipmap.bg_user_info_head_blue);
                mIvOtherUserView.setVisibility(View.VISIBLE);

                mIvSignIn.setImageResource(R.mipmap.icon_signin_blue);
                mRlMessage.setVisibility(View.VISIBLE);

                mRlAdmin.setVisibility(View.GONE);
                mRlCompanyService.setVisibility(View.GONE);
                mRlCompanyMoney.setVisibility(View.GONE);
                mRlMyCicle.setVisibility(View.GONE);
                mIvUserView.setVisibility(View.GONE);
                mLayAboutCount.setVisibility(View.GONE);

                //hide
                mRlNote.setVisibility(View.GONE);
                mRlAssistant.setVisibility(View.GONE);
                break;
            // Other types keep whatever the layout or earlier calls left in place.
            default:
                break;
        }

        // For type 1, a building id of 0 marks the user as a visitor. A parenthesised label is
        // added to the name and the post line is hidden. Otherwise the building name is written to
        // textView.
        if (entity.getOrganType() == 1) {
            LogUtils.e("getBuildingId", String.valueOf(entity.getBuildingId()));
            if (entity.getBuildingId() == 0 || String.valueOf(entity.getBuildingId()).indexOf("null") != -1) {
                mTvName.setText(entity.getName() + "(" + "游客" + ")");
                mTvPost.setVisibility(View.GONE);
            } else {
                mTvName.setText(entity.getName());

                textView.setText("写字楼：" + entity.getBuildingName());
            }
        } else if (entity.getOrganType() == 3) {
            mTvName.setText(entity.getName());

            textView.setText("写字楼：" + entity.getBuildingName());
        } else {
            mTvName.setText(entity.getName());
        }

        // mUserInfo is set only after the views are updated. If an exception stops this method
        // earlier, the previous user stays in place.
        this.mUserInfo = entity;
    }

    /**
     * Does nothing when TDevice reports no connection, so offline resumes show only the cached
     * user. The request runs on the io scheduler and its result is delivered on the main thread,
     * because it touches views.
     */
    private void sendRequestData() {
        if (TDevice.hasInternet()) {
            ApiRetrofit.getInstance().getUserInfoById(mUserInfo.getGuid())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(response -> {
                        // A code of 1 is the only response treated as success. Any other code is
                        // dropped silently, without the error toast.
                        if (response != null && response.getCode() == 1) {
                            GetUserInfoByIdResponse.DataBean data = response.getData();
                            User userInfo = data.getUserInfo();

                            // The view is redrawn before the cache is updated. The organisation
                            // info is cached only when the server sends it.
                            updateView(userInfo);
                            AccountHelper.updateUserCache(userInfo);

                            if (data.getOrganInfo() != null) {
                                AccountHelper.updateOrganizationCache(data.getOrganInfo());
                            }
                        }
                    }, t -> loadError(t));
        }

    }

    /**
     * Asks for reminders with id 0 under the same connectivity, thread and success-code rules as
     * sendRequestData. Only a successful response updates the badges.
     */
    private void sendRequestMesData() {
        if (TDevice.hasInternet()) {
            ApiRetrofit.getInstance().getMessageRemindById(0)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(response -> {
                        if (response != null && response.getCode() == 1) {
                            updateView(response);

                        }
                    }, t -> loadError(t));
        }

    }

    /**
     * Shared error path for both background requests. It logs the message and shows a fixed
     * network-error toast, whatever the failure was.
     */
    private void loadError(Throwable t) {
        LogUtils.sf(t.getLocalizedMessage());
        UIUtils.showToast("网络异常");
    }

    /**
     * Every listener from the binder ends up here. The view id picks the destination, and for the
     * admin, management and tab entries the organisation type of mUserInfo picks it too.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_portrait:
                MyDataActivity.show(mContext, mUserInfo);
                break;
            case R.id.ly_message:
                UserMessageActivity.show(mContext);
                break;
            case R.id.rl_my_coupon:
                CouponActivity.show(getActivity());
                break;
            case R.id.rl_message:
                UserMessageActivity.show(mContext);
                break;
            case R.id.rl_admin:
                // Type 2 organisations open a web page instead of the native admin screen. The
                // user id and token are appended as query parameters.
                if (mUserInfo.getOrganType() == 2) {
                    jumpToWebViewActivity("https://www.service-portal.example/app/service/#/business_manager?userId="
                            + AccountHelper.getUserId() + "&token=" + AccountHelper.getToken());
                } else {
                    AdminActivity.show(mContext, mUserInfo);
                }
                break;
            case R.id.rl_managment:
                if (mUserInfo.getOrganType() == 2) {
                    jumpToWebViewActivity("https://www.service-portal.example/app/service/#/business_manager?userId="
                            + AccountHelper.getUserId() + "&token=" + AccountHelper.getToken());
                } else {
                    startActivity(new Intent(mContext, ManagmentEmploeeActivity.class));
                }
                break;
            case R.id.rl_assistant:
                AssistantActivity.show(mContext);
                break;

            case R.id.iv_qrcode_card:
                QrCodeCardActivity.show(getActivity());
                break;

            case R.id.rl_my_cicle:
                jumpToWebViewActivity(AppConst.getH5Url(AppConst.MY_CICLE));
                break;
            case R.id.rl_note:
                MemorandumActivity.show(mContext);
                break;

            // The tab targets follow the same type numbers as the labels set in updateView. Types
            // without a case do nothing on tap.
            case R.id.id_tab_01:
                switch (mUserInfo.getOrganType()) {
                    case 3:// 物业
                        PropertyManagementActivity.show(getActivity());
                        break;
                    case 1:
                        jumpToWebViewActivity(AppConst.getH5Url(AppConst.MY_SHOP));
                        break;
                    case 2:
                        jumpToWebViewActivity(AppConst.getH5Url(AppConst.PRODUCT_CENTER));
                        break;
                    default:
                        break;
                }
                break;
            case R.id.id_tab_02:
                switch (mUserInfo.getOrganType()) {
                    case 3:// 物业
                        jumpToWebViewActivity(AppConst.getH5Url(AppConst.ALL_KNOW));
                        break;
                    case 1:
                        jumpToWebViewActivity(AppConst.getH5Url(AppConst.SHOP_INNER));
                        break;
                    case 2:
                        jumpToWebViewActivity(AppConst.getH5Url(AppConst.INFO_CENTER));
                        break;
                    default:
                        break;
                }
                break;
            case R.id.id_tab_03:
                Log.e("TAG", mUserInfo.getOrganType() + "");
                switch (mUserInfo.getOrganType()) {
                    case 3:
                        BuildingBusinessActivity.show(getActivity());
                        break;
                    case 1:
                        // Types 1 and 2 build the tab-03 page address at call time from the
                        // current user id and token. A fresh token is used on every tap.
                        String url = "https://www.service-portal.example/app/service/#/supply/find?"
                                + "userId=" + AccountHelper.getUserId() + "&token=" + AccountHelper.getToken();
                        jumpToWebViewActivity(url);
                        break;
                    case 2:
                        String supplyUrl = "https://www.service-portal.example/app/service/#/mechant_service?"
                                + "userId=" + AccountHelper.getUserId() + "&token=" + AccountHelper.getToken();
                        jumpToWebViewActivity(supplyUrl);
                        break;
                    default:
                        break;
                }
                break;
            case R.id.rl_company_service:
                jumpToWebViewActivity(AppConst.getH5Url(AppConst.ENTERPRISE_SERVICE));
                break;
            case R.id.rl_company_money:
                CompanyMoneyActivity.show(getActivity());
                break;
            case R.id.rl_my_money:
                UserMoneyActivity.show(getActivity());
                break;
            case R.id.iv_logo_zxing:
                // Request code 1 is the code that onActivityResult checks to recognise a returning
                // scan.
                startActivityForResult(new Intent(getActivity(), ScanActivity.class), 1);
                break;
            case R.id.iv_board:
                BoardActivity.show(getActivity());
                break;
            case R.id.rl_action_signin:
                // This sign-in request does not check connectivity first. A failure goes to
                // signInError, which shows the server's message instead of the generic network
                // toast.
                ApiRetrofit.getInstance().signIn()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(response -> {
                            if (response != null && response.getCode() == 1) {
                                // The dialog shows the returned data. After that only the label
                                // changes, to the signed-in text, and the full user is not
                                // reloaded until the next resume.
                                SignDialog dialog = new SignDialog(getActivity(), response.getData());
                                dialog.setCanceledOnTouchOutside(true);
                                dialog.setCancelable(true);
                                dialog.show();

                                mTvSignin.setText("已签到");
                            } else {
                                // A non-success code is turned into a ServerException that carries
                                // the server's message, so both failure paths go through
                                // signInError.
                                signInError(new ServerException(response.getMsg()));
                            }
                        }, t -> signInError(t));
                break;
            case R.id.rl_setting:
                UIHelper.showSetting(getActivity());
                break;
            default:
                break;
        }
    }

    /**
     * Unlike loadError, this shows the throwable's own message with a failure icon.
     */
    private void signInError(Throwable t) {
        LogUtils.sf(t.getLocalizedMessage());
        showToast(t.getLocalizedMessage(), R.drawable.mn_icon_dialog_fail);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Returns right away when data is null, since without an intent there is no scanned text
        // to read.
        if (data == null) {
            return;
        }
        //扫描二维码/条码回传
        if (requestCode == 1) {
            // Only the scan activity's own result code counts as a scan. The decoded content is
            // read from the "text" extra and shown with a single OK button.
            if (resultCode == ScanActivity.RESULT_CODE_SCAN) {
                //将扫描出的信息显示出来
                String text = data.getStringExtra("text");

                CommonDialog dialog = new CommonDialog(getActivity());
                dialog.setCanceledOnTouchOutside(true);
                dialog.setCancelable(true);
                dialog.setTitle("扫描结果");
                dialog.setMessage(text);
                dialog.setCanceledOnTouchOutside(true);
                dialog.setPositiveButton(R.string.ok, null);
                dialog.show();

            }
        }
    }

}
