/*
 * Logs each response body as text and returns the response unchanged, as an OkHttp interceptor.
 * The whole body is first pulled into the source buffer so that it can be read here.
 */
package com.norvatia.net.api;

import com.norvatia.loho.baselibrary.utils.LogUtils;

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
 * Description 打印网络原本日志
 */

public class LogInterceptor implements Interceptor {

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

		// UTF-8 applies when the response has no content type or the content type names no
		// charset.
		if (contentType != null) {
			charset = contentType.charset(Charset.forName("UTF-8"));
		}

		// Reading a clone leaves the buffered bytes in place, so later readers still get the full
		// body.
		LogUtils.logError("____log", buffer.clone().readString(charset));

		return response;
	}

}
