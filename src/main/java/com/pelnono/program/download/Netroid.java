/*
 * Builds and starts a Netroid request queue whose user agent is the app's package name and version
 * code, falling back to "netroid/0" when the package lookup fails.
 */
package com.pelnono.program.download;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import com.duowan.mobile.netroid.RequestQueue;
import com.duowan.mobile.netroid.cache.DiskCache;
import com.duowan.mobile.netroid.stack.HttpClientStack;
import com.duowan.mobile.netroid.stack.HttpStack;
import com.duowan.mobile.netroid.stack.HurlStack;
import com.duowan.mobile.netroid.toolbox.BasicNetwork;

public class Netroid {

    public static RequestQueue newRequestQueue(Context context, DiskCache cache) {
        String userAgent = "netroid/0";
        try {
            String packageName = context.getPackageName();
            PackageInfo info = context.getPackageManager().getPackageInfo(packageName, 0);
            userAgent = packageName + "/" + info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
        }

        HttpStack stack;
        // From API 9 the stack uses HttpURLConnection through HurlStack; older releases use the
        // Apache HttpClient stack.
        if (Build.VERSION.SDK_INT >= 9) {
            stack = new HurlStack(userAgent, null);
        } else {
            stack = new HttpClientStack(userAgent);
        }

        BasicNetwork network = new BasicNetwork(stack, "UTF-8");
        // The queue gets four dispatch threads, and start launches them, so the returned queue
        // already handles requests.
        RequestQueue requestQueue = new RequestQueue(network, 4, cache);
        requestQueue.start();
        return requestQueue;
    }
}
