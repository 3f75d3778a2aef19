/*
 * Shows a list of posts in a RecyclerView and puts a category header above the first post of each
 * run of posts with the same category. Category 1 posts allow a single choice, kept in
 * selectPosition, and category 2 posts allow several, kept in the positions list. A row click
 * changes that state and redraws every row, and onBindViewHolder reads the state back to set each
 * checkbox. getSingleJobId, getJobsIds and getJobsName turn the current choice into strings. Both
 * selection fields are static, so every adapter instance shares them and they survive a new
 * adapter.
 */
package com.pelnono.program.ui.user.admin.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelnono.program.R;
import com.pelnono.program.model.response.JobListResponse;

import java.util.ArrayList;
import java.util.List;

public class JobSelectAdapter extends RecyclerView.Adapter<JobSelectAdapter.MyViewHolder> {

    private Context context;

    private List<JobListResponse.DataBean.PostBean> data;

    /**
     * -1 means no single choice; otherwise it is an adapter position into data.
     */
    public static int selectPosition = -1;

    /**
     * Adapter positions of checked category 2 rows, kept in click order, which is the order
     * getJobsIds and getJobsName emit.
     */
    public static ArrayList<Integer> positions = new ArrayList<>();

    public JobSelectAdapter(Context context, List<JobListResponse.DataBean.PostBean> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        // 将xml文件转化为视图；
        View view = LayoutInflater.from(context).inflate(R.layout.job_sel_list_item, parent, false); // 第一个参数为：资源id；第二个参数为：父容器；第三个参数为：true:返回父容器，false:返回资源视图
        // 将视图-->ViewHolder
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        // 根据position更改数据
        if (position > 0) {
            // A header shows only where the category changes from the row above, so data must be
            // grouped by category; for categories [1,1,2] headers appear at positions 0 and 2.
            if (data.get(position).getCategoryId() == data.get(position - 1).getCategoryId()) {
                holder.llCategoryHeader.setVisibility(View.GONE);
            } else {
                holder.llCategoryHeader.setVisibility(View.VISIBLE);
                holder.tvCategory.setText(data.get(position).getCategoryName());
            }
        } else {
            holder.llCategoryHeader.setVisibility(View.VISIBLE);
            holder.tvCategory.setText(data.get(position).getCategoryName());
        }

        holder.tvJobName.setText(data.get(position).getPostName());

        // Rows whose category is neither 1 nor 2 do not have their check state set here.
        if (data.get(position).getCategoryId() == 1) {
            if (position == selectPosition) {
                holder.cbJobSel.setChecked(true);
            } else {
                holder.cbJobSel.setChecked(false);
            }
        } else if (data.get(position).getCategoryId() == 2) {
            // A disabled checkbox is always shown unchecked, whatever positions holds.
            if (!holder.cbJobSel.isEnabled() || positions == null) {
                holder.cbJobSel.setChecked(false);
            } else {
                holder.cbJobSel.setChecked(positions.contains(position));
            }

        }

        // The listener captures the bind-time position; a click on the chosen single row clears
        // it, and a click on another row replaces it, so with selectPosition 3 a click on row 5
        // makes it 5.
        holder.llJobItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (data.get(position).getCategoryId() == 1) {
                    if (selectPosition == position) {
                        selectPosition = -1;
                    } else {
                        selectPosition = position;
                    }
                } else if (data.get(position).getCategoryId() == 2) {

                    if (positions.contains(position)) {
                        // The cast picks remove(Object) so the value is removed and not an index;
                        // with [4,7], removing 7 drops the value 7 instead of reading index 7.
                        positions.remove((Object) position);
                    } else {
                        positions.add(position);
                    }
                }
                // A full refresh is needed because a new single choice must also uncheck the row
                // that was chosen before, which can be anywhere in the list.
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        TextView tvJobName;

        CheckBox cbJobSel;

        LinearLayout llCategoryHeader;

        TextView tvCategory;

        LinearLayout llJobItem;

        public MyViewHolder(View view) {
            super(view);
            // 子视图
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Returns an empty string when nothing is chosen, otherwise the guid of the chosen post as
     * text.
     */
    public String getSingleJobId() {
        if (selectPosition == -1) {
            return "";
        }
        return String.valueOf(data.get(selectPosition).getGuid());
    }

    /**
     * Joins the single choice first and then the multi choices in click order, each followed by a
     * comma, and trims the last comma; guids A at selectPosition 0 and B, C at positions [3,5]
     * give "A,B,C", and no choice gives "".
     */
    public String getJobsIds() {
        StringBuilder sb = new StringBuilder();
        if (selectPosition != -1) {
            sb.append(data.get(selectPosition).getGuid());
            sb.append(",");
        }
        for (Integer position : positions) {
            JobListResponse.DataBean.PostBean postBean = data.get(position);
            if (postBean != null) {
                sb.append(postBean.getGuid());
                sb.append(",");
            }
        }
        return sb.length() > 0 ? sb.substring(0, sb.length() - 1) : sb.toString();
    }

    /**
     * Builds the same comma-joined list as getJobsIds, but from post names instead of guids.
     */
    public String getJobsName() {
        StringBuilder sb = new StringBuilder();
        if (selectPosition != -1) {
            sb.append(data.get(selectPosition).getPostName());
            sb.append(",");
        }

        for (Integer position : positions) {
            JobListResponse.DataBean.PostBean postBean = data.get(position);
            if (postBean != null) {
                sb.append(postBean.getPostName());
                sb.append(",");
            }
        }
        return sb.length() > 0 ? sb.substring(0, sb.length() - 1) : sb.toString();
    }

}
