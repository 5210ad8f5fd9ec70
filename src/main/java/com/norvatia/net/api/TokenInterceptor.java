/*
 * Detects a reply that reports an expired token and retries the request once with a new token. The
 * whole first body is buffered, and a clone of it is parsed as BaseMetaV1. If that parse reports
 * an overdue token, RefreshTokenModel fetches a new one. The new token is saved in
 * SharedPreferencesHelper and set as the "token" header on a rebuilt request, which goes down the
 * chain again.
 */
package com.norvatia.net.api;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.norvatia.loho.baselibrary.utils.SharedPreferencesHelper;
import com.norvatia.loho.baselibrary.utils.StringHelper;
import com.norvatia.net.bean.base.BaseMetaV1;
import com.norvatia.net.model.RefreshTokenModel;

import java.io.IOException;
import java.nio.charset.Charset;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;

/**
 * Description 通过网络请求过来的token是否过期，如果过期，更新token，并重新请求
 */

public class TokenInterceptor implements Interceptor {

	@Override
	public Response intercept(Chain chain) throws IOException {
		Request request = chain.request();
		Response response = chain.proceed(request);

		ResponseBody responseBody = response.body();
		BufferedSource source = responseBody.source();
		source.request(Long.MAX_VALUE); // Buffer the entire body.
		Buffer buffer = source.buffer();

		Charset charset = Charset.forName("UTF-8");
		MediaType contentType = responseBody.contentType();

		if (contentType != null) {
			charset = contentType.charset(Charset.forName("UTF-8"));
		}

		if (isTokenExpired(buffer.clone().readString(charset))) {
			//获取新的token
			String token = getNewToken();
			//保存
			if (StringHelper.isNotEmpty(token)) {
				SharedPreferencesHelper.getInstance().setToken(token);
				request = request.newBuilder()
						.header("token", token)
						.build();
				// The first body is closed before the retry replaces the response. If the new
				// token is empty, the first response is returned as is.
				responseBody.close();
				response = chain.proceed(request);
			}
		}

		return response;
	}

	/**
	 * 判断token是否过期
	 * @param requestResult 网络请求的结果
	 */
	private boolean isTokenExpired(String requestResult) {

		Gson gson = new Gson();
		BaseMetaV1 result;
		try {
			result = gson.fromJson(requestResult, BaseMetaV1.class);
		} catch (JsonParseException e) {
			// Text that is not valid JSON counts as not expired, so the original response passes
			// through.
			return false;
		}

		// A null parse result also counts as not expired.
		return result != null && result.isOverdueToken();
	}

	/**
	 * 获取最新的token
	 * @return 最新的token
	 */
	private String getNewToken() throws IOException {
		// A new RefreshTokenModel is made for each refresh, and any IOException it throws
		// propagates out of intercept.
		RefreshTokenModel refreshTokenModel = new RefreshTokenModel();
		return refreshTokenModel.getNewToken();
	}

}
