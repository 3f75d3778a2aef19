/*
 * Stand-in for the Netroid library (com.duowan.mobile.netroid), written from the app's calls:
 * what a request reports, each on the main thread. A download reports onPreExecute when it is
 * queued, onNetworking when it connects, onProgressChange while it writes, then onSuccess or
 * onError, then onFinish.
 */
package com.duowan.mobile.netroid;

public abstract class Listener<T> {

    public Listener() {
    }

    public void onPreExecute() {
    }

    public void onNetworking() {
    }

    /** A cached answer was used (this stand-in keeps no cache, so it is not reported). */
    public void onUsedCache() {
    }

    /** The request is tried again (this stand-in does not retry, so it is not reported). */
    public void onRetry() {
    }

    public void onProgressChange(long fileSize, long downloadedSize) {
    }

    public abstract void onSuccess(T response);

    public void onError(NetroidError error) {
    }

    /** The request was cancelled (nothing in the app cancels one, so it is not reported). */
    public void onCancel() {
    }

    public void onFinish() {
    }
}
