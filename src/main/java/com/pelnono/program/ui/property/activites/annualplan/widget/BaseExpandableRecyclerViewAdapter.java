/*
 * Flattens groups and their children into one RecyclerView list: each group takes one row and,
 * when it is expandable and expanded, is followed by all its children. Subclasses supply the
 * groups and create and bind the two kinds of row; this class counts rows, maps a list position
 * back to a group and child index, and chooses the view type. Expansion is stored in a set of
 * group objects, so it depends on GroupBean equality and does not carry over to a replacement
 * object. Tapping an expandable group flips its state and notifies only the inserted or removed
 * range.
 */
package com.pelnono.program.ui.property.activites.annualplan.widget;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.HashSet;
import java.util.Set;

/**
 * 可展开分组的 RecyclerView 适配器：每组一行，展开的组在其下列出子项；点击可展开的组切换展开状态。
 */
public abstract class BaseExpandableRecyclerViewAdapter<GroupBean extends BaseExpandableRecyclerViewAdapter.BaseGroupBean<ChildBean>, ChildBean,
        GroupViewHolder extends BaseExpandableRecyclerViewAdapter.BaseGroupViewHolder, ChildViewHolder extends RecyclerView.ViewHolder>
        extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * These values reach the subclass creators as viewType.
     */
    private static final int TYPE_GROUP = 1;
    private static final int TYPE_CHILD = 2;

    /**
     * 分组数据：子项数、第 i 个子项、是否可展开。
     */
    public interface BaseGroupBean<ChildBean> {

        int getChildCount();

        ChildBean getChildAt(int childIndex);

        boolean isExpandable();
    }

    /**
     * 分组行的 ViewHolder，展开状态改变时收到 onExpandStatusChanged。
     */
    public abstract static class BaseGroupViewHolder extends RecyclerView.ViewHolder {

        public BaseGroupViewHolder(View itemView) {
            super(itemView);
        }

        protected abstract void onExpandStatusChanged(RecyclerView.Adapter relatedAdapter, boolean isExpanding);
    }

    /**
     * Keyed by the group bean itself, via its equals and hashCode.
     */
    private final Set<GroupBean> mExpandGroupSet = new HashSet<>();

    public abstract int getGroupCount();

    public abstract GroupBean getGroupItem(int groupPosition);

    public abstract GroupViewHolder onCreateGroupViewHolder(ViewGroup parent, int viewType);

    public abstract ChildViewHolder onCreateChildViewHolder(ViewGroup parent, int viewType);

    public abstract void onBindGroupViewHolder(GroupViewHolder holder, GroupBean group, boolean expand);

    public abstract void onBindChildViewHolder(ChildViewHolder holder, GroupBean group, ChildBean child);

    /**
     * Checks only membership in the set; whether a group can expand is checked separately in
     * shownChildCount.
     */
    public boolean isGroupExpanding(GroupBean group) {
        return mExpandGroupSet.contains(group);
    }

    private int shownChildCount(GroupBean group) {
        // A group shows children only when it is both expandable and in the set; a non-expandable
        // group in the set shows none.
        return group.isExpandable() && isGroupExpanding(group) ? group.getChildCount() : 0;
    }

    @Override
    public int getItemCount() {
        int count = 0;
        for (int i = 0; i < getGroupCount(); i++) {
            // Example: group A with 3 children, expanded, and group B with 2 children, collapsed,
            // give (1+3)+(1+0)=5 rows.
            count += 1 + shownChildCount(getGroupItem(i));
        }
        return count;
    }

    /**
     * 列表位置对应的 {组, 子项}，子项为 -1 表示组行本身。
     */
    private int[] translate(int position) {
        // With the same A and B: position 0 gives {0,-1}; position 2 gives {0,1} (after A's row, 1
        // is left, and 1<3); position 4 gives {1,-1} (after A's 4 rows, 0 is left).
        int remaining = position;
        for (int i = 0; i < getGroupCount(); i++) {
            if (remaining == 0) {
                return new int[]{i, -1};
            }
            remaining--;
            int children = shownChildCount(getGroupItem(i));
            if (remaining < children) {
                return new int[]{i, remaining};
            }
            remaining -= children;
        }
        // Any position at or beyond getItemCount ends up here.
        throw new IndexOutOfBoundsException("position " + position);
    }

    private int adapterPositionOf(int groupPosition) {
        // Adds up the rows of the earlier groups only; with A expanded, B's row is at 4.
        int position = 0;
        for (int i = 0; i < groupPosition; i++) {
            position += 1 + shownChildCount(getGroupItem(i));
        }
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        return translate(position)[1] < 0 ? TYPE_GROUP : TYPE_CHILD;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any viewType other than TYPE_GROUP is given to the child creator.
        return viewType == TYPE_GROUP ? onCreateGroupViewHolder(parent, viewType)
                : onCreateChildViewHolder(parent, viewType);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        // Each bind walks the groups from the start, so the cost grows with the number of groups.
        int[] at = translate(position);
        final GroupBean group = getGroupItem(at[0]);
        if (at[1] < 0) {
            final GroupViewHolder groupHolder = (GroupViewHolder) holder;
            onBindGroupViewHolder(groupHolder, group, isGroupExpanding(group));
            // The listener is set again on every bind and captures the group bound at that time.
            groupHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!group.isExpandable()) {
                        return;
                    }
                    boolean expanding = !isGroupExpanding(group);
                    int start = -1;
                    // Finds the group's index by reference and sets start to the row after the
                    // group's own row; for example, B at 4 gives 5.
                    for (int i = 0; i < getGroupCount(); i++) {
                        if (getGroupItem(i) == group) {
                            start = adapterPositionOf(i) + 1;
                        }
                    }
                    // The set is changed before notifying, so getItemCount already counts the new
                    // rows on insert or omits them on remove. adapterPositionOf reads only earlier
                    // groups, so start is unaffected by the change.
                    if (expanding) {
                        mExpandGroupSet.add(group);
                        notifyItemRangeInserted(start, group.getChildCount());
                    } else {
                        mExpandGroupSet.remove(group);
                        notifyItemRangeRemoved(start, group.getChildCount());
                    }
                    // Runs after the range notify and passes the new state, for example so a
                    // subclass can turn an arrow.
                    groupHolder.onExpandStatusChanged(BaseExpandableRecyclerViewAdapter.this, expanding);
                }
            });
        } else {
            // at[1] is the child index among the shown children of that group.
            onBindChildViewHolder((ChildViewHolder) holder, group, group.getChildAt(at[1]));
        }
    }
}
