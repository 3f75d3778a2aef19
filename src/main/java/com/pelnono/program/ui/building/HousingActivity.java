/*
 * Manages buildings and their units in an expandable list with a multi-select checkbox. Whenever
 * the screen resumes, refresh is called, a building is added or units are deleted, it fetches the
 * unit list from the server, attaches each building's units as its sub-items, and installs a new
 * adapter. Adding a building goes through an input dialog, then the add request, then a full
 * reload. Deleting goes through a confirm dialog, then a batch delete by comma-joined unit ids,
 * then a reload. Network failures show a generic toast, while server refusals show the server's
 * message.
 */
package com.pelnono.program.ui.building;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.pelnono.program.R;
import com.pelnono.program.api.ApiRetrofit;
import com.pelnono.program.model.exception.ServerException;
import com.pelnono.program.ui.base.activities.BaseTitleActivity;
import com.pelnono.program.ui.dialog.CommonDialog;
import com.pelnono.program.ui.dialog.InputDialog;
import com.pelnono.program.ui.user.admin.activites.UpdateView;
import com.pelnono.program.util.UIUtils;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class HousingActivity extends BaseTitleActivity implements View.OnClickListener {

    /**
     * Set by the view binder when the screen is bound and cleared to null on unbind.
     */
    RecyclerView mRecyclerView;
    /**
     * Mirrors whether every unit is selected. Both the adapter's callback and the select-all row
     * write to it.
     */
    CheckBox mCbSelect;

    /**
     * Starts this screen from any context with no extras.
     */
    public static void show(Context context) {
        context.startActivity(new Intent(context, HousingActivity.class));
    }

    @Override
    protected void initWidget() {
        super.initWidget();

        // Both top bar buttons report to this activity, so the back icon arrives as btn_left and
        // the add icon as btn_right in onClick.
        getTopBarView().setTopBarToStatus(R.mipmap.ic_back, R.mipmap.ic_add, "楼宇管理", this);
    }


    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_expandable_item_use;
    }

    /**
     * Null until the first successful load. Each reload replaces it with a fresh adapter, so any
     * earlier selection is lost.
     */
    ExpandableItemAdapter adapter;

    @Override
    protected void onResume() {
        super.onResume();

        // Every branch below dismisses this dialog, either directly or through loadError.
        showProgressDialog();

        ApiRetrofit.getInstance().getUnitList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if (response.getCode() == 1) {
                        dismissProgressDialog();

                        List<MultiItemEntity> res = new ArrayList<>();

                        // Each building gets its units attached as sub-items, and only the
                        // buildings go into the top-level list. For example, building A with two
                        // units and building B with none give two entries, with A expanding to two
                        // rows.
                        for (int i = 0; i < response.getData().size(); i++) {
                            for (int j = 0; j < response.getData().get(i).getBuildingUnitList().size(); j++) {
                                response.getData().get(i).addSubItem(response.getData().get(i).getBuildingUnitList().get(j));
                            }
                            res.add(response.getData().get(i));
                        }
                        // Inside a lambda, this still means the activity, so it can serve as the
                        // adapter's context.
                        adapter = new ExpandableItemAdapter(this, res);
                        mRecyclerView.setAdapter(adapter);
                        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
                        // The adapter sends a flag that becomes the checkbox state, so selections
                        // made in the list keep the select-all box in step.
                        adapter.setChangedListener(new UpdateView() {
                            @Override
                            public void update(boolean flag) {
                                mCbSelect.setChecked(flag);
                            }
                        });
                    } else {
                        dismissProgressDialog();
                        showToast(response.getMsg(), R.drawable.mn_icon_dialog_fail);
                    }
                }, e -> loadError(e));

    }

    /**
     * A server refusal gets no toast here, as its caller shows the server message; every other
     * failure shows the same generic network message.
     */
    final void loadError(Throwable e) {
        dismissProgressDialog();
        if (!(e instanceof ServerException)) {
            UIUtils.showToast("网络异常");
        }
    }


    /**
     * Runs the same load as onResume, for callers that want a reload without the screen resuming.
     */
    public void refresh() {
        showProgressDialog();

        ApiRetrofit.getInstance().getUnitList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if (response.getCode() == 1) {
                        dismissProgressDialog();

                        List<MultiItemEntity> res = new ArrayList<>();

                        for (int i = 0; i < response.getData().size(); i++) {
                            for (int j = 0; j < response.getData().get(i).getBuildingUnitList().size(); j++) {
                                response.getData().get(i).addSubItem(response.getData().get(i).getBuildingUnitList().get(j));
                            }
                            res.add(response.getData().get(i));
                        }
                        adapter = new ExpandableItemAdapter(this, res);
                        mRecyclerView.setAdapter(adapter);
                        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
                        adapter.setChangedListener(new UpdateView() {
                            @Override
                            public void update(boolean flag) {
                                mCbSelect.setChecked(flag);
                            }
                        });
                    } else {
                        dismissProgressDialog();
                        showToast(response.getMsg(), R.drawable.mn_icon_dialog_fail);
                    }
                }, e -> loadError(e));

    }

    @Override
    public void onClick(View v) {
        // Handles the two top bar buttons and the select-all and delete rows bound by the view
        // binder.
        switch (v.getId()) {

            case R.id.btn_left:
                finish();
                break;
            case R.id.btn_right:
                InputDialog dialog = new InputDialog(HousingActivity.this);
                dialog.setCanceledOnTouchOutside(true);
                dialog.setCancelable(true);
                dialog.setTitle("新增栋名称");
                dialog.setCanceledOnTouchOutside(true);
                dialog.setNegativeButton(R.string.cancle, null);
                dialog.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface di, int which) {
                        // A null result does nothing. An empty name shows a toast and returns
                        // before dismissing the dialog, so the user can type again.
                        String createBuildName = dialog.getApplyData();
                        if (createBuildName != null) {
                            if (TextUtils.isEmpty(createBuildName)) {
                                showToast("栋不能为空", R.drawable.mn_icon_dialog_fail);
                                return;
                            }

                            // The dialog closes before the request is sent, so a failed add leaves
                            // only a toast.
                            dialog.dismiss();
                            ApiRetrofit.getInstance().addRid(createBuildName)
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(response -> {
                                        // On success the whole list is fetched again rather than
                                        // the new building being inserted locally.
                                        if (response.getCode() == 1) {
                                            ApiRetrofit.getInstance().getUnitList()
                                                    .subscribeOn(Schedulers.io())
                                                    .observeOn(AndroidSchedulers.mainThread())
                                                    .subscribe(response1 -> {
                                                        if (response1.getCode() == 1) {
                                                            dismissProgressDialog();

                                                            List<MultiItemEntity> res = new ArrayList<>();

                                                            for (int i = 0; i < response1.getData().size(); i++) {
                                                                for (int j = 0; j < response1.getData().get(i).getBuildingUnitList().size(); j++) {
                                                                    response1.getData().get(i).addSubItem(response1.getData().get(i).getBuildingUnitList().get(j));
                                                                }
                                                                res.add(response1.getData().get(i));
                                                            }
                                                            // Here the code runs inside an anonymous listener
                                                            // class, so it needs the qualified
                                                            // HousingActivity.this to reach the activity.
                                                            adapter = new ExpandableItemAdapter(HousingActivity.this, res);
                                                            mRecyclerView.setAdapter(adapter);
                                                            mRecyclerView.setLayoutManager(new LinearLayoutManager(HousingActivity.this));
                                                            adapter.setChangedListener(new UpdateView() {
                                                                @Override
                                                                public void update(boolean flag) {
                                                                    mCbSelect.setChecked(flag);
                                                                }
                                                            });
                                                        } else {
                                                            dismissProgressDialog();
                                                            showToast(response1.getMsg(), R.drawable.mn_icon_dialog_fail);
                                                        }
                                                    }, e -> loadError(e));

                                        } else {
                                            showToast(response.getMsg(), R.drawable.mn_icon_dialog_fail);
                                        }
                                    }, e -> applyError(e));
                        }
                    }

                    // Inside this listener, this applyError hides the activity's own one and shows
                    // the network toast for any error it receives.
                    private void applyError(Throwable e) {
                        UIUtils.showToast("网络异常");
                    }
                });
                dialog.show();
                break;

            case R.id.ll_all_select:
                // Before the first load there is nothing to select, so the click is ignored.
                if (adapter == null) {
                    break;
                }
                // The box is toggled first, and its new state is then passed on. Checked selects
                // every unit, unchecked clears them.
                mCbSelect.setChecked(!mCbSelect.isChecked());
                adapter.selectAll(mCbSelect.isChecked());
                break;
            case R.id.ll_delete:
                // Does nothing but show a toast when no list is loaded yet or no unit is selected.
                if (adapter == null || adapter.getPositions().size() == 0) {
                    showToast("请选择单元", R.drawable.mn_icon_dialog_fail);
                    return;
                }
                final CommonDialog commonDialog5 = new CommonDialog(HousingActivity.this);
                // The confirm dialog can't be dismissed by tapping outside or pressing back, so
                // one of its buttons must be chosen.
                commonDialog5.setCanceledOnTouchOutside(false);
                commonDialog5.setCancelable(false);
                commonDialog5.setMessage("是否删除所选单元？");
                commonDialog5.setNegativeButton(R.string.cancle, null);
                commonDialog5.setPositiveButton(R.string.ok, (dialog1, which) -> {
                    commonDialog5.dismiss();
                    // The selected unit ids go to the server as one comma-separated string built
                    // by getPositions.
                    ApiRetrofit.getInstance().batchDelUnit(getPositions(adapter.getPositions())).subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(response -> {
                                if (response.getCode() == 1) {
                                    ApiRetrofit.getInstance().getUnitList()
                                            .subscribeOn(Schedulers.io())
                                            .observeOn(AndroidSchedulers.mainThread())
                                            .subscribe(response1 -> {
                                                if (response1.getCode() == 1) {
                                                    dismissProgressDialog();

                                                    List<MultiItemEntity> res = new ArrayList<>();

                                                    for (int i = 0; i < response1.getData().size(); i++) {
                                                        for (int j = 0; j < response1.getData().get(i).getBuildingUnitList().size(); j++) {
                                                            response1.getData().get(i).addSubItem(response1.getData().get(i).getBuildingUnitList().get(j));
                                                        }
                                                        res.add(response1.getData().get(i));
                                                    }
                                                    // As in onResume, this inside the lambda means the
                                                    // activity.
                                                    adapter = new ExpandableItemAdapter(this, res);
                                                    mRecyclerView.setAdapter(adapter);
                                                    mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
                                                    adapter.setChangedListener(new UpdateView() {
                                                        @Override
                                                        public void update(boolean flag) {
                                                            mCbSelect.setChecked(flag);
                                                        }
                                                    });
                                                } else {
                                                    // A ServerException makes loadError only dismiss the
                                                    // progress dialog, so the toast below is the one
                                                    // message the user sees.
                                                    loadError(new ServerException(response1.getMsg()));
                                                    dismissProgressDialog();
                                                    showToast(response1.getMsg(), R.drawable.mn_icon_dialog_fail);
                                                }
                                            }, e -> loadError(e));
                                } else {
                                    // A ServerException passed to the activity's applyError shows
                                    // nothing, leaving the server's message in the next toast as
                                    // the only feedback.
                                    applyError(new ServerException(response.getMsg()));
                                    showToast(response.getMsg(), R.drawable.mn_icon_dialog_fail);
                                }
                            }, e -> applyError(e));
                });
                commonDialog5.show();
                break;
        }
    }

    /**
     * Shows the generic network toast for any failure except a ServerException, whose message the
     * caller shows. Unlike loadError, it does not touch the progress dialog.
     */
    private void applyError(Throwable e) {
        if (!(e instanceof ServerException)) {
            UIUtils.showToast("网络异常");
        }
    }

    /**
     * Joins ids with commas and no spaces. An empty list gives an empty string. For example, [3,
     * 7, 12] builds "3,7,12," and then loses the last comma.
     */
    String getPositions(List<Long> positions) {
        StringBuilder stringBuilder;
        if (positions.size() == 0) {
            return "";
        }
        stringBuilder = new StringBuilder();
        for (Long user : positions) {
            stringBuilder.append(String.valueOf(user));
            stringBuilder.append(",");
        }
        // Cuts off the comma that follows the last id. The list is known to be non-empty here, so
        // the length is at least 2.
        return stringBuilder.substring(0, stringBuilder.length() - 1);
    }

}
