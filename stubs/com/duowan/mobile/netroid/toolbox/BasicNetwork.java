/*
 * Stand-in for the Netroid library (com.duowan.mobile.netroid), written from the app's calls:
 * performs a download through the HTTP stack, writing the body to the request's temp file and
 * reporting progress, then moves the finished file into place.
 */
package com.duowan.mobile.netroid.toolbox;

import android.os.Handler;
import android.os.SystemClock;

import com.duowan.mobile.netroid.Listener;
import com.duowan.mobile.netroid.NetroidError;
import com.duowan.mobile.netroid.request.FileDownloadRequest;
import com.duowan.mobile.netroid.stack.HttpStack;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;

/**
 * Makes one attempt per call and turns any IOException into a NetroidError, whereas Netroid's
 * BasicNetwork, like the Volley one it grew from, retries timeouts under the request's retry
 * policy before giving up.
 */
public class BasicNetwork {

    private static final long PROGRESS_INTERVAL_MS = 100;

    private final HttpStack mHttpStack;
    private final String mCharset;

    /** charset decodes the body of an error answer. */
    public BasicNetwork(HttpStack httpStack, String charset) {
        mHttpStack = httpStack;
        mCharset = charset;
    }

    /**
     * Downloads on the calling (worker) thread; progress goes to the request's listener through
     * delivery (the main thread). Throws when the file could not be had whole.
     */
    public void performRequest(FileDownloadRequest request, Handler delivery) throws NetroidError {
        request.prepare();
        final Listener<Void> listener = request.getListener();
        File temp = request.getTempFile();
        File store = request.getStoreFile();
        HttpURLConnection connection = null;
        try {
            connection = mHttpStack.openConnection(request.getUrl(), request.getHeaders());
            int status = connection.getResponseCode();
            boolean resumed = status == HttpURLConnection.HTTP_PARTIAL;
            if (status != HttpURLConnection.HTTP_OK && !resumed) {
                if (status == 416) {
                    // The kept part does not fit the file any more: start over next time.
                    temp.delete();
                }
                throw new NetroidError("HTTP " + status + " " + errorBody(connection), null);
            }
            long offset = resumed ? temp.length() : 0;
            long length = contentLength(connection);
            final long fileSize = length < 0 ? -1 : offset + length;
            File dir = temp.getAbsoluteFile().getParentFile();
            if (dir != null && !dir.exists() && !dir.mkdirs()) {
                throw new NetroidError("cannot create " + dir, null);
            }
            long downloaded = offset;
            try (InputStream in = connection.getInputStream();
                 OutputStream out = new FileOutputStream(temp, resumed)) {
                byte[] buffer = new byte[8192];
                long lastReport = 0;
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                    downloaded += read;
                    long now = SystemClock.uptimeMillis();
                    if (now - lastReport >= PROGRESS_INTERVAL_MS) {
                        lastReport = now;
                        postProgress(delivery, listener, fileSize, downloaded);
                    }
                }
            }
            if (fileSize >= 0 && downloaded < fileSize) {
                throw new NetroidError("download ended at " + downloaded + " of " + fileSize + " bytes", null);
            }
            postProgress(delivery, listener, fileSize < 0 ? downloaded : fileSize, downloaded);
            if (store.exists() && !store.delete()) {
                throw new NetroidError("cannot replace " + store, null);
            }
            if (!temp.renameTo(store)) {
                throw new NetroidError("cannot move " + temp + " to " + store, null);
            }
        } catch (IOException e) {
            throw new NetroidError(String.valueOf(e), e);
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private static void postProgress(Handler delivery, final Listener<Void> listener, final long fileSize,
                                     final long downloaded) {
        if (listener != null) {
            delivery.post(() -> listener.onProgressChange(fileSize, downloaded));
        }
    }

    private static long contentLength(HttpURLConnection connection) {
        String value = connection.getHeaderField("Content-Length");
        if (value == null) {
            return -1;
        }
        try {
            return Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    private String errorBody(HttpURLConnection connection) {
        try (InputStream in = connection.getErrorStream()) {
            if (in == null) {
                return "";
            }
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int read;
            while ((read = in.read(buffer)) != -1 && body.size() < 4096) {
                body.write(buffer, 0, read);
            }
            return body.toString(mCharset);
        } catch (IOException e) {
            return "";
        }
    }
}
