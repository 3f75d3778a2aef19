/*
 * Shows a list of posts fetched from the server, lets the user pick one, and binds the logged-in
 * user to that post. Each resume reloads the list. Tapping a row marks it as the single selection,
 * shows its name and stores its guid in postGuid. Saving sends that guid with the user's guid, and
 * on success it returns RESULT_CODE and finishes. Failures from either request are shown as a
 * toast through loadError.
 */
package com.pelnono.program.ui.property.activites.inspectaddress;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelnono.program.R;
import com.pelnono.program.api.ApiRetrofit;
import com.pelnono.program.model.exception.ServerException;
import com.pelnono.program.model.response.GetPostListResponse;
import com.pelnono.program.ui.accout.AccountHelper;
import com.pelnono.program.ui.base.activities.BaseTitleActivity;

import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class BindingPostActivity extends BaseTitleActivity implements View.OnClickListener {
    /**
     * Result code set on success so the caller can tell that a post was bound.
     */
    public static final int RESULT_CODE = 1001;
    RecyclerView mRecyclerView; // 列表
    TextView mTvLine;    // 岗位名称
    LinearLayout mChooseInspectLines;   //选择岗位
    TextView mBack; // 返回
    TextView mSave; // 保存

    private RVAdapter mAdapter;
    /**
     * Guid of the tapped post, which stays null until a row is tapped; addUserPost refuses to send
     * while it is null or empty.
     */
    private String postGuid;

    public static void show(Context context) {
        context.startActivity(new Intent(context, BindingPostActivity.class));
    }

    @Override
    protected void initWidget() {
        // This activity is passed as the top bar's click listener.
        getTopBarView().setTopBarToStatus(R.mipmap.ic_back, -1, "绑定岗位", this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new RVAdapter();
        mAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        mAdapter.openLoadAnimation();
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // All flags are cleared first so only one row stays selected; for example, tapping
                // row 2 after row 0 leaves only row 2 marked.
                for (int i = 0; i < mAdapter.getData().size(); i++) {
                    mAdapter.getData().get(i).setSelected(false);
                }

                mAdapter.getData().get(position).setSelected(true);
                // A null or empty post name is shown as an empty string.
                mTvLine.setText(TextUtils.isEmpty(mAdapter.getData().get(position).getPostName())?"":mAdapter.getData().get(position).getPostName());
                postGuid = mAdapter.getData().get(position).getGuid();
                // Every row is redrawn, because the previously selected row could be at any
                // position.
                mAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        getPostList();
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_binding_post;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_left:
                finish();
                break;
        }
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.save:
                addUserPost();
                break;
        }
    }

    //获取岗位列表
    public void getPostList() {
        ApiRetrofit.getInstance().getPostList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    // A code of 1 means success, and an empty list leaves the adapter's current
                    // rows unchanged.
                    if (response.getCode() == 1) {
                        if (response.getData().getList().size() > 0) {
                            mAdapter.setNewData(response.getData().getList());
                        }
                    } else {
                        // A non-success code is wrapped in an exception so that the server's
                        // message reaches the toast.
                        loadError(new ServerException(response.getMsg()));
                    }
                }, e -> loadError(e));
    }

    //绑定用户岗位
    public void addUserPost(){
        // If no post has been chosen, a toast is shown and no request is sent.
        if (postGuid == null || postGuid.isEmpty()){
            showToast("请选择巡更岗位",R.drawable.mn_icon_dialog_fail);
            return;
        }
        Map<String, String> params = new HashMap<>();
        // The account helper must hold a logged-in user here.
        params.put("userGuid",String.valueOf(AccountHelper.getUser().getGuid()));
        params.put("postGuid",postGuid);
        // The dialog is dismissed in the response handler and, on error, in loadError.
        showProgressDialog();
        ApiRetrofit.getInstance().addUserPost(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    dismissProgressDialog();
                    if (response.getCode() == 1) {
                        // Success needs both code 1 and non-null data; otherwise the server
                        // message is shown.
                        if (response.getData() != null) {
                            // The result is set before finish so that it is delivered with the
                            // closing activity.
                            setResult(RESULT_CODE,new Intent());
                            finish();
                        } else {
                            showToast(response.getMsg(),R.drawable.mn_icon_dialog_fail);
                        }
                    } else {
                        showToast(response.getMsg(),R.drawable.mn_icon_dialog_fail);
                    }
                }, e -> loadError(e));
    }


    /**
     * Shared error path for both requests: it hides the progress dialog and toasts the throwable's
     * message.
     */
    private void loadError(Throwable e) {
        dismissProgressDialog();
        showToast(e.getMessage(),R.drawable.mn_icon_dialog_fail);
    }


    /**
     * Declared as an inner class so that convert can reach the activity's resources.
     */
    public class RVAdapter extends BaseQuickAdapter<GetPostListResponse.DataBean.ListBean, BaseViewHolder> {

        public RVAdapter() {
            // Starts with no data; rows arrive later through setNewData.
            super(R.layout.item_list_post, null);
        }

        @Override
        protected void convert(BaseViewHolder helper, GetPostListResponse.DataBean.ListBean item) {
            helper.setText(R.id.tv_content, TextUtils.isEmpty(item.getPostName())?"":item.getPostName());
            // Both branches set the colours because recycled holders would otherwise keep a
            // previous row's highlight.
            if (item.isSelected()) {
                helper.setBackgroundColor(R.id.tv_content, getResources().getColor(R.color.common_blue));
                helper.setTextColor(R.id.tv_content, getResources().getColor(R.color.white));
            } else {
                helper.setBackgroundColor(R.id.tv_content, getResources().getColor(R.color.white));
                helper.setTextColor(R.id.tv_content, getResources().getColor(R.color.black));
            }
        }
    }
}
