/*
 * Stand-in for the Netroid library (com.duowan.mobile.netroid), written from the app's calls:
 * runs requests on a pool of worker threads through the network and reports each step to the
 * request's listener on the main thread.
 */
package com.duowan.mobile.netroid;

import android.os.Handler;
import android.os.Looper;

import com.duowan.mobile.netroid.cache.DiskCache;
import com.duowan.mobile.netroid.request.FileDownloadRequest;
import com.duowan.mobile.netroid.toolbox.BasicNetwork;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class RequestQueue {

    private final BasicNetwork mNetwork;
    private final int mThreadPoolSize;
    private final Handler mDelivery = new Handler(Looper.getMainLooper());
    private ExecutorService mExecutor;

    /** cache is not used: downloads always go to the network. */
    public RequestQueue(BasicNetwork network, int threadPoolSize, DiskCache cache) {
        mNetwork = network;
        mThreadPoolSize = Math.max(1, threadPoolSize);
    }

    /** Starts the worker threads. */
    public synchronized void start() {
        if (mExecutor == null) {
            mExecutor = Executors.newFixedThreadPool(mThreadPoolSize, runnable -> {
                Thread thread = new Thread(runnable, "netroid-worker");
                thread.setDaemon(true);
                return thread;
            });
        }
    }

    /** Runs a download; its listener hears onPreExecute, onNetworking, progress, the result and onFinish. */
    public void add(final FileDownloadRequest request) {
        start();
        final Listener<Void> listener = request.getListener();
        mDelivery.post(listener::onPreExecute);
        mExecutor.execute(() -> {
            try {
                mDelivery.post(listener::onNetworking);
                mNetwork.performRequest(request, mDelivery);
                mDelivery.post(() -> listener.onSuccess(null));
            } catch (final NetroidError error) {
                mDelivery.post(() -> listener.onError(error));
            } catch (final RuntimeException error) {
                mDelivery.post(() -> listener.onError(new NetroidError(String.valueOf(error), error)));
            } finally {
                mDelivery.post(listener::onFinish);
            }
        });
    }
}
