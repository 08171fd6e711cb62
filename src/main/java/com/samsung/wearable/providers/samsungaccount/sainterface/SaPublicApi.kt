/*
 * Routes Samsung account requests down one of two paths, chosen by CommonUtils.isSamsungDevice().
 * On Samsung devices the work goes to SaCommonUtils, SaPublicApiHelper and SaProfileProviderUtil.
 * On other devices it goes to a web view relay activity, SaNonSamsungTokenHelper and SaAuthInfo.
 * Queries hand their result to a ConsumerCallback, in several branches before the method returns,
 * while sign-in and sign-out build an Intent and launch it. The object keeps no state, so its
 * methods need no call order.
 */
package com.samsung.wearable.providers.samsungaccount.sainterface

import android.content.Context
import android.content.Intent

import androidx.activity.result.ActivityResultLauncher
import androidx.lifecycle.LifecycleCoroutineScope

import com.samsung.wearable.providers.samsungaccount.data.SaAuthInfo
import com.samsung.wearable.providers.samsungaccount.nonsamsung.SaNonSamsungTokenHelper
import com.samsung.wearable.providers.samsungaccount.saclient.SaProfileProviderUtil
import com.samsung.wearable.providers.samsungaccount.utils.SaCommonUtils
import com.samsung.wearable.providers.samsungaccount.utils.SaLog
import com.samsung.wearable.providers.samsungaccount.utils.SaPublicApiHelper
import com.samsung.wearable.providers.samsungaccount.websdk.SaWebViewRelayActivity
import com.samsung.wearable.providers.utils.CommonUtils

import callback.ConsumerCallback
import profileinfo.NamedHandle
import profileinfo.ProfileHandle

private const val TAG = "SaPublicApi"

object SaPublicApi {

    /**
     * Only a Samsung device whose account manager supports child accounts delegates the real
     * check. Every other case answers at once with isSuccess false and no error code or message.
     */
    fun isChildAccount(context: Context, consumer: ConsumerCallback<SaChildAccountInfoData?>) {
        if (CommonUtils.isSamsungDevice()) {
            val isAccountManagerSupportsChildAccount =
                SaCommonUtils.isAccountManagerSupportsChildAccount(context)

            if (isAccountManagerSupportsChildAccount) {
                SaCommonUtils.isChildAccount(context, consumer)
            } else {
                SaLog.w(TAG, "Unsupported SA Client version for child account")
                consumer.accept(SaChildAccountInfoData(false))
            }
        } else {
            consumer.accept(SaChildAccountInfoData(false))
            SaLog.w(TAG, "Child account is not supported in non-Samsung devices")
        }
    }

    /**
     * Unlike the other entry points, this makes no device check; clientId and scope go to
     * SaCommonUtils unchanged.
     */
    fun isSaSignedIn(
        context: Context, clientId: String = "YOUR_SA_CLIENT_ID", scope: String = "offline.access"
    ): Boolean {
        SaLog.i(TAG, "isSaSignedIn()")
        return SaCommonUtils.isSignedIn(context, clientId = clientId, scope = scope)
    }

    fun launchSaSignIn(
        context: Context,
        isPopup: Boolean,
        saResultLauncher: ActivityResultLauncher<Intent>? = null,
        clientId: String = "YOUR_SA_CLIENT_ID",
        scope: String = "offline.access"
    ) {
        SaLog.i(TAG, "launchSaSignIn isResultLauncherNull : " + (saResultLauncher == null))

        // On a Samsung device isPopup picks the pop-up or full sign-in intent, and clientId and
        // scope are not used. Elsewhere only clientId and scope shape the intent, and isPopup is
        // ignored.
        val intent = if (CommonUtils.isSamsungDevice()) {
            SaLog.i(TAG, "launchSaSignIn isPopUp: $isPopup")
            if (isPopup) SaCommonUtils.getSignInPopUpIntent(context) else SaCommonUtils.getSignInIntent(context)
        } else {
            SaCommonUtils.getSignInIntent(context, clientId = clientId, scope = scope)
        }

        // With a launcher the caller receives the activity result; without one the intent is
        // started with no result returned.
        if (saResultLauncher != null) {
            saResultLauncher.launch(intent)
        } else {
            context.startActivity(intent)
        }
    }

    fun launchSaSignOut(
        context: Context,
        saPopUpResultLauncher: ActivityResultLauncher<Intent>? = null,
        clientId: String = "YOUR_SA_CLIENT_ID",
        scope: String = "offline.access"
    ) {
        SaLog.i(TAG, "launchSaSignOut() isResultLauncherNull : " + (saPopUpResultLauncher == null))

        val intent = if (CommonUtils.isSamsungDevice()) {
            SaCommonUtils.getSamsungAccountSettingIntent(context)
        } else {
            // Non-Samsung sign-out runs through the relay activity, and the web-sdk-mode extra
            // tells it to sign out for the given client and scope.
            Intent(context, SaWebViewRelayActivity::class.java)
                .putExtra("web-sdk-mode", "web-sdk-sign-out")
                .putExtra("client_id", clientId)
                .putExtra("web-sdk-scope", scope)
        }

        // launch returns Unit, which is not null, so startActivity runs only when no launcher was
        // given.
        saPopUpResultLauncher?.launch(intent) ?: context.startActivity(intent)
    }

    fun requestAccessToken(
        context: Context,
        isTokenExpired: Boolean = false,
        scope: String = "offline.access",
        clientId: String = "YOUR_SA_CLIENT_ID",
        consumer: ConsumerCallback<SaTokenData>,
    ) {
        SaLog.i(TAG, "requestAccessToken")
        if (CommonUtils.isSamsungDevice()) {
            SaPublicApiHelper.requestAccessToken(context, isTokenExpired, scope, clientId, consumer)
        } else {
            // The non-Samsung helper receives the application context, not the caller's context.
            SaNonSamsungTokenHelper.requestSaToken(context.applicationContext, isTokenExpired, scope, clientId, consumer)
        }
    }

    fun requestUserProfile(
        context: Context,
        lifecycleScope: LifecycleCoroutineScope,
        consumer: ConsumerCallback<SaProfileData?>
    ) {
        SaLog.i(TAG, "requestUserProfile()")
        // The check is made without clientId or scope, and a signed-out account yields null
        // without reaching either profile source.
        if (!SaCommonUtils.isSignedIn(context)) {
            SaLog.i(TAG, "Account is not signed-in")
            consumer.accept(null)
            return
        }

        if (CommonUtils.isSamsungDevice()) {
            // On Samsung devices the provider fetches the profile within the given lifecycle scope
            // and passes it to the consumer.
            val saProvider = SaProfileProviderUtil()
            saProvider.getProfileData(context, lifecycleScope, consumer)
        } else {
            // Elsewhere the profile is built directly from SaAuthInfo and delivered before this
            // method returns.
            val saAuthInfo = SaAuthInfo(context)
            val userProfileData = SaProfileData(
                saAuthInfo.givenName,
                saAuthInfo.familyName,
                saAuthInfo.profilePicture
            )
            consumer.accept(userProfileData)
        }
    }

    /**
     * Gives null when there is no handle or profile, and substitutes an empty string for each
     * missing name or image value.
     */
    private fun mapToProfileData(
        profileResult: ProfileHandle?, profileImageUrl: NamedHandle?
    ): SaProfileData? {
        return profileResult?.getProfile()?.let {
            SaProfileData(
                it.b().b() ?: "",
                it.b().a() ?: "",
                profileImageUrl?.getName() ?: ""
            )
        }
    }
}
