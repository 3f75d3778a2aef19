/*
 * Presenter for a chat session screen, built on the fragment-activity base presenter. It holds a
 * list of IM messages that starts empty and offers load entry points to the view.
 */
package com.pelnono.program.ui.presenter;

import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.pelnono.program.ui.base.MVPBaseFragmentActivity;
import com.pelnono.program.ui.base.MVPBaseFragmentPresenter;
import com.pelnono.program.ui.view.ISessionAtView;

import java.util.ArrayList;
import java.util.List;

public class SessionAtPresenter extends MVPBaseFragmentPresenter<ISessionAtView> {

    private List<IMMessage> mData = new ArrayList<>();

    public SessionAtPresenter(MVPBaseFragmentActivity context) {
        super(context);
    }

    public void loadData() {
    }

    public void loadMore() {
    }

    public void loadMessage() {
    }
}
