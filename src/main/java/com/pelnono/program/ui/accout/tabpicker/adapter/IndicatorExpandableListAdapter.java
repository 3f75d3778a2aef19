/*
 * Expandable list adapter for industry tabs. Each group is one category, shown with a coloured
 * dot, a title, an expand arrow and an optional tip; its single child row lays out all of the
 * category's subcategories as selectable tags. Groups are split at index into an optional band
 * (positions below index) and a required band (index and above). Picking a tag in one group clears
 * the other groups of the same band and records the first chosen tag's guid and name for that
 * band. getSelectdTabsId and getSelectdTabsName turn the two recorded choices into comma-joined
 * strings.
 */
package com.pelnono.program.ui.accout.tabpicker.adapter;

import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelnono.program.R;
import com.pelnono.program.model.response.TabsResponse;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class IndicatorExpandableListAdapter extends BaseExpandableListAdapter {

    private static final String TAG = "IndicatorExpandableList";
    private List<TabsResponse.DataBean.TabBean> tabsBean;
    /**
     * Indicator arrow of each group's most recently bound view, keyed by group position, so that
     * setIndicatorState can swap its icon.
     */
    private SparseArray<ImageView> mIndicators;

    /**
     * Selected tag positions per group position; a group with no entry or a null entry shows no
     * selection.
     */
    Map<Integer, Set<Integer>> selectedMap = new HashMap<>();

    /**
     * Guid and name of the tag chosen in the required band (Must) and in the optional band
     * (NoMust); 0 and an empty name mean nothing is chosen.
     */
    private long mMustSelecedId;
    private long mNoMustSelecedId;
    private String mMustSelecedName;
    private String mNoMustSelecedName;

    public IndicatorExpandableListAdapter(List<TabsResponse.DataBean.TabBean> list) {
        this.tabsBean = list;
        this.index = index;
        mIndicators = new SparseArray<>();
    }

    /**
     * Group position where the required band starts; the groups below it form the optional band.
     */
    private int index;
    public void setIndex(int index) {
        this.index = index;
    }

    public String getSelectdTabsId() {
        String ids = "";
        // The required id comes first. For example, required 12 and optional 7 give "12,7", and
        // required 12 alone gives "12". An optional choice without a required one gives an empty
        // string.
        if (mMustSelecedId > 0 && mNoMustSelecedId > 0) {
            ids = mMustSelecedId + "," + mNoMustSelecedId;
        } else if (mMustSelecedId > 0) {
            ids += mMustSelecedId;
        }
        return ids;
    }

    public String getSelectdTabsName() {
        String names = "";
        // Same rule as the ids, testing the names for emptiness instead of the ids for being
        // positive.
        if (!TextUtils.isEmpty(mMustSelecedName) && !TextUtils.isEmpty(mNoMustSelecedName)) {
            names += mMustSelecedName + "," +mNoMustSelecedName;
        } else if (!TextUtils.isEmpty(mMustSelecedName)) {
            names += mMustSelecedName;
        }
        return names;
    }

    /*
    更新指示器状态
     */
    public void setIndicatorState(int groupPosition, boolean isExpanded) {
        // Expects getGroupView to have stored this group's indicator first.
        ImageView indicator = mIndicators.get(groupPosition);
        if (isExpanded) {
            indicator.setImageResource(R.drawable.ic_expand_less);
        } else {
            indicator.setImageResource(R.drawable.ic_expand_more);
        }
    }

    @Override
    public int getGroupCount() {
        return tabsBean.size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return tabsBean.get(groupPosition);
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Every group has exactly one child: the tag row built in getChildView.
        return 1;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return tabsBean.get(groupPosition).getSubclass().get(0);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // 加载组视图布局 item_expand_group_indicator
        GroupViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_expand_group_indicator,
                    parent, false);
            holder = new GroupViewHolder();
            holder.tvTip = (TextView) convertView.findViewById(R.id.tv_tip);
            holder.ivImg = (ImageView) convertView.findViewById(R.id.iv_img);
            holder.tvTitle =(TextView) convertView.findViewById(R.id.label_group_indicator);
            holder.ivIndicator = (ImageView) convertView.findViewById(R.id.iv_indicator);
            convertView.setTag(holder);
        } else {
            holder = (GroupViewHolder) convertView.getTag();
        }
        // Group 0 gets the optional tip only when an optional band exists, and group index gets
        // the required tip; with index 0, group 0 takes the required tip. All other groups hide
        // the tip.
        if (groupPosition == 0 && index!= 0) {
            holder.tvTip.setText("可选");
            holder.tvTip.setVisibility(View.VISIBLE);
        } else if (groupPosition == index) {
            holder.tvTip.setText("必选");
            holder.tvTip.setVisibility(View.VISIBLE);
        } else {
            holder.tvTip.setText(null);
            holder.tvTip.setVisibility(View.GONE);
        }
        holder.ivImg.setImageResource(calcColor(groupPosition));
        holder.tvTitle.setText(tabsBean.get(groupPosition).getName());
        // Stored before setIndicatorState so the lookup there finds this row's arrow; a recycled
        // row overwrites the entry for its new position.
        mIndicators.put(groupPosition, holder.ivIndicator);
        setIndicatorState(groupPosition, isExpanded);
        return convertView;
    }

    @Override
    public View getChildView(final int groupPosition, int childPosition, boolean isLastChild, View convertView,
                             ViewGroup parent) {
        // 加载子视图布局 item_expand_child
        ChildViewHolder holder;
        if (convertView == null) {
            convertView =
                    LayoutInflater.from(parent.getContext()).inflate(R.layout.item_expand_child, parent, false);
            holder = new ChildViewHolder();
            holder.tagFlowLayout = (TagFlowLayout) convertView.findViewById(R.id.id_tagflowlayout);

            convertView.setTag(holder);
        } else {
            holder = (ChildViewHolder) convertView.getTag();
        }
        // A fresh tag adapter is built on every bind over the group's full subclass list, with
        // each tag inflated from R.layout.tv.
        TagAdapter<TabsResponse.DataBean.TabBean.SubclassBean> tagAdapter =
                new TagAdapter<TabsResponse.DataBean.TabBean.SubclassBean>(tabsBean.get(groupPosition).getSubclass()) {
                    @Override
                    public View getView(FlowLayout parent, int position, TabsResponse.DataBean.TabBean.SubclassBean o) {
                        TextView tv = (TextView) LayoutInflater.from(parent.getContext())
                                .inflate(R.layout.tv, parent, false);
                        tv.setText(o.getName());
                        return tv;
                    }
                };
        holder.tagFlowLayout.setAdapter(tagAdapter);
        // Restores this group's saved selection from selectedMap, since a recycled row otherwise
        // carries no selection state.
        tagAdapter.setSelectedList(selectedMap.get(groupPosition));
        holder.tagFlowLayout.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
            @Override
            public void onSelected(Set<Integer> selectPosSet) {
                // Groups below index update the optional choice, and the rest update the required
                // one. Within the band, the touched group keeps the new set and every other group
                // is set to null, so at most one group per band shows a selection. For example,
                // with index 2, a pick in group 3 clears group 2 and groups 4 onward but leaves
                // groups 0 and 1 alone.
                if (groupPosition < index) {
                    for (int i = 0; i < index; i++) {
                        if (i == groupPosition) {
                            selectedMap.put(groupPosition, selectPosSet);
                            Iterator<Integer> iterator = selectPosSet.iterator();
                            // Only the first position the set's iterator yields is recorded; an
                            // empty set clears the band's choice.
                            if (iterator.hasNext()) {
                                TabsResponse.DataBean.TabBean.SubclassBean subclassBean = tabsBean.get(groupPosition).getSubclass().get(iterator.next());
                                mNoMustSelecedId = subclassBean.getGuid();
                                mNoMustSelecedName = subclassBean.getName();
                            } else {
                                mNoMustSelecedId = 0;
                                mNoMustSelecedName = "";
                            }
                        } else {
                            selectedMap.put(i, null);
                        }
                    }
                } else {
                    for (int i = index; i < getGroupCount(); i++) {
                        if (i == groupPosition) {
                            selectedMap.put(groupPosition, selectPosSet);
                            Iterator<Integer> iterator = selectPosSet.iterator();
                            if (iterator.hasNext()) {
                                TabsResponse.DataBean.TabBean.SubclassBean subclassBean = tabsBean.get(groupPosition).getSubclass().get(iterator.next());
                                mMustSelecedId = subclassBean.getGuid();
                                mMustSelecedName = subclassBean.getName();
                            } else {
                                mMustSelecedId = 0;
                                mMustSelecedName = "";
                            }
                        } else {
                            selectedMap.put(i, null);
                        }
                    }
                }
                // Redraws all rows so that cleared groups drop their highlighted tags.
                notifyDataSetChanged();
            }

        });
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    @Override
    public void onGroupExpanded(int groupPosition) {
        Log.d(TAG, "onGroupExpanded() called with: groupPosition = [" + groupPosition + "]");
    }

    @Override
    public void onGroupCollapsed(int groupPosition) {
        Log.d(TAG, "onGroupCollapsed() called with: groupPosition = [" + groupPosition + "]");
    }

    /*
    组视图ViewHolder
     */
    private static class GroupViewHolder {
        TextView tvTip;
        ImageView ivImg;
        TextView tvTitle;
        ImageView ivIndicator;
    }

    /**
     * 子视图ViewHolder
     */
    private static class ChildViewHolder {
        TagFlowLayout tagFlowLayout;
    }

    private int calcColor(int groupPosition) {
        // Cycles through four dot drawables; for example, group 5 gives 5 % 4 = 1 and
        // corlor_circle1. The fallback is reached only for a negative position.
        switch (groupPosition % 4) {
            case 0:
                return R.drawable.corlor_circle0;
            case 1:
                return R.drawable.corlor_circle1;
            case 2:
                return R.drawable.corlor_circle2;
            case 3:
                return R.drawable.corlor_circle3;
        }
        return R.drawable.corlor_circle;
    }
}
