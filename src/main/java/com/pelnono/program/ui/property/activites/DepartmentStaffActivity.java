/*
 * Shows the members of one department group of the user's organization in a list and hands the
 * chosen one back to the calling screen. show starts the screen for a result, passing the type
 * both as an extra and as the request code. initData reduces that type to a group number, requests
 * the members off the main thread, and builds the adapter once they arrive. Picking a row returns
 * that member, while the header row returns success with no member; the pending request is
 * cancelled in onDestroy.
 */
package com.pelnono.program.ui.property.activites;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelnono.program.R;
import com.pelnono.program.api.ApiRetrofit;
import com.pelnono.program.model.exception.ServerException;
import com.pelnono.program.model.response.GetDeptMemberResponse;
import com.pelnono.program.ui.accout.AccountHelper;
import com.pelnono.program.ui.base.activities.BaseTitleActivity;

import java.io.Serializable;
import java.util.List;

import butterknife.Bind;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class DepartmentStaffActivity extends BaseTitleActivity implements View.OnClickListener {
    @Bind(R.id.rv)
    RecyclerView mRecyclerView;
    /**
     * Created only after a successful response, so it is null until then.
     */
    RVAdapter mAdapter;
    private int mType;
    private Subscription mSubscription;

    /**
     * Nine caller types fall into three groups of three; initData reduces each group to the number
     * 1, 2 or 3 that is sent to the server.
     */
    static final int TYPE_MO_1 = 1;
    static final int TYPE_MO_2 = 2;
    static final int TYPE_MO_3 = 3;

    static final int TYPE_MI_1 = 4;
    static final int TYPE_MI_2 = 5;
    static final int TYPE_MI_3 = 6;

    static final int TYPE_N_1 = 7;
    static final int TYPE_N_2 = 8;
    static final int TYPE_N_3 = 9;

    public static void show(Activity activity, int type) {
        Intent intent = new Intent(activity, DepartmentStaffActivity.class);
        intent.putExtra("type", type);
        // Using the type as the request code means the result comes back tagged with the same
        // number the screen was opened with.
        activity.startActivityForResult(intent, type);
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        getTopBarView().setTopBarToStatus(R.mipmap.ic_back, "确定", "选择员工", this);
    }

    class RVAdapter extends BaseQuickAdapter<GetDeptMemberResponse.DataBean, BaseViewHolder> {

        public RVAdapter(List<GetDeptMemberResponse.DataBean> data) {
            super(R.layout.user_name_item, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, GetDeptMemberResponse.DataBean item) {
            helper.setText(R.id.tv_name, item.getUserName());
        }
    }

    private View getHeaderView(View.OnClickListener listener) {
        // Inflated against the list's parent so its layout parameters apply, but not attached; the
        // adapter adds it as a header.
        View headerView = getLayoutInflater().inflate(R.layout.no_user_view, (ViewGroup) mRecyclerView.getParent(), false);
        headerView.setOnClickListener(listener);
        return headerView;
    }

    @Override
    protected void initData() {
        super.initData();
        Intent intent = getIntent();
        mType = intent.getIntExtra("type", 0);
        // A missing extra reads as 0, and any value outside 1 to 9 also leaves type at 0 below, so
        // both cases close the screen without a request.
        if (mType == 0) {
            finish();
            return;
        }
        int type = 0;
        // For example, TYPE_MI_2 (5) and TYPE_N_2 (8) both become 2.
        switch (mType) {
            case TYPE_MO_1:
            case TYPE_MI_1:
            case TYPE_N_1:
                type = 1;
                break;
            case TYPE_MO_2:
            case TYPE_MI_2:
            case TYPE_N_2:
                type = 2;
                break;
            case TYPE_MO_3:
            case TYPE_MI_3:
            case TYPE_N_3:
                type = 3;
                break;
        }
        if (type == 0) {
            finish();
            return;
        }
        // The request runs on the io scheduler and delivers on the main thread, where the list is
        // touched; the subscription is kept so onDestroy can cancel it.
        mSubscription = ApiRetrofit.getInstance().getDeptMember(AccountHelper.getOrganizationId(), type).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(response -> {
            if (response.getCode() == 1) {
                mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
                mAdapter = new RVAdapter(response.getData());
                mRecyclerView.setAdapter(mAdapter);
                mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        Intent intent1 = new Intent();
                        // The member is sent under the user_info extra, so its class must be
                        // Serializable or this cast fails.
                        intent1.putExtra("user_info", (Serializable) mAdapter.getItem(position));
                        setResult(RESULT_OK, intent1);
                        finish();
                    }
                });
                View headerView = getHeaderView(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Returns success without extras, so the caller sees RESULT_OK with no
                        // user_info.
                        setResult(RESULT_OK);
                        finish();
                    }
                });
                mAdapter.addHeaderView(headerView);
            } else {
                loadError(new ServerException(response.getMsg()));
            }

        }, e -> loadError(e));
    }

    private void loadError(Throwable e) {
        showToast(e.getMessage(), R.mipmap.ic_tip_fail);
    }

    @Override
    protected void onDestroy() {
        // Unsubscribing keeps a late response from touching the views of a destroyed screen.
        if (mSubscription != null && !mSubscription.isUnsubscribed()) {
            mSubscription.unsubscribe();
        }
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        // Only the back button closes the screen; other top bar clicks are ignored here.
        if (v.getId() == R.id.btn_left) {
            finish();
        }
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.aty_rv;
    }
}
