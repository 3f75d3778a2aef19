/*
 * Stand-in for the JsBridge library (com.github.lzyzsd.jsbridge), written from the app's calls:
 * sends a handler's answer back to the page call it belongs to.
 */
package com.github.lzyzsd.jsbridge;

public interface CallBackFunction {

    void onCallBack(String data);
}
