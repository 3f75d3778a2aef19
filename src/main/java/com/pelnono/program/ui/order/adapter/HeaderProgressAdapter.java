/*
 * Shows one donut progress tile per statistics entry in a RecyclerView and opens a detail screen
 * when a tile is tapped. Entries come either through the constructor or through setNewData.
 * onBindViewHolder sets the progress and title, then attaches a click listener that picks the
 * detail activity from the entry's type. The listener passes along the start and end times from
 * the four-argument constructor; with the one-argument constructor those times stay null.
 */
package com.pelnono.program.ui.order.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.github.lzyzsd.circleprogress.DonutProgress;
import com.pelnono.program.R;
import com.pelnono.program.model.response.StatisticsResponse;
import com.pelnono.program.ui.order.CategoryProgressDetailActivity;
import com.pelnono.program.ui.order.ExceptionProgressDetailActivity;
import com.pelnono.program.ui.order.ProgressDetailActivity;

import java.util.ArrayList;
import java.util.List;

public class HeaderProgressAdapter extends RecyclerView.Adapter<HeaderProgressAdapter.RVHolder> {
    private List<StatisticsResponse.DataBean.ListBean> data = new ArrayList<>();
    private Context context;
    private String startTime;
    private String endTime;

    public HeaderProgressAdapter(Context context) {
        this.context = context;
    }

    /**
     * The given list is kept as is, not copied, so a later setNewData clears and refills the
     * caller's own list.
     */
    public HeaderProgressAdapter(Context context, List<StatisticsResponse.DataBean.ListBean> data, String startTime, String endTime) {
        this.context = context;
        this.data = data;
        this.endTime = endTime;
        this.startTime = startTime;
    }

    @Override
    public HeaderProgressAdapter.RVHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.item_progress, null);
        return new RVHolder(inflate);

    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Replaces the contents in place and redraws every item; the elements of the list passed in
     * are copied into data.
     */
    public void setNewData(List<StatisticsResponse.DataBean.ListBean> list) {
        data.clear();
        data.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(RVHolder holder, int position) {
        final StatisticsResponse.DataBean.ListBean bean = data.get(position);
        holder.donutProgress.setProgress(bean.getProgress());
        holder.mTvTitle.setText(bean.getTypeName());

        // Type 2 opens the category detail, type 3 the exception detail, and any other type the
        // general progress detail. The bean is captured on each bind, so every tile opens its own
        // entry.
        holder.itemView.setOnClickListener(v -> {
            if (bean.getType() == 2) {//2代表分类统计
                CategoryProgressDetailActivity.show(context, bean, startTime, endTime);
            } else if (bean.getType() == 3) {
                ExceptionProgressDetailActivity.show(context, bean, startTime, endTime);
            } else {
                ProgressDetailActivity.show(context, bean, startTime, endTime);
            }
        });
    }


    public static class RVHolder extends RecyclerView.ViewHolder {
        public RVHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        DonutProgress donutProgress;
        TextView mTvTitle;
    }
}
