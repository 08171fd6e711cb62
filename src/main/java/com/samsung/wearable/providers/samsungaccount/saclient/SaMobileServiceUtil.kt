/*
 * Fetches the user's profile and profile image handle over a mobile service connection and hands
 * both to a consumer as a pair. getProfileData builds and connects a ServiceConnector, and its
 * callbacks decide the outcome. Every path ends in disconnectAndSetResult, which tears the session
 * down before handing over the result. The session field also acts as an in-progress flag: while
 * it is non-null, further calls are ignored.
 */
package com.samsung.wearable.providers.samsungaccount.saclient

import android.content.Context
import androidx.lifecycle.LifecycleCoroutineScope
import callback.ConsumerCallback
import com.samsung.android.sdk.mobileservice.profile.ProfileApi
import com.samsung.wearable.providers.samsungaccount.utils.SaLog
import exceptions.AppException
import exceptions.ParseException2
import exceptions.VerifyException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import profileinfo.NamedHandle
import profileinfo.ProfileHandle
import app.mobile.service.ServiceConnector
import session.ServiceConnectorBuilder

private const val TAG = "SaMobileServiceUtil"

class SaMobileServiceUtil {

    /**
     * Non-null only from building the connector until a result is delivered; getProfileData reads
     * it to reject overlapping requests.
     */
    private var session: ServiceConnector? = null

    /**
     * The single exit for every outcome. Clearing session before calling the consumer means a new
     * getProfileData call is accepted from inside the consumer. Every failure path passes (null,
     * null).
     */
    private fun disconnectAndSetResult(
        profileResult: ProfileHandle?,
        profileImageUrl: NamedHandle?,
        consumer: ConsumerCallback<Pair<ProfileHandle?, NamedHandle?>>
    ) {
        session?.disconnect()
        session = null
        consumer.accept(Pair(profileResult, profileImageUrl))
    }

    fun getProfileData(
        context: Context,
        lifecycleScope: LifecycleCoroutineScope,
        consumer: ConsumerCallback<Pair<ProfileHandle?, NamedHandle?>>
    ) {
        if(session == null) {
            session = ServiceConnectorBuilder(context,
                object : ServiceConnector.ResultCallback {
                    override fun onFailure(reason: Int) {
                        SaLog.i(TAG, "Session failed, reason $reason")
                        disconnectAndSetResult(null, null, consumer)
                    }

                    override fun onSuccess(serviceStatus: HashMap<String, Int>, allServiceConnected: Boolean) {
                        SaLog.i(TAG, "Session success")
                        // The safe call compared with true treats a null session the same as a
                        // missing feature.
                        if (session?.hasFeature("ProfileApi") == true) {
                            // The profile calls run on the IO dispatcher, so on success the
                            // consumer is invoked from a background thread.
                            lifecycleScope.launch(Dispatchers.IO) {
                                try {
                                    val profileApi = ProfileApi(session)
                                    disconnectAndSetResult(profileApi.getProfile(), profileApi.getProfileImageUrl(), consumer)
                                } catch (e: Throwable) {
                                    // The two branches differ only in the log text; any Throwable
                                    // ends in a (null, null) result.
                                    if (e is ParseException2 || e is AppException || e is VerifyException) {
                                        SaLog.e(TAG, "NotSupportedApiException ${e.message}")
                                    } else {
                                        SaLog.e(TAG, "Exception ${e.message}")
                                    }
                                    disconnectAndSetResult(null, null, consumer)
                                }
                            }
                        } else {
                            SaLog.e(TAG, "Profile API is not supported")
                            disconnectAndSetResult(null, null, consumer)
                        }
                    }
                }).withService("ProfileService")
                .withAppId("YOUR_APP_ID")
                .build()
            // Connect only after the field is assigned, so the callbacks can query session for the
            // feature.
            session?.connect()
        } else {
            // The consumer of this call is never invoked; only the request already running
            // delivers a result.
            SaLog.i(TAG, "A session already in progress")
        }
    }
}
