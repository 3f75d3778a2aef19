/*
 * Shows yearly plan data as a two-level list: each DataBean in mList is a group row with its
 * content text and a fold arrow. Each ListBean child row shows the executor, status, content and a
 * date range. getGroupCount and getGroupItem read straight from mList. setData replaces that
 * list's contents and redraws everything. The group holder swaps the arrow icon when its expand
 * state changes.
 */
package com.pelnono.program.ui.property.activites.annualplan.widget;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelnono.program.R;
import com.pelnono.program.model.response.FindYearlyPlanByMonthResponse;
import com.pelnono.program.util.StringUtils;

import java.util.List;

public class SampleAdapter extends BaseExpandableRecyclerViewAdapter<FindYearlyPlanByMonthResponse.DataBean, FindYearlyPlanByMonthResponse.DataBean.ListBean, SampleAdapter.GroupVH, SampleAdapter.ChildVH> {


    /**
     * This is the same list object the constructor received, not a copy, so setData clears and
     * refills the caller's list too.
     */
    private List<FindYearlyPlanByMonthResponse.DataBean> mList;


    /**
     * data must not be null, because getGroupCount calls size on it.
     */
    public SampleAdapter(List<FindYearlyPlanByMonthResponse.DataBean> data) {
        mList = data;
    }

    /**
     * Skips the clear when list is mList itself, since clearing first would empty the source
     * before addAll. It still notifies in that case, so in-place edits are redrawn. A null list
     * throws only after mList has already been cleared.
     */
    public void setData(List<FindYearlyPlanByMonthResponse.DataBean> list) {
        if (list != mList) {
            mList.clear();
            mList.addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getGroupCount() {
        return mList.size();
    }

    @Override
    public FindYearlyPlanByMonthResponse.DataBean getGroupItem(int groupPosition) {
        return mList.get(groupPosition);
    }

    @Override
    public SampleAdapter.GroupVH onCreateGroupViewHolder(ViewGroup parent, int viewType) {
        return new SampleAdapter.GroupVH(LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_group, parent, false));
    }


    @Override
    public SampleAdapter.ChildVH onCreateChildViewHolder(ViewGroup parent, int viewType) {
        return new SampleAdapter.ChildVH(LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_child, parent, false));
    }

    @Override
    public void onBindGroupViewHolder(SampleAdapter.GroupVH holder, FindYearlyPlanByMonthResponse.DataBean group, boolean expand) {
        holder.nameTv.setText(group.getContent());
        if (group.isExpandable()) {
            holder.foldIv.setVisibility(View.VISIBLE);
            holder.foldIv.setImageResource(expand ? R.drawable.ic_arrow_expanding : R.drawable.ic_arrow_folding);
        } else {
            // INVISIBLE rather than GONE keeps the arrow's space, so names stay aligned with those
            // on expandable rows.
            holder.foldIv.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onBindChildViewHolder(SampleAdapter.ChildVH holder, FindYearlyPlanByMonthResponse.DataBean group, FindYearlyPlanByMonthResponse.DataBean.ListBean child) {
        holder.person.setText(StringUtils.myStringIsEmpty(child.getExecuteUserName()));
        holder.state.setText(StringUtils.myStringIsEmpty(child.getStatue()));
        holder.content.setText(StringUtils.myStringIsEmpty(child.getContent()));

        // Keeps only the text before the first space, so "A B" becomes "A"; null or empty input
        // gives "".
        String startTime = TextUtils.isEmpty(child.getStartDate()) ? "" : child.getStartDate().split(" ")[0];
        String endTime = TextUtils.isEmpty(child.getCompletionDate()) ? "" : child.getCompletionDate().split(" ")[0];
        // When only one side is present the other stays blank, so an end date of "X" alone shows
        // "/X".
        if (startTime.isEmpty() && endTime.isEmpty()) {
            holder.time.setText("");
        } else {
            holder.time.setText(startTime + "/" + endTime);
        }
    }


    class ChildVH extends RecyclerView.ViewHolder {
        TextView person, state, content, time;

        public ChildVH(View itemView) {
            super(itemView);
            person = (TextView) itemView.findViewById(R.id.person);
            state = (TextView) itemView.findViewById(R.id.state);
            content = (TextView) itemView.findViewById(R.id.content);
            time = (TextView) itemView.findViewById(R.id.time);
        }
    }


    class GroupVH extends BaseExpandableRecyclerViewAdapter.BaseGroupViewHolder {

        ImageView foldIv;
        TextView nameTv;

        GroupVH(View itemView) {
            super(itemView);
            foldIv = (ImageView) itemView.findViewById(R.id.group_item_indicator);
            nameTv = (TextView) itemView.findViewById(R.id.group_item_name);
        }

        @Override
        protected void onExpandStatusChanged(RecyclerView.Adapter relatedAdapter, boolean isExpanding) {
            // Uses the same icon choice as onBindGroupViewHolder, so the arrow matches whether it
            // was set by a bind or by a state change.
            foldIv.setImageResource(isExpanding ? R.drawable.ic_arrow_expanding : R.drawable.ic_arrow_folding);
        }
    }
}
