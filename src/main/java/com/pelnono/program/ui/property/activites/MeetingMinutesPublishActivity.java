/*
 * Sets up a screen whose title bar has a back icon, a text button on the right and a title about
 * filling in meeting minutes, and gives the bound list a vertical linear layout. Title-bar taps
 * arrive in onClick, which finishes the screen for the back button.
 */
package com.pelnono.program.ui.property.activites;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.pelnono.program.R;
import com.pelnono.program.ui.base.activities.BaseTitleActivity;

/**
 * 会议纪要填写界面
 */

public class MeetingMinutesPublishActivity extends BaseTitleActivity implements View.OnClickListener{

    RecyclerView mRecyclerView;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_header_and_footer_use;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        getTopBarView().setTopBarToStatus(R.mipmap.ic_back, "提交", "会议纪要填写", this);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        initAdapter();

    }

    /**
     * Inflates the head layout against the list's parent without attaching it, so it can be added
     * to an adapter as a header.
     */
    private View getHeaderView(){
        View headerView = getLayoutInflater().inflate(R.layout.meeting_minutes_head_view, (ViewGroup) mRecyclerView.getParent(), false);


        return headerView;
    }

    private void initAdapter() {

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_left:
                finish();
                break;
        }
    }
}
