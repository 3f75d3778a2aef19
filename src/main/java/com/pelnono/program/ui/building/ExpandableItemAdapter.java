/*
 * Binds a two-level expandable list, where group rows are GetUnitListResponse.DataBean items and
 * unit rows are BuildingUnitListBean items. Group rows offer add, rename (editRid) and delete
 * (delRid) actions and toggle expansion on tap. Unit rows show the unit and its owner, toggle the
 * unit's guid in the shared positions list on tap, and delete the unit through batchDelUnit on
 * long press. After each toggle the adapter tells the UpdateView listener whether every unit is
 * selected. Server calls run on the io scheduler and deliver on the main thread, with failures
 * passed to applyError.
 */
package com.pelnono.program.ui.building;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.pelnono.program.R;
import com.pelnono.program.api.ApiRetrofit;
import com.pelnono.program.model.exception.ServerException;
import com.pelnono.program.model.response.GetUnitListResponse;
import com.pelnono.program.ui.dialog.CommonDialog;
import com.pelnono.program.ui.dialog.InputDialog;
import com.pelnono.program.ui.user.admin.activites.UpdateView;
import com.pelnono.program.util.UIUtils;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ExpandableItemAdapter
        extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {
    /**
     * View type for group rows; every item reporting it must be a GetUnitListResponse.DataBean,
     * since convert and both selection loops cast to that class (the all-selected loop tests the
     * literal 0 instead of this constant).
     */
    public static final int TYPE_LEVEL_0 = 0;
    /**
     * View type for unit rows, which convert casts to BuildingUnitListBean.
     */
    public static final int TYPE_LEVEL_1 = 1;
    /**
     * Guids of the selected units, parsed from their string form to Long; getPositions hands out
     * this same list, so callers see and can change the state the checkboxes are drawn from.
     */
    public  ArrayList<Long> positions = new ArrayList<>();
    /**
     * Must be a HousingActivity, because a successful group delete casts it to call refresh.
     */
    private Activity activity;

    /**
     * Must be set through setChangedListener before any unit row is tapped, because the tap
     * handler calls it without a null check.
     */
    private UpdateView updateViewListener;
    public ArrayList<Long> getPositions() {
        return positions;
    }

    /**
     * Registers one layout per view type; items whose type matches neither constant have no layout
     * here.
     */
    public ExpandableItemAdapter(Activity activity,List<MultiItemEntity> data) {
        super(data);
        addItemType(TYPE_LEVEL_0, R.layout.item_rid_lv0);
        addItemType(TYPE_LEVEL_1, R.layout.item_unit_lv1);
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        switch (helper.getItemViewType()) {
            case TYPE_LEVEL_0:
                final GetUnitListResponse.DataBean lv0 = (GetUnitListResponse.DataBean) item;
                // Shows the name followed by the child count in full-width parentheses: a group
                // named "A" with three sub-items reads "A（3）", and null sub-items count as 0.
                helper.setText(R.id.tv_rid, lv0.getRidName() +"（"+(lv0.getSubItems() != null ?lv0.getSubItems().size() : 0)+"）")
                        .setImageResource(R.id.indicator,lv0.isExpanded() ? R.drawable.ic_expand_less : R.drawable.ic_expand_more);
                helper.setOnClickListener(R.id.btn_add, v -> {
                    // The guid is stored as a string and parsed here; a non-numeric guid throws
                    // NumberFormatException inside the click handler.
                    AddUnitActivity.show(mContext,Long.parseLong(lv0.getGuid()),lv0.getRidName());
                });
                helper.setOnClickListener(R.id.btn_update, v -> {
                    InputDialog dialog = new InputDialog(mContext);
                    dialog.setCanceledOnTouchOutside(true);
                    dialog.setCancelable(true);
                    dialog.setTitle("修改栋名称");
                    dialog.setCanceledOnTouchOutside(true);
                    dialog.setNegativeButton(R.string.cancle, null);
                    dialog.setPositiveButton(R.string.ok, (dialog1,which) -> {
                        String content = dialog.getApplyData();
                        // A null result does nothing, and empty text only shows a toast; the
                        // dialog is dismissed here only after a successful response.
                        if (content != null) {
                            if(TextUtils.isEmpty(content)){
                                UIUtils.showToast("栋名称不能为空");
                            }else{
                                ApiRetrofit.getInstance()
                                        .editRid(Long.parseLong(lv0.getGuid()),content)
                                        .subscribeOn(Schedulers.io())
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribe(response -> {
                                            // A code of 1 means the server accepted the change;
                                            // any other code carries a message to show.
                                            if (response.getCode() == 1) {
                                                dialog.dismiss();
                                                // The position is read when the response arrives
                                                // rather than when the click happened, since rows
                                                // may shift while the request runs; setData puts the
                                                // renamed bean back at that index so the title
                                                // rebinds.
                                                int position = helper.getAdapterPosition();
                                                lv0.setRidName(content);
                                                setData(position,lv0);
                                            } else {
                                                // A ServerException makes applyError show nothing,
                                                // so only the server's own message appears in the
                                                // toast below.
                                                applyError(new ServerException(response.getMsg()));
                                                UIUtils.showToast(response.getMsg(),R.drawable.mn_icon_dialog_fail);
                                            }
                                        }, this::applyError);
                            }
                        }
                    });
                    dialog.setContent(lv0.getRidName());
                    dialog.show();
                });
                helper.setOnClickListener(R.id.btn_remove, v -> {
                    CommonDialog dialog = new CommonDialog(mContext);
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.setCancelable(false);
                    dialog.setMessage("是否删除栋？");
                    dialog.setNegativeButton(R.string.cancle, null);
                    dialog.setPositiveButton(R.string.ok, (dialog1,which) -> {
                        // The confirm dialog closes before the request starts, so the result is
                        // reported only by toast or refresh.
                        dialog.dismiss();
                        ApiRetrofit.getInstance()
                                .delRid(Long.parseLong(lv0.getGuid()))
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(response -> {
                                    // On success the host reloads the whole list instead of
                                    // removing the group and its units locally.
                                    if (response.getCode() == 1) {
                                        ((HousingActivity)activity).refresh();
                                    } else {
                                        applyError(new ServerException(response.getMsg()));
                                        UIUtils.showToast(response.getMsg(),R.drawable.mn_icon_dialog_fail);
                                    }
                                }, this::applyError);

                    });

                    dialog.show();


                });

                // The position is looked up at tap time because this holder is rebound to other
                // positions as rows expand and collapse.
                helper.itemView.setOnClickListener(v -> {
                    int pos = helper.getAdapterPosition();
                    if (lv0.isExpanded()) {
                        collapse(pos);
                    } else {
                        expand(pos);
                    }
                });
                break;


            case TYPE_LEVEL_1:
                final GetUnitListResponse.DataBean.BuildingUnitListBean lv1 = (GetUnitListResponse.DataBean.BuildingUnitListBean) item;
                // getOwnerInfo must be non-null for every unit, or binding the row fails.
                helper.setText(R.id.tv_unit, lv1.getUnitName())
                        .setText(R.id.tv_user_name, lv1.getOwnerInfo().getName())
                        .setText(R.id.tv_user_phone, lv1.getOwnerInfo().getAccount());
                CheckBox cb_user_select = helper.getView(R.id.cb_user_select);
                // The checkbox is reset from positions on every bind because recycled holders keep
                // the state of the row they last showed.
                if (positions.contains(Long.valueOf(lv1.getGuid()))) {
                    cb_user_select.setChecked(true);
                } else {
                    cb_user_select.setChecked(false);
                }
                helper.setOnClickListener(R.id.btn_update_child,v1 -> {
                    UpdateUnitActivity.show(mContext,lv1);
                });
                helper.itemView.setOnClickListener(v -> {
                    // Parsed with Long.valueOf so the key matches the Long values stored by
                    // selectAll and this handler.
                    Long id = Long.valueOf(lv1.getGuid());
                    if (positions.contains(id)) {
                        // Passing a Long selects List.remove(Object), so this removes by value,
                        // not by index.
                        positions.remove(id); // 如果已选中，则移除
                    } else {
                        positions.add(id); // 如果未选中，则添加
                    }
                    // 判断是否全选
                            int totalUnitCount = 0;
                            int guidCount = 0;
                            // Totals run across groups, and the listener is called once per group
                            // with the totals so far, so the last group's call decides the final
                            // state. With groups of 2 and 3 units and only the first two selected,
                            // it reports true and then false. getBuildingUnitList is read rather
                            // than expanded child rows, so units of collapsed groups count too.
                            for (MultiItemEntity data : mData) {
                                if (data.getItemType() == 0) {
                                    GetUnitListResponse.DataBean ridLv0 = (GetUnitListResponse.DataBean) data;
                                    totalUnitCount += ridLv0.getBuildingUnitList().size();
                                    for (GetUnitListResponse.DataBean.BuildingUnitListBean unit : ridLv0.getBuildingUnitList()) {
                                        if (positions.contains(Long.parseLong(unit.getGuid()))) {
                                            guidCount++;
                                        }
                                    }
                                    // The non-zero check keeps groups with no units from reporting
                                    // everything as selected.
                                    if (totalUnitCount == guidCount && totalUnitCount != 0) {
                            updateViewListener.update(true);
                                    } else {
                            updateViewListener.update(false);
                                    }
                                }
                            }
                    // Redraws every row, not just the tapped one, so each checkbox is rebound from
                    // the updated positions.
                    notifyDataSetChanged();
                });

                helper.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        CommonDialog dialog = new CommonDialog(mContext);
                        dialog.setCanceledOnTouchOutside(false);
                        dialog.setCancelable(false);
                        dialog.setMessage("是否删除单元？");
                        dialog.setNegativeButton(R.string.cancle, null);
                        dialog.setPositiveButton(R.string.ok, (dialog1, which) -> {
                            dialog.dismiss();
                            // A single guid is sent as the batch argument, so exactly one unit is
                            // deleted per long press.
                            ApiRetrofit.getInstance()
                                    .batchDelUnit(String.valueOf(lv1.getGuid()))
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(response -> {
                                        if (response.getCode() == 1) {

                                            // The unit is found again by lookup because its
                                            // adapter index may have changed since the dialog
                                            // opened; if it is no longer in the data, nothing is
                                            // removed.
                                            int position = mData.indexOf(lv1);
                                            if (position >= 0) {
                                                ExpandableItemAdapter.this.remove(position);
                                            }
                                            // Dropping the deleted guid keeps getPositions from
                                            // returning a unit that no longer exists.
                                            Long id = Long.valueOf(lv1.getGuid());
                                            if (positions.contains(id)) {
                                                positions.remove(id); // 如果已选中，则移除
                                            }
                                        } else {
                                            UIUtils.showToast(response.getMsg(), R.drawable.mn_icon_dialog_fail);
                                        }
                                    }, ExpandableItemAdapter.this::applyError);

                        });

                        dialog.show();

                        // Returning true consumes the long press, so the row's click handler does
                        // not also toggle the selection.
                        return  true;
                    }
                });

                break;
        }
    }

    /**
     * Any failure but a server refusal, whose message the caller shows, ends in this generic toast.
     */
    private void applyError(Throwable throwable) {
        if (!(throwable instanceof ServerException)) {
            UIUtils.showToast("网络异常");
        }
    }

    /**
     * Walks each group's unit list, so collapsed groups are affected too. Adding is guarded by
     * contains so no guid appears twice: with five units where two are selected, selecting all
     * adds only the other three. This method does not call the UpdateView listener.
     */
    public void selectAll(boolean bSelect){
        for (MultiItemEntity data : mData) {
            if (data.getItemType() == ExpandableItemAdapter.TYPE_LEVEL_0) {
                GetUnitListResponse.DataBean rlv0 = (GetUnitListResponse.DataBean) data;
                for (GetUnitListResponse.DataBean.BuildingUnitListBean lv1 : rlv0.getBuildingUnitList()) {
                    Long id = Long.valueOf(lv1.getGuid());
                    if (bSelect) {
                        if (!positions.contains(id)) {
                            positions.add(id); // 如果未选中，则添加
                        }
                    } else {
                        if (positions.contains(id)) {
                            positions.remove(id); // 如果已选中，则移除
                        }
                    }
                }
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Only the first listener is kept; any later call is ignored.
     */
    public  void setChangedListener (UpdateView listener) {
        if (updateViewListener == null) {
            updateViewListener = listener;
        }
    }
}
