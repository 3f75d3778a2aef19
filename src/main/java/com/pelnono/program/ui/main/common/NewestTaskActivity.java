/*
 * Shows the latest task reminders fetched from the server in a vertical list. initData starts the
 * request, and the empty layout shows loading until the reply arrives. A reply with code 1 hides
 * the layout and hands the data to fillUI; anything else shows the error state, which a tap turns
 * into a retry. The network call runs on the io scheduler, and its results are handled on the main
 * thread.
 */
package com.pelnono.program.ui.main.common;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelnono.program.R;
import com.pelnono.program.api.ApiRetrofit;
import com.pelnono.program.model.exception.ServerException;
import com.pelnono.program.model.response.GetNewestTaskResponse;
import com.pelnono.program.ui.base.activities.BaseTitleActivity;
import com.pelnono.program.ui.empty.EmptyLayout;
import com.pelnono.program.util.ImageLoader;
import com.pelnono.program.util.LogUtils;

import java.util.List;

import butterknife.Bind;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class NewestTaskActivity extends BaseTitleActivity implements View.OnClickListener {

    public static void show(Context context) {
        Intent intent = new Intent(context, NewestTaskActivity.class);
        context.startActivity(intent);
    }

    @Bind(R.id.rv_list)
    RecyclerView mRecyclerView;
    @Bind(R.id.error_layout)
    EmptyLayout mEmptyLayout;

    private RVAdapter mAdapter;

    @Override
    protected void initWidget() {
        super.initWidget();
        getTopBarView().setTopBarToStatus(R.mipmap.ic_back, -1, "任务提醒", this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Taps on the empty layout retry the request unless one is already loading, so repeated
        // taps don't stack requests.
        mEmptyLayout.setOnLayoutClickListener(v -> {
            // 2: loading in progress
            if (mEmptyLayout.getErrorState() != EmptyLayout.NETWORK_LOADING) {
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
     * Each call first switches the empty layout to loading, which makes the retry listener ignore
     * taps until the reply arrives or loadError runs.
     */
    private void sendRequestData() {
        // 2: show loading
        mEmptyLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
        Observable<GetNewestTaskResponse> selectObservable = ApiRetrofit.getInstance().findNewestTask();
        selectObservable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<GetNewestTaskResponse>() {
                    @Override
                    public void call(GetNewestTaskResponse response) {
                        if (response != null && response.getCode() == 1) {
                            // 4: hide the empty layout
                            mEmptyLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
                            fillUI(response.getData());
                        } else {
                            loadError(new ServerException(response.getMsg()));
                        }
                    }
                }, this::loadError);

    }

    /**
     * Shared failure path for a reply whose code isn't 1 and for stream errors: logs the message
     * when there is a throwable, hides any waiting dialog and shows the error state, which the
     * layout listener turns into a retry tap.
     */
    private void loadError(Throwable paramThrowable) {
        if (paramThrowable != null) {
            LogUtils.e(paramThrowable.getLocalizedMessage());
        }
        hideWaitingDialog();
        // 1: network error
        mEmptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
    }

    /**
     * Creates a fresh adapter on every successful load, so a retry replaces the list rather than
     * appending to it; tapping a row only logs the item.
     */
    private void fillUI(List<GetNewestTaskResponse.DataBean> lists) {
        mAdapter = new RVAdapter();
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                GetNewestTaskResponse.DataBean dataBean = mAdapter.getItem(i);
                LogUtils.e(dataBean.toString());

            }
        });
        mAdapter.setNewData(lists);
    }


    /**
     * Only the title bar's back button is handled; it closes the screen.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_left:
                finish();
                break;
        }
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_newest_tasks;
    }

    class RVAdapter extends BaseQuickAdapter<GetNewestTaskResponse.DataBean, BaseViewHolder> {

        public RVAdapter() {
            super(R.layout.item_list_newest_task, null);
        }

        @Override
        protected void convert(BaseViewHolder holder, GetNewestTaskResponse.DataBean item) {
            ImageView imageView = holder.getView(R.id.icon);
            ImageLoader.loadImage(Glide.with(NewestTaskActivity.this), imageView, item.getIcon());
            // The time text drops the first five characters and the last three. For a 19-character
            // value, substring(5) leaves 14 characters and the second cut keeps the first 11 of
            // them, which are original characters 5 through 15. The value needs at least 8
            // characters.
            holder.setText(R.id.time, item.getTime().substring(5).substring(0, item.getTime().substring(5).length() - 3));
            holder.setText(R.id.moduleTitle, item.getModuleTitle());
            holder.setText(R.id.title, item.getTitle());
            holder.setText(R.id.content, "类型：" + item.getContent());
        }
    }
}
