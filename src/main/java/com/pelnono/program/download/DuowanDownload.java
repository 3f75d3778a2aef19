/*
 * Holds one shared downloader, built on a Netroid request queue with no disk cache, and hands each
 * apk download to it, returning a controller for the queued task. getInstance builds the instance
 * on its first call with that call's context, and later calls ignore their context.
 */
package com.pelnono.program.download;

import android.content.Context;

import com.duowan.mobile.netroid.Listener;
import com.duowan.mobile.netroid.RequestQueue;
import com.duowan.mobile.netroid.request.FileDownloadRequest;
import com.duowan.mobile.netroid.toolbox.FileDownloader;

public class DuowanDownload {

    private RequestQueue requestQueue;
    private static DuowanDownload duowanDownload;
    private FileDownloader fileDownloader;

    private DuowanDownload(Context context) {
        requestQueue = Netroid.newRequestQueue(context, null);
        // The second argument, 1, is the downloader's parallel task count, so queued downloads run
        // one at a time.
        fileDownloader = new FileDownloader(requestQueue, 1) {
            @Override
            public FileDownloadRequest buildRequest(String storeFile, String url) {
                return new FileDownloadRequest(storeFile, url){
                    @Override
                    public void prepare() {
                        // Identity encoding asks the server not to compress the body, so the saved
                        // file is the apk itself. The header is added before the parent's prepare
                        // runs.
                        addHeader("Accept-Encoding", "identity");
                        super.prepare();
                    }
                };
            }
        };
    }

    /**
     * 下载apk
     *
     * @param url              下载链接
     * @param downloadPath     apk保存路径
     * @param downloadListener 下载回调
     */
    public FileDownloader.DownloadController download(String url, String downloadPath, Listener<Void> downloadListener) {
        return fileDownloader.add(url, downloadPath, downloadListener);
    }

    public static DuowanDownload getInstance(Context context) {
        if (duowanDownload == null) {
            duowanDownload =  new DuowanDownload(context);
        }
        return duowanDownload;
    }


}
