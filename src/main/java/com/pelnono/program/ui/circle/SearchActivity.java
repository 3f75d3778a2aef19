/*
 * Runs a search screen that switches between a tag list of past queries and a paged list of server
 * results. Every search path (keyboard submit, tag tap or the search/cancel button) goes through
 * doSearch. doSearch toggles the two panels, queues mSearchRunnable to put the query at the front
 * of the history, and calls refresh to load page 1. The adapter's load-more callback then fetches
 * later pages with the same text and user type. The history list mVals is read from CacheManager
 * in initWidget and written back on cancel and in onDestroy.
 */
package com.pelnono.program.ui.circle;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelnono.program.R;
import com.pelnono.program.api.ApiRetrofit;
import com.pelnono.program.model.exception.ServerException;
import com.pelnono.program.model.response.QueryByConditionResponse;
import com.pelnono.program.ui.accout.AccountHelper;
import com.pelnono.program.ui.activity.BrowserActivity;
import com.pelnono.program.ui.base.activities.BaseActivity;
import com.pelnono.program.util.CacheManager;
import com.pelnono.program.util.DialogHelper;
import com.pelnono.program.util.StringUtils;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 搜索页
 */
public class SearchActivity extends BaseActivity {

    /**
     * Key under which the history list is read and saved through CacheManager.
     */
    private static final String CACHE_NAME = "search_history";
    /**
     * A page holding fewer items than this tells setData that paging has ended.
     */
    private static final int    PAGE_SIZE  = 15;

    /**
     * These view fields are filled by SearchActivity$$ViewBinder and nulled again on unbind.
     */
    SearchView          mViewSearch;
    RecyclerView        mRecyclerView;
    TagFlowLayout       mFlowLayout;
    EditText            mViewSearchEditor;
    TextView            mTvSearch;
    LinearLayout        mLlSearch;//历史搜索界面

    private LayoutInflater mInflater;
    //历史搜索值
    private List<String>   mVals       = new ArrayList<>();
    private RVAdapter      mAdapter;

    /**
     * Page number the next request asks for. refresh resets it to 1, and setData increments it
     * only after a response with code 1, so a failed request leaves it unchanged.
     */
    private int    mNextRequestPage = 1;
    /**
     * User type computed by the last refresh, reused by loadMore so later pages use the same value
     * as page 1.
     */
    private int    mUserType        = 3;
    /**
     * Trimmed query from the last doSearch call; when empty, the history panel is showing.
     */
    private String mSearchText;
    /**
     * Moves the current query to the front of the history without duplicates. For example, history
     * [b, a] followed by a search for "a" becomes [a, b].
     */
    private Runnable mSearchRunnable   = new Runnable() {
        @Override
        public void run() {
            if (TextUtils.isEmpty(mSearchText))
                return;
            // Removing before inserting keeps each query in the list once.
            if (mVals.contains(mSearchText)) {
                mVals.remove(mSearchText);
            }
            mVals.add(0, mSearchText);
            // A fresh TagAdapter over mVals makes the flow layout rebuild every tag in the new
            // order.
            mFlowLayout.setAdapter(new TagAdapter<String>(mVals) {
                @Override
                public View getView(FlowLayout parent, int position, String s) {
                    TextView tv = (TextView) mInflater.inflate(R.layout.search_tv, mFlowLayout, false);
                    tv.setText(s);
                    return tv;
                }
            });
        }
    };

    /**
     * Opens the search screen from the given context.
     */
    public static void show(Context context) {
        context.startActivity(new Intent(context, SearchActivity.class));
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_search;
    }

    @Override
    protected void onPause() {
        mViewSearch.clearFocus();
        super.onPause();
    }

    @Override
    protected void initWidget() {
        super.initWidget();

        //监听输入键盘
        mViewSearchEditor.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(s.toString())) {
                    mTvSearch.setText("取消");
                    isSearch = false;
                } else {
                    mTvSearch.setText("搜索");
                    isSearch = true;
                }
            }
        });

        // The cached list replaces the empty default only when the read returns a list; on null,
        // mVals stays empty.
        List<String> values = CacheManager.readListJson(this, CACHE_NAME, String.class);
        if (values != null) {
            mVals = values;
        }

        mViewSearch.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                mViewSearch.clearFocus();
                return doSearch(s);
            }

            @Override
            public boolean onQueryTextChange(String s) {
                if (TextUtils.isEmpty(s))
                    doSearch("");
                return false;
            }
        });
        mInflater = LayoutInflater.from(this);
        // The first tags come from the list just read from the cache.
        mFlowLayout.setAdapter(new TagAdapter<String>(values) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView tv = (TextView) mInflater.inflate(R.layout.search_tv, mFlowLayout, false);
                tv.setText(s);
                return tv;
            }
        });
        // Tapping a tag copies its text into the editor, puts the cursor at the end and searches
        // for it. The position indexes mVals, which the tag adapters display in order. Returning
        // true marks the tap consumed.
        mFlowLayout.setOnTagClickListener((view, position, parent) -> {
            mViewSearch.clearFocus();
            String value = mVals.get(position);
            mViewSearchEditor.setText(value);
            mViewSearchEditor.setSelection(value.length());
            doSearch(value);
            return true;
        });

        initAdapter();
    }

    private void initAdapter() {
        mAdapter = new RVAdapter();
        // The adapter calls loadMore when the list needs its next page.
        mAdapter.setOnLoadMoreListener(() -> loadMore());
        mAdapter.openLoadAnimation(1);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                String url = "https://www.app-host.example/app/service/" +
                        "#/rent/circle/article/" + mAdapter.getItem(position).getGuid() +
                        "?userId=" + AccountHelper.getUserId() + "&token=" + AccountHelper.getToken();

                Intent intent = new Intent(SearchActivity.this,
                        BrowserActivity.class);
                intent.putExtra(
                        "url",
                        url);
                startActivity(intent);
            }
        });
    }

    /**
     * Restarts paging at page 1. Load-more is disabled while this first page is requested.
     */
    private void refresh() {
        mNextRequestPage = 1;
        mAdapter.setEnableLoadMore(false);

        // Maps the account's organ type to the request's user type: 5 gives 2, 1 gives 1, and
        // anything else gives 3.
        int userType = 3;
        if (AccountHelper.getUser().getOrganType() == 5) {
            userType = 2;
        } else if (AccountHelper.getUser().getOrganType() == 1) {
            userType = 1;
        } else {
            userType = 3;
        }
        mUserType = userType;
        // The request runs on the io scheduler and its result is delivered on the main thread,
        // where the adapter and views can be touched.
        ApiRetrofit.getInstance().queryByCondition(userType, mSearchText, mNextRequestPage)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<QueryByConditionResponse>() {
                    @Override
                    public void call(QueryByConditionResponse response) {
                        // Code 1 means success. Any other code turns the server message into a
                        // ServerException and takes the error path.
                        if (response.getCode() == 1) {
                            setData(true, response.getData().getList());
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

    /**
     * Shared by first-page and later-page failures. It marks the load as failed in the adapter and
     * shows a failure toast, leaving mNextRequestPage where it was.
     */
    private void refreshError(Throwable throwable) {
        mAdapter.setEnableLoadMore(true);
        mAdapter.loadMoreFail();
        showToast("加载失败", R.drawable.mn_icon_dialog_fail);
    }

    /**
     * Requests mNextRequestPage with the text and user type from the last refresh; setData(false,
     * ...) appends the results.
     */
    private void loadMore(){
        ApiRetrofit.getInstance().queryByCondition(mUserType, mSearchText, mNextRequestPage)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<QueryByConditionResponse>() {
                    @Override
                    public void call(QueryByConditionResponse response) {
                        if (response.getCode() == 1) {
                            setData(false, response.getData().getList());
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

    /**
     * Example: a refresh returning 15 items moves the page to 2, replaces the list and keeps
     * paging on. A later page with 7 items is appended and ends paging. An empty or null result
     * shows a no-data toast.
     */
    private void setData(boolean isRefresh, List data) {
        mNextRequestPage++;
        final int size = data == null ? 0 : data.size();
        if (size == 0) {
            showToast("暂无数据", R.drawable.mn_icon_dialog_fail);
        }

        if (isRefresh) {
            // A refresh replaces the list even when data is empty, so old results disappear.
            mAdapter.setNewData(data);
        } else {
            if (size > 0) {
                mAdapter.addData(data);
            }
        }
        if (size < PAGE_SIZE) {
            //第一页如果不够一页就不显示没有更多数据布局
            mAdapter.loadMoreEnd(isRefresh);
        } else {
            mAdapter.loadMoreComplete();
        }
    }

    /**
     * Takes the trimmed value, e.g. "  cat " becomes "cat", and cancels any history update still
     * pending. Blank text shows the history panel and returns false. Otherwise it shows results,
     * posts the history update to run on a later pass of the main looper, starts the page-1
     * request and returns true.
     */
    private boolean doSearch(String value) {
        mSearchText = value.trim();
        mRecyclerView.removeCallbacks(mSearchRunnable);
        if (TextUtils.isEmpty(mSearchText)) {
            mRecyclerView.setVisibility(View.GONE);
            mLlSearch.setVisibility(View.VISIBLE);
            return false;//显示历史记录
        }
        mRecyclerView.setVisibility(View.VISIBLE);
        mLlSearch.setVisibility(View.GONE);
        mRecyclerView.postDelayed(mSearchRunnable, 0);

        //请求搜索
        refresh();

        return true;
    }

    //清空历史搜索记录
    void onClearHistory() {
        DialogHelper.getConfirmDialog(this, "提示", "确认清空搜索历史记录吗？", "确认", "取消",
                true, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mVals.clear();
                        mFlowLayout.setAdapter(new TagAdapter<String>(mVals) {
                            @Override
                            public View getView(FlowLayout parent, int position, String s) {
                                TextView tv = (TextView) mInflater.inflate(R.layout.search_tv, mFlowLayout, false);
                                tv.setText(s);
                                return tv;
                            }
                        });
                    }
                }).show();
    }

    /**
     * Set by the editor's text watcher; decides what onClickCancel does.
     */
    private boolean isSearch = false;

    /**
     * 是搜索操作还是取消
     */
    void onClickCancel() {
        // The search button reads its query from the SearchView rather than the editor field.
        // Cancelling saves the history before closing.
        if (isSearch) {
            doSearch(mViewSearch.getQuery().toString());
        } else {
            CacheManager.saveToJson(this, CACHE_NAME, mVals);
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    protected void onDestroy() {
        // Saves the history on every destroy, whichever way the screen was left.
        CacheManager.saveToJson(this, CACHE_NAME, mVals);
        super.onDestroy();
    }

    /**
     * Starts with no data. convert fills one row: the avatar through Glide, a title in the form
     * "【type】title", the date as formatted by StringUtils.friendly_time3, then the content,
     * nickname, view count and comment count.
     */
    class RVAdapter extends BaseQuickAdapter<QueryByConditionResponse.DataBean.ListBean, BaseViewHolder>{
        public RVAdapter() {
            super(R.layout.item_circle, null);
        }

        @Override
        protected void convert(BaseViewHolder helper, QueryByConditionResponse.DataBean.ListBean data) {
            Glide.with(mContext).load(data.getHeadPortrait()).into((ImageView) helper.getView(R.id
                    .iv_portrait));
            helper.setText(R.id.tv_title, "【" + data.getTypeName() + "】" + data.getTitle());
            helper.setText(R.id.tv_date, StringUtils.friendly_time3(data.getCreateDate()));
            helper.setText(R.id.tv_content, data.getContent());
            helper.setText(R.id.tv_name, data.getNickname());
            helper.setText(R.id.tv_see, data.getViewNum());
            helper.setText(R.id.tv_comment, data.getCommentNum());
        }
    }
}
