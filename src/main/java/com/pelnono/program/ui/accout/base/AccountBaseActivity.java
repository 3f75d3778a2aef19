/*
 * Base for account screens that close together. Each instance registers a receiver during initData
 * on the in-process LocalBroadcastManager, listening for ACTION_ACCOUNT_FINISH_ALL, and finishes
 * itself when that action arrives. Any of these screens can call sendLocalReceiver to close every
 * registered screen, the caller included. onDestroy unregisters the receiver.
 */
package com.pelnono.program.ui.accout.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.support.v4.content.LocalBroadcastManager;

import com.pelnono.program.ui.base.MVPBaseActivity;
import com.pelnono.program.ui.base.MVPBasePresenter;

public abstract class AccountBaseActivity<V, T extends MVPBasePresenter<V>> extends MVPBaseActivity<V,T> {

    public static final String ACTION_ACCOUNT_FINISH_ALL = "program.pelnono.com.action.finish.all";
    protected LocalBroadcastManager mManager;
    private BroadcastReceiver mReceiver;

    @Override
    public void onCreate(Bundle savedInstanceState, PersistableBundle persistentState) {
        super.onCreate(savedInstanceState, persistentState);
        // The presenter is created here, after the base onCreate has run; subclasses supply it
        // through createPresenter.
        mPresenter = createPresenter();
    }

    @Override
    public void initData() {
        super.initData();

        // 注册本地通知，用于结束Activity
        registerLocalReceiver();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both fields are set only by registerLocalReceiver, so a screen destroyed before initData
        // skips the unregister call.
        if (mManager != null && mReceiver != null) {
            mManager.unregisterReceiver(mReceiver);
        }
    }

    /**
     * 发送本地广播，通知已注册的Activity结束
     * @return  Return true if the intent was delivered to at least one handler.
     */
    public boolean sendLocalReceiver(){
        // mManager is obtained only in registerLocalReceiver, so before initData has run nothing
        // is sent and false is returned. Because this screen has registered too, a successful send
        // also finishes the sender.
        if (mManager != null) {
            Intent intent = new Intent();
            intent.setAction(ACTION_ACCOUNT_FINISH_ALL);
            return mManager.sendBroadcast(intent);
        }
        return false;
    }

    /**
     * 注册本地广播接收者，收到结束通知后结束当前Activity
     */
    private void registerLocalReceiver() {
        if (mManager == null) {
            mManager = LocalBroadcastManager.getInstance(this);
        }
        IntentFilter filter = new IntentFilter();
        filter.addAction(ACTION_ACCOUNT_FINISH_ALL);

        // The receiver is created once per instance and then reused; the action check in onReceive
        // ignores any other action delivered to it.
        if (mReceiver == null) {
            mReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    if (ACTION_ACCOUNT_FINISH_ALL.equals(intent.getAction())) {
                        finish();
                    }
                }
            };
        }
        mManager.registerReceiver(mReceiver, filter);
    }
    
    @Override
    protected abstract T createPresenter();
}
