/*
 * Presenter for the recent-message list screen. getConversations loads the data before setting the
 * adapter, and an unread total counter starts at zero.
 */
package com.pelnono.program.ui.presenter;

import android.app.Activity;

import com.pelnono.program.ui.base.MVPBasePresenter;
import com.pelnono.program.ui.view.IRecentMessageFgView;

public class RecentMessageFgPresenter extends MVPBasePresenter<IRecentMessageFgView> {

    private int mUnreadCountTotal = 0;

    public RecentMessageFgPresenter(Activity context) {
        super(context);
    }

    public void getConversations() {
        loadData();
        setAdapter();
    }

    //加载新回话列表的数据
    private void loadData() {
    }

    //更新总数
    private void updateTotalUnreadView() {
    }

    //初始化adapter
    private void setAdapter() {
    }
}
