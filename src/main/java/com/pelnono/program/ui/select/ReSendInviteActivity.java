/*
 * Lets the user tick people in an expandable list of the organisation's departments and staff,
 * then sends the chosen user ids to the resend-invite endpoint. initData loads departments off the
 * main thread, and filterData nests employees under their department for RVAdapter. The adapter
 * keeps the static positions list and the per-employee and per-department flags in step as rows
 * are tapped. Tapping send joins positions with commas and shows a progress dialog while the
 * request runs. onDestroy empties and nulls positions so the next instance starts with no
 * selection.
 */
package com.pelnono.program.ui.select;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;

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

/**
 * @desc 再次发送   多选人员
 */
public class ReSendInviteActivity extends BaseTitleActivity implements View.OnClickListener {
    /**
     * Request code passed to startActivityForResult in show.
     */
    public final static int REQUEST_SELECT_USER = 0X01;

    RecyclerView mRecyclerView;
    RVAdapter mAdapter;

    /**
     * Departments from the last successful load; the adapter's department pass walks this list.
     */
    private List<OrganDepartmentInfoResponse.DataBean> mList;

    /**
     * Selected user ids as strings, shared with the adapter. It is static and initData only
     * creates it when null, so it is reset in onDestroy rather than on start.
     */
    public static ArrayList<String> positions;


    /**
     * Starts the picker with no preselection; the intent carries no extras.
     */
    public static void show(Activity activity) {
        Intent intent = new Intent(activity, ReSendInviteActivity.class);
        activity.startActivityForResult(intent, REQUEST_SELECT_USER);
    }


    @Override
    protected int getContentLayoutId() {
        return R.layout.aty_rv;
    }

    @Override
    protected void initWidget() {
        super.initWidget();

        getTopBarView().setTopBarToStatus(R.mipmap.ic_back, "发送", "选择人员", this);
    }

    @Override
    protected void initData() {
        super.initData();

        // A list left by an instance that has not yet been destroyed is reused. Otherwise an empty
        // one is created, because the adapter and onClick call contains, add and size on it.
        if (positions == null) {
            positions = new ArrayList<String>();
        }
//设置布局管理器
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        // The request runs on an io thread and its callbacks run on the main thread, because
        // filterData touches the RecyclerView. Any code other than 1 is wrapped in a
        // ServerException so the server's message is shown.
        ApiRetrofit.getInstance().organDepartmentInfo(AccountHelper.getOrganizationId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(organDepartmentInfoResponse -> {
                    if (1 == organDepartmentInfoResponse.getCode()) {
                        //成功 根据获得的数据 过滤数据

                        filterData(organDepartmentInfoResponse.getData());
                    } else {

                        loadError(new ServerException(organDepartmentInfoResponse.getMsg()));
                    }
                }, error -> {

                    loadError(error);
                });

    }

    private void loadError(Throwable throwable) {
        // Only server-supplied messages are shown. Network or parsing errors, and a null or empty
        // server message, fall back to the generic load-failed toast.
        String msg = throwable instanceof ServerException ? throwable.getMessage() : null;
        showToast(msg != null && !msg.isEmpty() ? msg : "加载失败", R.drawable.mn_icon_dialog_fail);
    }

    /**
     * 根据获得的数据 过滤数据
     */
    private void filterData(List<OrganDepartmentInfoResponse.DataBean> data) {
        List<MultiItemEntity> res = new ArrayList<>();
        // Each department becomes one top-level row, and its employees are attached as sub items
        // so that expanding the row lists them.
        for (int i = 0; i < data.size(); i++) {
            OrganDepartmentInfoResponse.DataBean lv0 = data.get(i);

            for (int j = 0; j < lv0.getEmpList().size(); j++) {

                lv0.addSubItem(lv0.getEmpList().get(j));
            }

            res.add(lv0);
        }

        mAdapter = new RVAdapter(res);

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setLayoutManager(mLayoutManager);


        // The adapter's department pass walks mList on every department bind, so it must hold this
        // same data before rows are bound.
        mList = data;
    }


    String getUsers(List<String> select) {

        if (select.size() == 0) {//未选择任何成员 传空串

            return "";
        }

        StringBuilder stringBuilder = new StringBuilder();

        // Joins ids with commas for the request. For ids 12 and 34 the builder holds "12,34," and
        // cutting the last character gives "12,34".
        for (String id : select) {
            stringBuilder.append(id);
            stringBuilder.append(",");
        }

        return stringBuilder.substring(0, stringBuilder.length() - 1);
    }


    @Override


    public void onClick(View view) {
        int i = view.getId();
        if (i == R.id.btn_left) {
            finish();

        } else if (i == R.id.text_right) {
            // With this check in place, getUsers always receives at least one id from this path.
            if (positions == null || positions.size() == 0) {
                showToast("请选择人员", R.drawable.mn_icon_dialog_fail);
                return;
            }

            // The dialog is closed on success and in applyError, which covers a non-1 code and a
            // failed request, so each outcome closes it.
            showProgressDialog();
            // Only ids are sent, so unlike confirming a selection elsewhere, the department list
            // does not have to be loaded for this request.
            ApiRetrofit.getInstance().resendInvite(AccountHelper.getOrganizationId(), getUsers(positions)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(applyResponse -> {
                        if (applyResponse.getCode() == 1) {
                            dismissProgressDialog();

                            showToast("发送成功", R.drawable.mn_icon_dialog_ok);
                            finish();
                        } else {
                            applyError(new ServerException(applyResponse.getMsg()));
                        }


                    }
                    , error -> {
                        applyError(error);
                    }
            );

        }
    }

    private void applyError(Throwable error) {
        dismissProgressDialog();
        // Every failure path ends here. It closes the progress dialog before showing the error's
        // localized message.
        showToast(error.getLocalizedMessage(), R.drawable.mn_icon_dialog_fail);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing and nulling the static list keeps the next instance from inheriting this
        // selection.
        if (positions != null) {
            positions.clear();
            positions = null;
        }
    }

    /**
     * Shows departments as expandable header rows with their employees as child rows. Here an
     * employee's checkbox follows its own flag, and there is no preselection pass.
     */
    public class RVAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

        public RVAdapter(List<MultiItemEntity> data) {
            super(data);
            addItemType(TYPE_DEPARTMENT, R.layout.item_expandable_department);
            addItemType(TYPE_PERSON, R.layout.item_expandable_person);
        }


        public static final int TYPE_DEPARTMENT = 0;

        public static final int TYPE_PERSON = 1;

        @Override
        protected void convert(BaseViewHolder holder, MultiItemEntity item) {
            switch (holder.getItemViewType()) {
                case TYPE_DEPARTMENT:
                    OrganDepartmentInfoResponse.DataBean department = (OrganDepartmentInfoResponse.DataBean) item;
                    // The title is the department name followed by its employee count in
                    // full-width brackets, e.g. "Sales（3）".
                    holder.setText(R.id.title, department.getDeptName() + "（" + department.getEmpList().size() + "）");
                    holder.setImageResource(R.id.iv, department.isExpanded() ? R.drawable.ic_expand_less : R.drawable.ic_expand_more);
                    final CheckBox box = holder.getView(R.id.cb);

                    RelativeLayout ll = holder.getView(R.id.ll);

                    // The adapter position is read at tap time, not at bind time, because
                    // expanding or collapsing another department shifts the rows below it.
                    holder.itemView.setOnClickListener(v -> {
                        int pos = holder.getAdapterPosition();
                        if (department.isExpanded()) {
                            collapse(pos);
                        } else {
                            expand(pos);
                        }
                    });


                    //部门下成员全部选中时部门才为选中
                    for (int i = 0; i < mList.size(); i++) {
                        for (int j = 0; j < mList.get(i).getEmpList().size(); j++) {
                            if (mList.get(i).getEmpList().get(j).isIsfg()) {
                                mList.get(i).setFg(true);

                            } else {
                                mList.get(i).setFg(false);
                                break;
                            }
                        }
                    }


                    if (department.isFg()) {
                        box.setChecked(true);

                    } else {
                        box.setChecked(false);
                    }

                    // Tapping the department area ticks or unticks all of its employees, based on
                    // the checkbox's current state. Ids are added only when absent, so there are
                    // no duplicates. The full rebind then refreshes the employee boxes.
                    ll.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
//点击复选框
                            if (box.isChecked()) {
                                for (int i = 0; i < department.getEmpList().size(); i++) {
                                    positions.remove(String.valueOf(department.getEmpList().get(i).getUserId()));
                                    department.getEmpList().get(i).setIsfg(false);

                                }
                                department.setFg(false);
                            } else {
                                for (int i = 0; i < department.getEmpList().size(); i++) {
                                    if (!positions.contains(String.valueOf(department.getEmpList().get(i).getUserId()))) {
                                        positions.add(String.valueOf(department.getEmpList().get(i).getUserId()));
                                    }
                                    department.getEmpList().get(i).setIsfg(true);

                                }
                                department.setFg(true);
                            }
                            notifyDataSetChanged();
                        }
                    });

                    break;
                case TYPE_PERSON:
                    OrganDepartmentInfoResponse.DataBean.EmpListBean bean = (OrganDepartmentInfoResponse.DataBean.EmpListBean) item;
                    holder.setText(R.id.name_tv, bean.getUserName());
                    holder.setText(R.id.phone_tv, bean.getAccount());
                    holder.setText(R.id.job_tv, bean.getPost());

                    final CheckBox cb = holder.getView(R.id.personitem_select_cb);


//根据是否选中显示
                    if (bean.isIsfg()) {
                        cb.setChecked(true);

                    } else {
                        cb.setChecked(false);

                    }

                    // Tapping an employee toggles its id in positions and its flag together. The
                    // full rebind then lets the department pass update the header checkbox.
                    holder.itemView.setOnClickListener(v -> {
//点击复选框

                        String position = String.valueOf(bean.getUserId());
                        if (positions.contains(position)) {
                            positions.remove(position);
                        } else {
                            positions.add(position);
                        }
                        if (bean.isIsfg()) {
                            bean.setIsfg(false);

                        } else {
                            bean.setIsfg(true);
                        }
                        notifyDataSetChanged();


                    });
                    break;
            }
        }
    }

}
