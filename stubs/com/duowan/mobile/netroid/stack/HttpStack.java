/*
 * Stand-in for the Netroid library (com.duowan.mobile.netroid), written from the app's calls:
 * what opens the HTTP connection of a request.
 */
package com.duowan.mobile.netroid.stack;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.Map;

public interface HttpStack {

    /** Opens a GET of the url with the given request headers; the caller reads and disconnects. */
    HttpURLConnection openConnection(String url, Map<String, String> headers) throws IOException;
}
