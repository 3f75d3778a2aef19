/*
 * Builds web API request values: a user agent string and an MD5 token. getUserAgent stores the app
 * id and timestamp it embeds in static fields, and getAppToken hashes the version name, those same
 * fields and the secret, so getUserAgent must be called first for the two values to match.
 */
package com.pelnono.program.api;

import com.pelnono.program.app.AppConfig;
import com.pelnono.program.app.AppContext;
import com.pelnono.program.util.MD5Util;

/**
 * webapi请求参数的帮助类
 */
public class ApiClientHelper {

    private static String mAppId;
    private static long mCurrentTimeMillis;

    /**
     * 获得UserAgent
     */
    public static String getUserAgent(AppContext appContext) {
        StringBuilder ua = new StringBuilder("PelnoNo");
        ua.append('/' + appContext.getPackageInfo().versionName);
        ua.append('/' + "Android");
        ua.append('/' + (mAppId = appContext.getAppId()));
        // The result looks like PelnoNo/versionName/Android/appId/millis.
        ua.append("/" + (mCurrentTimeMillis = System.currentTimeMillis()));
        return ua.toString();
    }

    public static String getAppToken(AppContext appContext) {
        StringBuilder str = new StringBuilder();
        str.append(appContext.getPackageInfo().versionName);
        str.append(mAppId);
        str.append(mCurrentTimeMillis);
        str.append(AppConfig.CONF_APP_SECRET);//密钥
        return MD5Util.stringToMD5(str.toString());
    }
}
