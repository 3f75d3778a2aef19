/*
 * Shows the organization's departments as expandable groups, each carrying an employee list. From
 * this screen the user can select everything, delete the selected employees in one batch, or add a
 * department through an input dialog. A single DepartmentDataProvider is shared by the activity
 * and the adapter: the server list is loaded into it on every resume and again after each
 * successful add or delete. The select-all checkbox is kept in step through the UpdateView
 * callback update, which the adapter receives as its change listener.
 */
package com.pelnono.program.ui.user.admin.activites;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;

import com.h6ah4i.android.widget.advrecyclerview.animator.GeneralItemAnimator;
import com.h6ah4i.android.widget.advrecyclerview.animator.RefactoredDefaultItemAnimator;
import com.h6ah4i.android.widget.advrecyclerview.expandable.RecyclerViewExpandableItemManager;
import com.h6ah4i.android.widget.advrecyclerview.utils.WrapperAdapterUtils;
import com.pelnono.program.R;
import com.pelnono.program.api.ApiRetrofit;
import com.pelnono.program.model.exception.ServerException;
import com.pelnono.program.model.response.DepartmentListResponse;
import com.pelnono.program.ui.accout.AccountHelper;
import com.pelnono.program.ui.base.activities.BaseTitleActivity;
import com.pelnono.program.ui.dialog.CommonDialog;
import com.pelnono.program.ui.dialog.InputDialog;
import com.pelnono.program.ui.user.admin.data.DepartmentDataProvider;
import com.pelnono.program.util.LogUtils;
import com.pelnono.program.util.UIUtils;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AddRemoveExpandableExampleActivity extends BaseTitleActivity implements RecyclerViewExpandableItemManager.OnGroupCollapseListener, RecyclerViewExpandableItemManager.OnGroupExpandListener, View.OnClickListener, UpdateView {
    /**
     * Bundle key under which onSaveInstanceState stores the expandable manager's state and
     * onCreate reads it back.
     */
    private static final String SAVED_STATE_EXPANDABLE_ITEM_MANAGER = "RecyclerViewExpandableItemManager";

    private RecyclerViewExpandableItemManager mRecyclerViewExpandableItemManager;
    private RecyclerView mRecyclerView;
    private RecyclerView.LayoutManager mLayoutManager;
    private RecyclerView.Adapter mWrappedAdapter;
    private AddRemoveExpandableExampleAdapter mAdapter;
    private CheckBox mCbSelectAll;
    private DepartmentDataProvider mDataProvider;
    private Subscription mLoadSubscription;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // restore the expandable item manager's saved state, if any
        Parcelable eimSavedState = (savedInstanceState != null) ? savedInstanceState.getParcelable(SAVED_STATE_EXPANDABLE_ITEM_MANAGER) : null;
        // Created before super.onCreate because initWidget dereferences this field. A restored
        // state brings back which groups were expanded; a null state starts with the manager's
        // defaults.
        mRecyclerViewExpandableItemManager = new RecyclerViewExpandableItemManager(eimSavedState);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        getTopBarView().setTopBarToStatus(R.mipmap.ic_back, "添加部门", "部门管理", this);

        mRecyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        mLayoutManager = new LinearLayoutManager(this);
        mCbSelectAll = (CheckBox) findViewById(R.id.departments_select_all_cb);

        mRecyclerViewExpandableItemManager.setOnGroupExpandListener(this);
        mRecyclerViewExpandableItemManager.setOnGroupCollapseListener(this);

        // The provider starts from an empty list, and its contents arrive later through addAll in
        // sendRequestData.
        listData = new ArrayList<>();
        // adapter
        mDataProvider = new DepartmentDataProvider(listData);
        final AddRemoveExpandableExampleAdapter myItemAdapter = new AddRemoveExpandableExampleAdapter(this,
                mRecyclerViewExpandableItemManager, getDataProvider());
        myItemAdapter.setChangedListener(this);
        mAdapter = myItemAdapter;
        // The wrapper lets the manager translate flat adapter positions into group and child
        // positions and handle expand and collapse. From here on, the RecyclerView talks only to
        // this wrapper.
        mWrappedAdapter = mRecyclerViewExpandableItemManager.createWrappedAdapter(myItemAdapter);
        final GeneralItemAnimator animator = new RefactoredDefaultItemAnimator();
        // Turning off change animations means an item rebound after a selection toggle redraws in
        // place instead of cross-fading.
        animator.setSupportsChangeAnimations(false);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setAdapter(mWrappedAdapter);  // requires *wrapped* adapter
        mRecyclerView.setItemAnimator(animator);
        mRecyclerView.setHasFixedSize(false);

        // Attached only after the layout manager, wrapped adapter and animator are already set on
        // the view.
        mRecyclerViewExpandableItemManager.attachRecyclerView(mRecyclerView);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on the first display after onCreate and again each time the screen returns to the
        // foreground.
        sendRequestData();
    }

    /**
     * Requests the department list for the logged-in account's organization on an IO thread and
     * handles the reply on the main thread. A response code of 1 counts as success. The data goes
     * into the shared provider, the whole list is redrawn, and select-all is cleared. Any other
     * code is wrapped in a ServerException carrying the server's message and takes the same
     * loadError path as a network failure. The subscription is kept so that onDestroy can cancel
     * it.
     */
    private void sendRequestData() {
        showProgressDialog(UIUtils.getString(R.string.please_wait));
        mLoadSubscription = ApiRetrofit.getInstance().getOrganizationList(AccountHelper.getOrganizationId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    dismissProgressDialog();
                    if (1 == response.getCode()) {
                        mDataProvider.addAll(response.getData());
                        mAdapter.notifyDataSetChanged();
                        mCbSelectAll.setChecked(false);

                    } else {
                        loadError(new ServerException(response.getMsg()));
                    }
                }, e -> loadError(e));
    }

    /**
     * Both the non-1 response path and stream errors end here, and this is where the progress
     * dialog is closed on failure.
     */
    private void loadError(Throwable error) {
        LogUtils.e(error.getLocalizedMessage());
        UIUtils.showToast(error.getLocalizedMessage());
        dismissProgressDialog();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // The null check covers calls that arrive after onDestroy has cleared the manager.
        if (mRecyclerViewExpandableItemManager != null) {
            outState.putParcelable(SAVED_STATE_EXPANDABLE_ITEM_MANAGER, mRecyclerViewExpandableItemManager.getSavedState());
        }
    }

    @Override
    protected void onDestroy() {
        // Unsubscribing first stops a late response from touching the provider, adapter or
        // checkbox while they are being torn down.
        if (mLoadSubscription != null) {
            mLoadSubscription.unsubscribe();
            mLoadSubscription = null;
        }
        if (mRecyclerViewExpandableItemManager != null) {
            mRecyclerViewExpandableItemManager.release();
            mRecyclerViewExpandableItemManager = null;
        }

        if (mRecyclerView != null) {
            mRecyclerView.setItemAnimator(null);
            // The adapter is detached from the view before releaseAll frees the wrapper chain
            // built by createWrappedAdapter.
            mRecyclerView.setAdapter(null);
            mRecyclerView = null;
        }

        if (mWrappedAdapter != null) {
            WrapperAdapterUtils.releaseAll(mWrappedAdapter);
            mWrappedAdapter = null;
        }
        mAdapter = null;
        mLayoutManager = null;

        super.onDestroy();
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_recycler_list_view;
    }

    /**
     * Registered in initWidget to satisfy the listener interfaces; neither expanding nor
     * collapsing a group triggers any action here.
     */
    @Override
    public void onGroupExpand(int groupPosition, boolean fromUser, Object payload) {
    }

    @Override
    public void onGroupCollapse(int groupPosition, boolean fromUser, Object payload) {
    }

    private List<DepartmentListResponse.DataBean> listData;

    /**
     * initWidget calls this right after assigning the field, so the adapter receives the very same
     * provider instance that sendRequestData and selectAll modify.
     */
    public DepartmentDataProvider getDataProvider() {
        return mDataProvider;
    }

    @Override
    public void onClick(View view) {
        // ll_select_all and btn_delete are wired up by the view binder. The remaining ids are
        // handled here too, because this activity is also passed as the top bar's listener.
        switch (view.getId()) {
            case R.id.ll_select_all:
                selectAll();
                break;
            case R.id.btn_delete:
                batchDelStaff();
                break;
            case R.id.btn_left:
                this.finish();
                break;
            case R.id.text_right:
                this.showInputDialog();
                break;
        }
    }

    /**
     * The checkbox is read before anything changes, so it acts as the current state. When it is
     * unchecked, the provider, every group and every employee are marked selected; when it is
     * checked, all of them are cleared. update then sets the checkbox from the provider's flag,
     * for example unchecked goes to true, and notifyDataSetChanged redraws every row.
     */
    private void selectAll() {
        if (!mCbSelectAll.isChecked()) {
            mDataProvider.setSelected(true);
            for (int i = 0; i < mDataProvider.getGroupCount(); i++) {
                mDataProvider.getGroupItem(i).setSelected(true);
                for (int j = 0; j < mDataProvider.getGroupItem(i).getEmpList().size(); j++) {
                    if (!mDataProvider.getGroupItem(i).getEmpList().get(j).isSelected()) {
                        mDataProvider.getGroupItem(i).getEmpList().get(j).setSelected(true);
                    }
                }
            }
        } else {
            mDataProvider.setSelected(false);
            for (int i = 0; i < mDataProvider.getGroupCount(); i++) {
                mDataProvider.getGroupItem(i).setSelected(false);
                for (int j = 0; j < mDataProvider.getGroupItem(i).getEmpList().size(); j++) {
                    mDataProvider.getGroupItem(i).getEmpList().get(j).setSelected(false);
                }
            }
        }
        update(mDataProvider.isSelected());
        mAdapter.notifyDataSetChanged();
    }

    protected void showInputDialog() {
        final InputDialog mInputDialog = new InputDialog(this);
        mInputDialog.setCanceledOnTouchOutside(true);
        mInputDialog.setCancelable(true);
        mInputDialog.setTitle("新增部门");
        mInputDialog.setCanceledOnTouchOutside(true);
        mInputDialog.setNegativeButton(R.string.cancle, null);
        mInputDialog.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                // A null result skips the request entirely. An empty name shows a failure toast
                // and returns before dismiss is called.
                String content = mInputDialog.getApplyData();
                if (content != null) {
                    if (TextUtils.isEmpty(content)) {
                        showToast("部门不能为空", R.drawable.mn_icon_dialog_fail);
                        return;
                    }
                    mInputDialog.dismiss();

                    // Sends the organization id and the new department name. On code 1 it shows a
                    // success toast and reloads the list through sendRequestData; any other code
                    // or error goes to applyError.
                    ApiRetrofit.getInstance().addOrganization(AccountHelper.getOrganizationId(), content)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(response -> {
                                if (response.getCode() == 1) {
                                    showToast("添加成功", R.drawable.mn_icon_dialog_ok);
                                    sendRequestData();

                                } else {
                                    applyError(new ServerException(response.getMsg()));
                                }
                            }, e -> applyError(e));

                }

            }

            // Inside the lambdas above, applyError resolves to this method of the anonymous
            // listener, not to the activity's method of the same name.
            private void applyError(Throwable error) {
                LogUtils.e(error.getLocalizedMessage());
                UIUtils.showToast(error.getLocalizedMessage());
                showToast(error.getLocalizedMessage(), R.drawable.mn_icon_dialog_fail);
            }
        });
        mInputDialog.show();
    }

    private void batchDelStaff() {
        final AddRemoveExpandableExampleAdapter adapter = mAdapter;
        // getUsers builds an id string from the current selection. An empty result means nothing
        // is selected, so no confirmation dialog appears.
        String ids = adapter.getUsers(adapter.getSelects());
        if (!TextUtils.isEmpty(ids)) {
            final CommonDialog commonDialog = new CommonDialog(this);
            commonDialog.setCanceledOnTouchOutside(true);
            commonDialog.setCancelable(true);
            commonDialog.setMessage("是否删除？");
            commonDialog.setCanceledOnTouchOutside(true);
            commonDialog.setNegativeButton(R.string.cancle, null);
            commonDialog.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    commonDialog.dismiss();
                    showProgressDialog(UIUtils.getString(R.string.please_wait));
                    // The ids are built again from the adapter's selection at confirm time, rather
                    // than reusing the string checked above.
                    ApiRetrofit.getInstance().batchDelStaff(mAdapter.getUsers(mAdapter.getSelects()))
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(response -> {
                                dismissProgressDialog();
                                // On code 1 a success toast is shown and sendRequestData reloads
                                // the list, which opens its own progress dialog.
                                if (response.getCode() == 1) {
                                    showToast("删除成功", R.drawable.mn_icon_dialog_ok);
                                    sendRequestData();

                                } else {
                                    applyError(new ServerException(response.getMsg()));
                                }
                            }, e -> applyError(e));

                }

                // This version also dismisses the progress dialog opened before the delete
                // request, so a failed delete does not leave it on screen.
                private void applyError(Throwable error) {
                    LogUtils.e(error.getLocalizedMessage());
                    showToast(error.getLocalizedMessage(), R.drawable.mn_icon_dialog_fail);
                    dismissProgressDialog();
                }
            });
            commonDialog.show();
        }
    }

    private void applyError(Throwable error) {
        LogUtils.e(error.getLocalizedMessage());
        UIUtils.showToast(error.getLocalizedMessage());
        hideWaitingDialog();
    }

    @Override
    public void update(boolean isSelect) {
        mCbSelectAll.setChecked(isSelect);
    }
}
