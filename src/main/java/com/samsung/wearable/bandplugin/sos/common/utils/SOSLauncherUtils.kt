/*
 * Builds and fires Intents for picking contacts, opening the emergency contact group and opening
 * this app's settings page. Methods that take an ActivityResultLauncher send their result back
 * through the caller's callback. Methods that take a Context start the activity directly and get
 * no result.
 */
package com.samsung.wearable.bandplugin.sos.common.utils

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.ContactsContract
import androidx.activity.result.ActivityResultLauncher
import com.samsung.wearable.bandplugin.sos.common.helpers.SOSPluginCrashHandler
import com.samsung.wearable.bandplugin.util.Log
import com.samsung.wearable.bandplugin.util.SharedCommonUtils

class SOSLauncherUtils {
    companion object {
        private const val TAG = "SOSLauncherUtils"
    }

    /**
     * Picking with the phone content type makes the picker return a phone data Uri, which is the
     * shape getSingleContactFromUri reads. It returns false only when building or launching
     * throws.
     */
    fun launchSingleContactSelector(launcher: ActivityResultLauncher<Intent?>): Boolean {
        return try {
            val toContactIntent = Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI)
            toContactIntent.type = ContactsContract.CommonDataKinds.Phone.CONTENT_TYPE
            launcher.launch(toContactIntent)
            true
        } catch (e: Exception) {
            Log.e(TAG, "launchSingleContactSelector: problem occurs $e")
            e.printStackTrace()
            false
        }
    }

    /**
     * Uses the same action as launchPhoneEmergencyContactPage, but starts it directly with no
     * result callback. A null context does nothing.
     */
    fun startEmergencyContactActivity(context: Context?) {
        SOSPluginCrashHandler("SOSLauncherUtils", "startEmergencyContactActivity") {
            context?.startActivity(Intent("com.samsung.contacts.action.SHOW_EMERGENCY_GROUP"))
        }
    }

    fun launchPhoneEmergencyContactPage(launcher: ActivityResultLauncher<Intent?>) {
        SOSPluginCrashHandler("SOSLauncherUtils", "launchPhoneEmergencyContactPage") {
            launcher.launch(Intent("com.samsung.contacts.action.SHOW_EMERGENCY_GROUP"))
        }
    }

    fun launchMultiContactSelector(launcher: ActivityResultLauncher<Intent?>, maxSelection: Int): Boolean {
        return try {
            // Throwing here sends the check failure in SharedCommonUtils to the catch, so the
            // method returns false without launching anything.
            if (!SharedCommonUtils.isSamsungDevice()) {
                throw Exception("Not samsung device")
            }
            val intent = Intent("intent.action.INTERACTION_TOPMENU")
            intent.putExtra("additional", "remote-share-phone-multi")
            intent.putExtra("has_additional", true)
            intent.putExtra("existingRecipientCount", 0)
            intent.putExtra("maxRecipientCount", maxSelection)
            intent.putExtra("excludeProfile", true)
            launcher.launch(intent)
            true
        } catch (e: Exception) {
            Log.e(TAG, "launchMultiContactSelector: problem occurs $e")
            e.printStackTrace()
            false
        }
    }

    fun launchAppDetailsSettings(context: Context?) {
        val localContext = context ?: run {
            Log.e(TAG, "launchAppDetailsSettings: context is null")
            return
        }

        val parentExtras = Bundle()
        parentExtras.putString(":settings:fragment_args_key", "permission_settings")
        val intent = Intent("android.settings.APPLICATION_DETAILS_SETTINGS")
        intent.data = Uri.parse("package:" + localContext.packageName)
        // NEW_TASK is needed because the given context need not be an Activity. The permission key
        // travels in a nested Bundle under show_fragment_args.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        intent.putExtra(":settings:show_fragment_args", parentExtras)

        SOSPluginCrashHandler("SOSLauncherUtils", "launchAppDetailsSettings") {
            localContext.startActivity(intent)
        }
    }
}
