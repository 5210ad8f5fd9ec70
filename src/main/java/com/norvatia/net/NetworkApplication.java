/*
 * Builds, once at app start, the single HttpApiMethods object the app uses to reach the server,
 * and exposes it together with a typed handle to the application instance. onCreate calls
 * buildHttpApiMethods, which stacks an offline-cache interceptor and a signing interceptor on an
 * OkHttp client with a 10 MB disk cache and a connect timeout. It then wraps a Retrofit proxy of
 * AppApiService that returns RxJava Observables with Gson-parsed bodies. getHttpApiMethods returns
 * null until onCreate has run.
 */
package com.norvatia.net;

import com.norvatia.loho.baselibrary.app.BaseApplication;
import com.norvatia.loho.baselibrary.utils.LogUtils;
import com.norvatia.loho.baselibrary.utils.NetworkInfoHelper;
import com.norvatia.loho.baselibrary.utils.SharedPreferencesHelper;
import com.norvatia.loho.baselibrary.utils.SignatureHelper;
import com.norvatia.net.api.APIUrl;
import com.norvatia.net.api.AppApiService;
import com.norvatia.net.api.HttpApiMethods;
import com.norvatia.net.api.TokenInterceptor;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * <P>用继承 {@link BaseApplication} 来构建 Http 访问接口对象</P>
 *
 */
public class NetworkApplication extends BaseApplication{

	/** 超时 */
	private static final int DEFAULT_TIMEOUT = 15;
	/** Http 访问对象 */
	private HttpApiMethods httpApiMethods;

	@Override
	public void onCreate() {
		// The build step below calls getContext().getCacheDir(), which reads the static mContext,
		// so that field must already hold this instance here.
		super.onCreate();
		// init 访问接口对象
		httpApiMethods = buildHttpApiMethods();
	}

	/**
	 * 配置网络访问接口
	 */
	private HttpApiMethods buildHttpApiMethods() {
		/**
		 * 服务器签名拦截记
		 */
		Interceptor interceptors = new Interceptor() {
			@Override
			public Response intercept(Chain chain) throws IOException {
				Request request = chain.request();
				String url = request.url().toString();
				// One timestamp feeds both the signature and the timestamp header, so the two
				// always agree for a given request.
				long times = SignatureHelper.getTimestamp();
				url.split("/loho");
				// Keeps the URL from the last "/loho" onward, query string included. For a request
				// ending in "/loho/v1/user/getUserInfo", that path is what gets signed. If "/loho"
				// is absent, lastIndexOf returns -1 and substring throws.
				String tempStr = url.substring(url.lastIndexOf("/loho"), url.length());
				String sign = SignatureHelper.sign(tempStr, times);
				LogUtils.logVerbose("url",url);
				return chain.proceed(
						request.newBuilder().addHeader("timestamp", String.valueOf(times))
								.addHeader("signature", sign)
								.addHeader("deviceClass", "APP-Android")
								.addHeader("token", SharedPreferencesHelper.getInstance().getToken())
								.build());
			}
		};
		// init 缓存
		Interceptor cacheControlInterceptor = new Interceptor() {
			@Override
			public Response intercept(Chain chain) throws IOException {
				Request request = chain.request();
				// With no connection, the request is rewritten to accept only cached data up to
				// 2419200 seconds (60*60*24*28, that is 28 days) old.
				if (!NetworkInfoHelper.isNetworkAvailable(NetworkApplication.getContext())) {
					// 无网络时强制读取离线缓存:4周
					request = request.newBuilder()
							.header("Cache-Control", "public, only-if-cached, max-stale=" + 60 * 60 * 24 * 28)
							.build();
				}
				Response originalResponse = chain.proceed(request);
				if (NetworkInfoHelper.isNetworkAvailable(NetworkApplication.getContext())) {
					int maxAge = 60; // 在线缓存在1分钟内可读取
					return originalResponse
							.newBuilder()
							.removeHeader("Pragma")
							.removeHeader("Cache-Control")
							.header("Cache-Control", "public, max-age=" + maxAge)
							.build();
				} else {
					int maxStale = 60 * 60 * 24 * 28; // 离线缓存时间:4周
					return originalResponse
							.newBuilder()
							.removeHeader("Pragma")
							.removeHeader("Cache-Control")
							.header("Cache-Control", "public, only-if-cached, max-stale=" + maxStale)
							.build();
				}
			}
		};

		File httpCacheDirectory = new File(getContext().getCacheDir(), "LOHOCache");
		// 10 * 1024 * 1024 = 10485760 bytes, kept under the app cache directory in the LOHOCache
		// folder.
		Cache cache = new Cache(httpCacheDirectory, 10 * 1024 * 1024);
		// init OkHttpClient
		OkHttpClient client = new OkHttpClient.Builder().addNetworkInterceptor(cacheControlInterceptor)
				.addInterceptor(cacheControlInterceptor)
				.addInterceptor(interceptors)
				.addInterceptor(new TokenInterceptor())
				.connectTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
				.cache(cache)
				.build();

		// init Retrofit
		Retrofit retrofit = new Retrofit.Builder()
				.baseUrl(APIUrl.BASE_API_URL)
				.addCallAdapterFactory(RxJavaCallAdapterFactory.create())
				.client(client)
				.addConverterFactory(GsonConverterFactory.create())
				.build();

		// Retrofit's create returns a dynamic proxy that implements each AppApiService method, and
		// that proxy is handed to HttpApiMethods.with.
		return HttpApiMethods.with(retrofit.create(AppApiService.class));
	}

	/** 获取 Http 访问接口对象 */
	public HttpApiMethods getHttpApiMethods() {
		return httpApiMethods;
	}

	/** 获取 全局上下文 */
	public static NetworkApplication getContext() {
		// Casts the base-class static mContext, so this throws ClassCastException if it holds any
		// other Application type.
		return (NetworkApplication) mContext;
	}

}
