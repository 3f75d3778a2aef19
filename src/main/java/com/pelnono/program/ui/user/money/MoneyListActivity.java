/*
 * Base screen for the money-record lists. Subclasses supply the title, a request that yields an
 * Answer, and the binding for one row. This class owns the pull-to-refresh list, the empty view
 * and the failure toasts. initWidget builds the list and triggers the first load. refresh
 * subscribes to request() on the io scheduler and, on the main thread, either replaces the whole
 * list or shows a message. The row layout is fixed here, so subclasses bind into its tvContent,
 * tvDate and tvMoney ids.
 */
package com.pelnono.program.ui.user.money;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelnono.program.R;
import com.pelnono.program.ui.base.activities.BaseTitleActivity;

import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 金钱记录列表：标题、请求和每行的文字由各页面给出，刷新、空页面和提示在这里
 */
public abstract class MoneyListActivity<T> extends BaseTitleActivity implements View.OnClickListener {

    private SwipeRefreshLayout mSwipeRefreshLayout;
    private BaseQuickAdapter<T, BaseViewHolder> mAdapter;

    protected abstract String getListTitle();

    /** 第一页记录 */
    protected abstract Observable<Answer<T>> request();

    protected abstract void convertRow(BaseViewHolder holder, T data);

    /** 接口返回的 code、msg，有 data 时它的 list */
    protected static final class Answer<T> {
        /**
         * mOk is decided once in answer(). refresh reads these private fields directly because
         * Answer is nested in this class.
         */
        private final boolean mOk;
        private final String mMsg;
        private final List<T> mList;

        private Answer(boolean ok, String msg, List<T> list) {
            mOk = ok;
            mMsg = msg;
            mList = list;
        }
    }

    /**
     * Builds an Answer from a raw response, calling list only when data is non-null. Code 1 with
     * data gives ok true plus data's list. Code 0 with data gives ok false but still carries the
     * list. Null data gives ok false and a null list, whatever the code.
     */
    protected static <D, T> Answer<T> answer(int code, String msg, D data, Func1<D, List<T>> list) {
        return new Answer<>(code == 1 && data != null, msg, data == null ? null : list.call(data));
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_base_rv;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        getTopBarView().setTopBarToStatus(R.mipmap.ic_back, -1, getListTitle(), this);
        RecyclerView recyclerView = findViewById(R.id.rv_list);
        mSwipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeLayout);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new BaseQuickAdapter<T, BaseViewHolder>(R.layout.layout_item_point, null) {
            @Override
            protected void convert(BaseViewHolder holder, T data) {
                convertRow(holder, data);
            }
        };
        mAdapter.setEmptyView(getLayoutInflater().inflate(R.layout.empty_view, null));
        recyclerView.setAdapter(mAdapter);
        mSwipeRefreshLayout.setOnRefreshListener(this::refresh);
        mSwipeRefreshLayout.setRefreshing(true);
        refresh();
    }

    private void refresh() {
        request()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(answer -> {
                    mSwipeRefreshLayout.setRefreshing(false);
                    // On success the page-1 list replaces whatever the adapter held. On failure
                    // the old rows stay and the server's message is shown.
                    if (answer.mOk) {
                        mAdapter.setNewData(answer.mList);
                    } else {
                        showToast(answer.mMsg, R.drawable.mn_icon_dialog_fail);
                    }
                }, e -> {
                    // Transport errors show a fixed network-error text instead of the exception's
                    // message.
                    mSwipeRefreshLayout.setRefreshing(false);
                    showToast("网络异常", R.drawable.mn_icon_dialog_fail);
                });
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btn_left) {
            finish();
        }
    }
}
