/*
 * Shows the organization's departments as an expandable list whose rows open a one-to-one chat
 * with an employee. initData requests department info for the current organization id. filterData
 * turns the response into top-level department entities that carry their employees as sub-items,
 * and hands them to RVAdapter. RVAdapter draws departments and people with different layouts and
 * expands or collapses a department when its row is tapped. Tapping a person starts a chat session
 * through NimUIKit.
 */
package com.pelnono.program.ui.chat;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.netease.nim.uikit.NimUIKit;
import com.pelnono.program.R;
import com.pelnono.program.api.ApiRetrofit;
import com.pelnono.program.model.exception.ServerException;
import com.pelnono.program.model.response.OrganDepartmentInfoResponse;
import com.pelnono.program.ui.accout.AccountHelper;
import com.pelnono.program.ui.base.activities.BaseTitleActivity;
import com.pelnono.program.util.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 选择联系人-通讯录
 **/
public class ContactsActivity extends BaseTitleActivity implements View.OnClickListener {

    /**
     * Bound by ContactsActivity$$ViewBinder to the rv view in aty_rv.
     */
    RecyclerView mRecyclerView;

    /**
     * Null until the department request succeeds and filterData builds it.
     */
    RVAdapter mAdapter;

    public static void show(Context context) {
        Intent intent = new Intent(context, ContactsActivity.class);
        context.startActivity(intent);
    }

    /**
     * 初始化控件
     * 配置TopBar
     */
    @Override
    protected void initWidget() {
        super.initWidget();
        // The right slot gets -1; onClick handles only the back button.
        getTopBarView().setTopBarToStatus(R.mipmap.ic_back, -1, "选择联系人", this);
    }

    /**
     * 初始化数据
     */
    @Override
    protected void initData() {
        super.initData();
        // Set before the request so the list has a layout manager while empty; filterData later
        // installs a fresh one with the adapter.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // No progress dialog is shown for this load; the outcome is either the filled list or a
        // failure toast.
        ApiRetrofit.getInstance().organDepartmentInfo(AccountHelper.getOrganizationId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<OrganDepartmentInfoResponse>() {
                    @Override
                    public void call(OrganDepartmentInfoResponse response) {
                        // Code 1 is success. Other codes wrap the server message in a
                        // ServerException so loadError shows it verbatim.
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
     * Only departments go into the top-level list; employees are attached as sub-items and appear
     * as rows only when their department is expanded. For example, two departments with 3 and 0
     * employees give a list of 2 rows, and expanding the first inserts 3 person rows below it.
     */
    private void filterData(List<OrganDepartmentInfoResponse.DataBean> datas) {
        ArrayList<MultiItemEntity> res = new ArrayList<>();
        int size = datas.size();
        for (int i = 0; i < size; i++) {
            OrganDepartmentInfoResponse.DataBean lv0 = datas.get(i);
            for (int j = 0; j < lv0.getEmpList().size(); j++) {
                // Sub-items come from the same employee list that the department title counts, so
                // the count shown matches the rows that expanding inserts.
                lv0.addSubItem(lv0.getEmpList().get(j));
            }
            res.add(lv0);
        }
        mAdapter = new RVAdapter(res);
        LinearLayoutManager lm = new LinearLayoutManager(this);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setLayoutManager(lm);
    }

    private void loadError(Throwable throwable) {
        // A ServerException shows its message as-is; any other throwable gets the generic
        // load-failure text.
        showToast(throwable instanceof ServerException ? throwable.getMessage() : "加载失败", R.drawable.mn_icon_dialog_fail);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.aty_rv;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_left:
                finish();
                break;
        }
    }

    /**
     * The library picks each row's layout from the entity's item type, so department and employee
     * beans must report TYPE_DEPARTMENT and TYPE_PERSON respectively.
     */
    public class RVAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

        public static final int TYPE_DEPARTMENT = 0;
        public static final int TYPE_PERSON = 1;

        public RVAdapter(List<MultiItemEntity> data) {
            super(data);
            addItemType(TYPE_DEPARTMENT, R.layout.item_expandable_department);
            addItemType(TYPE_PERSON, R.layout.item_expandable_header_person);
        }

        @Override
        protected void convert(final BaseViewHolder baseViewHolder, MultiItemEntity multiItemEntity) {
            switch (baseViewHolder.getItemViewType()) {
                case TYPE_DEPARTMENT:
                    final OrganDepartmentInfoResponse.DataBean departmentLv0 = (OrganDepartmentInfoResponse.DataBean) multiItemEntity;
                    // The title is the department name followed by its employee count in
                    // full-width parentheses; for example, Sales with three employees shows
                    // "Sales（3）".
                    baseViewHolder.setText(R.id.title, departmentLv0.getDeptName() + "（" + departmentLv0.getEmpList().size() + "）");
                    // The arrow reflects the expanded state at bind time; the row is rebound after
                    // expand or collapse, which updates the arrow.
                    baseViewHolder.setImageResource(R.id.iv, departmentLv0.isExpanded() ? R.drawable.ic_expand_less : R.drawable.ic_expand_more);
                    baseViewHolder.itemView.setOnClickListener(v -> {
                        // The position is read when the click happens, not at bind time, because
                        // expanding a department above shifts the rows below it.
                        int pos = baseViewHolder.getAdapterPosition();
                        if (departmentLv0.isExpanded()) {
                            collapse(pos);
                        } else {
                            expand(pos);
                        }
                    });
                    break;
                case TYPE_PERSON:
                    final OrganDepartmentInfoResponse.DataBean.EmpListBean person = (OrganDepartmentInfoResponse.DataBean.EmpListBean) multiItemEntity;
                    baseViewHolder.setText(R.id.name_tv, person.getUserName());
                    baseViewHolder.setText(R.id.phone_tv, person.getAccount());
                    baseViewHolder.setText(R.id.job_tv, person.getPost());
                    ImageView imageView = baseViewHolder.getView(R.id.iv_portrait);
                    // Loads the employee's portrait into the row through ImageLoader, with Glide
                    // tied to the adapter's context.
                    ImageLoader.loadImage(Glide.with(mContext), imageView, person.getHeadPortrait());
                    // The numeric user id is converted to a string to serve as the chat account id
                    // for startP2PSession.
                    baseViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // 启动单聊
                            NimUIKit.startP2PSession(mContext, String.valueOf(person.getUserId()));
                        }
                    });
                    break;
            }
        }


    }

}
