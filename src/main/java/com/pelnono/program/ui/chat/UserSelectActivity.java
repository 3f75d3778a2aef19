/*
 * Lets the user pick one employee and returns the choice to the calling activity. show() starts it
 * for a result with a preselected user id and a title, which initBundle reads. initData loads all
 * departments of the organization, and filterData builds an expandable list while recording the
 * name of the preselected user. Tapping a person row toggles the selection held in mSelectedId and
 * mSelectedUserName. Confirm returns both with RESULT_OK when an id is selected; back, or
 * confirming with no selection, finishes without a result.
 */
package com.pelnono.program.ui.chat;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.pelnono.program.R;
import com.pelnono.program.api.ApiRetrofit;
import com.pelnono.program.model.exception.ServerException;
import com.pelnono.program.model.response.GetAllDepartmentsResponse;
import com.pelnono.program.ui.accout.AccountHelper;
import com.pelnono.program.ui.base.activities.BaseTitleActivity;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 员工
 **/
public class UserSelectActivity extends BaseTitleActivity implements View.OnClickListener {

    /**
     * Request code passed to startActivityForResult; the caller matches it in onActivityResult.
     */
    public static final int REQUEST_USER = 1;

    RecyclerView mRecyclerView;

    PersonItemAdapter adapter;

    /**
     * Zero means no user is selected. onClick sets a result only when this is nonzero, so a user
     * whose id is 0 cannot be returned.
     */
    private long mSelectedId;
    /**
     * Meaningful only while mSelectedId is nonzero; it can hold the previous user's name after a
     * deselection.
     */
    private String mSelectedUserName;
    private String mTitle;

    /**
     * Takes an Activity rather than a Context because the result comes back through
     * startActivityForResult.
     */
    public static void show(Activity context, long selectedId, String title) {
        Intent intent = new Intent(context, UserSelectActivity.class);
        intent.putExtra("selected_id", selectedId);
        intent.putExtra("title", title);
        context.startActivityForResult(intent, REQUEST_USER);
    }

    @Override
    protected boolean initBundle(Bundle bundle) {
        // getLong returns 0 when the extra is absent, which this class treats as no preselection.
        mSelectedId = bundle.getLong("selected_id");
        mTitle = bundle.getString("title");
        return super.initBundle(bundle);
    }

    /**
     * 初始化控件
     * 配置TopBar
     */
    @Override
    protected void initWidget() {
        super.initWidget();
        // mTitle comes from initBundle; getString yields null if the "title" extra was not passed.
        getTopBarView().setTopBarToStatus(R.mipmap.ic_back, "确定", mTitle, this);
    }

    @Override
    protected void initData() {
        super.initData();
        // Closed in the success callback and in loadError, so the dialog goes away on every
        // outcome.
        showProgressDialog();
        ApiRetrofit.getInstance().getAllDepartments(AccountHelper.getOrganizationId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<GetAllDepartmentsResponse>() {
                    @Override
                    public void call(GetAllDepartmentsResponse response) {
                        // Dismissed before the code check so both server outcomes close the
                        // dialog.
                        dismissProgressDialog();
                        if (1 == response.getCode()) {
                            filterData(response.getData());
                        } else {
                            loadError(new ServerException(response.getMsg()));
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
     * Builds the same department/employee structure as the contacts list and also scans for the
     * preselected user's name. For example, with mSelectedId 42 and employee 42 in the second
     * department, that employee's name is stored. If no employee matches, the name stays unset,
     * and confirming returns the id with a null name.
     */
    private void filterData(List<GetAllDepartmentsResponse.DataBean> datas) {
        ArrayList<MultiItemEntity> res = new ArrayList<>();
        int size = datas.size();
        for (int i = 0; i < size; i++) {
            GetAllDepartmentsResponse.DataBean lv0 = datas.get(i);
            for (int j = 0; j < lv0.getEmpList().size(); j++) {
                GetAllDepartmentsResponse.DataBean.EmpListBean emp = lv0.getEmpList().get(j);
                lv0.addSubItem(emp);
                if (mSelectedId == emp.getUserId())
                    mSelectedUserName = emp.getUserName();
            }
            res.add(lv0);
        }
        adapter = new PersonItemAdapter(res);
        LinearLayoutManager lm = new LinearLayoutManager(this);
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setLayoutManager(lm);
    }

    /**
     * Called by the error callback, which has not dismissed the dialog itself.
     */
    private void loadError(Throwable throwable) {
        dismissProgressDialog();
        showToast(throwable instanceof ServerException ? throwable.getMessage() : "加载失败", R.drawable.mn_icon_dialog_fail);
    }

    @Override
    protected int getContentLayoutId() {
        // Uses activity_contacts, whose rv view UserSelectActivity$$ViewBinder binds.
        return R.layout.activity_contacts;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_left:
                finish();
                break;
            case R.id.text_right:
                // With no selection setResult is skipped, so the caller receives RESULT_CANCELED
                // when this activity finishes.
                if (mSelectedId != 0) {
                    Intent intent = new Intent();
                    intent.putExtra("selected_id", mSelectedId);
                    intent.putExtra("selected_username", mSelectedUserName);
                    setResult(Activity.RESULT_OK, intent);
                }
                finish();
                break;
        }
    }

    /**
     * An inner class, so its bind and click code reads and writes the activity's mSelectedId and
     * mSelectedUserName directly.
     */
    public class PersonItemAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

        public static final int TYPE_DEPARTMENT = 0;
        public static final int TYPE_PERSON = 1;

        public PersonItemAdapter(List<MultiItemEntity> data) {
            super(data);
            addItemType(TYPE_DEPARTMENT, R.layout.item_expandable_department);
            addItemType(TYPE_PERSON, R.layout.item_expandable_person);
        }

        @Override
        protected void convert(final BaseViewHolder baseViewHolder, MultiItemEntity multiItemEntity) {
            switch (baseViewHolder.getItemViewType()) {
                case TYPE_DEPARTMENT:
                    final GetAllDepartmentsResponse.DataBean departmentLv0 = (GetAllDepartmentsResponse.DataBean) multiItemEntity;
                    // Same title format as the contacts list: the department name plus its
                    // employee count in full-width parentheses.
                    baseViewHolder.setText(R.id.title, departmentLv0.getDeptName() + "（" + departmentLv0.getEmpList().size() + "）");
                    baseViewHolder.setImageResource(R.id.iv, departmentLv0.isExpanded() ? R.drawable.ic_expand_less : R.drawable.ic_expand_more);
                    baseViewHolder.itemView.setOnClickListener(v -> {
                        // The position is read at click time because expanding or collapsing
                        // shifts later rows.
                        int pos = baseViewHolder.getAdapterPosition();
                        if (departmentLv0.isExpanded()) {
                            collapse(pos);
                        } else {
                            expand(pos);
                        }
                    });
                    break;
                case TYPE_PERSON:
                    final GetAllDepartmentsResponse.DataBean.EmpListBean person = (GetAllDepartmentsResponse.DataBean.EmpListBean) multiItemEntity;
                    baseViewHolder.setText(R.id.name_tv, person.getUserName());
                    baseViewHolder.setText(R.id.phone_tv, person.getAccount());
                    baseViewHolder.setText(R.id.job_tv, person.getPost());
                    // Only the row whose user id equals mSelectedId is checked, so at most one
                    // checkbox shows as ticked.
                    baseViewHolder.setChecked(R.id.personitem_select_cb, mSelectedId == person.getUserId());
                    // Records the name of the preselected user when that row is bound. filterData
                    // records it too, so the result carries a name even if the user only confirms.
                    if (mSelectedId == person.getUserId())
                        mSelectedUserName = person.getUserName();
                    // Tapping the selected row clears the selection; tapping another row moves the
                    // selection there. notifyDataSetChanged rebinds every row so the old checkbox
                    // clears. For example, with user 7 selected, tapping user 9 sets the id to 9,
                    // stores that user's name, and redraws row 7 unchecked.
                    baseViewHolder.itemView.setOnClickListener(v -> {
                        if (mSelectedId == person.getUserId()) { // 取消选择
                            mSelectedId = 0;
                        } else { // 选择
                            mSelectedId = person.getUserId();
                            mSelectedUserName = person.getUserName();
                        }
                        notifyDataSetChanged();
                    });
                    break;
            }
        }
    }
}
