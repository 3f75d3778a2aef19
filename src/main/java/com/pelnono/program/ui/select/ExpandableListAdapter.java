/*
 * Backs an ExpandableListView of buildings (groups) and the customer units in them (children).
 * Each row has a checkbox, and the check state is kept on the response beans themselves. Checking
 * a building sets all its units to the same state; checking a unit marks its building checked only
 * if all of that building's units are checked. After either change, changed() redraws and tells
 * the listener whether every building is checked. units() turns a missing unit list into an empty
 * one, so such a building shows no children.
 */
package com.pelnono.program.ui.select;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelnono.program.R;
import com.pelnono.program.model.response.GetCustomerInfoResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择客户的分组列表：分组是楼栋，子项是楼栋里的单位（客户），每项可勾选。
 * 勾选状态记在数据的 isselected 上。
 */
public class ExpandableListAdapter extends BaseExpandableListAdapter {

    private final LayoutInflater mInflater;
    /**
     * Stored as given, not copied, so check flags written here are on the caller's beans.
     */
    private final GetCustomerInfoResponse.DataBean mData;
    /**
     * Optional; when it is null, changes are drawn but not reported.
     */
    private OnChangedListener mChangedListener;

    /**
     * 勾选变化后告诉外面是否已全部勾选
     */
    public interface OnChangedListener {
        void onChanged(boolean isChecked);
    }

    public ExpandableListAdapter(Context context, GetCustomerInfoResponse.DataBean data) {
        mInflater = LayoutInflater.from(context);
        mData = data;
    }

    public void setChangedListener(OnChangedListener listener) {
        mChangedListener = listener;
    }

    /**
     * 分组点击前的展开状态；重画后箭头随分组的新状态改变
     */
    public void setIndicatorState(int groupPosition, boolean isExpanded) {
        // Only redraws: getGroupView picks the arrow from the isExpanded value the list passes, so
        // the arguments are not read here.
        notifyDataSetChanged();
    }

    private List<GetCustomerInfoResponse.DataBean.OrganBuildingRidBean.BuildingUnitListBean> units(int groupPosition) {
        List<GetCustomerInfoResponse.DataBean.OrganBuildingRidBean.BuildingUnitListBean> list =
                mData.getOrganBuildingRid().get(groupPosition).getBuildingUnitList();
        // A null unit list becomes a new empty list, so its count is 0 and the cascade loops run
        // zero times.
        return list == null ? new ArrayList<>() : list;
    }

    @Override
    public int getGroupCount() {
        // Without data or a building list there are no groups, so the other methods are not asked
        // for a position.
        return mData == null || mData.getOrganBuildingRid() == null ? 0 : mData.getOrganBuildingRid().size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return units(groupPosition).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return mData.getOrganBuildingRid().get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return units(groupPosition).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are positions, which matches hasStableIds returning false.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_select_customer_group, parent, false);
        }
        GetCustomerInfoResponse.DataBean.OrganBuildingRidBean group = mData.getOrganBuildingRid().get(groupPosition);
        ImageView indicator = convertView.findViewById(R.id.iv_indicator);
        // The arrow reflects the expansion state the list passes for this group.
        indicator.setImageResource(isExpanded ? R.drawable.ic_expand_less : R.drawable.ic_expand_more);
        ((TextView) convertView.findViewById(R.id.tv_name)).setText(group.getRidgepoleName());
        CheckBox cb = convertView.findViewById(R.id.cb_select);
        // An OnClickListener is used rather than a checked-change listener, so this setChecked
        // during binding does not write back into a bean, even on a recycled row.
        cb.setChecked(group.isselected());
        cb.setOnClickListener(v -> {
            // By the time onClick runs, the box has already toggled, so isChecked is the new
            // state.
            boolean checked = ((CheckBox) v).isChecked();
            group.setIsselected(checked);
            // The building's state is copied to every unit, so a later unit bind shows the same
            // state.
            for (GetCustomerInfoResponse.DataBean.OrganBuildingRidBean.BuildingUnitListBean unit : units(groupPosition)) {
                unit.setIsselected(checked);
            }
            changed();
        });
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_select_customer_child, parent, false);
        }
        GetCustomerInfoResponse.DataBean.OrganBuildingRidBean group = mData.getOrganBuildingRid().get(groupPosition);
        GetCustomerInfoResponse.DataBean.OrganBuildingRidBean.BuildingUnitListBean unit = units(groupPosition).get(childPosition);
        ((TextView) convertView.findViewById(R.id.tv_name)).setText(unit.getOrganName());
        CheckBox cb = convertView.findViewById(R.id.cb_customer);
        cb.setChecked(unit.isselected());
        cb.setOnClickListener(v -> {
            unit.setIsselected(((CheckBox) v).isChecked());
            // Starts true and ANDs each unit; for example, units [checked, unchecked] leave the
            // building unchecked.
            boolean all = true;
            for (GetCustomerInfoResponse.DataBean.OrganBuildingRidBean.BuildingUnitListBean u : units(groupPosition)) {
                all &= u.isselected();
            }
            group.setIsselected(all);
            changed();
        });
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    private void changed() {
        // Redraws first so cascaded changes appear on screen before the listener is called.
        notifyDataSetChanged();
        if (mChangedListener != null) {
            // Starts from whether there is any building, so an empty list reports false; three
            // buildings with two checked also report false.
            boolean all = getGroupCount() > 0;
            for (int i = 0; i < getGroupCount(); i++) {
                all &= mData.getOrganBuildingRid().get(i).isselected();
            }
            mChangedListener.onChanged(all);
        }
    }
}
