/*
 * Stand-in for the JsBridge library (com.github.lzyzsd.jsbridge), written from the app's calls:
 * a WebView whose page calls the native handlers registered by name.
 *
 * The page side (put in each page by BridgeWebViewClient) is
 *   window.AppBridge.callHandler(name, data, function (answer) { ... })
 * data is a string (other values are sent as JSON); the answer arrives as a string.
 * It reaches the native side through the JavascriptInterface object "AppBridgeNative".
 */
package com.github.lzyzsd.jsbridge;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class BridgeWebView extends WebView {

    static final String NATIVE_OBJECT = "AppBridgeNative";

    /** Defines window.AppBridge in the page. */
    static final String PAGE_SCRIPT = "(function(){"
            + "if(window.AppBridge){return;}"
            + "var callbacks={},seq=0;"
            + "window.AppBridge={"
            + "callHandler:function(name,data,callback){"
            + "var id='';"
            + "if(typeof callback==='function'){id='cb_'+(++seq);callbacks[id]=callback;}"
            + "if(data===undefined||data===null){data='';}"
            + "else if(typeof data!=='string'){data=JSON.stringify(data);}"
            + "window." + NATIVE_OBJECT + ".callHandler(String(name),data,id);"
            + "},"
            + "_answer:function(id,data){var cb=callbacks[id];if(cb){delete callbacks[id];cb(data);}}"
            + "};"
            + "document.dispatchEvent(new Event('AppBridgeReady'));"
            + "})();";

    private final Map<String, BridgeHandler> mHandlers = new HashMap<>();
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    public BridgeWebView(Context context) {
        super(context);
        getSettings().setJavaScriptEnabled(true);
        addJavascriptInterface(new PageCalls(), NATIVE_OBJECT);
        setWebViewClient(new BridgeWebViewClient(this));
    }

    /** The handler the page reaches under this name. */
    public void registerHandler(String handlerName, BridgeHandler handler) {
        if (handler != null) {
            mHandlers.put(handlerName, handler);
        }
    }

    /** Runs a page call on the main thread; the answer goes back to the page's callback. */
    void dispatch(String handlerName, String data, final String callbackId) {
        BridgeHandler handler = mHandlers.get(handlerName);
        if (handler == null) {
            return;
        }
        handler.handler(data, answer -> {
            if (callbackId == null || callbackId.isEmpty()) {
                return;
            }
            final String script = "window.AppBridge&&window.AppBridge._answer("
                    + JSONObject.quote(callbackId) + "," + JSONObject.quote(answer == null ? "" : answer) + ");";
            mMainHandler.post(() -> evaluateJavascript(script, null));
        });
    }

    /** Called by the page, on the WebView's own thread (public, so the WebView may reach it). */
    public final class PageCalls {
        @JavascriptInterface
        public void callHandler(final String handlerName, final String data, final String callbackId) {
            mMainHandler.post(() -> dispatch(handlerName, data, callbackId));
        }
    }
}
