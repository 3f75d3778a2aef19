/*
 * Shows a board of summary rows, each filled from the first entry of one list in the navigation
 * response, with a new-item badge and an optional add button. Every onResume fetches the
 * navigation list and, only if that succeeds, the user's property modules. The module tree sets
 * four flags, and only then does fillUI render the navigation data, because fillUI reads those
 * flags. Clicks go through onViewClicked, which opens screens and passes the flags on; one add
 * button first requests today's examine bill. If either resume request fails, mEmptyLayout
 * switches to its network-error state, while a failed examine-bill request is only logged.
 */
package com.pelnono.program.ui.main.tab;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.pelnono.program.R;
import com.pelnono.program.api.ApiRetrofit;
import com.pelnono.program.app.AppConst;
import com.pelnono.program.model.exception.ServerException;
import com.pelnono.program.model.response.CurrentDayExamineBillResponse;
import com.pelnono.program.model.response.GetNavigationListResponse;
import com.pelnono.program.model.response.GetPropertyModulesInfo;
import com.pelnono.program.ui.accout.AccountHelper;
import com.pelnono.program.ui.base.fragments.BaseFragment;
import com.pelnono.program.ui.empty.EmptyLayout;
import com.pelnono.program.ui.order.AddOrderActivity;
import com.pelnono.program.ui.order.NewOrderActivity;
import com.pelnono.program.ui.property.activites.ExamineActivity;
import com.pelnono.program.ui.property.activites.ExamineDetailActivity;
import com.pelnono.program.ui.property.activites.MeetingMinutesActivity;
import com.pelnono.program.ui.property.activites.PropertyNoticeActivity;
import com.pelnono.program.ui.property.activites.SaveMeetSummyBillActivity;
import com.pelnono.program.ui.property.activites.SaveNoticeBillActivity;
import com.pelnono.program.ui.property.activites.inspectaddress.InspectAddressActivity;
import com.pelnono.program.util.LogUtils;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class TabBoardFragment extends BaseFragment {
    /**
     * View fields are package-visible so TabBoardFragment$$ViewBinder can assign them; they are
     * null before bind and after unbind.
     */
    LinearLayout mRlNotice;
    LinearLayout mRlRepair;
    LinearLayout mRlTask;
    LinearLayout mRlExamine;
    LinearLayout mRlMeeting;
    LinearLayout mRlInspectAddress;
    EmptyLayout mEmptyLayout;
    ScrollView mShowMouduel;
    /**
     * Set to 1 when the matching module has sub-entries and 2 when it has none; it stays 0 until a
     * module response names that module. Only onViewClicked reads it, passing it to
     * PropertyNoticeActivity.
     */
    private int mMessageType;
    /**
     * In fillUI, 0 hides the examine row, 1 shows its add button and 2 hides the button. The value
     * is also passed to ExamineActivity.
     */
    private int mExamineType;
    /**
     * Set to 1 only when the matching module has exactly one sub-entry, otherwise 0. It controls
     * the meeting add button and is passed to MeetingMinutesActivity.
     */
    private int mMettingType;
    /**
     * Set to 1 when the module list contains the matching entry. Nothing here sets it back to 0,
     * so once the row has been shown it stays visible for this fragment instance.
     */
    private int mShowInspectAddress;
    TextView mNoticeCount;
    ImageView mNoticeAdd;
    TextView mTvNoticeTitle;
    TextView mTvNoticeContent;
    TextView mNoticeTime;

    TextView mRepairCount;
    ImageView mRepairAdd;
    TextView mTvRepairTitle;
    TextView mTvRepairContent;
    TextView mRepairTime;

    TextView mTaskCount;
    ImageView mTaskAdd;
    TextView mTvTaskTitle;
    TextView mTvTaskContent;
    TextView mTaskTime;

    TextView mExamineCount;
    ImageView mExamineAdd;
    TextView mTvExamineTitle;
    TextView mTvExamineContent;
    TextView mExamineTime;

    TextView mMeetingCount;
    ImageView mMeetingAdd;
    TextView mTvMeetingTitle;
    TextView mTvMeetingContent;
    TextView mMeetingTime;
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_board;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so coming back from any screen opened here reloads the board. The
        // request runs on the io scheduler and results arrive on the main thread, which the view
        // updates below require.
        ApiRetrofit.getInstance().getNavigationList(1L, 1L)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    // Any code other than 1 counts as failure: the error layout shows the
                    // network-error state and the server message is toasted. The modules request
                    // is skipped, so the flags keep their previous values.
                    if (response.getCode() != 1) {
                        loadError(new ServerException(response.getMsg()));
                        showToast(response.getMsg(), R.drawable.mn_icon_dialog_fail);
                        return;
                    }
                    // The second request starts only after the first succeeds. The lambda keeps
                    // response for fillUI, so rendering waits for both results.
                    ApiRetrofit.getInstance().getPropertyModulesInfo(AccountHelper.getUserId()).subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread()).subscribe(getPropertyModulesInfo -> {
                                if (getPropertyModulesInfo != null && getPropertyModulesInfo.getCode() == 1) {
                                    //  根据请求返回的Code，处理正常的请求逻辑和错误提示
                                    mEmptyLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
                                    mShowMouduel.setVisibility(View.VISIBLE);
                                    // Walks two levels of the property-management tree and matches
                                    // each second-level name exactly. A name that matches no case
                                    // changes nothing, and a flag whose entry is missing keeps its
                                    // value from an earlier resume, or its default 0.
                                    for (GetPropertyModulesInfo.DataBean.PropertyManagementBean.SubclassBeanXXXXX subclassBeanXXXXX : getPropertyModulesInfo.getData().getPropertyManagement().getSubclass()) {
                                        for (GetPropertyModulesInfo.DataBean.PropertyManagementBean.SubclassBeanXXXXX.SubclassBeanXXXX subclassBeanXXX : subclassBeanXXXXX.getSubclass()) {
                                            switch (subclassBeanXXX.getName()) {
                                                case "通知":
                                                    if (subclassBeanXXX.getSubclass().size() > 0) {
                                                        mMessageType = 1;
                                                    } else {
                                                        mMessageType = 2;
                                                    }
                                                    break;
                                                case "巡更点管理":
                                                    mShowInspectAddress = 1;
                                                    break;
                                                case "品质稽查":
                                                    if (subclassBeanXXX.getSubclass().size() > 0) {
                                                        mExamineType = 1;
                                                    } else {
                                                        mExamineType = 2;
                                                    }
                                                    break;
                                                case "会议纪要":
                                                    // Unlike the other checks, this one needs exactly
                                                    // one sub-entry. Zero entries or two entries both
                                                    // give 0, which hides the meeting add button.
                                                    if (subclassBeanXXX.getSubclass().size() == 1) {
                                                        mMettingType = 1;
                                                    } else {
                                                        mMettingType = 0;
                                                    }
                                                    break;
                                            }
                                        }
                                    }
                                    // Runs after the loops so that fillUI sees the flags just set.
                                    fillUI(response.getData());
                                } else {
                                    //  根据请求返回的Code，处理异常请求的逻辑和错误提示
                                    loadError(new ServerException(getPropertyModulesInfo.getMsg()));
                                    showToast(getPropertyModulesInfo.getMsg(), R.drawable.mn_icon_dialog_fail);
                                }
                            }, throwable -> loadError(throwable));
                }, throwable -> loadError(throwable));
    }

    /**
     * Each block shows only element 0 of its list, so the server's list order decides which entry
     * appears; a null or empty list clears the texts. The count views only change visibility,
     * shown when the latest-number value is above 0; their text is not set here.
     */
    private void fillUI(GetNavigationListResponse.DataBean data) {
        if (data.getNoticeBillList() == null || data.getNoticeBillList().size() == 0) {
            mTvNoticeTitle.setText("");
            mTvNoticeContent.setText("");
            mNoticeTime.setText("");
        } else {
            mTvNoticeTitle.setText(data.getNoticeBillList().get(0).getNoticeTitle());
            mTvNoticeContent.setText(data.getNoticeBillList().get(0).getNoticeContent());
            String date = data.getNoticeBillList().get(0).getCreateDate();
            // Drops the last three characters of the creation time, so a 19-character value keeps
            // its first 16. The value must be non-null and at least three characters long, or
            // substring throws.
            String s = date.substring(0, date.length() - 3);
            mNoticeTime.setText(s);
        }
        if (data.getLatestNoticeNum() > 0) {
            mNoticeCount.setVisibility(View.VISIBLE);
        } else {
            mNoticeCount.setVisibility(View.GONE);
        }

        // Repair
        if (data.getRepairBillList() == null || data.getRepairBillList().size() == 0) {
            mTvRepairTitle.setText("");
            mTvRepairContent.setText("");
            mRepairTime.setText("");
        } else {
            // The title is built as ridName(name) from the first bill's customer info, so "A" and
            // "B" give "A(B)". The customer info must be non-null.
            mTvRepairTitle.setText(data.getRepairBillList().get(0).getCustomerInfo().getRidName() + "(" + data.getRepairBillList().get(0).getCustomerInfo().getName() + ")");
            mTvRepairContent.setText(data.getRepairBillList().get(0).getDescripTion());
            String date = data.getRepairBillList().get(0).getCreateDate();
            String s = date.substring(0, date.length() - 3);
            mRepairTime.setText(s);
        }
        if (data.getLatestRepairNum() > 0) {
            mRepairCount.setVisibility(View.VISIBLE);
        } else {
            mRepairCount.setVisibility(View.GONE);
        }

        // Task
        if (data.getTaskList() == null || data.getTaskList().size() == 0) {
            mTvTaskTitle.setText("");
            mTvTaskContent.setText("");
            mTaskTime.setText("");
        } else {
            mTvTaskTitle.setText(data.getTaskList().get(0).getTaskName());
            mTvTaskContent.setText(data.getTaskList().get(0).getTaskDetail());
            String date = data.getTaskList().get(0).getCreateDate();
            String s = date.substring(0, date.length() - 3);
            mTaskTime.setText(s);
        }
        if (data.getLatestTaskNum() > 0) {
            mTaskCount.setVisibility(View.VISIBLE);
        } else {
            mTaskCount.setVisibility(View.GONE);
        }

        if (data.getExamineBillList() == null || data.getExamineBillList().size() == 0) {
            mTvExamineTitle.setText("");
            // The examine and meeting rows never show their content line: both branches hide it,
            // and only the title and time are filled.
            mTvExamineContent.setVisibility(View.GONE);
            mExamineTime.setText("");
        } else {
            mTvExamineContent.setVisibility(View.GONE);
            mTvExamineTitle.setText(data.getExamineBillList().get(0).getTitle());
            String date = data.getExamineBillList().get(0).getCreateDate();
            String s = date.substring(0, date.length() - 3);
            mExamineTime.setText(s);
        }
        if (data.getLatestExamineNum() > 0) {
            mExamineCount.setVisibility(View.VISIBLE);
        } else {
            mExamineCount.setVisibility(View.GONE);
        }
        // With flag 0 the whole row is hidden and the add button is left as it is. No branch here
        // makes the row visible again, so a later flag of 1 or 2 only changes the button.
        if (mExamineType == 0) { // 种类为0时隐藏
            mRlExamine.setVisibility(View.GONE);
        } else if (mExamineType == 1) { // 种类为1时显示发布按钮
            mExamineAdd.setVisibility(View.VISIBLE);
        } else {
            mExamineAdd.setVisibility(View.GONE);
        }

        if (data.getMeetingSummaryBillList() == null || data.getMeetingSummaryBillList().size() == 0) {
            mTvMeetingTitle.setText("");
            mTvMeetingContent.setVisibility(View.GONE);
            mMeetingTime.setText("");
        } else {
            mTvMeetingContent.setVisibility(View.GONE);
            mTvMeetingTitle.setText(data.getMeetingSummaryBillList().get(0).getMeetingTopic());
            String date = data.getMeetingSummaryBillList().get(0).getCreateDate();
            String s = date.substring(0, date.length() - 3);
            mMeetingTime.setText(s);
        }
        if (data.getLatestMeetingNum() > 0) {
            mMeetingCount.setVisibility(View.VISIBLE);
        } else {
            mMeetingCount.setVisibility(View.GONE);
        }
        if (mMettingType == 1) { // 种类为1时显示发布按钮
            mMeetingAdd.setVisibility(View.VISIBLE);
        } else {
            mMeetingAdd.setVisibility(View.GONE);
        }
        if (mShowInspectAddress == 1) {
            mRlInspectAddress.setVisibility(View.VISIBLE);
        } else {
            mRlInspectAddress.setVisibility(View.GONE);
        }
    }

    /**
     * Ignores the throwable and switches the empty layout to its network-error state; it leaves
     * the visibility of mShowMouduel unchanged.
     */
    private void loadError(Throwable throwable) {
        mEmptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
    }

    /**
     * Routes the clicks wired by the binder by view id; an id without a case does nothing. The
     * notice, meeting and examine screens receive the flags from the last module response, so a
     * tap before the first successful load passes 0.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_notice:
                PropertyNoticeActivity.show(mContext, mMessageType);
                break;
            case R.id.rl_repair:
                // The repair row and its add button open web pages built from AppConst keys
                // through jumpToWebViewActivity, not native screens.
                jumpToWebViewActivity(AppConst.getH5Url(AppConst.REPAIR));
                break;
            case R.id.rl_task:
                NewOrderActivity.show(mContext);
                break;
            case R.id.rl_meeting:
                MeetingMinutesActivity.show(mContext, mMettingType);
                break;
            case R.id.rl_examine:
                ExamineActivity.show(mContext, mExamineType);
                break;
            case R.id.rl_inspect_address:
                InspectAddressActivity.show(mContext);
                break;
            case R.id.notice_add:
                SaveNoticeBillActivity.show(mContext);
                break;
            case R.id.repair_add:
                jumpToWebViewActivity(AppConst.getH5Url(AppConst.TO_REPAIR));
                break;
            case R.id.task_add:
                AddOrderActivity.show(mContext);
                break;
            case R.id.examine_add:
                // No screen opens here; the detail screen opens only after the examine-bill
                // request succeeds.
                getCurrentDayExamineBill();
                break;
            case R.id.meeting_add:
                SaveMeetSummyBillActivity.show(mContext);
                break;
        }
    }

    /**
     * Requests today's examine bill for the current user, organization and post type, then opens
     * its detail screen. A null response, a code other than 1 or null data does nothing. Errors go
     * to loadError1, which only logs, so the board's error layout stays as it is.
     */
    private void getCurrentDayExamineBill() {
        ApiRetrofit.getInstance().getCurrentDayExamineBill(AccountHelper.getUserId(), AccountHelper.getOrganizationId(), AccountHelper.getUser().getPostType()).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if (response != null && response.getCode() == 1 && response.getData() != null) {
                        // Only data is checked for null; the examine bill inside it is used
                        // directly, and its guid must parse as a long.
                        CurrentDayExamineBillResponse.DataBean.ExamineBillBean bean = response.getData().getExamineBill();
                        ExamineDetailActivity.show(mContext, Long.parseLong(bean.getGuid()), bean.getCreateDate());
                    }
                }, throwable -> loadError1(throwable));
    }

    /**
     * Logs the localized message under the tag "Throwable", skips a null throwable, and changes no
     * UI.
     */
    private void loadError1(Throwable throwable) {
        if (throwable != null) {
            LogUtils.e("Throwable", throwable.getLocalizedMessage());
        }
    }
}
