/*
 * Stand-in for the Netroid library (com.duowan.mobile.netroid), written from the app's calls:
 * the stack the app picks on very old systems (SDK below 9). The Apache client is not part of
 * the platform here, so it opens requests with HttpURLConnection like HurlStack.
 */
package com.duowan.mobile.netroid.stack;

public class HttpClientStack extends HurlStack {

    public HttpClientStack(String userAgent) {
        super(userAgent, null);
    }
}
