/*
 * Shows the organization's departments as expandable rows with their employees beneath, lets the
 * user tick one employee, and returns that employee and their department to the caller. A caller
 * starts it through show with the currently selected employee, which initData requires. The
 * department list is then fetched on an IO thread and handled on the main thread, where filterData
 * turns it into department entities holding employee sub-items and builds RVAdapter. Tapping a
 * person row updates mUser and dataBean, which the adapter and onClick share, and the confirm
 * button puts both into the result intent.
 */
package com.pelnono.program.ui.select;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.pelnono.program.R;
import com.pelnono.program.api.ApiRetrofit;
import com.pelnono.program.model.exception.ServerException;
import com.pelnono.program.model.response.OrganDepartmentInfoResponse;
import com.pelnono.program.ui.accout.AccountHelper;
import com.pelnono.program.ui.base.activities.BaseTitleActivity;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SelectUserActivity extends BaseTitleActivity implements View.OnClickListener {
    /**
     * Request code that both show overloads pass to startActivityForResult, so the caller's result
     * callback can recognise this screen's reply.
     */
    public static final int REQUEST_SELECT_USER = 1;

    RecyclerView mRecyclerView;

    RVAdapter mAdapter;

    private List<OrganDepartmentInfoResponse.DataBean> mList;

    /**
     * Currently selected employee: seeded from the intent, replaced on each tap of a different
     * person row, and sent back on confirm.
     */
    OrganDepartmentInfoResponse.DataBean.EmpListBean mUser;

    OrganDepartmentInfoResponse.DataBean department;
    /**
     * Department of the last person tapped; it is assigned only in the person click handler, so it
     * stays null if the user confirms without tapping another person.
     */
    OrganDepartmentInfoResponse.DataBean dataBean;
    /**
     * When 1, the signed-in user is left out of the list; any other value keeps them.
     */
    private int mShowSelf = 0;

    public static void show(Activity activity, OrganDepartmentInfoResponse.DataBean.EmpListBean bean, int showSeif) {
        Intent intent = new Intent(activity, SelectUserActivity.class);
        intent.putExtra("user_info", bean);
        intent.putExtra("showSelf", showSeif);
        activity.startActivityForResult(intent, REQUEST_SELECT_USER);
    }


    /**
     * Same as the three-argument overload but puts no showSelf extra, so initData reads the
     * default 0 and the signed-in user stays listed.
     */
    public static void show(Activity activity, OrganDepartmentInfoResponse.DataBean.EmpListBean bean) {
        Intent intent = new Intent(activity, SelectUserActivity.class);
        intent.putExtra("user_info", bean);
        activity.startActivityForResult(intent, REQUEST_SELECT_USER);
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        getTopBarView().setTopBarToStatus(R.mipmap.ic_back, "确定", "选择人员", this);
    }

    /**
     * 加载组织的部门人员列表
     */
    @Override
    protected void initData() {
        super.initData();
        mUser = ((OrganDepartmentInfoResponse.DataBean.EmpListBean) getIntent().getSerializableExtra("user_info"));
        // The person click handler dereferences mUser, so a missing extra closes the screen at
        // once with no result data.
        if (mUser == null) {
            finish();
            return;
        }
        mShowSelf = getIntent().getIntExtra("showSelf", 0);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        SelectUserActivity activity = this;
        ApiRetrofit.getInstance().organDepartmentInfo(AccountHelper.getOrganizationId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    // A response code of 1 is treated as success; any other code shows the server
                    // message through loadError.
                    if (1 == response.getCode()) {
                        filterData(response.getData());
                    } else {
                        loadError(new ServerException(response.getMsg()));
                    }
                }, e -> activity.loadError(e));
    }

    /**
     * showSelf 为 1 时过滤掉自己
     */
    private void filterData(List<OrganDepartmentInfoResponse.DataBean> data) {
        List<MultiItemEntity> dataBeanList = new ArrayList<>();
        // Each department gets its employees attached as expandable sub-items, and the department
        // itself is always added, even when no employees remain after filtering.
        for (int i = 0; i < data.size(); i++) {
            OrganDepartmentInfoResponse.DataBean dataBean = data.get(i);
            for (int j = 0; j < dataBean.getEmpList().size(); j++) {
                OrganDepartmentInfoResponse.DataBean.EmpListBean empListBean = dataBean.getEmpList().get(j);
                // Skips only the signed-in user, and only when showSelf is 1.
                if (empListBean.getUserId() == AccountHelper.getUserId() && mShowSelf == 1) {
                    continue;
                }
                dataBean.addSubItem(empListBean);
            }
            dataBeanList.add(dataBean);
        }
        // The adapter is created only after data arrives, so the list stays empty until the
        // request succeeds; on failure only a toast is shown.
        mAdapter = new RVAdapter(dataBeanList);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setLayoutManager(manager);

    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.aty_rv;
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_left://返回
                finish();
                return;
            // Confirm button from the top bar: returns the chosen employee and, when a person was
            // tapped, that person's department.
            case R.id.text_right:
                if (mUser == null) {
                    showToast("请选择人员", R.drawable.mn_icon_dialog_fail);
                    return;
                }
                Intent intent = new Intent();
                intent.putExtra("user_info", mUser);
                intent.putExtra("dataBean", dataBean);
                setResult(RESULT_OK, intent);
                finish();
        }
    }

    private void loadError(Throwable e) {
        // Falls back to a generic failure text when the throwable carries no message.
        showToast(e.getMessage() != null ? e.getMessage() : "加载失败", R.drawable.mn_icon_dialog_fail);
    }

    /**
     * Two-level list adapter: calling expand on a department row inserts its person rows into the
     * adapter data right after it, and collapse removes them again.
     */
    public class RVAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {
        /**
         * convert switches on these values, and the library picks each row's layout from the
         * item's getItemType, so the entity classes must report the same numbers.
         */
        public static final int TYPE_DEPARTMENT = 0;
        public static final int TYPE_PERSON = 1;

        public RVAdapter(List<MultiItemEntity> data) {
            super(data);
            addItemType(TYPE_DEPARTMENT, R.layout.item_expandable_department);
            addItemType(TYPE_PERSON, R.layout.item_expandable_person);
        }

        @Override
        protected void convert(BaseViewHolder helper, MultiItemEntity item) {
            switch (helper.getItemViewType()) {
                case TYPE_DEPARTMENT:
                    OrganDepartmentInfoResponse.DataBean dept = (OrganDepartmentInfoResponse.DataBean) item;
                    // Holds the department row bound most recently.
                    department = dept;
                    // Shows the department name with the size of its full employee list in
                    // brackets; this count still includes the signed-in user when showSelf removed
                    // them from the sub-items.
                    helper.setText(R.id.title, department.getDeptName() + "（" + department.getEmpList().size() + "）");
                    helper.setImageResource(R.id.iv, department.isExpanded() ? R.drawable.ic_expand_less
                            : R.drawable.ic_expand_more);
                    CheckBox checkBox = helper.getView(R.id.cb);
                    // The select-all control and the checkbox are hidden, so department rows act
                    // only as expand and collapse headers.
                    helper.setVisible(R.id.quanxuan, false);
                    checkBox.setVisibility(View.GONE);
                    helper.itemView.setOnClickListener(v -> {
                        // The position is read at click time rather than bind time because
                        // expanding or collapsing an earlier department shifts the rows below it.
                        int pos = helper.getAdapterPosition();
                        if (dept.isExpanded()) {
                            collapse(pos);
                        } else {
                            expand(pos);
                        }
                    });
                    break;
                case TYPE_PERSON:
                    OrganDepartmentInfoResponse.DataBean.EmpListBean person = (OrganDepartmentInfoResponse.DataBean.EmpListBean) item;
                    helper.setText(R.id.name_tv, person.getUserName());
                    helper.setText(R.id.phone_tv, person.getAccount());
                    helper.setText(R.id.job_tv, person.getPost());
                    // Only the row whose userId equals mUser's is ticked, and ticks are recomputed
                    // on every bind.
                    helper.setChecked(R.id.personitem_select_cb, mUser != null && person.getUserId() == mUser.getUserId());
                    helper.itemView.setOnClickListener(v -> {
                        // Tapping the person who is already selected changes nothing but still
                        // refreshes the list.
                        if (person.getUserId() != mUser.getUserId()) {
                            mUser = person;
                            // The person's own department is the nearest department row above it.
                            for (int i = helper.getAdapterPosition() - getHeaderLayoutCount(); i >= 0; i--) {
                                if (getData().get(i).getItemType() == TYPE_DEPARTMENT) {
                                    dataBean = (OrganDepartmentInfoResponse.DataBean) getData().get(i);
                                    break;
                                }
                            }
                        }
                        // Rebinds every row so the old tick clears and the new one appears.
                        notifyDataSetChanged();
                    });

                    break;
            }
        }
    }
}
