/*
 * Supplies the Samsung account menu item and handles taps on it. getSamsungAccountItemData asks
 * SaPublicApi for the user profile and hands the consumer an item whose title comes from
 * getDisplayName, which orders the names by locale or falls back to the generic account title.
 * handleSaMenuClick launches sign-in when no account is signed in. Otherwise it opens account
 * settings on Samsung devices, or shows a popup with the login ID and device alias on other
 * devices.
 */
package com.samsung.wearable.providers.samsungaccount.utils

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.os.LocaleList
import androidx.lifecycle.LifecycleCoroutineScope
import app.lorrivik.StringResources
import com.samsung.wearable.providers.samsungaccount.sainterface.SaProfileData
import com.samsung.wearable.providers.samsungaccount.sainterface.SaPublicApi
import com.samsung.wearable.providers.utils.CommonUtils
import callback.ConsumerCallback
import java.util.Locale

private const val TAG = "SaUiUtils"

private fun getDisplayName(context: Context, givenName: String?, familyName: String?): String {
    SaLog.i(TAG, "getDisplayName: $givenName, $familyName")
    // Both names null or blank gives the generic "samsung_account" string instead of an empty
    // title.
    if (givenName.isNullOrBlank() && familyName.isNullOrBlank()) {
        return getSamsungAccountTitle(context)
    }

    // Only the language of the first default locale is used and the region is ignored, so "ko-KR"
    // still matches Locale("ko").
    val languageTag = LocaleList.getDefault().get(0).language
    val familyNameFirstLocale = listOf(
        Locale("ko"), // Korean
        Locale("zh"), // Chinese
        Locale("ja"), // Japanese
        Locale("th"), // Thai
        Locale("vi"), // Vietnam
        Locale("hu")  // Hungarian
    )
    val isFamilyNameFirst = familyNameFirstLocale.contains(Locale(languageTag))
    SaLog.i(TAG, "isFamilyNameFirst : $isFamilyNameFirst")
    // trim drops the joining space when one name is missing: given "Min", family null, English
    // locale gives "Min". In a Korean locale, family "Kim" and given "Min" give "Kim Min".
    return if (isFamilyNameFirst) {
        "${familyName.orEmpty()} ${givenName.orEmpty()}".trim()
    } else {
        "${givenName.orEmpty()} ${familyName.orEmpty()}".trim()

    }

}

fun getSamsungAccountItemData(
    context: Context, lifecycleScope: LifecycleCoroutineScope, consumer: ConsumerCallback<SamsungAccountItemData>
) {
    // A null profile in the callback still produces an item, with the fallback title and a null
    // picture.
    SaPublicApi.requestUserProfile(
        context, lifecycleScope
    ) { profileData: SaProfileData? ->
        consumer.accept(
            SamsungAccountItemData(
                titleText = getDisplayName(
                    context, profileData?.givenName, profileData?.familyName
                ), profilePicture = profileData?.profilePicture
            )
        )
    }
}

fun getSamsungAccountTitle(context: Context): String =
    context.getString(StringResources.samsung_account)

fun handleSaMenuClick(context: Context, deviceId: String) {
    SaLog.i(TAG, "handleSaMenuClick()")
    if (!SaCommonUtils.isSignedIn(context)) {
        SaPublicApi.launchSaSignIn(context, false)
    } else {
        if (CommonUtils.isSamsungDevice()) {
            performClickActionForSamsungDevices(context)
        } else {
            SaPopupUtil().showSaMenuClickPopUp(
                context, context.getString(StringResources.samsung_account),
                context.getString(
                    StringResources.manage_samsung_account_text,
                    SaCommonUtils.getLoginId(context),
                    SaCommonUtils.getAliasName(context, deviceId)
                )
            )
        }
    }
}

private fun performClickActionForSamsungDevices(context: Context) {
    SaLog.i(TAG, "performClickActionForSamsungDevices()")
    try {
        val intent = SaCommonUtils.getSamsungAccountSettingIntent(context)
        // Assignment replaces any flags the intent already had; NEW_TASK lets the activity start
        // from a non-Activity context.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        context.startActivity(intent)
    } catch (e: ActivityNotFoundException) {
        SaLog.e(TAG, "Cannot find activity to handle this action")
    }
}
