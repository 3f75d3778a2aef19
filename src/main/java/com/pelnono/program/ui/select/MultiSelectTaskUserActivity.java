/*
 * Lets the user pick several employees, grouped by department, and returns their ids and names to
 * the caller. initData reads preselected ids from the launching intent into the static positions
 * list, fetches the organization's departments off the main thread, and filterData builds an
 * expandable list with each department's employees as its sub-items. RVAdapter binds department
 * and person rows; clicks on either update both positions and the employees' selected flags, then
 * refresh the whole list. The confirm button packs positions and the matching names into the
 * result.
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
import java.util.Iterator;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 多选人员
 */
public class MultiSelectTaskUserActivity extends BaseTitleActivity implements View.OnClickListener {
    /**
     * One-shot flag: the first department row bound copies preselected ids into employee flags,
     * then it is cleared so later binds keep the user's changes.
     */
    private boolean isFg = true;
    public static final int REQUEST_SELECT_USER = 1;
    RecyclerView mRecyclerView;
    RVAdapter mAdapter;
    /**
     * Selected user ids as strings; static, so the adapter's click handlers and the result share
     * this one list.
     */
    public static ArrayList<String> positions;
    /**
     * Raw department list from the server; stays null until loading succeeds.
     */
    private List<OrganDepartmentInfoResponse.DataBean> mList;

    /**
     * Starts for a result with request code 1, passing the ids to show as already selected under
     * the "users" extra.
     */
    public static void show(Activity activity, ArrayList<String> positions) {
        Intent i = new Intent(activity, MultiSelectTaskUserActivity.class);
        i.putExtra("users", positions);
        activity.startActivityForResult(i, REQUEST_SELECT_USER);
    }

    protected void initWidget() {
        super.initWidget();
        // Clicks on the back icon and the "确定" text on the right come back to onClick here.
        getTopBarView().setTopBarToStatus(R.mipmap.ic_back, "确定", "选择人员", this);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.aty_rv;
    }


    @Override
    protected void initData() {
        super.initData();
        // A missing extra gives null, so an empty list is used and later contains/add calls have a
        // list to work on.
        positions = getIntent().getStringArrayListExtra("users");
        if (positions == null) {
            positions = new ArrayList<>();
        }
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The request runs on the io scheduler and the result is handled on the main thread; a
        // response code of 1 means success, anything else shows the server message.
        ApiRetrofit.getInstance()
                .organDepartmentInfo(AccountHelper.getOrganizationId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                            if (1 == response.getCode()) {
                                filterData(response.getData());
                            } else {
                                loadError(new ServerException(response.getMsg()));
                            }
                        },
                        this::loadError

                );

    }


    /**
     * 筛选
     */
    private void filterData(List<OrganDepartmentInfoResponse.DataBean> data) {
        List<MultiItemEntity> list = new ArrayList<>();
        // Each department gets its employees as sub-items so the expandable adapter can show them
        // under it; the top-level list holds only the departments.
        for (int i = 0; i < data.size(); i++) {
            OrganDepartmentInfoResponse.DataBean business = data.get(i);
            for (int j = 0; j < business.getEmpList().size(); j++) {
                business.addSubItem(business.getEmpList().get(j));

            }

            list.add(business);

        }
        mAdapter = new RVAdapter(list);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setLayoutManager(manager);
        // Stored last; until it is set the confirm button does nothing.
        this.mList = data;
    }

    /**
     * 获取选中人员对象
     */
    List<OrganDepartmentInfoResponse.DataBean.EmpListBean> getSelects() {
        List<OrganDepartmentInfoResponse.DataBean.EmpListBean> emps = new ArrayList<>();
        for (OrganDepartmentInfoResponse.DataBean dep : mList) {
            for (OrganDepartmentInfoResponse.DataBean.EmpListBean emp : dep.getEmpList()) {
                // Ids are compared as strings, e.g. userId 42 matches the entry "42".
                if (positions.contains(String.valueOf(emp.getUserId()))) {
                    emps.add(emp);
                }
            }
        }
        return emps;
    }

    /**
     * Joins the names with commas, e.g. ["Li", "Wang"] builds "Li,Wang," and the trailing comma is
     * cut to give "Li,Wang"; an empty list gives "-1".
     */
    String getUsers(List<OrganDepartmentInfoResponse.DataBean.EmpListBean> emps) {
        if (emps.size() == 0)
            return String.valueOf(-1);

        StringBuilder str = new StringBuilder();
        for (OrganDepartmentInfoResponse.DataBean.EmpListBean emp : emps) {
            str.append(emp.getUserName())
                    .append(",");
        }
        return str.substring(0, str.length() - 1);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_left:
                finish();
                break;
            case R.id.text_right:
                // Confirming needs at least one selected id.
                if (positions == null || positions.size() == 0) {
                    showToast("请选择人员", R.drawable.mn_icon_dialog_fail);
                    return;
                }
                if (mList == null) {
                    return;
                }
                Intent i = new Intent();
                // "ids" carries the selected id strings, "names" the comma-joined names of
                // employees whose ids were found in the loaded list.
                i.putExtra("ids", positions);
                i.putExtra("names", getUsers(getSelects()));
                setResult(RESULT_OK, i);
                finish();
                break;
        }
    }

    private void loadError(Throwable throwable) {
        // The server's message is shown only for a ServerException that has one; network and other
        // errors show a generic text.
        showToast(throwable instanceof ServerException && throwable.getMessage() != null
                ? throwable.getMessage() : "加载失败", R.drawable.mn_icon_dialog_fail);
    }

    /**
     * Two row types: departments (type 0) that expand and collapse, and persons (type 1) that are
     * their sub-items.
     */
    public class RVAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

        public static final int TYPE_DEPARTMENT = 0;
        public static final int TYPE_PERSON = 1;

        public RVAdapter(List<MultiItemEntity> data) {
            super(data);
            addItemType(TYPE_DEPARTMENT, R.layout.item_expandable_department);
            addItemType(TYPE_PERSON, R.layout.item_expandable_person);
        }

        @Override
        protected void convert(BaseViewHolder holder, MultiItemEntity item) {
            switch (holder.getItemViewType()) {
                case TYPE_DEPARTMENT:
                    final OrganDepartmentInfoResponse.DataBean department = (OrganDepartmentInfoResponse.DataBean) item;
                    // Shows the department name followed by its employee count in full-width
                    // brackets.
                    holder.setText(R.id.title, department.getDeptName() + "（" + department.getEmpList().size() + "）");
                    holder.setImageResource(R.id.iv, department.isExpanded() ? R.drawable.ic_expand_less : R.drawable.ic_expand_more);
                    final CheckBox box = holder.getView(R.id.cb);
                    final RelativeLayout layout = holder.getView(R.id.ll);
                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The position is read at click time because expanding or collapsing
                            // rows above shifts it after binding.
                            int pos = holder.getAdapterPosition();
                            if (department.isExpanded()) {
                                collapse(pos);
                            } else {
                                expand(pos);
                            }
                        }
                    });

                    // Marks each employee whose id is preselected, across all departments, the
                    // first time any department row is bound.
                    if (positions != null && isFg) {
                        for (int x = 0; x < mList.size(); x++) {
                            for (int y = 0; y < mList.get(x).getEmpList().size(); y++) {
                                if (positions.contains(String.valueOf(mList.get(x).getEmpList().get(y).getUserId()))) {
                                    mList.get(x).getEmpList().get(y).setIsfg(true);
                                }
                            }
                        }
                        isFg = false;
                    }

                    // Recomputes every department's checked flag: it is set true while each
                    // employee is selected and false at the first unselected one, e.g. [selected,
                    // unselected] ends false. A department with no employees keeps its previous
                    // flag.
                    for (int x = 0; x < mList.size(); x++) {
                        for (int y = 0; y < mList.get(x).getEmpList().size(); y++) {
                            if (!mList.get(x).getEmpList().get(y).isIsfg()) {
                                mList.get(x).setFg(false);
                                break;
                            } else {
                                mList.get(x).setFg(true);
                            }
                        }
                    }

                    if (department.isFg()) {
                        box.setChecked(true);
                    } else {
                        box.setChecked(false);
                    }


                    layout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // A checked box deselects the department: each employee's id leaves
                            // positions and its flag is cleared. Otherwise every employee is
                            // selected, adding only ids not already present so positions holds no
                            // duplicates.
                            if (box.isChecked()) {

                                for (int x = 0; x < department.getEmpList().size(); x++) {
                                    positions.remove(String.valueOf(department.getEmpList().get(x).getUserId()));
                                    department.getEmpList().get(x).setIsfg(false);
                                }
                                department.setFg(false);
                            } else {
                                for (int x = 0; x < department.getEmpList().size(); x++) {
                                    if (!positions.contains(String.valueOf(department.getEmpList().get(x).getUserId()))) {
                                        positions.add(String.valueOf(department.getEmpList().get(x).getUserId()));

                                    }
                                    department.getEmpList().get(x).setIsfg(true);
                                }
                                department.setFg(true);

                            }
                            // A full refresh redraws the person rows and lets every department's
                            // checkbox be recomputed.
                            notifyDataSetChanged();
                        }
                    });

                    break;
                case TYPE_PERSON:
                    final OrganDepartmentInfoResponse.DataBean.EmpListBean person = (OrganDepartmentInfoResponse.DataBean.EmpListBean) item;
                    holder.setText(R.id.name_tv, person.getUserName());
                    holder.setText(R.id.phone_tv, person.getAccount());
                    holder.setText(R.id.job_tv, person.getPost());
                    final CheckBox cb = holder.getView(R.id.personitem_select_cb);

                    // The person's flag is rebuilt from positions on each bind, so positions
                    // decides what the checkbox shows.
                    if (positions.contains(String.valueOf(person.getUserId()))) {
                        person.setIsfg(true);
                    } else {
                        person.setIsfg(false);
                    }


                    if (person.isIsfg()) {
                        cb.setChecked(true);

                    } else {
                        cb.setChecked(false);
                    }
                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            String id = String.valueOf(person.getUserId());
                            // Toggles this id in positions and flips the person's flag to match.
                            if (MultiSelectTaskUserActivity.positions.contains(id)) {
                                positions.remove(id);
                            } else {
                                positions.add(id);
                            }
                            if (person.isIsfg()) {
                                person.setIsfg(false);
                            } else {
                                person.setIsfg(true);
                            }
                            // The full refresh also rebinds the department rows, so a department's
                            // checkbox follows once all or not all of its employees are selected.
                            RVAdapter.this.notifyDataSetChanged();
                        }
                    });
                    break;
            }
        }
    }
}
