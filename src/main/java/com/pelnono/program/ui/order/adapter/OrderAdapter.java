/*
 * Backs the task list. setData stores a page of tasks, pads a non-empty page shorter than eight
 * rows with blank beans, and replaces an empty page with a single no-data row. getView draws each
 * row with category, executor names, title, a progress bar with its percent, a date range, and a
 * state badge chosen from the status code. Status 6 also tints the row background. The isNoData
 * flag and mHeight written in setData are what getView reads to choose its layout.
 */
package com.pelnono.program.ui.order.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.liulishuo.magicprogresswidget.MagicProgressBar;
import com.pelnono.program.R;
import com.pelnono.program.model.response.GetTaskListResponse;
import com.pelnono.program.util.StringUtils;
import com.pelnono.program.util.UIUtils;
import com.pelnono.program.widget.StateView;

import java.util.ArrayList;
import java.util.List;

public class OrderAdapter extends BaseListAdapter<GetTaskListResponse.DataBean.ListBean> {
    /**
     * 一屏要显示的item数量
     */
    public static final int ONE_SCREEN_COUNT = 8;
    /**
     * 每次请求item的数量
     */
    public static final int ONE_REQUEST_COUNT = 15;

    private boolean isNoData;//是否无数据
    private int mHeight;//无数据view的高度

    public OrderAdapter(Context context) {
        super(context);
    }

    public OrderAdapter(Context context, List<GetTaskListResponse.DataBean.ListBean> list) {
        super(context, list);
    }

    /**
     * Replaces rather than appends. With 5 tasks, 8 − 5 = 3 blank beans are added, giving 8 rows,
     * and with 8 or more tasks none are added. With null or empty input, one blank bean is added
     * and no-data mode is set with a 95 dp height converted to pixels.
     */
    public void setData(List<GetTaskListResponse.DataBean.ListBean> list) {
        clearAll();
        addALL(list);
        isNoData = false;
        if (list == null || list.size() == 0) {
            //无数据时显示无数据布局
            isNoData = true;
            addALL(createEmptyList(1));
            mHeight = UIUtils.dip2Px(95);
        } else if (list.size() < ONE_SCREEN_COUNT) {
            //不足一屏时填充空数据填满一屏
            List<GetTaskListResponse.DataBean.ListBean> emptyList = createEmptyList(ONE_SCREEN_COUNT - list.size());
            addALL(emptyList);
        }
        notifyDataSetChanged();
    }

    /**
     * 填充空数据
     *
     * @param emptyCount 要生成的数量
     * @return 返回准备好的数据
     */
    public List<GetTaskListResponse.DataBean.ListBean> createEmptyList(int emptyCount) {
        List<GetTaskListResponse.DataBean.ListBean> list = new ArrayList<>();
        if (emptyCount <= 0) {
            return list;
        }
        for (int i = 0; i < emptyCount; i++) {
            GetTaskListResponse.DataBean.ListBean totalWorkBean = new GetTaskListResponse.DataBean.ListBean();
            list.add(totalWorkBean);
        }
        return list;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // In no-data mode a fresh layout is inflated on every call, and its root-view element is
        // sized to full width and mHeight.
        if (isNoData) {
            convertView = mInflater.inflate(R.layout.item_no_data_layout, null);
            final AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, mHeight);
            RelativeLayout rlRootView = ButterKnife.findById(convertView, R.id.rl_root_view);
            rlRootView.setLayoutParams(layoutParams);
        } else {
            final ViewHolder holder;
            // A recycled LinearLayout is reused with its tagged holder; anything else is replaced
            // by a newly inflated row that stores its holder as its tag.
            if (convertView != null && convertView instanceof LinearLayout) {
                holder = (ViewHolder) convertView.getTag();
            } else {
                convertView = mInflater.inflate(R.layout.item_order, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            }
            GetTaskListResponse.DataBean.ListBean bean = getItem(position);


            // Visibility is reset first because a recycled row may have been hidden for an earlier
            // bean. A null or empty task type then hides the row with INVISIBLE, which keeps its
            // height, so a hidden row still takes up its space in the list.
            holder.llRootView.setVisibility(View.VISIBLE);
            if (TextUtils.isEmpty(bean.getTaskType())) {
                holder.llRootView.setVisibility(View.INVISIBLE);
            } else {
                //事务名称
                holder.tvCategory.setText(bean.getTypeName());
                // Executor names are appended with no separator. A null executor list leaves the
                // builder empty, and then the user-name text is cleared.
                StringBuilder builder = new StringBuilder();
                if (bean.getExecutorInfo() != null) {
                    for (int i = 0; i < bean.getExecutorInfo().size(); i++) {
                        builder.append(bean.getExecutorInfo().get(i).getName());
                    }
                }

                //姓名
                if (!TextUtils.isEmpty(builder.toString())) {
                    holder.tvUserName.setText(builder.toString());
                } else {
                    holder.tvUserName.setText("");
                }

                //标题
                holder.tvTitle.setText(bean.getTaskName());


                //进度
                holder.progress.setSmoothPercent(Float.valueOf(bean.getProgress()) / 100);
                holder.tvProgress.setText(bean.getProgress() + "%");

                //时间
                holder.tvDate.setText(StringUtils.formatYearMonthDayNew(bean.getStartDate()) + "-" + StringUtils.formatYearMonthDayNew(bean.getCompletionDate()));
                // The default background is set on every bind so that a tint from a status-6 row
                // does not carry over to a recycled row.
                holder.llBg.setBackgroundColor(mContext.getResources().getColor(R.color.color_f9fcfd));

                // Each listed status code picks one StateView state; an unlisted code leaves the
                // badge as it was, which on a recycled row is the previous task's state.
                switch (bean.getStatus()) {
                    case 0:
                        holder.stateView.setup(StateView.STATE_CLOSE);
                        break;
                    case 1:
                        holder.stateView.setup(StateView.STATE_COMPLETE);
                        break;
                    case 2:
                        holder.stateView.setup(StateView.STATE_DRAFT);
                        break;
                    case 3:
                        holder.stateView.setup(StateView.STATE_UNSTART);
                        break;
                    case 4:
                        holder.stateView.setup(StateView.STATE_UNDERWAY);
                        break;
                    case 5:
                        holder.stateView.setup(StateView.STATE_ACCEPT);
                        // At status 5, a progress of exactly 100 is shown as 99.9 on both the bar
                        // and the text, overriding the values set above.
                        if (bean.getProgress()==100)
                        {
                            holder.progress.setSmoothPercent(0.999f);
                            holder.tvProgress.setText("99.9%");
                        }
                        break;
                    case 6:
                        holder.stateView.setup(StateView.STATE_TIMEOUT);
                        holder.llBg.setBackgroundColor(mContext.getResources().getColor(R.color.color_fce3df));

                        break;
                    case 7:
                        holder.stateView.setup(StateView.STATE_OVERTIME2COMPLETE);
                        break;
                    case 100:
                        holder.stateView.setup(StateView.STATE_ACCEPTED);
                        break;
                }
            }
        }
        return convertView;
    }

    /**
     * Fields are filled by ButterKnife.bind through the generated binder for this class.
     */
    static class ViewHolder {
        LinearLayout llRootView;
        LinearLayout llBg;
        TextView tvCategory;
        TextView tvUserName;
        TextView tvTitle;
        MagicProgressBar progress;
        TextView tvProgress;
        TextView tvDate;
        StateView stateView;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
