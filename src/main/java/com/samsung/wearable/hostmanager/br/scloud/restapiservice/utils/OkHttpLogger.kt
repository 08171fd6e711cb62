/*
 * Passes each line from OkHttp's logging interceptor to BNRLog.h under the OkHttpLogger tag.
 */
package com.samsung.wearable.hostmanager.br.scloud.restapiservice.utils

import com.samsung.wearable.hostmanager.br.BNRLog
import okhttp3.logging.HttpLoggingInterceptor

class OkHttpLogger : HttpLoggingInterceptor.Logger {
    private val TAG = "[OkHttpLogger]"

    override fun log(message: String) {
        BNRLog.h(TAG, message)
    }
}
