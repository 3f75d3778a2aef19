/*
 * Loads the selectable tabs for a picker screen and returns the user's choice to the calling
 * activity. Loading checks the network, records the identity, starts the request and then builds
 * the list adapter at once over mTabs. The response later refills that same list and refreshes the
 * adapter. Identities 1 and 2 get only optional icc tabs; other identities get required pmc tabs
 * first, then optional icc tabs.
 */
package com.pelnono.program.ui.presenter;

import com.pelnono.program.ui.accout.tabpicker.TabPicker;
import android.content.Intent;
import android.text.TextUtils;

import com.pelnono.program.R;
import com.pelnono.program.api.ApiRetrofit;
import com.pelnono.program.model.exception.ServerException;
import com.pelnono.program.model.response.TabsResponse;
import com.pelnono.program.ui.accout.tabpicker.adapter.IndicatorExpandableListAdapter;
import com.pelnono.program.ui.base.MVPBaseActivity;
import com.pelnono.program.ui.base.MVPBasePresenter;
import com.pelnono.program.ui.view.ITabPickerAtView;
import com.pelnono.program.util.LogUtils;
import com.pelnono.program.util.NetUtils;
import com.pelnono.program.util.UIUtils;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class TabPickerAtPresenter extends MVPBasePresenter<ITabPickerAtView> {

    /**
     * Count of leading required pmc tabs in mTabs, passed to the adapter. It is only updated for
     * identities other than 1 and 2, so for those it keeps its earlier value, which starts at 0.
     */
    private int mIndex;
    private IndicatorExpandableListAdapter mAdapter;
    private List<TabsResponse.DataBean.TabBean> mTabs = new ArrayList<>();
    private int mIndentity;

    public TabPickerAtPresenter(MVPBaseActivity context) {
        super(context);
    }

    public void loadTabsData(int indentity) {
        if (!NetUtils.isNetworkAvailable(mContext)) {
            UIUtils.showToast(UIUtils.getString(R.string.please_check_net));
            return;
        }

        this.mIndentity = indentity;
        //step1:拉取数据
        loadData();

        //step2:set adapter
        setAdapter();
    }

    private void loadData() {
        ((MVPBaseActivity) mContext).showWaitingDialog(UIUtils.getString(R.string.please_wait));
        ApiRetrofit.getInstance()
                .getTabs()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(tabsResponse -> {
                    ((MVPBaseActivity) mContext).hideWaitingDialog();
                    //如果数据拿到了
                    if (tabsResponse.getCode() == 1) {      //获取响应码成功
                        TabsResponse.DataBean data = tabsResponse.getData();
                        if (data != null) {     //标签不为空
                            // mTabs is cleared and refilled in place rather than replaced, so the
                            // adapter built from it by setAdapter only needs a refresh.
                            mTabs.clear();
                            if (mIndentity == 1 || mIndentity == 2) {       //只需要icc索引
                                for (TabsResponse.DataBean.TabBean tabBean : data.getIcc()) {
                                    tabBean.setMust(false);
                                    mTabs.add(tabBean);
                                }
                            } else {        //其他的需要必选的pmc索引和可选的icc索引
                                for (TabsResponse.DataBean.TabBean tabBean : data.getPmc()) {
                                    tabBean.setMust(true);
                                    mTabs.add(tabBean);
                                }
                                // For example, 3 pmc and 5 icc tabs give 8 entries: positions 0 to
                                // 2 are required, and mIndex becomes 3.
                                mIndex = data.getPmc().size();      //记录公共索引条数
                                for (TabsResponse.DataBean.TabBean tabBean : data.getIcc()) {
                                    tabBean.setMust(false);
                                    mTabs.add(tabBean);
                                }
                            }

                            // setAdapter runs right after the request is issued, so by the time
                            // the response arrives the adapter has normally been created.
                            if (mAdapter != null) {
                                mAdapter.setIndex(mIndex);
                                mAdapter.notifyDataSetChanged();
                            }
                        }
                    } else {    //响应码不成功
                        loadError(new ServerException(UIUtils.getString(R.string.load_error)));
                    }

                }, this::loadError);
    }

    /**
     * Creates the adapter only once, over mTabs, and removes the default group indicator. Later
     * loads reuse it.
     */
    private void setAdapter() {
        if (mAdapter == null) {
            mAdapter = new IndicatorExpandableListAdapter(mTabs);
            getView().getListView().setAdapter(mAdapter);
            getView().getListView().setGroupIndicator(null);
        }
    }

    public void save() {
        // && binds tighter than ||, so the toast is shown when there is no adapter, or when both
        // the selected ids and the selected names are empty.
        if (mAdapter == null || TextUtils.isEmpty(mAdapter.getSelectdTabsId())
                && TextUtils.isEmpty(mAdapter.getSelectdTabsName())) {
            UIUtils.showToast("请选择必选项");
            return;
        }
        Intent intent = new Intent();
        intent.putExtra(TabPicker.EXTRA_RESULT_IDS, mAdapter.getSelectdTabsId());
        intent.putExtra(TabPicker.EXTRA_RESULT_NAMES, mAdapter.getSelectdTabsName());
        mContext.setResult(TabPicker.RESULT_CODE_ITEMS, intent);
        mContext.finish();
    }

    /**
     * Shared failure path for request errors and non-1 codes: it logs, toasts the message and
     * hides the waiting dialog.
     */
    public void loadError(Throwable throwable) {
        LogUtils.sf(throwable.getLocalizedMessage());
        UIUtils.showToast(throwable.getLocalizedMessage());
        ((MVPBaseActivity) mContext).hideWaitingDialog();    //隐藏等待框
    }
}
