/*
 * Shows a two-pane list: categories from getBbsCommon on the left and, on the right, entries from
 * listBbsByManage for the chosen category. initWidget sets up both adapters and their click
 * listeners, then calls refresh. refresh loads the categories and then the first category's
 * entries. Tapping a category selects it and reloads the right pane. Tapping an entry opens a
 * browser page whose path depends on the selected category's guid. Requests run on the io
 * scheduler and are handled on the main thread.
 */
package com.pelnono.program.ui.building;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.pelnono.program.R;
import com.pelnono.program.api.ApiRetrofit;
import com.pelnono.program.model.exception.ServerException;
import com.pelnono.program.ui.accout.AccountHelper;
import com.pelnono.program.ui.base.activities.BaseTitleActivity;
import com.pelnono.program.ui.base.adapter.BaseRecyclerAdapter;
import com.pelnono.program.util.UIUtils;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class BbsActivity extends BaseTitleActivity implements View.OnClickListener{
    private static final int PAGE_SIZE = 15;
    private LeftAdapter mAdapterLeft;
    private RightAdapter mAdapterRight;
    /**
     * Sent as the page number with every entry request; nothing here changes it, so each request
     * asks for page 1.
     */
    private int mNextRequestPage = 1;
    RecyclerView mRecyclerLeft;
    RecyclerView mRecyclerRight;

    public static void show(Context context){
        Intent intent = new Intent(context, BbsActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initWidget() {
        super.initWidget();

        getTopBarView().setTopBarToStatus(R.mipmap.ic_back,  "", "本楼采购", this);

        //列表
        mRecyclerLeft.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerRight.setLayoutManager(new LinearLayoutManager(this));

        //添加适配器
        mAdapterLeft = new LeftAdapter(this);
        mAdapterRight = new RightAdapter(this);

        mRecyclerLeft.setAdapter(mAdapterLeft);
        mRecyclerRight.setAdapter(mAdapterRight);

        mAdapterLeft.setOnItemClickListener((position, l) -> {
            // The selection moves before the request, so the highlight changes even if loading
            // fails.
            mAdapterLeft.setSelectedPosition(position);
            ApiRetrofit.getInstance().listBbsByManage(AccountHelper.getUserId(), AccountHelper.getOrganizationId(), mAdapterLeft.getItem(position).getGuid(), mNextRequestPage).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(response -> {
                        if (response.getCode() == 1) {
                            if (response.getData().getPagination().getList() == null || response.getData().getPagination().getList().size() == 0) {
                                // Here the right list is replaced even when the result is null or
                                // empty, which clears the old entries; refresh leaves them in
                                // place in that case.
                                mAdapterRight.resetItem(response.getData().getPagination().getList());
                                mAdapterRight.setSelectedPosition(0);
                                // Wrapping the message in a ServerException makes refreshError
                                // show the no-data message instead of the network text.
                                refreshError(new ServerException("暂无数据！"));
                            } else {
                                mAdapterRight.resetItem(response.getData().getPagination().getList());
                                mAdapterRight.setSelectedPosition(0);
                            }
                        } else {
                            showToast(response.getMsg(), R.drawable.mn_icon_dialog_fail);
                        }
                    }, e ->{
                        refreshError(e);
                    });
        });

        mAdapterRight.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, long l) {
                // Guid 6 gives the purchase-details path with segment "2", guid 7 the same path
                // with "1", and any other guid or no selection gives the article path. Every URL
                // adds the entry guid, the user id and the token.
                if(mAdapterLeft.getSelectedCity() != null && mAdapterLeft.getSelectedCity().getGuid() == 6){
                    jumpToWebViewActivity("https://www.service.example/app/service/#" + "/supplyfor_app/purchase/details/" + "2" + "/" + mAdapterRight.getItem(position).getGuid() + "?userId=" + AccountHelper.getUserId()+"&token="+ AccountHelper.getToken());
                }else if(mAdapterLeft.getSelectedCity() != null && mAdapterLeft.getSelectedCity().getGuid() == 7){
                    jumpToWebViewActivity("https://www.service.example/app/service/#" + "/supplyfor_app/purchase/details/" + "1" + "/" + mAdapterRight.getItem(position).getGuid() + "?userId=" + AccountHelper.getUserId()+"&token="+ AccountHelper.getToken());
                }else {
                    jumpToWebViewActivity("https://www.service.example/app/service/#" + "/supply_app/article/" + mAdapterRight.getItem(position).getGuid() + "?userId=" + AccountHelper.getUserId()+"&token="+ AccountHelper.getToken());
                }
            }
        });
        // Runs last, so both adapters and listeners exist before any response arrives.
        refresh();
    }

    public void refresh(){
        ApiRetrofit.getInstance().getBbsCommon().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if (response.getCode() == 1) {
                        // Categories are added to the left adapter before the nested request uses
                        // them.
                        mAdapterLeft.addAll(response.getData());
                        // The nested request loads entries for the first category, so it needs a
                        // non-empty category list.
                        ApiRetrofit.getInstance().listBbsByManage(AccountHelper.getUserId(), AccountHelper.getOrganizationId(), response.getData().get(0).getGuid(), mNextRequestPage).subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(response1 -> {
                                    if (response1.getCode() == 1) {
                                        if (response1.getData().getPagination().getList() == null || response1.getData().getPagination().getList().size() == 0) {
                                            refreshError(new ServerException("暂无数据！"));
                                        } else {
                                            // Entries are shown only when the list is non-empty;
                                            // otherwise the no-data toast appears and the right
                                            // list keeps its contents.
                                            mAdapterRight.resetItem(response1.getData().getPagination().getList());
                                        }
                                    } else {
                                        showToast(response1.getMsg(), R.drawable.mn_icon_dialog_fail);
                                    }
                                }, e ->{
                                    refreshError(e);
                                });
                    } else {
                        showToast(response.getMsg(), R.drawable.mn_icon_dialog_fail);
                    }
                }, e ->{
                    // A failure of the category request always shows the network message, while
                    // entry-request failures go through refreshError.
                    loadError(e);
                });
    }

    private void refreshError(Throwable e) {
        // A ServerException shows its own message; any other error shows the network text.
        if (e instanceof ServerException) {
            UIUtils.showToast(e.getMessage());
            return;
        }
        UIUtils.showToast("网络异常");
    }

    private void loadError(Throwable e) {
        UIUtils.showToast("网络异常");
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btn_left) {
            finish();
        }
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_bbs;
    }
}
