/*
 * Fetches a fresh token with one blocking HTTP call. Each call builds its own OkHttp client and
 * Retrofit AppApiService, so it shares no connection state with other models. A second interceptor
 * signs every request and adds device and stored-token headers; the token endpoint then gets a
 * BaseParams JSON body, and the token string is read from the reply. Network errors, timeouts and
 * non-2xx replies all reach the caller as IOException.
 */
package com.norvatia.net.model;

import com.norvatia.loho.baselibrary.utils.SharedPreferencesHelper;
import com.norvatia.loho.baselibrary.utils.SignatureHelper;
import com.norvatia.net.api.APIUrl;
import com.norvatia.net.api.AppApiService;
import com.norvatia.net.api.HttpResultV1;
import com.norvatia.net.api.LogInterceptor;
import com.norvatia.net.bean.TokenBean;
import com.norvatia.net.params.BaseParams;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RefreshTokenModel {
    public String getNewToken() throws IOException {
        // Each of the connect, write and read timeouts gets 6 seconds. A fresh client is built on every call.
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(6, TimeUnit.SECONDS)
                .writeTimeout(6, TimeUnit.SECONDS)
                .readTimeout(6, TimeUnit.SECONDS)
                .addInterceptor(new LogInterceptor())//日志
                .addInterceptor(new Interceptor() {
                    // Added after LogInterceptor, so OkHttp calls it second in the chain; the
                    // timestamp header carries the same value that was signed, so the two headers
                    // always belong together.
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        //url签名
                        Request request = chain.request();
                        long timeStamp = SignatureHelper.getTimestamp();
                        // The signed string is "/loho" plus the URL text after the first "/loho",
                        // up to any second one. For a URL ending in /loho/a/b it is /loho/a/b, and
                        // a URL without "/loho" throws ArrayIndexOutOfBoundsException.
                        String signature = SignatureHelper.generateSignature("/loho"+request.url().toString().split("/loho")[1],timeStamp);
                        Request newRequest = request.newBuilder()
                                .addHeader("timestamp",String.valueOf(timeStamp))
                                .addHeader("signature",signature)
                                .addHeader("deviceClass", "APP-Android")
                                .addHeader("token", SharedPreferencesHelper.getInstance().getToken())
                                .build();
                        Response response = chain.proceed(newRequest);
                        return response;
                    }
                })
                .build();
        AppApiService apiService = new Retrofit.Builder()
                .client(client)
                .baseUrl(APIUrl.BASE_API_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build()
                .create(AppApiService.class);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new BaseParams().toJson());
        // execute() runs the call synchronously on the calling thread, waiting up to the timeouts
        // set above.
        retrofit2.Response<HttpResultV1<TokenBean>> response = apiService.getToken(requestBody).execute();
        // body() is null for non-2xx replies, so those are reported as an IOException first.
        if (!response.isSuccessful()) {
            throw new IOException("Token request failed with HTTP " + response.code());
        }
        // The token sits in the datas field of the HttpResultV1 wrapper.
        String newToken = response.body().datas.token;
        return newToken;
    }
}
