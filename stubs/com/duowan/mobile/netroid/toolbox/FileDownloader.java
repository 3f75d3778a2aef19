/*
 * Stand-in for the Netroid library (com.duowan.mobile.netroid), written from the app's calls:
 * downloads urls into files through the request queue, at most parallelTaskCount at a time; the
 * others wait their turn in the order they were added.
 */
package com.duowan.mobile.netroid.toolbox;

import com.duowan.mobile.netroid.Listener;
import com.duowan.mobile.netroid.NetroidError;
import com.duowan.mobile.netroid.RequestQueue;
import com.duowan.mobile.netroid.request.FileDownloadRequest;

import java.util.ArrayDeque;
import java.util.Queue;

public class FileDownloader {

    private final RequestQueue mRequestQueue;
    private final int mParallelTaskCount;
    private final Queue<DownloadController> mWaiting = new ArrayDeque<>();
    private int mRunning;

    public FileDownloader(RequestQueue queue, int parallelTaskCount) {
        mRequestQueue = queue;
        mParallelTaskCount = Math.max(1, parallelTaskCount);
    }

    /** Downloads url into the file at storeFilePath; the listener hears it on the main thread. */
    public DownloadController add(String storeFilePath, String url, Listener<Void> listener) {
        DownloadController controller = new DownloadController(buildRequest(storeFilePath, url), listener);
        synchronized (this) {
            mWaiting.add(controller);
        }
        schedule();
        return controller;
    }

    /** The request for one download; a subclass may add headers. */
    public FileDownloadRequest buildRequest(String storeFilePath, String url) {
        return new FileDownloadRequest(storeFilePath, url);
    }

    private void schedule() {
        while (true) {
            DownloadController next;
            synchronized (this) {
                if (mRunning >= mParallelTaskCount || mWaiting.isEmpty()) {
                    return;
                }
                next = mWaiting.poll();
                mRunning++;
            }
            next.mRequest.setListener(new Relay(next.mListener));
            mRequestQueue.add(next.mRequest);
        }
    }

    /** One added download. */
    public static class DownloadController {
        private final FileDownloadRequest mRequest;
        private final Listener<Void> mListener;

        private DownloadController(FileDownloadRequest request, Listener<Void> listener) {
            mRequest = request;
            mListener = listener;
        }
    }

    /** Hands every report on to the caller's listener and frees the slot when the download ends. */
    private class Relay extends Listener<Void> {
        private final Listener<Void> mTarget;

        Relay(Listener<Void> target) {
            mTarget = target;
        }

        @Override
        public void onPreExecute() {
            mTarget.onPreExecute();
        }

        @Override
        public void onNetworking() {
            mTarget.onNetworking();
        }

        @Override
        public void onProgressChange(long fileSize, long downloadedSize) {
            mTarget.onProgressChange(fileSize, downloadedSize);
        }

        @Override
        public void onSuccess(Void response) {
            mTarget.onSuccess(response);
        }

        @Override
        public void onError(NetroidError error) {
            mTarget.onError(error);
        }

        @Override
        public void onFinish() {
            synchronized (FileDownloader.this) {
                mRunning--;
            }
            mTarget.onFinish();
            schedule();
        }
    }
}
