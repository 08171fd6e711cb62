/*
 * Reads account data from on-device providers: the user's display name, a masked form of it,
 * whether the account is a child account, and whether the account app declares a provider version.
 * The methods share no state, and each falls back to an empty string or false when the context,
 * cursor or provider call is missing or fails.
 */
package com.samsung.wearable.bandplugin.oobe.ageVerification

import android.content.Context
import android.content.pm.PackageManager
import android.net.Uri
import android.util.Log

object SamsungAccountFamilyUtils {
    private const val TAG = "SamsungAccountUtils"
    private const val SAMSUNG_ACCOUNT_TYPE = "com.osp.app.signin"

    /**
     * The name comes from the cursor's extras, not from the requested column. A null context, a
     * null cursor, a missing key or a null value all leave the empty string. A null value makes !!
     * throw, and that exception is caught, so no path shown returns null.
     */
    fun getSamsungAccountUserDisplayName(context: Context?): String? {
        Log.i(TAG, "getSamsungAccountUserDisplayName")
        var userName = ""
        context ?: return userName
        val uri = Uri.parse("content://" + "com.samsung.android.mobileservice.profileProvider" + "/new_profile_single")
        val column = arrayOf(
                "account_given_name"
        )
        val cursor = context.contentResolver.query(uri, column, null, null, null)
        cursor ?: return userName
        try {
            cursor.extras?.apply {
                if (containsKey("extra_info_display_full_name"))
                    userName = getString("extra_info_display_full_name")!!
            }
        } catch (e: Exception) {
            Log.e(TAG, "exception : $e")
        } finally {
            cursor.close()
        }
        return userName
    }

    /**
     * Masks every character after the first, then puts back the last one when the result is longer
     * than two characters. "Hong" becomes "H***" and then "H**g", "Ab" gives "A*", and one
     * character is returned unchanged.
     */
    fun inspectorUserDisplayName(getUserName: String) = if (getUserName.isEmpty()) {
        ""
    } else {
        val last = getUserName[getUserName.length - 1].toString()
        val regex = Regex(pattern = "(?<=.{1}).")
        val userDisplayName = getUserName.replace(regex = regex, replacement = "*")
        if (userDisplayName.length > 2) {
            userDisplayName.substring(0, userDisplayName.length - 1) + last
        } else {
            userDisplayName
        }
    }

    /**
     * Returns true only when the call returns a bundle with result_code 0 and result_message
     * "true". A thrown call returns false, a null bundle leaves resultCode at -1, and a missing
     * code defaults to 1.
     */
    fun isChildAccount(context: Context?, clientId: String?): Boolean {
        var resultCode = -1
        var resultMessage = ""

        val contentResolver = context?.contentResolver

        try {
            contentResolver?.call(
                    Uri.parse("content://com.samsung.android.samsungaccount.accountmanagerprovider"),
                    "isChildAccount",
                    clientId,
                    null
            )
        } catch (e: Exception) {
            e.message
            return false
        }?.apply {
            resultCode = getInt("result_code", 1)
            resultMessage = getString("result_message", "")
            Log.d(TAG, "isChildAccount() resultCode : $resultCode")
            Log.d(TAG, "isChildAccount() resultMessage : $resultMessage")
        }

        return (resultCode == 0) && ("true" == resultMessage)
    }

    /**
     * Reads the float meta-data entry "AccountManagerProvider" of the account app. An absent
     * package, a null context or no meta-data gives 0.0, so only a positive version returns true.
     */
    fun isSignedInFamily(context: Context?): Boolean {
        try {
            val pm = context?.packageManager
            pm?.getApplicationInfo(SAMSUNG_ACCOUNT_TYPE, PackageManager.GET_META_DATA)
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
            null
        }.let { applicationInfo ->
            val bundle = applicationInfo?.metaData
            val version = if (applicationInfo == null || bundle == null) {
                0.0f
            } else {
                bundle.getFloat("AccountManagerProvider", 0.0f)
            }

            Log.d(TAG, "version : $version")

            return version > 0.0f
        }
    }
}
