/*
 * Shows the purchase H5 page in a bridged web view placed inside the bound root layout. initData
 * colors the progress bar by the user's organ type, builds AgentWeb around a BridgeWebView, loads
 * the purchase address and registers the jumpTo and reLogin handlers for page scripts. It expects
 * the view binder to have filled mLinearLayout before it runs. File chooser results reach the page
 * through onActivityResult.
 */
package com.pelnono.program.ui.main.tab;

import android.content.Intent;
import android.widget.LinearLayout;

import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.BridgeWebViewClient;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.just.agentweb.AgentWeb;
import com.pelnono.program.R;
import com.pelnono.program.app.AppConst;
import com.pelnono.program.app.MyApp;
import com.pelnono.program.ui.accout.AccountHelper;
import com.pelnono.program.ui.activity.LoginActivity;
import com.pelnono.program.ui.base.fragments.BaseFragment;
import com.pelnono.program.ui.view.UIController;
import com.pelnono.program.util.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class TabH5PurchaseFragment extends BaseFragment{
    LinearLayout mLinearLayout;
    private int mColor;
    private AgentWeb mAgentWeb;
    private BridgeWebView mBridgeWebView;
    @Override
    protected void initData() {
        super.initData();
        // Organ type 1 selects green and 2 selects the origin color; every other value selects
        // blue.
        if (AccountHelper.getUser().getOrganType()==1){
            mColor = getResources().getColor(R.color.green_colorPrimary);
        }else if (AccountHelper.getUser().getOrganType()==2){
            mColor = getResources().getColor(R.color.origin_colorPrimary);
        }else {
            mColor = getResources().getColor(R.color.blue_colorPrimary);
        }

        // Passing this instance to both the client and setWebView ties bridge message handling to
        // the displayed view.
        mBridgeWebView=new BridgeWebView(getActivity());
        mAgentWeb = AgentWeb.with(this)//传入Activity or Fragment
                .setAgentWebParent(mLinearLayout, new LinearLayout.LayoutParams(-1, -1))//传入AgentWeb的父控件
                .setIndicatorColorWithHeight(mColor, 2)//设置进度条颜色与高度
                .setWebViewClient(new BridgeWebViewClient(mBridgeWebView))
                .setWebView(mBridgeWebView)
                .setAgentWebUIController(new UIController(getActivity())) //设置WebView的提示UI
                .createAgentWeb()//创建AentWeb
                .ready()//WebSettings
                .go(AppConst.getH5Url(AppConst.PURCHASE));//webview载入该url
        // Always appends userId and token after param on the service prefix. For example, param
        // /cart gives prefix/cart?userId=…&token=…. Bad JSON or a missing param is only printed.
        mBridgeWebView.registerHandler("jumpTo", (data, function) -> {
            try {
                JSONObject jsonObject = new JSONObject(data);
                String param = jsonObject.getString("param");
                // Writes the received param to the log under the tag jumpTo before the address is
                // built.
                LogUtils.e("jumpTo",param);
                jumpToWebViewActivity("http://www.shop-portal.example/app/service" +param+"?userId="+ AccountHelper.getUserId()+"&token="+ AccountHelper.getToken());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        });

        mBridgeWebView.registerHandler("reLogin", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                Intent intent = new Intent(MyApp.getContext(), LoginActivity.class);
                // NEW_TASK is needed because the application context is not an activity;
                // CLEAR_TASK removes the earlier screens.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                MyApp.getContext().startActivity(intent);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Forwarding to AgentWeb first lets a file chooser opened by the page receive the chosen
        // file.
        mAgentWeb.uploadFileResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_browser;
    }
}
