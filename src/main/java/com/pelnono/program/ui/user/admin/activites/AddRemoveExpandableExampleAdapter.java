/*
 * Drives an expandable RecyclerView list of departments (groups) and their employees (children),
 * reading and changing rows through the shared DepartmentDataProvider. Taps on the container row,
 * add, update and child-update views all go through one listener to onClickItemView. That method
 * turns the flat adapter position into group and child indexes and dispatches on the view id.
 * Department edit and delete show a dialog first, then call the API in the background; only a
 * success code changes the provider, after which the expandable item manager is notified. Tapping
 * an employee toggles its selection, recomputes the group and provider selection flags and reports
 * the overall flag through the UpdateView listener; getSelects and getUsers later collect the
 * chosen employees.
 */
package com.pelnono.program.ui.user.admin.activites;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.h6ah4i.android.widget.advrecyclerview.expandable.ExpandableItemConstants;
import com.h6ah4i.android.widget.advrecyclerview.expandable.RecyclerViewExpandableItemManager;
import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractExpandableItemAdapter;
import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractExpandableItemViewHolder;
import com.h6ah4i.android.widget.advrecyclerview.utils.RecyclerViewAdapterUtils;
import com.maning.mndialoglibrary.MProgressDialog;
import com.maning.mndialoglibrary.MToast;
import com.maning.mndialoglibrary.MToastConfig;
import com.pelnono.program.R;
import com.pelnono.program.api.ApiRetrofit;
import com.pelnono.program.app.AppContext;
import com.pelnono.program.model.exception.ServerException;
import com.pelnono.program.model.response.DepartmentListResponse;
import com.pelnono.program.ui.dialog.CommonDialog;
import com.pelnono.program.ui.dialog.InputDialog;
import com.pelnono.program.ui.user.admin.data.DepartmentDataProvider;
import com.pelnono.program.ui.user.admin.widget.ExpandableItemIndicator;
import com.pelnono.program.util.LogUtils;
import com.pelnono.program.util.UIUtils;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The two type arguments bind the group and child holder classes, so the library calls the typed
 * create and bind methods below with the right holder.
 */
public class AddRemoveExpandableExampleAdapter
        extends AbstractExpandableItemAdapter<AddRemoveExpandableExampleAdapter.MyGroupViewHolder, AddRemoveExpandableExampleAdapter.MyChildViewHolder> {
    private static final String TAG = "MyExpandableItemAdapter";

    /**
     * Exists only so the expand-state flag constants from ExpandableItemConstants can be written
     * as Expandable.STATE_FLAG_... in onBindGroupViewHolder.
     */
    private interface Expandable extends ExpandableItemConstants {
    }

    private Context mContext;
    private RecyclerViewExpandableItemManager mExpandableItemManager;
    /**
     * The provider is held by reference and changed in place by the handlers, so every provider
     * change must be followed by the matching notify call on mExpandableItemManager to keep the
     * row counts in step.
     */
    private DepartmentDataProvider mProvider;
    /**
     * Receives the provider-wide selection flag after every employee tap.
     */
    private UpdateView updateViewListener;
    /**
     * Holds only the most recently shown progress dialog; dismissProgressDialog closes that one
     * and clears the field.
     */
    private MProgressDialog mMProgressDialog;

    /**
     * One instance is shared by every holder, so a click's meaning comes only from the clicked
     * view's id and its holder's position.
     */
    private View.OnClickListener mItemOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            onClickItemView(v);
        }
    };

    public AddRemoveExpandableExampleAdapter(Context context, RecyclerViewExpandableItemManager expandableItemManager, DepartmentDataProvider dataProvider) {
        mContext = context;
        mExpandableItemManager = expandableItemManager;
        mProvider = dataProvider;

        // ExpandableItemAdapter requires stable ID, and also
        // have to implement the getGroupId()/getChildId() methods appropriately.
        setHasStableIds(true);
    }

    /**
     * The listener is stored only while the field is still null, so the first non-null listener
     * wins and later calls are ignored.
     */
    public void setChangedListener(UpdateView changedListener) {
        if (this.updateViewListener == null) {
            this.updateViewListener = changedListener;
        }
    }

    @Override
    public int getGroupCount() {
        return mProvider.getGroupCount();
    }

    @Override
    public int getChildCount(int groupPosition) {
        return mProvider.getChildCount(groupPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // This method need to return a stable value for each group item.
        // This method needs to return a unique ID for each group item in the data set.
        return mProvider.getGroupItem(groupPosition).getNo();
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // This method need to return a stable value for each child item.
        // This method needs to return a unique ID for each child item in the data set.
        return mProvider.getChildItem(groupPosition, childPosition).getNo();
    }

    /**
     * Every group and every child uses view type 0, and both create methods ignore viewType.
     */
    @Override
    public int getGroupItemViewType(int groupPosition) {
        return 0;
    }

    @Override
    public int getChildItemViewType(int groupPosition, int childPosition) {
        return 0;
    }

    @Override
    public MyGroupViewHolder onCreateGroupViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row view itself.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_group_item_with_add_remove_buttons, parent, false);
        return new MyGroupViewHolder(v, mItemOnClickListener);
    }

    @Override
    public MyChildViewHolder onCreateChildViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_with_add_remove_buttons, parent, false);
        return new MyChildViewHolder(v, mItemOnClickListener);
    }

    @Override
    public void onBindGroupViewHolder(MyGroupViewHolder holder, int groupPosition, int viewType) {
        // group item
        final DepartmentListResponse.DataBean item = mProvider.getGroupItem(groupPosition);

        // The icon only changes the look; the click handler below repeats the type check because
        // the greyed icon still receives taps.
        if (item.getType() == 99) {
            // deletable department: show the active delete icon
            holder.mButtonRemoveGroup.setImageResource(R.mipmap.ic_delete_contact);
        } else {
            holder.mButtonRemoveGroup.setImageResource(R.mipmap.ic_delete_unable);
        }

        // The remove button gets its listener here, not in the holder, and it is replaced on every
        // bind so the lambda always checks the item bound most recently.
        holder.mButtonRemoveGroup.setOnClickListener(v -> {
            // only departments of type 99 can be deleted
            if (item.getType() == 99) {
                // The position is read at click time, not bind time, because rows may have moved
                // since the bind.
                final int flatPosition = holder.getAdapterPosition();
                if (flatPosition != -1) {
                    // The flat position is turned into a packed expandable position, and only its
                    // group index is kept, because the remove button exists only on group rows.
                    handleOnClickGroupItemRemoveButton(RecyclerViewExpandableItemManager.getPackedPositionGroup(mExpandableItemManager.getExpandablePosition(flatPosition)));
                }
            }
        });
        // set text
        holder.mTextView.setText(item.getDeptName());

        // mark as clickable
        holder.itemView.setClickable(true);

        // update the expand indicator
        final int expandState = holder.getExpandStateFlags();

        // Expand flags are only valid once the library has set IS_UPDATED; before that the
        // indicator is left as it is.
        if ((expandState & Expandable.STATE_FLAG_IS_UPDATED) != 0) {
            boolean isExpanded;
            // The indicator animates only when the expanded state has actually changed, so a
            // rebind for other reasons, such as a rename, redraws it without animation.
            boolean animateIndicator = ((expandState & Expandable.STATE_FLAG_HAS_EXPANDED_STATE_CHANGED) != 0);

            if ((expandState & Expandable.STATE_FLAG_IS_EXPANDED) != 0) {
                isExpanded = true;
            } else {
                isExpanded = false;
            }

            holder.mIndicator.setExpandedState(isExpanded, animateIndicator);
        }
    }

    @Override
    public void onBindChildViewHolder(MyChildViewHolder holder, int groupPosition, int childPosition, int viewType) {
        // child item
        final DepartmentListResponse.DataBean.EmpListBean item = mProvider.getChildItem(groupPosition, childPosition);

        // set text
        holder.mTextView.setText(item.getUserName());
        holder.mTvPhone.setText(item.getAccount());
        // The post is placed into the postname format string rather than shown bare.
        holder.mTvPost.setText(UIUtils.getString(R.string.postname, item.getPost()));
        // The checkbox only shows the model flag; the holder sets no listener on it, and selection
        // changes only through a tap on the row container.
        holder.mCheckBox.setChecked(item.isSelected());
    }

    void onClickItemView(View v) {
        // Looks up the holder that owns the clicked view, so buttons nested inside a row resolve
        // to that row's position.
        final int flatPosition = RecyclerViewAdapterUtils.getViewHolder(v).getAdapterPosition();

        // -1: no adapter position
        if (flatPosition == -1) {
            return;
        }

        // Example: with group 0 expanded and holding two children, flat position 2 unpacks to
        // group 0, child 1, while flat position 3 unpacks to group 1 with child -1.
        final long expandablePosition = mExpandableItemManager.getExpandablePosition(flatPosition);
        final int groupPosition = RecyclerViewExpandableItemManager.getPackedPositionGroup(expandablePosition);
        final int childPosition = RecyclerViewExpandableItemManager.getPackedPositionChild(expandablePosition);

        switch (v.getId()) {
            // group items
            case R.id.btn_add:
                handleOnClickGroupItemAddChild(groupPosition);
                break;
            case R.id.btn_remove:
                handleOnClickGroupItemRemoveButton(groupPosition);
                break;
            case R.id.btn_update:
                handleOnClickGroupItemUpdateButton(groupPosition);
                break;
            case R.id.container:
                // -1: the click was on a group item
                if (childPosition == -1) {
                    handleOnClickGroupItemContainerView(groupPosition);
                } else {
                    handleOnClickChildItemContainerView(groupPosition, childPosition);
                }
                break;
            case R.id.btn_update_child:
                handleOnClickChildItemUpdateButton(groupPosition, childPosition);
                break;

            default:
                // Any other view wired to this listener is a programming error and fails loudly
                // instead of being ignored.
                throw new IllegalStateException("Unexpected click event");
        }
    }

    /**
     * Opens the employee edit screen with the employee bean and the name of its department.
     */
    private void handleOnClickChildItemUpdateButton(int groupPosition, int childPosition) {
        WorkerUpdateActivity.show(mContext, mProvider.getChildItem(groupPosition, childPosition), mProvider.getGroupItem(groupPosition).getDeptName());
    }

    private void handleOnClickGroupItemAddChild(int groupPosition) {
        // Passes the department's organ id, guid and name so the new employee is created under
        // this department.
        WorkerAddActivity.show(mContext, mProvider.getGroupItem(groupPosition).getOrganId(), mProvider.getGroupItem(groupPosition).getGuid(), mProvider.getGroupItem(groupPosition).getDeptName());
    }

    /**
     * The provider is changed before the notify call, so the manager sees the new child count when
     * it recomputes positions.
     */
    private void handleOnClickGroupItemAddChildTopButton(int groupPosition) {

        mProvider.addChildItem(groupPosition, 0);
        mExpandableItemManager.notifyChildItemInserted(groupPosition, 0);
    }

    private void handleOnClickGroupItemAddChildBottomButton(int groupPosition) {

        final int childPosition = mProvider.getChildCount(groupPosition);

        mProvider.addChildItem(groupPosition, childPosition);
        mExpandableItemManager.notifyChildItemInserted(groupPosition, childPosition);
    }

    /**
     * Example: with 3 children, new items go to indexes 3 and 4 and a single range notice (3, 2)
     * covers both.
     */
    private void handleOnClickGroupItemAddChild2BottomButton(int groupPosition) {

        final int childPosition = mProvider.getChildCount(groupPosition);

        mProvider.addChildItem(groupPosition, childPosition);
        mProvider.addChildItem(groupPosition, childPosition + 1);
        mExpandableItemManager.notifyChildItemRangeInserted(groupPosition, childPosition, 2);
    }

    private void handleOnClickGroupItemRemoveChildTopButton(int groupPosition) {
        // Without this guard, an empty group would have index 0 removed from it.
        if (mProvider.getChildCount(groupPosition) > 0) {
            int childPosition = 0;

            mProvider.removeChildItem(groupPosition, childPosition);
            mExpandableItemManager.notifyChildItemRemoved(groupPosition, childPosition);
        }
    }

    private void handleOnClickGroupItemRemoveChildBottomButton(int groupPosition) {
        int childCount = mProvider.getChildCount(groupPosition);
        // For an empty group this gives -1, which the check below skips.
        int childPosition = childCount - 1;

        if (childPosition >= 0) {
            mProvider.removeChildItem(groupPosition, childPosition);
            mExpandableItemManager.notifyChildItemRemoved(groupPosition, childPosition);
        }
    }

    /**
     * Removes up to two children from the end. Example: with 5 children, removeCount is 2 and
     * childPosition 3; removing index 3 twice deletes the old items 3 and 4, because the list
     * shifts down after the first removal. With 1 child, only index 0 is removed.
     */
    private void handleOnClickGroupItemRemoveChild2BottomButton(int groupPosition) {
        int childCount = mProvider.getChildCount(groupPosition);
        int removeCount = Math.min(childCount, 2);
        int childPosition = childCount - removeCount;

        if (removeCount > 0) {
            mProvider.removeChildItem(groupPosition, childPosition);
            if (removeCount == 2) {
                mProvider.removeChildItem(groupPosition, childPosition);
            }
            mExpandableItemManager.notifyChildItemRangeRemoved(groupPosition, childPosition, removeCount);
        }
    }

    /**
     * Toggles the group through the manager, which then rebinds the group row with the
     * changed-state flag so the indicator animates.
     */
    private void handleOnClickGroupItemContainerView(int groupPosition) {
        boolean expanded = isGroupExpanded(groupPosition);

        if (expanded) {
            mExpandableItemManager.collapseGroup(groupPosition);
        } else {
            mExpandableItemManager.expandGroup(groupPosition);
        }
    }

    private void handleOnClickGroupItemAddAboveButton(int groupPosition) {

        mProvider.addGroupItem(groupPosition);
        mExpandableItemManager.notifyGroupItemInserted(groupPosition);
    }

    /**
     * Inserts the new group at the next index, so it appears directly under the tapped one.
     */
    private void handleOnClickGroupItemAddBelowButton(int groupPosition) {


        mProvider.addGroupItem(groupPosition + 1);
        mExpandableItemManager.notifyGroupItemInserted(groupPosition + 1);
    }

    /**
     * Shows an input dialog filled with the current department name; a confirmed non-empty name is
     * sent to the server, and the local row is renamed only after the server accepts it.
     */
    private void handleOnClickGroupItemUpdateButton(int groupPosition) {
        final DepartmentListResponse.DataBean item = mProvider.getGroupItem(groupPosition);

        final InputDialog mUpdateDialog = new InputDialog(mContext);
        mUpdateDialog.setCanceledOnTouchOutside(true);
        mUpdateDialog.setCancelable(true);
        mUpdateDialog.setTitle("修改部门");
        mUpdateDialog.setCanceledOnTouchOutside(true);
        mUpdateDialog.setNegativeButton(R.string.cancle, null);
        mUpdateDialog.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                final String applyData = mUpdateDialog.getApplyData();
                // A null result does nothing here; an empty one shows an error toast and returns
                // before the dismiss below.
                if (applyData != null) {
                    if (TextUtils.isEmpty(applyData)) {
                        AppContext.showToast("部门不能为空", R.drawable.mn_icon_dialog_fail);
                        return;
                    }
                    mUpdateDialog.dismiss();

                    showProgressDialog(UIUtils.getString(R.string.please_wait));
                    // The request runs on the io scheduler and results come back on the main
                    // thread, so the provider and manager changes below happen on the UI thread.
                    ApiRetrofit.getInstance().editDepartment(item.getOrganId(), item.getGuid(), mUpdateDialog.getApplyData())
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(response -> {

                                dismissProgressDialog();
                                // Only code 1 counts as success; any other code is wrapped in a
                                // ServerException so that server rejections and transport errors
                                // share the same error path.
                                if (response.getCode() == 1) {
                                    // groupPosition was captured when the dialog opened, so it is
                                    // the index the row had at that moment.
                                    mProvider.updateGroupItem(groupPosition, mUpdateDialog.getApplyData());
                                    mExpandableItemManager.notifyGroupItemChanged(groupPosition);
                                } else {
                                    applyError(new ServerException(response.getMsg()));
                                }
                            }, e -> {
                                applyError(e);
                            });
                }
            }

            // Logs the error, toasts its message and closes the progress dialog; a second dismiss
            // does nothing because the field is already null.
            private void applyError(Throwable e) {
                LogUtils.e(e.getLocalizedMessage());
                AppContext.showToast(e.getLocalizedMessage(), R.drawable.mn_icon_dialog_fail);
                dismissProgressDialog();
            }
        });
        mUpdateDialog.setContent(item.getDeptName());
        mUpdateDialog.show();
    }


    /**
     * Asks for confirmation, then deletes the department on the server and removes the local group
     * only if the server returns code 1.
     */
    private void handleOnClickGroupItemRemoveButton(int groupPosition) {

        CommonDialog mDeleteDialog = new CommonDialog(mContext);
        mDeleteDialog.setCanceledOnTouchOutside(true);
        mDeleteDialog.setCancelable(true);
        mDeleteDialog.setMessage("是否删除部门？");
        mDeleteDialog.setCanceledOnTouchOutside(true);
        mDeleteDialog.setNegativeButton(R.string.cancle, null);
        mDeleteDialog.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                mDeleteDialog.dismiss();

                showProgressDialog(UIUtils.getString(R.string.please_wait));
                // The group is looked up again from groupPosition at confirm time to get the organ
                // id and guid the delete call needs.
                ApiRetrofit.getInstance().deleteOrganization(mProvider.getGroupItem(groupPosition).getOrganId(), mProvider.getGroupItem(groupPosition).getGuid())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(response -> {

                            dismissProgressDialog();
                            if (response.getCode() == 1) {
                                // The provider removal comes before the notify call so the
                                // manager's group count matches the data.
                                mProvider.removeGroupItem(groupPosition);
                                mExpandableItemManager.notifyGroupItemRemoved(groupPosition);
                            } else {
                                applyError(new ServerException(response.getMsg()));
                            }
                        }, e -> {
                            applyError(e);
                        });
            }

            private void applyError(Throwable e) {

                LogUtils.e(e.getLocalizedMessage());
                AppContext.showToast(e.getLocalizedMessage(), R.drawable.mn_icon_dialog_fail);
                dismissProgressDialog();
            }
        });
        mDeleteDialog.show();
    }


    private void handleOnClickGroupItemClearChildrenButton(int groupPosition) {
        // The count must be read before clearing, because afterwards the provider reports zero
        // children.
        int removeCount = mProvider.getChildCount(groupPosition);
        mProvider.clearChildren(groupPosition);
        mExpandableItemManager.notifyChildItemRangeRemoved(groupPosition, 0, removeCount);
    }

    /**
     * Toggles one employee, then derives the group flag (every employee selected) and the provider
     * flag (every group selected or empty). Example: 2 of 3 employees selected, tapping the third
     * gives count 3 equal to size 3, so the group becomes selected; if every other group is
     * selected or has no employees, the provider becomes selected too.
     */
    private void handleOnClickChildItemContainerView(int groupPosition, int childPosition) {
        final DepartmentListResponse.DataBean.EmpListBean item = mProvider.getChildItem(groupPosition, childPosition);
        if (item == null) {
            return;
        }

        item.setSelected(!item.isSelected());

        int count = 0;
        for (int i = 0; i < mProvider.getGroupItem(groupPosition).getEmpList().size(); i ++) {
            if (mProvider.getGroupItem(groupPosition).getEmpList().get(i).isSelected()) {
                count ++;
            }
        }

        if (count == mProvider.getGroupItem(groupPosition).getEmpList().size()) {
            mProvider.getGroupItem(groupPosition).setSelected(true);
        } else {
            mProvider.getGroupItem(groupPosition).setSelected(false);
        }

        int count1 = 0;
        for (int i = 0; i < mProvider.getGroupCount(); i ++) {
            // Groups with no employees count as satisfied, so they never stop the provider-wide
            // flag from being set.
            if (mProvider.getGroupItem(i).isSelected() || mProvider.getGroupItem(i).getEmpList().size() == 0) {
                count1 ++;
            }
        }

        if (count1 == mProvider.getGroupCount()) {
            mProvider.setSelected(true);
        } else {
            mProvider.setSelected(false);
        }
        // A full refresh rebinds every visible row so each checkbox matches its model flag after
        // the toggle.
        notifyDataSetChanged();

        // Reports the provider-wide flag, which lets the screen's all-selected control reflect the
        // new state.
        updateViewListener.update(mProvider.isSelected());
    }

    private void handleOnClickChildItemAddAboveButton(int groupPosition, int childPosition) {

        mProvider.addChildItem(groupPosition, childPosition);
        mExpandableItemManager.notifyChildItemInserted(groupPosition, childPosition);
    }

    private void handleOnClickChildItemAddBelowButton(int groupPosition, int childPosition) {

        // Adding 1 places the new child directly under the tapped one.
        mProvider.addChildItem(groupPosition, childPosition + 1);
        mExpandableItemManager.notifyChildItemInserted(groupPosition, childPosition + 1);
    }

    private void handleOnClickChildItemRemoveButton(int groupPosition, int childPosition) {

        mProvider.removeChildItem(groupPosition, childPosition);
        mExpandableItemManager.notifyChildItemRemoved(groupPosition, childPosition);
    }

    /**
     * Appends count new groups after the last one and sends a single range notice. Example: with 4
     * groups and count 2, groups are inserted at 4 and 5, then notifyGroupItemRangeInserted(4, 2)
     * is sent.
     */
    public void addGroupItemsBottom(int count) {
        int groupPosition = mProvider.getGroupCount();

        for (int i = 0; i < count; i++) {
            final int insertPosition = (groupPosition + i);
            mProvider.addGroupItem(insertPosition);
        }

        mExpandableItemManager.notifyGroupItemRangeInserted(groupPosition, count);
    }

    /**
     * Clamps count to the number of groups, then removes at the same index repeatedly as later
     * groups shift down. Example: with 5 groups and count 3, removePosition is 2 and index 2 is
     * removed three times, dropping the old groups 2, 3 and 4; a count of 10 is clamped to 5 and
     * starts at 0.
     */
    public void removeGroupItemsBottom(int count) {
        int groupPosition = mProvider.getGroupCount();
        count = Math.min(count, groupPosition);

        int removePosition = (groupPosition - count);
        for (int i = 0; i < count; i++) {
            mProvider.removeGroupItem(removePosition);
        }

        mExpandableItemManager.notifyGroupItemRangeRemoved(removePosition, count);
    }

    public void clearGroupItems() {
        // Read before clear() for the same reason as in the clear-children handler: afterwards the
        // count is zero.
        int removeCount = mProvider.getGroupCount();
        mProvider.clear();
        mExpandableItemManager.notifyGroupItemRangeRemoved(0, removeCount);
    }

    /**
     * Returning false stops the manager from expanding or collapsing on a group tap by itself;
     * expansion happens only through handleOnClickGroupItemContainerView.
     */
    @Override
    public boolean onCheckCanExpandOrCollapseGroup(MyGroupViewHolder holder, int groupPosition, int x, int y, boolean expand) {
        return false;
    }

    /**
     * Together with the methods below, these wrap the manager's conversions from group and child
     * indexes to packed positions and then to flat adapter positions.
     */
    private static long getPackedPositionForGroup(int groupPosition) {

        return RecyclerViewExpandableItemManager.getPackedPositionForGroup(groupPosition);
    }

    private static long getPackedPositionForChild(int groupPosition, int childPosition) {

        return RecyclerViewExpandableItemManager.getPackedPositionForChild(groupPosition, childPosition);
    }

    private int getGroupItemFlatPosition(int groupPosition) {
        return getFlatPosition(getPackedPositionForGroup(groupPosition));
    }

    private int getChildItemFlatPosition(int groupPosition, int childPosition) {
        return getFlatPosition(getPackedPositionForChild(groupPosition, childPosition));
    }

    private int getFlatPosition(long packedPosition) {
        return mExpandableItemManager.getFlatPosition(packedPosition);
    }

    private boolean isGroupExpanded(int groupPosition) {
        return mExpandableItemManager.isGroupExpanded(groupPosition);
    }

    /**
     * Walks every group and its employees in list order, collecting each selected one into a new
     * list; the result is empty when nothing is selected.
     */
    List<DepartmentListResponse.DataBean.EmpListBean> getSelects() {
        List<DepartmentListResponse.DataBean.EmpListBean> result = new ArrayList<>();

        for (int i = 0; i < mProvider.getGroupCount(); i ++) {
            for (DepartmentListResponse.DataBean.EmpListBean bean : mProvider.getGroupItem(i).getEmpList()) {
                if (bean.isSelected()) {
                    result.add(bean);
                }
            }
        }

        return result;
    }

    /**
     * Joins the user ids with commas. Example: ids 7 and 9 build "7,9," and the substring drops
     * the trailing comma to give "7,9". The empty-list check returns early because substring(0,
     * -1) would throw.
     */
    String getUsers(List<DepartmentListResponse.DataBean.EmpListBean> selects) {
        if (selects.size() == 0) {
            return "";
        }

        StringBuilder stringBuilder = new StringBuilder();
        for (DepartmentListResponse.DataBean.EmpListBean bean : selects) {
            stringBuilder.append(bean.getUserId()).append(",");
        }

        return stringBuilder.substring(0, stringBuilder.length() - 1);
    }
    /**
     * Wires the row container to the shared listener, so a tap anywhere on a group or child row
     * reaches onClickItemView with the container id.
     */
    public abstract static class MyBaseViewHolder extends AbstractExpandableItemViewHolder {
        public LinearLayout mContainer;
        public TextView mTextView;

        public MyBaseViewHolder(View v, View.OnClickListener listener) {
            super(v);

            mContainer = (LinearLayout) v.findViewById(R.id.container);
            mTextView = (TextView) v.findViewById(android.R.id.text1);

            mContainer.setOnClickListener(listener);
        }
    }

    public static class MyGroupViewHolder extends MyBaseViewHolder {
        public ExpandableItemIndicator mIndicator;
        public ImageView mButtonAddChild;
        public ImageView mButtonUpdateGroup;
        public ImageView mButtonRemoveGroup;

        /**
         * Only the add and update buttons are wired here; the remove button gets its listener in
         * onBindGroupViewHolder, where the item type is known.
         */
        public MyGroupViewHolder(View v, View.OnClickListener listener) {
            super(v, listener);

            mIndicator = (ExpandableItemIndicator) v.findViewById(R.id.indicator);
            mButtonAddChild = (ImageView) v.findViewById(R.id.btn_add);
            mButtonUpdateGroup = (ImageView) v.findViewById(R.id.btn_update);
            mButtonRemoveGroup = (ImageView) v.findViewById(R.id.btn_remove);

            mButtonAddChild.setOnClickListener(listener);
            mButtonUpdateGroup.setOnClickListener(listener);
        }
    }

    public static class MyChildViewHolder extends MyBaseViewHolder {
        public CheckBox mCheckBox;
        public TextView mTvPost;
        public TextView mTvPhone;
        public ImageView mButtonUpdateChild;

        /**
         * Wires the child's update button to the shared listener, which dispatches it as
         * btn_update_child.
         */
        public MyChildViewHolder(View v, View.OnClickListener listener) {
            super(v, listener);

            mCheckBox = (CheckBox) v.findViewById(R.id.cb_user_select);
            mTvPost = (TextView) v.findViewById(R.id.tv_user_post);
            mTvPhone = (TextView) v.findViewById(R.id.tv_user_phone);
            mButtonUpdateChild = (ImageView) v.findViewById(R.id.btn_update_child);

            mButtonUpdateChild.setOnClickListener(listener);
        }
    }

    /**
     * Each call creates a new dialog and replaces the field, so a later dismiss closes only the
     * newest one.
     */
    public void showProgressDialog() {
        mMProgressDialog = new MProgressDialog(mContext);
        mMProgressDialog.show();
    }

    public void showProgressDialog(String msg) {
        mMProgressDialog = new MProgressDialog(mContext);
        mMProgressDialog.show(msg);
    }

    /**
     * Clearing the field makes later calls do nothing until another dialog is shown.
     */
    public void dismissProgressDialog() {
        if (mMProgressDialog != null) {
            mMProgressDialog.dismiss();
            mMProgressDialog = null;
        }

    }

    /**
     * 显示一个toast
     */
    public void showToast(String msg, int drawbleID) {
        // Builds a short toast with white text and the given drawable as its icon.
        MToastConfig config = new MToastConfig.Builder()
                .setTextColor(mContext.getResources().getColor(R.color.white))
                .setToastIcon(mContext.getResources().getDrawable(drawbleID))
                .build();
        MToast.makeTextShort(mContext, msg, config).show();
    }
}
