/*
 * Lets the user pick employees from the current organization's departments and create a team from
 * them. initData fetches the department list, and filterData nests each department's employees
 * under it as sub items for an expandable RVAdapter. The adapter keeps the choice in three places
 * that it keeps in step: the positions id list, each employee's isfg flag and each department's fg
 * flag. A department row toggles all of its employees, and an employee row toggles one; every
 * change redraws the whole list. The right-hand top-bar button passes positions to
 * TeamCreateHelper.createAdvancedTeam.
 */
package com.pelnono.program.chat.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.netease.nim.uikit.team.TeamCreateHelper;
import com.pelnono.program.R;
import com.pelnono.program.api.ApiRetrofit;
import com.pelnono.program.model.exception.ServerException;
import com.pelnono.program.model.response.OrganDepartmentInfoResponse;
import com.pelnono.program.ui.accout.AccountHelper;
import com.pelnono.program.ui.base.activities.BaseTitleActivity;

import java.util.ArrayList;
import java.util.List;

import butterknife.Bind;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CreateGroupActivity extends BaseTitleActivity implements View.OnClickListener {
    @Bind(R.id.rv)
    RecyclerView mRecyclerView;
    private RVAdapter mAdapter;
    /**
     * Selected employees' user ids as decimal strings. Both row types add and remove entries here,
     * and this is the list handed to team creation.
     */
    public ArrayList<String> positions = new ArrayList<>();
    /**
     * Raw department list stored by filterData. Department binding walks it to recompute every
     * employee and department flag.
     */
    private List<OrganDepartmentInfoResponse.DataBean> mList;
    /**
     * Stays true until the first department row is bound, so the pass that marks already-selected
     * employees runs only once.
     */
    private boolean isFg = true;
    public static void show(Context context) {
        context.startActivity(new Intent(context,CreateGroupActivity.class));
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.aty_rv;
    }

    @Override
    protected void initWidget() {
        // This activity is the click listener, and onClick tells the back button and the
        // right-hand text apart by view id.
        getTopBarView().setTopBarToStatus(R.mipmap.ic_back,"确定", "添加成员",this);
    }

    @Override
    protected void initData() {
        super.initData();
        if (positions == null) {
            positions = new ArrayList<>();
        }
        // The request runs on the IO thread and is handled on the main thread because filterData
        // touches views. A code of 1 means success, and any other code shows the server's message
        // through loadError.
        ApiRetrofit.getInstance().organDepartmentInfo(AccountHelper.getOrganizationId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if (1 == response.getCode()) {
                       filterData(response.getData());
                    } else {
                        loadError(new ServerException(response.getMsg()));
                    }
                }, throwable -> loadError(throwable));
    }

    /**
     * Departments become top-level items, and their employees are attached as sub items so that
     * expand(pos) can insert them below the department row. For example, departments with 3 and 0
     * employees give two collapsed rows, and expanding the first adds 3 employee rows under it.
     */
    private void filterData(List<OrganDepartmentInfoResponse.DataBean> data) {
        List<MultiItemEntity> list = new ArrayList<>();
        for (int i =0 ;i<data.size() ;i++){
            OrganDepartmentInfoResponse.DataBean bean = data.get(i);
            for (int j = 0;j<bean.getEmpList().size();j++) {
                bean.addSubItem(bean.getEmpList().get(j));
            }
            list.add(bean);
        }
        mAdapter = new RVAdapter(list);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setLayoutManager(layoutManager);
        mList = data;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_left : {
                finish();
                break;
            }
            case R.id.text_right : {
                // An empty or null selection only shows a toast, and no team is created.
                if (positions==null||positions.size()==0){
                    showToast("请选择", R.drawable.mn_icon_dialog_fail);
                    return;
                }
                TeamCreateHelper.createAdvancedTeam(this, positions);
                break;
            }
        }
    }

    private void loadError(Throwable throwable) {
        // Falls back to the fixed load-failure text when there is no throwable or it has no
        // message.
        String msg = throwable == null ? null : throwable.getMessage();
        showToast(msg != null ? msg : "加载失败", R.drawable.mn_icon_dialog_fail);
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Empties and drops the selection list when the screen goes away.
        if (positions != null) {
            positions.clear();
            positions = null;
        }
    }

    /**
     * The layout comes from the value each entity's getItemType returns. convert casts by view
     * type, so departments must report TYPE_DEPARTMENT and employees TYPE_PERSON.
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
        protected void convert(BaseViewHolder helper, MultiItemEntity item) {
            switch (helper.getItemViewType()) {
                case TYPE_DEPARTMENT:
                    final OrganDepartmentInfoResponse.DataBean department = (OrganDepartmentInfoResponse.DataBean) item;
                    // Shows the department name with its employee count in full-width brackets,
                    // for example "Sales（3）" for three employees.
                    helper.setText(R.id.title,department.getDeptName()+"（"+department.getEmpList().size()+"）");
                    helper.setImageResource(R.id.iv,department.isExpanded() ? R.drawable.ic_expand_less : R.drawable.ic_expand_more);
                    final CheckBox box = helper.getView(R.id.cb);
                    RelativeLayout rl = helper.getView(R.id.ll);
                    helper.itemView.setOnClickListener((v) -> {
                        // The position is read at click time because expanding or collapsing
                        // another department shifts the rows after this one was bound.
                        int pos = helper.getAdapterPosition();
                        if (department.isExpanded()) {
                            collapse(pos);
                        } else {
                            expand(pos);
                        }
                    });
                    // On the first bind, mark employees that are already selected
                    if (positions != null && isFg) {
                        for (int i = 0;i<mList.size();i++){
                            for (int j = 0 ;j<mList.get(i).getEmpList().size();j++) {
                                if (positions.contains(String.valueOf(mList.get(i).getEmpList().get(j).getUserId()))) {
                                    mList.get(i).getEmpList().get(j).setIsfg(true);
                                }
                            }
                        }
                        isFg = false;
                    }

                    // A department is checked only while all of its employees are checked
                    for (int i = 0; i < mList.size(); i++) {
                        // For example, employee flags true, false, true set fg to true and then
                        // false, and the loop stops there. A department with no employees keeps
                        // whatever fg it had.
                        for (int j = 0; j < mList.get(i).getEmpList().size(); j++) {
                            if (!mList.get(i).getEmpList().get(j).isIsfg()) {
                                mList.get(i).setFg(false);
                                break;
                            } else {
                                mList.get(i).setFg(true);
                            }
                        }
                    }
                    if (department.isFg()){
                        box.setChecked(true);
                    } else {
                        box.setChecked(false);
                    }
                    // The action depends on the checkbox's current state. When checked, every
                    // employee id of this department is removed and the flags are cleared. When
                    // unchecked, only the missing ids are added, which avoids duplicates in
                    // positions, and the flags are set. The full refresh then redraws the employee
                    // rows and every department box.
                    rl.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (box.isChecked()) {
                                for (int i =0 ;i<department.getEmpList().size();i++){
                                    positions.remove(String.valueOf(department.getEmpList().get(i).getUserId()));
                                    department.getEmpList().get(i).setIsfg(false);
                                }
                                department.setFg(false);
                            } else {
                                for (int i =0 ;i<department.getEmpList().size();i++){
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
                    final OrganDepartmentInfoResponse.DataBean.EmpListBean personEntity = (OrganDepartmentInfoResponse.DataBean.EmpListBean) item;
                    helper.setText(R.id.name_tv, personEntity.getUserName());
                    helper.setText(R.id.phone_tv, personEntity.getAccount());
                    helper.setText(R.id.job_tv, personEntity.getPost());
                    final CheckBox cb = helper.getView(R.id.personitem_select_cb);
                    // positions is the source of truth. Each employee's flag is rewritten from it
                    // on every bind, so a department toggle shows up on its employee rows.
                    if (positions.contains(String.valueOf(personEntity.getUserId()))) {
                                personEntity.setIsfg(true);
                    } else {
                                personEntity.setIsfg(false);
                    }

                    if (personEntity.isIsfg()) {
                        cb.setChecked(true);
                    } else {
                        cb.setChecked(false);
                    }
                    // The id and the flag are flipped together, so they stay in step. The full
                    // refresh then reruns the department check, so selecting a department's last
                    // unchecked employee also checks that department's box.
                    helper.itemView.setOnClickListener((v) -> {
                        String id = String.valueOf(personEntity.getUserId());
                        if (positions.contains(id)) {
                            positions.remove(id);
                        } else {
                            positions.add(id);
                        }
                            if (personEntity.isIsfg()) {
                                personEntity.setIsfg(false);
                            } else {
                                personEntity.setIsfg(true);
                            }
                        notifyDataSetChanged();
                    });
                    break;

            }
        }
    }

}
