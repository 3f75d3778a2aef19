/*
 * Runs the patrol check-in screen. It first asks the server whether the user is bound to a post,
 * then loads that post's plans and restores the saved plan or picks the first one. It then loads
 * that plan's ordered route points to show the previous and next point, and pages the plan's check
 * records into a list. Scanning a point opens the check-in screen, and its result moves the
 * previous/next labels forward. Shared state is the selected plan, the paging fields, and two
 * preference keys: "planId" and "lastInspectAddressId".
 */
package com.pelnono.program.ui.property.activites.inspectaddress;

import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.shehuan.nicedialog.BaseNiceDialog;
import com.shehuan.nicedialog.NiceDialog;
import com.shehuan.nicedialog.ViewConvertListener;
import com.shehuan.nicedialog.ViewHolder;
import com.pelnono.program.R;
import com.pelnono.program.api.ApiRetrofit;
import com.pelnono.program.model.exception.ServerException;
import com.pelnono.program.model.response.GetPlanLineResponse;
import com.pelnono.program.model.response.GetPlansByPostGuidResponse;
import com.pelnono.program.model.response.GetRecordListResponse;
import com.pelnono.program.model.response.IsBindingPostResponse;
import com.pelnono.program.ui.base.activities.BaseTitleActivity;
import com.pelnono.program.ui.user.activites.ScanActivity;
import com.pelnono.program.util.NetUtils;
import com.pelnono.program.util.SPUtils;
import com.pelnono.program.util.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class InspectAddressActivity extends BaseTitleActivity implements View.OnClickListener {
    /**
     * The page size is sent with each record request, and setData also uses it to tell whether a
     * page was the last one.
     */
    private final static int PAGE_SIZE = 15;

    /**
     * Request and result codes come in pairs; onActivityResult acts on a request code only when
     * the matching result code comes back.
     */
    public final static int REQUEST_CODE_SCAN = 1;
    public final static int RESULT_CODE_SCAN = 2;

    public final static int REQUEST_CODE_INSPECT_POST = 100;
    public final static int RESULT_CODE_INSPECT_POST = 200;

    public final static int REQUEST_CODE = 1000;//切换岗位
    public final static int RESULT_CODE = 1001;//切换岗位
    /**
     * The next page number is 1-based. It is reset to 1 on refresh or plan change and increased in
     * setData after each successful page.
     */
    private int mNextRequestPage = 1;
    /**
     * When true, the next loaded page replaces the list; when false, it is appended. Callers set
     * this before calling getRecordList.
     */
    private boolean isRefresh = false;
    private HistoryRecordAdapter mAdapter;
    private TextView mTvLine;
    private LinearLayout mChooseInspectLines;
    private LinearLayout mInspectAddressMap;
    private TextView mUpInspectAddress;
    private TextView mUpInspectAddressDesc;
    private TextView mDownInspectAddress;
    private TextView mDownInspectAddressDesc;
    private LinearLayout mScanCode;
    /**
     * Holds the point id read from the last scan. It is matched against the route when the
     * check-in screen returns.
     */
    private String mInspectAddressId;
    /**
     * Plans of the bound post, filled by getPlansByPostGuid and listed in the choose dialog.
     */
    private List<GetPlansByPostGuidResponse.DataBean> mMyLinesList = new ArrayList<>();
    /**
     * Route points of the selected plan in route order; an entry's position decides which point
     * counts as previous and which as next.
     */
    private List<GetPlanLineResponse.DataBean.AddressListBean> mCurrentInspectAddressList = new ArrayList<>();
    /**
     * These three views are assigned by the generated binder, so they are not private.
     */
    TextView mHeaderDesc;
    RecyclerView mRecyclerView;
    SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * The selected plan is null until plans load, and null again after a post change. Scanning,
     * the route map and record loading all need it to be set.
     */
    private GetPlansByPostGuidResponse.DataBean mSelectedPlanBean;

    public static void show(Context context) {
        context.startActivity(new Intent(context, InspectAddressActivity.class));
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_inspect_address;
    }

    @Override
    protected void initWidget() {
        // This activity is passed as the listener; onClick below handles the back button and the
        // right-hand switch-post text.
        getTopBarView().setTopBarToStatus(R.mipmap.ic_back, "切换岗位", "巡更", this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new HistoryRecordAdapter();
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Loading more appends the next page instead of replacing the list.
                isRefresh = false;
                getRecordList();
            }
        });
        // The adapter header is item 0, so the floating title is shown once the header has
        // scrolled off. For example, first visible position 0 hides it and position 3 shows it.
        mRecyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if (layoutManager instanceof LinearLayoutManager) {
                    LinearLayoutManager gridLayoutManager = (LinearLayoutManager) layoutManager;
                    //头部滑出屏幕后显示悬浮标题
                    int firstVisibleItemPosition = gridLayoutManager.findFirstVisibleItemPosition();
                    if (firstVisibleItemPosition > 0) {
                        mHeaderDesc.setVisibility(View.VISIBLE);
                    } else {
                        mHeaderDesc.setVisibility(View.GONE);
                    }
                }
            }
        });
        // The header is added before the adapter is attached, so it always sits at position 0.
        mAdapter.addHeaderView(addHeaderView());
        mAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        mAdapter.openLoadAnimation();
        mRecyclerView.setAdapter(mAdapter);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refreshing starts again from page 1 and replaces the list.
                if (!NetUtils.isNetworkAvailable(InspectAddressActivity.this)) return;
                mNextRequestPage = 1;
                isRefresh = true;
                getRecordList();
            }
        });
        // Starts the load chain: binding check, then plans, then route and records.
        isBindingPost();
    }

    /**
     * Inflates the list header and keeps its views in fields that the later network callbacks
     * write to. It runs from initWidget before isBindingPost, so those fields are set before any
     * response arrives.
     */
    private View addHeaderView() {
        View view = View.inflate(this, R.layout.activity_inspect_address_header, null);
        mTvLine = view.findViewById(R.id.tv_line);
        mChooseInspectLines = view.findViewById(R.id.choose_inspect_lines);
        mInspectAddressMap = view.findViewById(R.id.inspect_address_map);
        mUpInspectAddress = view.findViewById(R.id.up_inspect_address);
        mUpInspectAddressDesc = view.findViewById(R.id.up_inspect_address_desc);
        mDownInspectAddress = view.findViewById(R.id.down_inspect_address);
        mDownInspectAddressDesc = view.findViewById(R.id.down_inspect_address_desc);
        mScanCode = view.findViewById(R.id.scan_code);

        mChooseInspectLines.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!NetUtils.isNetworkAvailable(InspectAddressActivity.this)) return;
                chooseInspectLine();
            }
        });

        mScanCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A scan needs a selected plan, because the scan result is passed on together with
                // that plan.
                if (mSelectedPlanBean == null) {
                    showToast("请选择巡更路线", R.drawable.mn_icon_dialog_fail);
                    return;
                }
                Intent intent = new Intent(InspectAddressActivity.this,
                        ScanActivity.class);
                // The scanned text comes back through onActivityResult under REQUEST_CODE_SCAN.
                InspectAddressActivity.this.startActivityForResult(intent, REQUEST_CODE_SCAN);
            }
        });

        mInspectAddressMap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!NetUtils.isNetworkAvailable(InspectAddressActivity.this)) return;
                // The route map opens only when a plan is selected and its route has at least one
                // point.
                if (mSelectedPlanBean == null || mCurrentInspectAddressList.isEmpty()) {
                    showToast("未添加巡更点", R.drawable.mn_icon_dialog_fail);
                    return;
                }
                PostLineActivity.show(InspectAddressActivity.this, mSelectedPlanBean.getGuid());
            }
        });
        return view;
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_left:
                finish();
                break;
            case R.id.text_right:
                if (!NetUtils.isNetworkAvailable(this)) return;
                // A RESULT_CODE reply resets the screen in onActivityResult and reloads plans for
                // the new post.
                startActivityForResult(new Intent(this, BindingPostActivity.class), REQUEST_CODE);
                break;
        }
    }

    /**
     * Shows a bottom dialog listing the bound post's plans. Picking one makes it the selected plan
     * and reloads its route and first record page. Nothing opens while the plan list is still
     * empty.
     */
    private void chooseInspectLine() {
        if (mMyLinesList.isEmpty()) {
            showToast("请选择巡更路线", R.drawable.mn_icon_dialog_fail);
            return;
        }
        NiceDialog.init()
                .setLayoutId(R.layout.choose_plans_by_post_dialog)
                .setConvertListener(new ViewConvertListener() {

                    @Override
                    public void convertView(ViewHolder holder, final BaseNiceDialog dialog) {
                        RecyclerView recyclerView = holder.getView(R.id.rv_list);
                        recyclerView.setLayoutManager(new LinearLayoutManager(InspectAddressActivity.this));
                        ChoosePostAdapter choosePostAdapter = new ChoosePostAdapter();
                        choosePostAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
                        choosePostAdapter.openLoadAnimation();
                        recyclerView.setAdapter(choosePostAdapter);
                        choosePostAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                GetPlansByPostGuidResponse.DataBean dataBean = (GetPlansByPostGuidResponse.DataBean) adapter.getItem(position);
                                // Picking a plan saves its planId for the next launch. It also
                                // clears the saved last point, since that point belonged to the
                                // old route.
                                mSelectedPlanBean = dataBean;
                                mTvLine.setText(StringUtils.myStringIsEmpty(dataBean.getPostName()) + " [" + StringUtils.myStringIsEmpty(dataBean.getPlanId()) + "]");
                                SPUtils.getInstance(InspectAddressActivity.this).putString("planId", dataBean.getPlanId());
                                SPUtils.getInstance(InspectAddressActivity.this).putString("lastInspectAddressId", null);
                                // The old plan's records are cleared right away, and paging is
                                // reset so getRecordList replaces the list with page 1.
                                mAdapter.setNewData(new ArrayList<GetRecordListResponse.DataBean.ListBean>());
                                mAdapter.notifyDataSetChanged();
                                isRefresh = true;
                                mNextRequestPage = 1;
                                // The route and the records load in parallel; neither request
                                // waits for the other.
                                getPlanLine(dataBean.getGuid());
                                getRecordList();
                                dialog.dismiss();
                            }
                        });
                        choosePostAdapter.setNewData(mMyLinesList);
                    }
                })
                .setDimAmount(0.3f)
                .setGravity(Gravity.BOTTOM)
                .show(getSupportFragmentManager());
    }

    /**
     * Asks the server whether the user has a bound post. A code of 1 with data true loads the
     * plans. Data false opens the binding screen, and its RESULT_CODE reply later loads the plans
     * through onActivityResult. Any other code, or a request failure, shows the error in a toast.
     */
    public void isBindingPost() {
        ApiRetrofit.getInstance().isBindingPost()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<IsBindingPostResponse>() {
                    @Override
                    public void call(IsBindingPostResponse response) {
                        if (response == null || response.getCode() != 1) {
                            isBindingPostLoadError(new ServerException(response.getMsg()));
                            return;
                        }

                        if (response.getData())//已经绑定岗位
                        {
                            getPlansByPostGuid();
                        } else {
                            startActivityForResult(new Intent(InspectAddressActivity.this,
                                    BindingPostActivity.class), REQUEST_CODE);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        isBindingPostLoadError(throwable);
                    }
                });
    }

    /**
     * Loads the bound post's plans and chooses one. If the saved planId matches a plan, that plan
     * is used; otherwise the first plan is used and the saved last point is cleared. For example,
     * saved "P2" with plans [P1, P2] selects P2, while saved "P9" falls back to P1. The chosen
     * planId is saved back, then the route and the first record page load.
     */
    private void getPlansByPostGuid() {
        ApiRetrofit.getInstance().getPlansByPostGuid()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<GetPlansByPostGuidResponse>() {
                    @Override
                    public void call(GetPlansByPostGuidResponse plansByPostGuidResponse) {
                        if (plansByPostGuidResponse.getCode() == 1) {
                            mMyLinesList.clear();
                            mMyLinesList.addAll(plansByPostGuidResponse.getData());
                            if (!mMyLinesList.isEmpty()) {
                                String lastPlanId = SPUtils.getInstance(InspectAddressActivity.this).getString("planId", null);
                                if (lastPlanId != null) {
                                    for (GetPlansByPostGuidResponse.DataBean dataBean : mMyLinesList) {
                                        if (lastPlanId.equals(dataBean.getPlanId())) {
                                            mSelectedPlanBean = dataBean;
                                            break;
                                        }
                                    }
                                } else {
                                    mSelectedPlanBean = mMyLinesList.get(0);
                                    SPUtils.getInstance(InspectAddressActivity.this).putString("lastInspectAddressId", null);
                                }
                                // A mSelectedPlanBean left from an earlier selection also skips
                                // this fallback, even if the saved id matched nothing in the new
                                // list.
                                if (mSelectedPlanBean == null) {
                                    mSelectedPlanBean = mMyLinesList.get(0);
                                    SPUtils.getInstance(InspectAddressActivity.this).putString("lastInspectAddressId", null);
                                }
                                // Saved so the next launch restores the same plan.
                                SPUtils.getInstance(InspectAddressActivity.this).putString("planId", mSelectedPlanBean.getPlanId());
                                mTvLine.setText(mSelectedPlanBean.getPostName() + " [" + mSelectedPlanBean.getPlanId() + "]");
                                getPlanLine(mSelectedPlanBean.getGuid());
                                getRecordList();
                            } else {
                                // With no plans, no route or record request is made and the
                                // selected plan keeps its current value.
                                mTvLine.setText("");
                            }

                        } else {
                            getPlansByPostGuidLoadError(new ServerException(plansByPostGuidResponse.getMsg()));
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        getPlansByPostGuidLoadError(throwable);
                    }
                });

    }

    /**
     * Replaces the route with the plan's points, then sets the two labels from the saved last
     * point. If that point sits at index i, the upper label shows point i and the lower label
     * shows point i+1, or a no-next text at the end. With no saved point, or one not on the route,
     * the upper label shows a no-previous text and the lower label shows the first point. Example
     * with route [A, B, C]: saved B shows B and C; saved C shows C and no-next; saved X shows none
     * and A.
     */
    private void getPlanLine(String planGuid) {
        ApiRetrofit.getInstance().getPlanLine(planGuid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<GetPlanLineResponse>() {
                    @Override
                    public void call(GetPlanLineResponse getPlanLineResponse) {
                        if (getPlanLineResponse.getCode() == 1) {
                            GetPlanLineResponse.DataBean currentInspectRoute = getPlanLineResponse.getData();
                            List<GetPlanLineResponse.DataBean.AddressListBean> addressList = currentInspectRoute.getAddressList();
                            mCurrentInspectAddressList.clear();
                            mCurrentInspectAddressList.addAll(addressList);
                            if (mCurrentInspectAddressList.isEmpty()) {
                                mUpInspectAddressDesc.setText("未添加巡更点");
                                mDownInspectAddressDesc.setText("未添加巡更点");
                            } else {
                                // Despite the variable name, this reads the saved last point id,
                                // not a plan id.
                                String lastPlanId = SPUtils.getInstance(InspectAddressActivity.this).getString("lastInspectAddressId", null);
                                boolean matchNull = true;
                                if (!TextUtils.isEmpty(lastPlanId)) {
                                    // The loop does not break, so if a point id appears twice, the
                                    // later match sets the labels.
                                    for (int i = 0; i < mCurrentInspectAddressList.size(); i++) {
                                        if (lastPlanId.equals(mCurrentInspectAddressList.get(i).getAddressGuid())) {
                                            matchNull = false;
                                            mUpInspectAddressDesc.setText(mCurrentInspectAddressList.get(i).getAddressName());
                                            mDownInspectAddressDesc.setText(i + 1 < mCurrentInspectAddressList.size()
                                                    ? mCurrentInspectAddressList.get(i + 1).getAddressName() : "没有下一巡更点");
                                        }
                                    }
                                    if (matchNull) {
                                        mUpInspectAddressDesc.setText("没有上一巡更点");
                                        mDownInspectAddressDesc.setText(StringUtils.myStringIsEmpty(mCurrentInspectAddressList.get(0).getAddressName()));
                                    }
                                } else {
                                    mUpInspectAddressDesc.setText("没有上一巡更点");
                                    mDownInspectAddressDesc.setText(StringUtils.myStringIsEmpty(mCurrentInspectAddressList.get(0).getAddressName()));
                                }
                            }
                        } else {
                            loadError(new ServerException(getPlanLineResponse.getMsg()));
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        loadError(throwable);
                    }
                });

    }

    /**
     * Requests the next page of check records for the selected plan. With no plan selected, it
     * only stops the refresh spinner.
     */
    private void getRecordList() {
        if (mSelectedPlanBean == null) {
            mSwipeRefreshLayout.setRefreshing(false);
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("pageNo", String.valueOf(mNextRequestPage));
        params.put("pageSize", String.valueOf(PAGE_SIZE));
        params.put("planId", mSelectedPlanBean.getPlanId());
        // The sort is sent as a JSON array string that orders records by inspectAt descending, so
        // the newest check comes first.
        params.put("sorts", "[{\"propertyName\":\"inspectAt\",\"orientation\":\"desc\"}]");
        ApiRetrofit.getInstance().getRecordList(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<GetRecordListResponse>() {
                    @Override
                    public void call(GetRecordListResponse getRecordListResponse) {
                        // The spinner stops on any response, before the response code is checked.
                        mSwipeRefreshLayout.setRefreshing(false);
                        if (getRecordListResponse.getCode() == 1) {
                            GetRecordListResponse.DataBean data = getRecordListResponse.getData();
                            setData(data);
                        } else {
                            getRecordListLoadError(new ServerException(getRecordListResponse.getMsg()));
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        getRecordListLoadError(throwable);
                    }

                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // The post was changed. The saved and selected plan, the saved last point, the labels
            // and both lists are reset before the new post's plans are loaded.
            case REQUEST_CODE:
                if (RESULT_CODE == resultCode) {
                    SPUtils.getInstance(InspectAddressActivity.this).putString("planId", null);
                    SPUtils.getInstance(InspectAddressActivity.this).putString("lastInspectAddressId", null);
                    mTvLine.setText("");
                    mSelectedPlanBean = null;
                    mUpInspectAddressDesc.setText("");
                    mDownInspectAddressDesc.setText("");
                    mMyLinesList.clear();
                    mCurrentInspectAddressList.clear();
                    mAdapter.setNewData(new ArrayList<GetRecordListResponse.DataBean.ListBean>());
                    mAdapter.notifyDataSetChanged();
                    getPlansByPostGuid();
                }
                break;
            case REQUEST_CODE_SCAN:
                if (RESULT_CODE_SCAN == resultCode) {
                    // The scanner returns the point id as the "text" extra. An empty id stops
                    // here; otherwise the check-in screen opens with the id and the selected plan.
                    mInspectAddressId = data.getStringExtra("text");
                    if (mInspectAddressId == null || mInspectAddressId.isEmpty()) {
                        showToast("巡更点Id为空", R.drawable.mn_icon_dialog_fail);
                    } else {
                        InspectPostActivity.show(this, mInspectAddressId, mSelectedPlanBean);
                    }
                }
                break;
            case REQUEST_CODE_INSPECT_POST:
                // After a check-in, page 1 of the records is reloaded when the network is up. The
                // scanned id is then looked up in the route. A match at index i saves it as the
                // last point, shows point i above and point i+1 below. If i is the final point,
                // the saved id is cleared instead, so the next route load starts again from the
                // first point. Example with route [A, B, C]: checking in at C shows C and the
                // no-next text, and the next launch shows none and A.
                if (RESULT_CODE_INSPECT_POST == resultCode) {
                    if (NetUtils.isNetworkAvailable(this)) {
                        mNextRequestPage = 1;
                        isRefresh = true;
                        getRecordList();
                    }
                    for (int i = 0; i < mCurrentInspectAddressList.size(); i++) {
                        if (mInspectAddressId.equals(mCurrentInspectAddressList.get(i).getAddressGuid())) {
                            SPUtils.getInstance(InspectAddressActivity.this).putString("lastInspectAddressId", mInspectAddressId);
                            mUpInspectAddressDesc.setText(mCurrentInspectAddressList.get(i).getAddressName());
                            int index = i + 1;
                            if (index < mCurrentInspectAddressList.size()) {
                                mDownInspectAddressDesc.setText(mCurrentInspectAddressList.get(index).getAddressName());
                            } else {
                                SPUtils.getInstance(InspectAddressActivity.this).putString("lastInspectAddressId", null);
                                mDownInspectAddressDesc.setText("没有下一巡更点");
                            }
                            // Stops at the first match. An id not on the route leaves the labels
                            // and the saved point unchanged.
                            return;
                        }
                    }
                }
            default:
                break;
        }
    }

    /**
     * Returns the external cache path when external storage is mounted or not removable, and the
     * internal cache path otherwise.
     */
    public String getCacheDir(Context context) {
        String cacheDir = null;
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) || !Environment.isExternalStorageRemovable()) {
            cacheDir = context.getExternalCacheDir().getPath();
        } else {
            cacheDir = context.getCacheDir().getPath();
        }
        return cacheDir;

    }

    /**
     * Each load error handler closes the progress dialog and shows the throwable's message as a
     * failure toast.
     */
    private void isBindingPostLoadError(Throwable throwable) {
        dismissProgressDialog();
        showToast(throwable.getMessage(), R.drawable.mn_icon_dialog_fail);
    }

    private void getPlansByPostGuidLoadError(Throwable throwable) {
        dismissProgressDialog();
        showToast(throwable.getMessage(), R.drawable.mn_icon_dialog_fail);
    }

    /**
     * The record error handler also stops the refresh spinner, because a pull-to-refresh may be
     * waiting on this request.
     */
    private void getRecordListLoadError(Throwable throwable) {
        mSwipeRefreshLayout.setRefreshing(false);
        dismissProgressDialog();
        showToast(throwable.getMessage(), R.drawable.mn_icon_dialog_fail);
    }

    private void loadError(Throwable throwable) {
        dismissProgressDialog();
        showToast(throwable.getMessage(), R.drawable.mn_icon_dialog_fail);
    }

    /**
     * Applies one record page. The page counter moves forward first, and a null list counts as
     * size 0. A refresh replaces the list, while a load-more appends a non-empty page. A page
     * shorter than PAGE_SIZE ends paging. For example, 15 rows allow another load and 7 rows end
     * it. A final page of exactly 15 rows needs one more request, which returns 0 rows, to end.
     */
    private void setData(GetRecordListResponse.DataBean data) {
        mNextRequestPage++;
        int size = data.getList() == null ? 0 : data.getList().size();
        if (isRefresh) {
            mAdapter.setNewData(data.getList());
        } else {
            if (size > 0) {
                mAdapter.addData(data.getList());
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
     * Builds one row per check record from its point name, plan number and inspection time. Each
     * value passes through StringUtils.myStringIsEmpty before display, and the adapter starts with
     * no data.
     */
    public class HistoryRecordAdapter extends BaseQuickAdapter<GetRecordListResponse.DataBean.ListBean, BaseViewHolder> {

        public HistoryRecordAdapter() {
            super(R.layout.item_list_record, null);
        }

        @Override
        protected void convert(BaseViewHolder helper, GetRecordListResponse.DataBean.ListBean item) {
            helper.setText(R.id.tv_address, "地点名称: " + StringUtils.myStringIsEmpty(item.getAddressName()));
            helper.setText(R.id.tv_no, "计划编号: " + StringUtils.myStringIsEmpty(item.getPlanId()));
            helper.setText(R.id.tv_time, StringUtils.myStringIsEmpty(item.getInspectAt()));
        }
    }

    /**
     * Builds one dialog row per plan in the same "post [planId]" form that mTvLine shows for the
     * selected plan.
     */
    public class ChoosePostAdapter extends BaseQuickAdapter<GetPlansByPostGuidResponse.DataBean, BaseViewHolder> {

        public ChoosePostAdapter() {
            super(R.layout.item_list_post, null);
        }

        @Override
        protected void convert(BaseViewHolder helper, GetPlansByPostGuidResponse.DataBean item) {
            helper.setText(R.id.tv_content, StringUtils.myStringIsEmpty(item.getPostName()) + " [" + StringUtils.myStringIsEmpty(item.getPlanId()) + "]");
        }
    }
}
