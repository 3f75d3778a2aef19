/*
 * Stand-in for the JsBridge library (com.github.lzyzsd.jsbridge), written from the app's calls:
 * a native handler the page calls by name.
 */
package com.github.lzyzsd.jsbridge;

public interface BridgeHandler {

    /** Runs on the main thread with the page's data; function sends the answer back to the page. */
    void handler(String data, CallBackFunction function);
}
