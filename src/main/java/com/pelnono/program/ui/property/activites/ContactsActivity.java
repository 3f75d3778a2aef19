/*
 * Shows the organization's contacts as an expandable list of departments that open to show their
 * employees. initData requests the department list for the current organization on an IO thread
 * and handles the reply on the main thread. On success filterData attaches each department's
 * employees as sub-items and installs a new RVAdapter; a failing code or an error ends in a toast.
 * RVAdapter picks a layout for each item type and binds department headers or employee rows, and
 * tapping an employee passes their account to CallPhoneUtil.callPhone.
 */
package com.pelnono.program.ui.property.activites;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.pelnono.program.R;
import com.pelnono.program.api.ApiRetrofit;
import com.pelnono.program.model.exception.ServerException;
import com.pelnono.program.model.response.OrganDepartmentInfoResponse;
import com.pelnono.program.ui.accout.AccountHelper;
import com.pelnono.program.ui.base.activities.BaseTitleActivity;
import com.pelnono.program.util.CallPhoneUtil;
import com.pelnono.program.util.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import butterknife.Bind;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ContactsActivity extends BaseTitleActivity implements View.OnClickListener {
    @Bind(R.id.rv)
    RecyclerView mRecyclerView;
    /**
     * Null until the first successful response reaches filterData.
     */
    RVAdapter mAdapter;

    /**
     * Starts this screen from any context; it takes no extras.
     */
    public static void show(Context context) {
        Intent intent = new Intent(context, ContactsActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.aty_rv;
    }

    @Override
    protected void initWidget() {
        super.initWidget();

        getTopBarView().setTopBarToStatus(R.mipmap.ic_back, -1, "通讯录", this);
    }

    @Override
    protected void initData() {
        super.initData();
        // Set before the request so the empty list can be laid out; filterData later installs a
        // fresh layout manager with the adapter.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        ApiRetrofit.getInstance()
                .organDepartmentInfo(AccountHelper.getOrganizationId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    // Code 1 means success; any other code goes to loadError as a ServerException
                    // carrying the server message.
                    if (1 == response.getCode()) {
                        filterData(response.getData());
                    } else {
                        loadError(new ServerException(response.getMsg()));
                    }
                }, this::loadError);
    }

    // Load errors are shown to the user as a short message
    private void loadError(Throwable throwable) {
        // Only a ServerException's message is shown; other errors, and a null or empty message,
        // fall back to the generic failure text.
        String msg = throwable instanceof ServerException ? throwable.getMessage() : null;
        showToast(msg != null && !msg.isEmpty() ? msg : "加载失败", R.drawable.mn_icon_dialog_fail);
    }

    private void filterData(List<OrganDepartmentInfoResponse.DataBean> list){

        List<MultiItemEntity> res = new ArrayList<>();

        // Each department becomes an expandable item holding its employees
        for(int i =0 ; i<list.size() ; i++) {
            OrganDepartmentInfoResponse.DataBean dataBean = list.get(i);
            for(int j =0 ; j< dataBean.getEmpList().size() ; j++){
                dataBean.addSubItem(dataBean.getEmpList().get(j));
            }
            // Only departments go into the top-level list; their employees appear when expand
            // inserts the sub-items below the header.
            res.add(dataBean);
        }

        mAdapter = new RVAdapter(res);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setLayoutManager(layoutManager);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_left:
                finish();
                break;
        }
    }

    public class RVAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

        /**
         * View types registered with addItemType; the adapter picks a layout from each item's
         * getItemType, so the beans must return one of these values.
         */
        public static final int TYPE_DEPARTMENT = 0;
        public static final int TYPE_PERSON = 1;

        public RVAdapter(List<MultiItemEntity> data) {
            super(data);
            addItemType(TYPE_DEPARTMENT, R.layout.item_expandable_department);
            addItemType(TYPE_PERSON, R.layout.item_expandable_contact);
        }

        @Override
        protected void convert(BaseViewHolder helper, MultiItemEntity item) {

            switch (helper.getItemViewType()) {
                case TYPE_DEPARTMENT:
                    final OrganDepartmentInfoResponse.DataBean department = (OrganDepartmentInfoResponse.DataBean)item;
                    // The title adds the employee count in full-width brackets; a department with
                    // three employees ends in "（3）".
                    helper.setText(R.id.title, department.getDeptName()+"（"+department.getEmpList().size()+"）");
                    helper.setImageResource(R.id.iv, department.isExpanded() ? R.drawable.ic_expand_less : R.drawable.ic_expand_more);
                    RelativeLayout ll = helper.getView(R.id.ll);
                    // The ll block is hidden on every department row.
                    ll.setVisibility(View.GONE);
                    helper.itemView.setOnClickListener(v -> {
                        // The position is read at click time, not at bind time, because expanding
                        // a department above shifts the rows below it.
                        int pos = helper.getAdapterPosition();
                        if (department.isExpanded()) {
                            collapse(pos);
                        } else {
                            expand(pos);
                        }
                    });

                    break;
                case TYPE_PERSON:
                    // The cast holds because this branch is chosen by the view type the item
                    // reported.
                    final OrganDepartmentInfoResponse.DataBean.EmpListBean employee = (OrganDepartmentInfoResponse.DataBean.EmpListBean)item;
                    helper.setText(R.id.name_tv, employee.getUserName());
                    helper.setText(R.id.phone_tv, employee.getAccount());
                    ImageLoader.loadImage(Glide.with(mContext), (ImageView) helper.getView(R.id.iv_portrait),employee.getHeadPortrait());
                    // Tapping the whole contact row passes the account, which is also shown as the
                    // phone text, to the call helper.
                    helper.setOnClickListener(R.id.contact_item_ll, v -> {
                        CallPhoneUtil.callPhone(ContactsActivity.this, employee.getAccount());
                    });
                    break;
            }

        }
    }
}
