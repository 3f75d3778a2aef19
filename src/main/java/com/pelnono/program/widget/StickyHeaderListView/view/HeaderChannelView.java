/*
 * A list header with three shortcut rows, each opening an order screen, plus a badge showing the
 * new-task count. getView inflates the header layout, binds its fields and adds it to the
 * ListView. setUp works only after that, because the fields it touches stay null until the bind.
 */
package com.pelnono.program.widget.StickyHeaderListView.view;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelnono.program.R;
import com.pelnono.program.ui.accout.AccountHelper;
import com.pelnono.program.ui.order.MyAllocatingActivity;
import com.pelnono.program.ui.order.NewOrderActivity;
import com.pelnono.program.ui.order.YearPlanActivity;

public class HeaderChannelView extends AbsHeaderView<Object> {

    LinearLayout view;
    TextView mTvNotice;

    RelativeLayout mRlNewTask;

    public HeaderChannelView(Activity activity) {
        super(activity);
    }

    @Override
    protected void getView(Object model, ListView listView) {
        // Inflated with attachToRoot false so the list can add it as a header itself.
        View inflate = mInflate.inflate(R.layout.header_channel_lay, listView, false);
        ButterKnife.bind(this, inflate);
        inflate.findViewById(R.id.rl_my_allocating).setOnClickListener(listener);
        inflate.findViewById(R.id.rl_annual_plan).setOnClickListener(listener);
        inflate.findViewById(R.id.rl_new_task).setOnClickListener(listener);
        listView.addHeaderView(inflate);
    }

    public LinearLayout getView() {
        return view;
    }

    /**
     * A count of 0 or less hides the badge; a count of 3 shows "3". The new-task row is hidden for
     * users whose post type is 2 and shown for all others.
     */
    public void setUp(int newTaskNum) {
        if (newTaskNum > 0) {
            mTvNotice.setText(newTaskNum+"");
            mTvNotice.setVisibility(View.VISIBLE);
        }else{
            mTvNotice.setVisibility(View.GONE);
        }

        if (AccountHelper.getUser().getPostType() == 2) {
            mRlNewTask.setVisibility(View.GONE);
        } else {
            mRlNewTask.setVisibility(View.VISIBLE);
        }
    }

    /**
     * One listener serves all three rows and picks the screen to open from the clicked view's id.
     */
    View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.rl_my_allocating:
                    //我的派工
                    MyAllocatingActivity.show(mActivity);
                    break;
                case R.id.rl_annual_plan:
                    //我的年计划
                    YearPlanActivity.show(mActivity);
                    break;
                case R.id.rl_new_task:
                    //新建任务
                    NewOrderActivity.show(mActivity);
                    break;
            }
        }
    };
}
