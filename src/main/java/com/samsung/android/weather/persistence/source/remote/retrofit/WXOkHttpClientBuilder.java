/*
 * Collects query parameters, encoded query parameters, headers, a proxy, TLS settings and extra
 * interceptors, then builds an OkHttp client that applies them to its requests. Setters either
 * write straight to a wrapped OkHttpClient.Builder or append to three lists. The lists are read
 * each time a request runs, through an interceptor created in build. Build adds that interceptor
 * after any added through addInterceptor, then a logging network interceptor, then AppInterceptor,
 * so the fake-response check sees the request with the parameters already attached.
 */
package com.samsung.android.weather.persistence.source.remote.retrofit;

import android.net.Uri;
import android.os.Build;

import com.samsung.android.weather.infrastructure.debug.SLog;
import com.samsung.android.weather.infrastructure.debug.WXDevOpts;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.util.AbstractMap;
import java.util.ArrayList;

import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.logging.HttpLoggingInterceptor;

public class WXOkHttpClientBuilder {
	private OkHttpClient.Builder mOkHttpClientBuilder = null;
	/**
	 * Entries keep insertion order and duplicates are kept, and each one is appended to the URL
	 * rather than replacing a parameter of the same name. The build interceptor reads these lists
	 * per request, so entries added after build still reach clients that are already built.
	 */
	private ArrayList<AbstractMap.SimpleEntry<String, String>> mQueryParamsList = new ArrayList<>();
	private ArrayList<AbstractMap.SimpleEntry<String, String>> mEncodedQueryParamsList = new ArrayList<>();
	private ArrayList<AbstractMap.SimpleEntry<String, String>> mHeaderParamList = new ArrayList<>();
	/**
	 * Sends HTTP log lines to the debug log with an empty tag. Because the field is public and
	 * static, reassigning it changes the logger for clients built afterwards.
	 */
	public static HttpLoggingInterceptor.Logger mDefaultLogger = new HttpLoggingInterceptor.Logger() {
		@Override
		public void log(String message) {
			SLog.d("", message);
		}
	};
	AppInterceptor appInterceptor = new AppInterceptor();

	public WXOkHttpClientBuilder addEncodedQueryParam(String name, String value) {
		mEncodedQueryParamsList.add(new AbstractMap.SimpleEntry<>(name, value));
		return this;
	}

	public WXOkHttpClientBuilder addHeaderParam(String name, String value) {
		mHeaderParamList.add(new AbstractMap.SimpleEntry<>(name, value));
		return this;
	}

	public WXOkHttpClientBuilder addQueryParam(String name, String value) {
		mQueryParamsList.add(new AbstractMap.SimpleEntry<>(name, value));
		return this;
	}

	/**
	 * A null proxy is ignored, and the builder keeps its current proxy setting.
	 */
	public WXOkHttpClientBuilder proxy(Proxy proxy) {
		if (proxy != null) {
			mOkHttpClientBuilder.proxy(proxy);
		}
		return this;
	}
	public WXOkHttpClientBuilder addEncodedQueryParam(AbstractMap.SimpleEntry<String, String> param) {
		mEncodedQueryParamsList.add(param);
		return this;
	}

	public WXOkHttpClientBuilder addHeaderParam(AbstractMap.SimpleEntry<String, String> param) {
		mHeaderParamList.add(param);
		return this;
	}

	public WXOkHttpClientBuilder addQueryParam(AbstractMap.SimpleEntry<String, String> param) {
		mQueryParamsList.add(param);
		return this;
	}

	public WXOkHttpClientBuilder proxy(String ipAddress, int port) {
		java.net.Proxy proxy = new Proxy(Proxy.Type.HTTP, new InetSocketAddress(ipAddress, port));
		mOkHttpClientBuilder.proxy(proxy);
		return this;
	}

	public WXOkHttpClientBuilder() {
		mOkHttpClientBuilder = new OkHttpClient.Builder();
	}

	public WXOkHttpClientBuilder addInterceptor(Interceptor interceptor) {
		mOkHttpClientBuilder.addInterceptor(interceptor);
		return this;
	}

	public OkHttpClient build() {

		// Appends the configured query parameters and headers to every request
		Interceptor QueryInterceptor = chain -> {

			Request request = chain.request();

			HttpUrl.Builder urlBuilder = request.url().newBuilder();

			if (mQueryParamsList != null && mQueryParamsList.size() > 0) {
				for (AbstractMap.SimpleEntry<String, String> param : mQueryParamsList) {
					urlBuilder.addQueryParameter(param.getKey(), param.getValue());
				}
			}
			if (mEncodedQueryParamsList != null && mEncodedQueryParamsList.size() > 0) {
				for (AbstractMap.SimpleEntry<String, String> param : mEncodedQueryParamsList) {
					// Encoded values are added exactly as given, so they must already be
					// percent-encoded, whereas OkHttp encodes the entries from the plain list
					// above.
					urlBuilder.addEncodedQueryParameter(param.getKey(), param.getValue());
				}
			}
			HttpUrl url = urlBuilder.build();

			Request.Builder requestBuilder = request.newBuilder();
			if (mHeaderParamList != null && mHeaderParamList.size() > 0) {
				for (AbstractMap.SimpleEntry<String, String> param : mHeaderParamList) {
					// addHeader appends, so a header that is already on the request keeps its
					// value and gains a second one.
					requestBuilder.addHeader(param.getKey(), param.getValue());
				}
			}
			return chain.proceed(requestBuilder.url(url).build());
		};

		mOkHttpClientBuilder.addInterceptor(QueryInterceptor);

		HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(mDefaultLogger);
		// Release ("user") builds log only the request and response lines, while other build types
		// also log headers and bodies.
		if (android.os.Build.TYPE.equals("user")) {
			loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);
		} else {
			loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
		}
		// As a network interceptor it runs only for requests that reach the network, so a fake
		// response returned by AppInterceptor is never logged.
		mOkHttpClientBuilder.addNetworkInterceptor(loggingInterceptor);
		mOkHttpClientBuilder.addInterceptor(appInterceptor);

		return mOkHttpClientBuilder.build();
	}

	// Serves a local JSON file instead of the network response when fake network JSON is enabled
	public static class AppInterceptor implements Interceptor {

		private static final MediaType MEDIA_JSON = MediaType.parse("application/json");

		private AppInterceptor() {
		}

		/**
		 * Builds a 200 HTTP/2 response whose body is the JSON and whose status message is the same
		 * JSON text.
		 */
		private Response fakeResponse(Interceptor.Chain chain, String json) {
			return new Response.Builder().body(ResponseBody.create(MEDIA_JSON, json)).request(chain.request()).protocol(Protocol.HTTP_2).code(200).message(json).build();
		}

		private Response getFakeJSon(Chain chain) throws IOException {
			try {
				Uri requestURI = Uri.parse(chain.request().url().toString());
				// Example: host api.example.com with path /v1/forecast.json gives
				// -v1-forecast.json after the slashes are replaced, then -v1-forecast once the
				// extension is stripped, so the file looked up is
				// api.example.com-v1-forecast.json.
				String fakeJsonFile = requestURI.getHost() + requestURI.getPath().replaceAll("/", "-").replace(".json", "") + ".json";
				SLog.d("", "FakeJsonFile : " + fakeJsonFile);
				String fakeJson = WXDevOpts.getFakeNetworkJson(fakeJsonFile);
				if (fakeJson != null) {
					return fakeResponse(chain, fakeJson);
				}
			} catch (Exception e) {
				SLog.e("", "" + e.getLocalizedMessage());
			}
			// When any step throws, or no fake file exists, the request falls through to the real
			// network call.
			return chain.proceed(chain.request());
		}

		@Override
		public Response intercept(Chain chain) throws IOException {
			if (!WXDevOpts.isFakeNetworkJson()) {
				return chain.proceed(chain.request());
			}
			return getFakeJSon(chain);
		}
	}
	public WXOkHttpClientBuilder sslSocketFactory(SSLSocketFactory socketFactory
			, X509TrustManager trustManager) {
		mOkHttpClientBuilder.sslSocketFactory(socketFactory, trustManager);
		return this;
	}
}
