/*
 * Builds the store stub Retrofit service. getApi puts together an OkHttp client with a body
 * logging interceptor, a SimpleXml converter and the base URL from the store settings, then
 * creates the BandFaceProductListApi proxy. The object keeps nothing between calls, so each getApi
 * call builds a new client and proxy.
 */
package com.samsung.wearable.hostmanager.bandface.data.remote

import android.content.Context
import com.samsung.wearable.hostmanager.bandface.data.remote.util.BandFaceStoreUtils
import com.samsung.wearable.hostmanager.sharedlib.BandFaceSharedUtil
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.simplexml.SimpleXmlConverterFactory

object BandFaceProductListClient {
    private const val TAG = "BandFaceProductListClient"
    private const val oneDay = 24 * 60 * 60L

    private const val cacheSize = 5L * 1024L * 1024L

    private fun provideLoggingInterceptor(): HttpLoggingInterceptor {
        return HttpLoggingInterceptor().apply {
            // BODY logs the headers and full bodies of every request and response.
            level = HttpLoggingInterceptor.Level.BODY
        }
    }

    private fun provideOfflineCacheInterceptor(context: Context, chain: Interceptor.Chain): Response {
        var request = chain.request()

        val isConnected = BandFaceSharedUtil.getInternetConnectionStatus(context)
        if (!isConnected) {
            val maxStale = 60 * 60 * 24 * 30 // Offline cache available for 30 days
            request = request.newBuilder()
                    .header("Cache-Control", "public, only-if-cached, max-stale=$maxStale")
                    .removeHeader("Pragma")
                    .build()
        }

        return chain.proceed(request)
    }

    private fun provideOkHttpClient(context: Context): OkHttpClient {
        return OkHttpClient().newBuilder()
            .addInterceptor(provideLoggingInterceptor())
            .build()
    }

    private fun provideOnlineInterceptor(context: Context, chain: Interceptor.Chain): Response {
        val maxAge = 60 * 60 * 48
        return chain.proceed(
            chain.request().newBuilder()
                .header("Cache-Control", "public, max-age=$maxAge")
                .removeHeader("Pragma")
                .build()
        )
    }

    /**
     * The base URL is read on every call, so a server change applies from the next getApi;
     * Retrofit rejects a base URL that does not end in a slash.
     */
    fun getApi(context: Context): BandFaceProductListApi {
        return Retrofit.Builder()
            .client(provideOkHttpClient(context))
            .addConverterFactory(SimpleXmlConverterFactory.create())
            .baseUrl(BandFaceStoreUtils.getStubBaseUrl(context))
            .build()
            .create(BandFaceProductListApi::class.java)
    }
}
