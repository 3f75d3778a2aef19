/*
 * Turns plan data into an expandable list. Each plan item is a group that shows its content, and
 * that item's task list supplies the child rows with executor, status, content and a start/end
 * date range. setData swaps in a whole new list and notifies the view, and the counts treat a null
 * or empty list as zero. As a CustomExpandListview.HeaderAdapter it also fills the pinned header
 * with the group's department name, and getHeaderState reports whether that header is hidden,
 * visible or being pushed up.
 */
package com.pelnono.program.ui.property.activites.annualplan;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.pelnono.program.R;
import com.pelnono.program.model.response.FindYearlyPlanByMonthResponse;
import com.pelnono.program.util.StringUtils;
import com.pelnono.program.widget.CustomExpandListview;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：年度计划详情适配器
 */

public class MonthListAdapter extends BaseExpandableListAdapter implements CustomExpandListview.HeaderAdapter {
    //分组数据
    private List<FindYearlyPlanByMonthResponse.DataBean> parent = new ArrayList<>();
    /**
     * Used to inflate the row layouts.
     */
    private Context context;
    /**
     * Queried in getHeaderState for whether a group is expanded.
     */
    private CustomExpandListview listview;

    public MonthListAdapter(Context context, CustomExpandListview listview) {
        this.context = context;
        this.listview = listview;
    }

    public void setData(List<FindYearlyPlanByMonthResponse.DataBean> data) {
        // Keeps the caller's list reference rather than a copy, so later changes the caller makes
        // to that list appear on the next redraw.
        this.parent = data;
        notifyDataSetChanged();
    }

    @Override
    public int getGroupCount() {
        return (parent == null || parent.isEmpty()) ? 0 : parent.size();
    }


    @Override

    public int getChildrenCount(int groupPosition) {
        // A null or empty group list gives 0 children, and so does a group whose task list is null
        // or empty.
        if (parent == null || parent.isEmpty()) {
            return 0;
        } else {
            List<FindYearlyPlanByMonthResponse.DataBean.ListBean> beans = parent.get(groupPosition).getList();
            return (beans == null || beans.isEmpty()) ? 0 : beans.size();
        }
    }

    @Override
    public Object getGroup(int groupPosition) {
        return parent.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return parent.get(groupPosition).getList().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Group and child ids are simply their positions.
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
        GroupHolder mGroupHolder;
        // A recycled row reuses the holder stored in its tag; only new rows are inflated.
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.item_list_expanse_group, null);
            mGroupHolder = new GroupHolder(convertView);
            convertView.setTag(mGroupHolder);
        } else {
            mGroupHolder = (GroupHolder) convertView.getTag();
        }
        FindYearlyPlanByMonthResponse.DataBean listData = this.parent.get(groupPosition);
        // Null or empty content is shown as an empty string.
        mGroupHolder.mGroupName.setText(TextUtils.isEmpty(listData.getContent()) ? "" : listData.getContent());
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup viewGroup) {
        ChildrenHolder childHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_list_expanse_child, null);
            childHolder = new ChildrenHolder(convertView);
            convertView.setTag(childHolder);
        }else {
            childHolder = (ChildrenHolder) convertView.getTag();
        }
        FindYearlyPlanByMonthResponse.DataBean.ListBean child = parent.get(groupPosition).getList().get(childPosition);
        childHolder.person.setText(StringUtils.myStringIsEmpty(child.getExecuteUserName()));
        childHolder.state.setText(StringUtils.myStringIsEmpty(child.getStatue()));
        childHolder.content.setText(StringUtils.myStringIsEmpty(child.getContent()));
        // Start and completion values keep only the text before the first space. If just one of
        // them exists the slash still appears, so a row with only a start value shows "start/".
        String starDate = TextUtils.isEmpty(child.getStartDate()) ? "" :
                child.getStartDate().split(" ")[0];
        String endDate = TextUtils.isEmpty(child.getCompletionDate()) ? "" :
                child.getCompletionDate().split(" ")[0];
        // When both are empty the time text is left blank instead of showing a lone slash.
        if (starDate.isEmpty() && endDate.isEmpty()) {
            childHolder.time.setText("");
        } else {
            childHolder.time.setText(starDate + "/" + endDate);
        }
        return convertView;
    }

    @Override
    public void configureHeader(View header, int groupPosition, int childPosition, int alpha) {
        // A negative group position means no group is under the header, so the header text is left
        // unchanged.
        if (groupPosition > -1) {
            ((TextView) header.findViewById(R.id.project_name)).setText(TextUtils.isEmpty(
                    parent.get(groupPosition).getDeptName()) ? "" : parent.get(groupPosition).getDeptName());

        }
    }

    @Override
    public int getHeaderState(int groupPosition, int childPosition) {
        // Returns 2 on a group's last child so the next header can push this one up, 0 for a
        // collapsed group's own row (childPosition -1), and 1 otherwise. With 3 children,
        // childPosition 2 returns 2. A group with no children has childCount - 1 = -1, so its
        // group row returns 2 before the collapsed check is reached.
        final int childCount = getChildrenCount(groupPosition);
        if (childPosition == childCount - 1) {
            // 头部被推上去
            return 2;
        } else if (childPosition == -1 && !listview.isGroupExpanded(groupPosition)) {
            // 头部隐藏
            return 0;
        } else {
            // 头部可见
            return 1;
        }
    }

    /**
     * Holds the four text views of a task row so getChildView does not look them up again for
     * every row.
     */
    private class ChildrenHolder{
        private final TextView person;
        private final TextView state;
        private final TextView content;
        private final TextView time;
        public ChildrenHolder(View itemView) {
            person = (TextView) itemView.findViewById(R.id.person);
            state = (TextView) itemView.findViewById(R.id.state);
            content = (TextView) itemView.findViewById(R.id.content);
            time = (TextView) itemView.findViewById(R.id.time);
        }
    }

    private class GroupHolder{
        private TextView mGroupName;
        public GroupHolder(View itemView) {
            mGroupName = (TextView) itemView.findViewById(R.id.name_tv);
        }
    }

}
