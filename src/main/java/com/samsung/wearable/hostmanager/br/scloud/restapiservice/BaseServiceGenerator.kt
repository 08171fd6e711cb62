/*
 * Builds Retrofit proxies for REST service interfaces against RestApiConfig's base URL. It uses
 * Gson for JSON and an OkHttp client that logs full request and response bodies through
 * OkHttpLogger.
 */
package com.samsung.wearable.hostmanager.br.scloud.restapiservice

import android.annotation.SuppressLint
import com.samsung.wearable.hostmanager.br.scloud.restapiservice.apiserviceinterface.RestServiceGeneratorInterface
import com.samsung.wearable.hostmanager.br.scloud.restapiservice.utils.OkHttpLogger
import com.samsung.wearable.hostmanager.br.scloud.restapiservice.utils.RestApiConfig
import retrofit2.converter.gson.GsonConverterFactory
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import java.util.concurrent.TimeUnit

@SuppressLint("LongLogTag")
class BaseServiceGenerator : RestServiceGeneratorInterface {

    private val TAG = "[BaseServiceGenerator]"

    fun buildOkHttpClient(): OkHttpClient {
        val builder = OkHttpClient.Builder()
        val loggingInterceptor = HttpLoggingInterceptor(OkHttpLogger())
        loggingInterceptor.level = HttpLoggingInterceptor.Level.BODY
        builder.interceptors().add(loggingInterceptor)
        // Connect, read and write may each take up to 60 seconds before the call fails with a
        // timeout.
        builder.connectTimeout(60, TimeUnit.SECONDS)
        builder.readTimeout(60, TimeUnit.SECONDS)
        builder.writeTimeout(60, TimeUnit.SECONDS)
        return builder.build()
    }

    override fun <Service> createService(serviceClass: Class<Service>): Service {
        // A new Retrofit and OkHttpClient are built on each call, so a service keeps the base URL
        // read when it was created; the !! throws if the URL is null.
        val client: Retrofit = Retrofit.Builder().baseUrl(RestApiConfig.getBASE_URL()!!).addConverterFactory(
            GsonConverterFactory.create()).client(buildOkHttpClient()).build()
        return client.create(serviceClass)
    }
}
