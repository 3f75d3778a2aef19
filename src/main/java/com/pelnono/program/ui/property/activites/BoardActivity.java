/*
 * Shows a property-management dashboard: today's date, up to two entries each for meeting
 * summaries, messages, emergencies and inspections, and the current watch and dispatcher. Each
 * onResume chains two requests. The information-bar request runs first, and only when it returns
 * code 1 does the module-info request run. The module tree sets five type fields, and fillUI then
 * renders the first response's data. onClick reads those type fields to open the matching detail
 * screen. Any failure switches the EmptyLayout to its network-error state.
 */
package com.pelnono.program.ui.property.activites;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.pelnono.program.R;
import com.pelnono.program.api.ApiRetrofit;
import com.pelnono.program.model.exception.ServerException;
import com.pelnono.program.model.response.GetInformationBarResponse;
import com.pelnono.program.model.response.GetPropertyModulesInfo;
import com.pelnono.program.ui.accout.AccountHelper;
import com.pelnono.program.ui.base.activities.BaseTitleActivity;
import com.pelnono.program.ui.empty.EmptyLayout;
import com.pelnono.program.util.StringUtils;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class BoardActivity extends BaseTitleActivity implements View.OnClickListener {

    /**
     * These view fields are filled by the generated binder and cleared by its unbind, so they are
     * only usable between those two calls.
     */
    TextView mTvDate;
    TextView mTvDay;
    TextView mTvWeek;
    TextView mTvNoteLine1;
    TextView mTvNoteLine2;
    TextView mTvNoticeLine1;
    TextView mTvNoticeLine2;
    TextView mTvTableLine1;
    TextView mTvTableLine2;
    TextView mTvExamineLine1;
    TextView mTvExamineLine2;
    TextView mTvEmergencyLine1;
    TextView mTvEmergencyLine2;
    EmptyLayout mErrorLayout;

    /**
     * These five type fields are set from the module tree in onResume and handed to detail screens
     * in onClick. They keep their last values across resumes. Until the first successful load, the
     * ints are 0 and mEmergencyType is null.
     */
    private int mMettingType;
    private int mWatchType;
    private int mExamineType;
    private String mEmergencyType;
    private int mMessageType;


    /**
     * A static launcher, so callers need only a Context to open the board.
     */
    public static void show(Context context) {
        context.startActivity(new Intent(context, BoardActivity.class));
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_board;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        // Sets up the title bar with a back icon, -1 for the second icon argument, and the
        // organisation name. This activity is passed as the click listener.
        getTopBarView().setTopBarToStatus(R.mipmap.ic_back, -1, AccountHelper.getOrganization().getOrganName(), this);
    }

    @Override
    protected void onResume() {
        // The dashboard reloads on every resume, so returning from a detail screen refreshes both
        // the data and the type fields.
        super.onResume();
        // show the loading state
        mErrorLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
        Log.e("TAG", AccountHelper.getUserId() + "");
        Log.e("TAG", AccountHelper.getOrganizationId() + "");
        // The request runs on the io scheduler and its result is observed on the main thread, so
        // the UI calls inside the callbacks run on the UI thread.
        ApiRetrofit.getInstance().getInformationBar(AccountHelper.getUserId(), AccountHelper.getOrganizationId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    Log.e("TAG", new Gson().toJson(response) + "+++++++");
                    // Only code 1 counts as success here. Any other code shows the server's
                    // message and switches to the error state.
                    if (response.getCode() == 1) {
                        // The second request is nested, so it starts only after the information
                        // bar succeeds. Its callback still holds the first response for fillUI.
                        ApiRetrofit.getInstance().getPropertyModulesInfo(AccountHelper.getUserId())
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(getPropertyModulesInfo -> {
                                            Log.e("TAG", new Gson().toJson(getPropertyModulesInfo));
                                            if (getPropertyModulesInfo != null && getPropertyModulesInfo.getCode() == 1) {
                                                // hide the loading/error layout
                                                mErrorLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
                                                // The loops walk two levels: each top-level
                                                // subclass, then each of its children. Only the
                                                // second-level names are matched below.
                                                for (GetPropertyModulesInfo.DataBean.PropertyManagementBean.SubclassBeanXXXXX
                                                        subclassBeanXXXXX : getPropertyModulesInfo.getData().getPropertyManagement().getSubclass()) {
                                                    for (GetPropertyModulesInfo.DataBean.PropertyManagementBean.SubclassBeanXXXXX.SubclassBeanXXXX
                                                            subclassBeanXXXX : subclassBeanXXXXX.getSubclass()
                                                            ) {
                                                        // Names that match no case are skipped and leave
                                                        // every type field unchanged.
                                                        switch (subclassBeanXXXX.getName()) {
                                                            case "会议纪要" :
                                                                // Exactly one child gives 1. Zero children, or two
                                                                // or more, give 0; for example, three children set
                                                                // mMettingType to 0.
                                                                if (subclassBeanXXXX.getSubclass().size() == 1) {
                                                                    mMettingType = 1;
                                                                } else {
                                                                    mMettingType = 0;
                                                                }
                                                                break;
                                                            case "管理处调度" :
                                                                // Any child gives 1 and none gives 2, so after a
                                                                // load this field is never 0.
                                                                if (subclassBeanXXXX.getSubclass().size() > 0) {
                                                                    mWatchType = 1;
                                                                } else {
                                                                    mWatchType = 2;
                                                                }
                                                                break;
                                                            case "通知" :
                                                                // Uses the same rule as the dispatch case: one or
                                                                // more children give 1, and an empty list gives 2.
                                                                if (subclassBeanXXXX.getSubclass().size() > 0) {
                                                                    mMessageType = 1;
                                                                } else {
                                                                    mMessageType = 2;
                                                                }
                                                                break;
                                                            case "突发事件" :
                                                                // Two children give "3". Otherwise the first child's
                                                                // name picks "1" or "2", and any other name, or no
                                                                // child, leaves the previous value in place.
                                                                if (subclassBeanXXXX.getSubclass().size() == 2) {
                                                                    mEmergencyType = "3";
                                                                } else if (!subclassBeanXXXX.getSubclass().isEmpty()) {
                                                                    String name = subclassBeanXXXX.getSubclass().get(0).getName();
                                                                    switch (name) {
                                                                        case "向上汇报" :
                                                                            mEmergencyType = "1";
                                                                            break;
                                                                        case "审批下属" :
                                                                            mEmergencyType = "2";
                                                                            break;
                                                                    }
                                                                }
                                                                break;
                                                            case "品质稽查" :
                                                                // Follows the same one-or-more-gives-1,
                                                                // empty-gives-2 rule for the inspection entry.
                                                                if (subclassBeanXXXX.getSubclass().size() > 0) {
                                                                    mExamineType = 1;
                                                                } else {
                                                                    mExamineType = 2;
                                                                }
                                                                break;
                                                        }
                                                    }
                                                }
                                                // The screen is filled only after every type field
                                                // is set, so a tap on a rendered row uses values
                                                // from this load.
                                                fillUI(response.getData());
                                            } else {
                                                // A non-success module response goes through the
                                                // same error path as a failed information bar.
                                                loadError(new ServerException(getPropertyModulesInfo.getMsg()));
                                                showToast(getPropertyModulesInfo.getMsg(), R.drawable.mn_icon_dialog_fail);
                                                dismissProgressDialog();
                                            }
                                        }
                                        , throwable -> {
                                            // A network or parsing error only switches to the
                                            // error state; no toast is shown.
                                            loadError(throwable);
                                        });
                    } else {
                        loadError(new ServerException(response.getMsg()));
                        showToast(response.getMsg(), R.drawable.mn_icon_dialog_fail);
                        dismissProgressDialog();
                    }
                }, throwable -> {
                    loadError(throwable);
                });
    }

    private void fillUI(GetInformationBarResponse.DataBean data) {
        // All three date texts come from the same server date, so the year-month, day and weekday
        // always agree with each other.
        String date = StringUtils.getYYYYMMString(data.getSysCurrentDate());
        mTvDate.setText(date);
        String day = StringUtils.getDDString(data.getSysCurrentDate());
        mTvDay.setText(day);
        String s = StringUtils.formatWeek(data.getSysCurrentDate());
        mTvWeek.setText(s);
        if (data.getMeetingSummaryBillList() != null && data.getMeetingSummaryBillList().size() != 0) {
            // A single entry is placed on the second line rather than the first, leaving the top
            // line empty.
            if (data.getMeetingSummaryBillList().size() < 2) {
                mTvNoteLine1.setText(null);
                mTvNoteLine2.setText("1、" + data.getMeetingSummaryBillList().get(0).getMeetingTopic());
            } else {
                mTvNoteLine1.setText("1、" + data.getMeetingSummaryBillList().get(0).getMeetingTopic());
                mTvNoteLine2.setText("2、" + data.getMeetingSummaryBillList().get(1).getMeetingTopic());
            }
        } else {
            mTvNoteLine1.setText(null);
            mTvNoteLine2.setText(null);
        }

        if (data.getCommMessageList() != null && data.getCommMessageList().size() != 0) {
            if (data.getCommMessageList().size() < 2) {
                mTvNoticeLine1.setText(null);
                mTvNoticeLine2.setText("1、" + data.getCommMessageList().get(0).getContent());
            } else {
                mTvNoticeLine1.setText("1、" + data.getCommMessageList().get(0).getContent());
                mTvNoticeLine2.setText("2、" + data.getCommMessageList().get(1).getContent());
            }
        } else {
            mTvNoticeLine1.setText(null);
            mTvNoticeLine2.setText(null);
        }

        if (data.getEmergencyBillList() != null && data.getEmergencyBillList().size() != 0) {
            if (data.getEmergencyBillList().size() < 2) {
                mTvEmergencyLine1.setText(null);
                mTvEmergencyLine2.setText("1、" + data.getEmergencyBillList().get(0).getEventDetail());
            } else {
                mTvEmergencyLine1.setText("1、" + data.getEmergencyBillList().get(0).getEventDetail());
                mTvEmergencyLine2.setText("2、" + data.getEmergencyBillList().get(1).getEventDetail());
            }
        } else {
            mTvEmergencyLine1.setText(null);
            mTvEmergencyLine2.setText(null);
        }

        if (data.getExamineBillList() != null && data.getExamineBillList().size() != 0) {
            if (data.getExamineBillList().size() < 2) {
                mTvExamineLine1.setText(null);
                mTvExamineLine2.setText("1、" + data.getExamineBillList().get(0).getTitle());
            } else {
                mTvExamineLine1.setText("1、" + data.getExamineBillList().get(0).getTitle());
                mTvExamineLine2.setText("2、" + data.getExamineBillList().get(1).getTitle());
            }
        } else {
            mTvExamineLine1.setText(null);
            mTvExamineLine2.setText(null);
        }
        if (StringUtils.isEmpty(data.getWatchBillDtoList().getDispatcher())) {
            mTvTableLine2.setText(null);
        } else {
            mTvTableLine2.setText("当前总调度  " + data.getWatchBillDtoList().getDispatcher().getName());
        }
        if (StringUtils.isEmpty(data.getWatchBillDtoList().getWatch())) {
            mTvTableLine1.setText(null);
        } else {
            mTvTableLine1.setText("当前总值班  " + data.getWatchBillDtoList().getWatch().getName() );
        }

    }

    /**
     * The throwable is not used; every failure only switches the layout to its network-error
     * state.
     */
    private void loadError(Throwable e) {
        // show the error state
        mErrorLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
    }

    /**
     * Dispatch is by view id. A row tapped before the first successful load passes the default
     * type, either 0 or null.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // This case handles a view that the generated binder does not attach, so its click
            // must be routed here from elsewhere.
            case R.id.btn_left: {
                finish();
                break;
            }
            case R.id.rl_message: {
                PropertyNoticeActivity.show(this, mMessageType);
                break;
            }
            case R.id.rl_meeting: {
                MeetingMinutesActivity.show(this, mMettingType);
                break;
            }
            case R.id.rl_watch: {
                WatchBillActivity.show(this, mWatchType);
                break;
            }
            case R.id.rl_examine: {
                ExamineActivity.show(this, mExamineType);
                break;
            }
            case R.id.rl_emergency: {
                // The emergency type is passed as a String: "1", "2", "3", or null if it has never
                // been set.
                ListEmergencyBillActivity.show(this, mEmergencyType);
                break;
            }
        }
    }
}
