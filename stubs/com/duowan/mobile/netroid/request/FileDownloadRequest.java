/*
 * Stand-in for the Netroid library (com.duowan.mobile.netroid), written from the app's calls:
 * the download of a url into a file. The bytes go to "<file>.tmp" first, which becomes the file
 * once complete; a temp file left by an earlier try is continued with a Range request.
 */
package com.duowan.mobile.netroid.request;

import com.duowan.mobile.netroid.Listener;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;

public class FileDownloadRequest {

    private final File mStoreFile;
    private final File mTempFile;
    private final String mUrl;
    private final Map<String, String> mHeaders = new LinkedHashMap<>();
    private Listener<Void> mListener;

    public FileDownloadRequest(String storeFilePath, String url) {
        mStoreFile = new File(storeFilePath);
        mTempFile = new File(storeFilePath + ".tmp");
        mUrl = url;
    }

    /** Runs on the worker thread just before connecting; asks for the part a temp file lacks. */
    public void prepare() {
        long downloaded = mTempFile.length();
        if (downloaded > 0) {
            addHeader("Range", "bytes=" + downloaded + "-");
        }
    }

    public void addHeader(String field, String value) {
        mHeaders.put(field, value);
    }

    // Read by the queue and the network that run the request.

    public String getUrl() {
        return mUrl;
    }

    public Map<String, String> getHeaders() {
        return mHeaders;
    }

    public File getStoreFile() {
        return mStoreFile;
    }

    public File getTempFile() {
        return mTempFile;
    }

    public Listener<Void> getListener() {
        return mListener;
    }

    public void setListener(Listener<Void> listener) {
        mListener = listener;
    }
}
