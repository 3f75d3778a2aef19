/*
 * Stand-in for the Netroid library (com.duowan.mobile.netroid), written from the app's calls:
 * why a request failed, handed to Listener.onError.
 */
package com.duowan.mobile.netroid;

public class NetroidError extends Exception {

    public NetroidError(String message, Throwable cause) {
        super(message, cause);
    }
}
