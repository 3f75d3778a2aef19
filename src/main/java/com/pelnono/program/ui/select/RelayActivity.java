/*
 * Lets the user pick employees from the organization's departments and forwards the item given by
 * the launch id to them. initData checks the id and type extras, then loads the department list.
 * filterData turns each department into an expandable row that carries its employees as child
 * rows, and installs RVAdapter. RVAdapter keeps the shared static positions list of chosen user
 * ids in step with per-employee and per-department flags as rows are bound and tapped. The right
 * title button joins positions into a comma list and posts it to one of two forwarding calls,
 * chosen by the type extra.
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

public class RelayActivity extends BaseTitleActivity implements View.OnClickListener {

    RecyclerView mRecyclerView;
    RVAdapter mAdapter;
    /**
     * Holds the user ids of the chosen employees as strings. It is static, so every RelayActivity
     * shares one list, and nothing in this class empties it, so a later screen opens with earlier
     * picks still selected.
     */
    public static ArrayList<String> positions;
    /**
     * Holds the departments from the last load; department rows scan it to recompute each
     * department's all-selected flag.
     */
    private List<OrganDepartmentInfoResponse.DataBean> mList;
    /**
     * Id of the item to forward; 0 is treated as missing.
     */
    private long mId;
    /**
     * Chooses the forwarding call: 1 and 2 each have a request, 0 closes the screen, and any other
     * value makes the send button do nothing.
     */
    private int mType;

    /**
     * Starts the screen with the id and type extras, which initData requires to be non-zero.
     */
    public static void show(Activity activity, long id, int type) {
        Intent intent = new Intent(activity, RelayActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("type", type);
        activity.startActivity(intent);
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        getTopBarView().setTopBarToStatus(R.mipmap.ic_back, "发送", "转发", this);
    }

    @Override
    protected void initData() {
        super.initData();
        // A missing extra reads as 0, so both checks close the screen before any request is made.
        mId = getIntent().getLongExtra("id", 0);
        if (mId == 0) {
            finish();
            return;
        }
        mType = getIntent().getIntExtra("type", 0);
        if (mType == 0) {
            finish();
            return;
        }
        // The list is created only when absent, so ids already held in the static list are kept
        // and not replaced.
        if (positions == null)
            positions = new ArrayList<>();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Loads the organization's departments off the main thread and handles the result on it. A
        // response code of 1 means success; any other code goes to loadError with the server's
        // message.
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
                }, throwable -> loadError(throwable));
    }

    /**
     * Makes the first department bind copy the static selection into the employees' flags just
     * once; later binds rely on the flags kept by the click handlers.
     */
    private boolean isFg = true;

    /**
     * Each department becomes a top-level entity that holds its employees as sub-items, which is
     * what lets the multi-item adapter expand and collapse them. For example, a department with
     * three employees is one row that expands into three person rows.
     */
    private void filterData(List<OrganDepartmentInfoResponse.DataBean> list) {
        ArrayList<MultiItemEntity> entities = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            OrganDepartmentInfoResponse.DataBean department = list.get(i);
            for (int k = 0; k < department.getEmpList().size(); k++) {
                department.addSubItem(department.getEmpList().get(k));
            }
            entities.add(department);
        }
        // A fresh adapter and a new linear layout manager replace any earlier ones on each load.
        mAdapter = new RVAdapter(entities);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setLayoutManager(layoutManager);
        mList = list;
    }

    /**
     * Joins the ids with commas and drops the last comma: ["3", "7"] builds "3,7," and returns
     * "3,7". An empty list returns an empty string at once.
     */
    String getUsers(List<String> list) {
        if (list.size() == 0) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (String str : list) {
            sb.append(str);
            sb.append(",");
        }
        return sb.substring(0, sb.length() - 1);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_left:
                finish();
                break;
            case R.id.text_right:
                // Sending needs at least one chosen employee; with none, a failure toast is shown
                // and no request is made.
                if (positions==null||positions.size()==0){
                    showToast("请选择人员", R.drawable.mn_icon_dialog_fail);
                    return;
                }
                // Type 1 sends the current user id, the item id and the joined ids; type 2 also
                // sends the organization id. On code 1 the dialog closes, a success toast shows
                // and the screen finishes; any other code or an error goes to applyError.
                if (mType == 1) {
                    showProgressDialog();
                    ApiRetrofit.getInstance()
                            .manageForward(AccountHelper.getUserId(), mId, getUsers(positions))
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(response -> {
                                if (response.getCode() == 1) {
                                    dismissProgressDialog();
                                    showToast("转发成功", R.drawable.mn_icon_dialog_ok);
                                    finish();
                                } else {
                                    applyError(new ServerException(response.getMsg()));
                                }
                            }, throwable -> applyError(throwable));
                } else if (mType == 2) {
                    showProgressDialog();
                    ApiRetrofit.getInstance()
                            .forwardByManage(AccountHelper.getUserId(), AccountHelper.getOrganizationId(), mId, getUsers(positions))
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(response -> {
                                if (response.getCode() == 1) {
                                    dismissProgressDialog();
                                    showToast("转发成功", R.drawable.mn_icon_dialog_ok);
                                    finish();
                                } else {
                                    applyError(new ServerException(response.getMsg()));
                                }
                            }, throwable -> applyError(throwable));
                }
                break;
        }
    }

    /**
     * Closes the progress dialog opened by the send and shows the error's localized message.
     */
    private void applyError(Throwable throwable) {
        dismissProgressDialog();
        showToast(throwable.getLocalizedMessage(), R.drawable.mn_icon_dialog_fail);
    }

    /**
     * Shows a ServerException's message only; other errors, or an empty message, fall back to a
     * fixed load-failure text. Loading opens no progress dialog, so there is none to close here.
     */
    private void loadError(Throwable throwable) {
        String msg = throwable instanceof ServerException ? throwable.getMessage() : null;
        showToast(msg != null && !msg.isEmpty() ? msg : "加载失败", R.drawable.mn_icon_dialog_fail);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.aty_rv;
    }

    /**
     * Shows departments and employees as two row types, with each department row expanding to
     * reveal its employee sub-items.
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
            // Rows are told apart by view type, so the casts below assume departments report type
            // 0 and employees type 1.
            switch (holder.getItemViewType()) {
                case TYPE_DEPARTMENT: {
                    OrganDepartmentInfoResponse.DataBean department = (OrganDepartmentInfoResponse.DataBean) item;
                    // The title shows the department name followed by its employee count in
                    // full-width brackets, and the arrow icon follows the expanded state.
                    holder.setText(R.id.title, department.getDeptName() + "（" + department.getEmpList().size() + "）");
                    holder.setImageResource(R.id.iv, department.isExpanded()
                            ? R.drawable.ic_expand_less
                            : R.drawable.ic_expand_more);
                    final CheckBox box = holder.getView(R.id.cb);
                    final RelativeLayout llLayout = holder.getView(R.id.ll);
                    // Tapping the row toggles expansion at the holder's current adapter position,
                    // which shifts as other departments open and close.
                    holder.itemView.setOnClickListener(v -> {
                        int pos = holder.getAdapterPosition();
                        if (department.isExpanded()) {
                            collapse(pos);
                        } else {
                            expand(pos);
                        }
                    });
                    // Runs on the first department bind only and marks each employee whose id is
                    // already in positions.
                    if (positions != null && isFg) {
                        for (int i = 0; i < mList.size(); i++) {
                            for (int k = 0; k < mList.get(i).getEmpList().size(); k++) {
                                if (positions.contains(String.valueOf(mList.get(i).getEmpList().get(k).getUserId()))) {
                                    mList.get(i).getEmpList().get(k).setIsfg(true);
                                }
                            }
                        }
                        isFg = false;
                    }
                    // Recomputes each department's all-selected flag, which ends true only if
                    // every employee is flagged. With employees [selected, unselected], the first
                    // pass sets it true and the second sets it false and stops. A department with
                    // no employees keeps its previous flag.
                    for (int i = 0; i < mList.size(); i++) {
                        for (int k = 0; k < mList.get(i).getEmpList().size(); k++) {
                            if (!mList.get(i).getEmpList().get(k).isIsfg()) {
                                mList.get(i).setFg(false);
                                break;
                            }
                            mList.get(i).setFg(true);
                        }
                    }
                    if (department.isFg()) {
                        box.setChecked(true);
                    } else {
                        box.setChecked(false);
                    }
                    // Tapping the checkbox area selects or clears the whole department, judged by
                    // the checkbox's current state. Ids are added without duplicates, and the full
                    // refresh redraws the department row and its person rows.
                    llLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (box.isChecked()) {
                                for (int k = 0; k < department.getEmpList().size(); k++) {
                                    positions.remove(String.valueOf(department.getEmpList().get(k).getUserId()));
                                    department.getEmpList().get(k).setIsfg(false);
                                }
                                department.setFg(false);
                            } else {
                                for (int k = 0; k < department.getEmpList().size(); k++) {
                                    if (!positions.contains(String.valueOf(department.getEmpList().get(k).getUserId())))
                                        positions.add(String.valueOf(department.getEmpList().get(k).getUserId()));
                                    department.getEmpList().get(k).setIsfg(true);
                                }
                                department.setFg(true);
                            }
                            notifyDataSetChanged();
                        }
                    });
                    break;
                }
                case TYPE_PERSON: {
                    final OrganDepartmentInfoResponse.DataBean.EmpListBean person = (OrganDepartmentInfoResponse.DataBean.EmpListBean) item;
                    holder.setText(R.id.name_tv, person.getUserName());
                    holder.setText(R.id.phone_tv, person.getAccount());
                    holder.setText(R.id.job_tv, person.getPost());
                    final CheckBox checkBox = holder.getView(R.id.personitem_select_cb);

                    // Each bind derives the employee's flag again from positions, so that list
                    // decides how person rows appear.
                    if (positions.contains(String.valueOf(person.getUserId()))) {
                        person.setIsfg(true);
                    } else {
                        person.setIsfg(false);
                    }
                    if (person.isIsfg()) {
                        checkBox.setChecked(true);
                    } else {
                        checkBox.setChecked(false);
                    }
                    // Tapping a person toggles their id in positions and flips their flag. The
                    // refresh then rebinds every row, so department checkboxes update too.
                    holder.itemView.setOnClickListener(v -> {
                        String userId = String.valueOf(person.getUserId());
                        if (positions.contains(userId)) {
                            positions.remove(userId);
                        } else {
                            positions.add(userId);
                        }
                        if (person.isIsfg()) {
                            person.setIsfg(false);
                        } else {
                            person.setIsfg(true);
                        }
                        notifyDataSetChanged();
                    });
                    break;
                }
            }
        }

    }
}
