package com.pelnono.program.api.base;

import com.pelnono.program.api.ApiClientHelper;
import com.pelnono.program.app.AppContext;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * Base of ApiRetrofit: builds the one OkHttp client that every call of the app goes through. Each
 * request carries the app's user agent and the app token that ApiClientHelper makes from the app
 * id, version and time (the user agent first, since the token is made from the values it sets).
 */
public class BaseApiRetrofit {

    private final OkHttpClient mClient;

    public BaseApiRetrofit() {
        mClient = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .addInterceptor(chain -> {
                    AppContext appContext = AppContext.getInstance();
                    Request request = chain.request().newBuilder()
                            .header("User-Agent", ApiClientHelper.getUserAgent(appContext))
                            .header("AppToken", ApiClientHelper.getAppToken(appContext))
                            .build();
                    return chain.proceed(request);
                })
                .build();
    }

    public OkHttpClient getClient() {
        return mClient;
    }
}
