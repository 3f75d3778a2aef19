/*
 * Backs a list of repaired-order rows. setData replaces the contents, pads a short non-empty page
 * with blank beans, switches to a no-data mode for an empty page, and notifies the list. getView
 * then either inflates a no-data layout at the height chosen in setData, or binds a row through a
 * ViewHolder stored as the view's tag. The isNoData flag and mHeight written in setData are the
 * state that getView reads, so setData must run before rows are drawn.
 */
package com.pelnono.program.ui.order.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelnono.program.R;
import com.pelnono.program.model.response.GetCustomRepairdeListResponse;
import com.pelnono.program.util.UIUtils;

import java.util.ArrayList;
import java.util.List;

public class CustomRepairedAdapter extends BaseListAdapter<GetCustomRepairdeListResponse.DataBean.ListBean> {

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

    public CustomRepairedAdapter(Context context) {
        super(context);
    }

    public CustomRepairedAdapter(Context context, List<GetCustomRepairdeListResponse.DataBean.ListBean> list) {
        super(context, list);
    }

    /**
     * Old rows are cleared first, so this replaces the contents rather than appending. With 3
     * items, 8 − 3 = 5 blank beans follow them, giving 8 rows, and with 8 or more items nothing is
     * added. With null or empty input, one blank bean is added, so getView runs once in no-data
     * mode at 95 dp converted to pixels.
     */
    public void setData(List<GetCustomRepairdeListResponse.DataBean.ListBean> list) {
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
            List<GetCustomRepairdeListResponse.DataBean.ListBean> emptyList = createEmptyList(ONE_SCREEN_COUNT - list.size());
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
    public List<GetCustomRepairdeListResponse.DataBean.ListBean> createEmptyList(int emptyCount) {
        List<GetCustomRepairdeListResponse.DataBean.ListBean> list = new ArrayList<>();
        if (emptyCount <= 0) {
            return list;
        }
        for (int i = 0; i < emptyCount; i++) {
            GetCustomRepairdeListResponse.DataBean.ListBean listBean = new GetCustomRepairdeListResponse.DataBean.ListBean();
            list.add(listBean);
        }
        return list;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // No-data mode ignores convertView and inflates a fresh layout on every call, then gives
        // its root-view element full width and the mHeight set in setData.
        if (isNoData) {
            convertView = mInflater.inflate(R.layout.item_no_data_layout, null);
            final AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, mHeight);
            RelativeLayout rlRootView = ButterKnife.findById(convertView, R.id.rl_root_view);
            rlRootView.setLayoutParams(layoutParams);
        } else {
            ViewHolder holder;
            // Only a LinearLayout is reused, with its tag read as the holder; any other recycled
            // view is replaced by a newly inflated row that stores its own holder as its tag.
            if (convertView != null && convertView instanceof LinearLayout) {
                holder = (ViewHolder) convertView.getTag();
            } else {
                convertView = mInflater.inflate(R.layout.repaired_list_item_order, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            }
            GetCustomRepairdeListResponse.DataBean.ListBean bean = getItem(position);
            holder.mTvTitle.setText(bean.getDescripTion());
            // The color is set on every bind because a recycled row keeps whatever was set on it
            // before.
            holder.mTvStatus.setTextColor(ContextCompat.getColor(parent.getContext(), R.color.assist_green));

            // Codes 0 to 10 each map to a fixed label; any other code leaves the status text
            // unchanged, so a recycled row would still show the label of the row it last held.
            switch (bean.getStatus()) {
                case 0:
                    holder.mTvStatus.setText("已封单");
                    break;
                case 1:
                    holder.mTvStatus.setText("已关闭");
                    break;
                case 2:
                    holder.mTvStatus.setText("草稿");
                    break;
                case 3:
                    holder.mTvStatus.setText("待客服分配");
                    break;
                case 4:
                    holder.mTvStatus.setText("待工程分配");
                    break;
                case 5:
                    holder.mTvStatus.setText("派单");
                    break;
                case 6:
                    holder.mTvStatus.setText("抢单");
                    break;
                case 7:
                    holder.mTvStatus.setText("分单");
                    break;
                case 8:
                    holder.mTvStatus.setText("处理中");
                    break;
                case 9:
                    holder.mTvStatus.setText("待客户确认");
                    break;
                case 10:
                    holder.mTvStatus.setText("待客户封单");
                    break;
                default:
                    break;
            }//"订单状态: 0-已封单 1-已关闭 2-草稿 3-待客服分配 4-待工程分配 5-派单 6-抢单 7-分单 8-处理中 9-待客户确认 10-待客户封单"
            // Area name and unit name are joined with no separator, and each null part becomes
            // empty; without customer info the text is cleared so no stale value remains.
            if (bean.getCustomerInfo() != null)
                holder.mTvContent.setText((bean.getCustomerInfo().getRidName() == null ? "" : bean.getCustomerInfo().getRidName()) +
                        "" + (bean.getCustomerInfo().getUnitName() == null ? "" : bean.getCustomerInfo().getUnitName()));
            else {
                holder.mTvContent.setText("");
            }
            holder.mTvTime.setText(bean.getCreateDate());
        }
        return convertView;
    }

    /**
     * Views are assigned by ButterKnife.bind through the generated binder for this class, which
     * requires the ids tv_title, tv_status, tv_content, tv_time and ll_root_view in the row
     * layout.
     */
    static class ViewHolder {

        TextView mTvTitle;
        TextView mTvStatus;
        TextView mTvContent;
        TextView mTvTime;
        LinearLayout llRootView;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
