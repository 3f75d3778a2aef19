/*
 * Ties AgentWeb's base UI controller to a given Activity by assigning the inherited mActivity
 * field, which is the only state this subclass sets.
 */
package com.pelnono.program.ui.view;

import android.app.Activity;

import com.just.agentweb.AgentWebUIControllerImplBase;

/**
 * 交给 AgentWeb 的界面控制器：网页的 alert/confirm 显示在创建它的界面上。
 */
public class UIController extends AgentWebUIControllerImplBase {

    public UIController(Activity activity) {
        mActivity = activity;
    }
}
