/*
 * Static helpers for the backup and restore screens. They read and set the watch's auto backup
 * flag through HostManagerInterface, log that choice to SA, format backup times and sizes for
 * display, pick a snackbar or a toast for messages, and build the GDPR error dialog. Every helper
 * lives in the companion object and keeps no state beyond TAG, so calls can come in any order. The
 * real state, such as the auto backup flag, the user age check and the agreement data, stays
 * behind HostManagerInterface, which is mostly reached through getInstance().
 */
package com.samsung.wearable.bandplugin.activity.backuprestore

import android.app.Activity
import android.content.Context
import android.os.Build
import android.telephony.TelephonyManager
import android.text.TextUtils
import android.text.format.DateFormat
import android.view.View
import android.widget.Toast
import com.google.android.material.snackbar.Snackbar
import com.samsung.wearable.bandplugin.HostManagerInterface
import com.samsung.wearable.bandplugin.R
import com.samsung.wearable.bandplugin.commonui.CommonDialog
import com.samsung.wearable.bandplugin.oobe.utils.SetupWizardUtils
import com.samsung.wearable.bandplugin.util.HostManagerUtils
import com.samsung.wearable.bandplugin.util.SALogUtil
import com.samsung.wearable.hostmanager.br.BNRLog
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.Date

class BNRUtil {
    companion object {
        private val TAG = BNRUtil::class.java.simpleName

        /**
         * Logs the auto backup state to SA.
         */
        @JvmStatic
        fun updateSALogForAutoBackup(context: Context?, autoBackupStatus: Boolean) {
            // Nothing is logged when context is null; the flag is sent as 1L for on and 0L for
            // off.
            context?.let { SALogUtil.registerPrefDetailSALog(it, "7021", if (autoBackupStatus) 1L else 0L) }
        }

        /**
         * Send request to Gear to change auto backup.
         */
        @JvmStatic
        fun sendAutoBackupChangeRequest(hostManagerInterface: HostManagerInterface?, isON: Boolean) {
            BNRLog.i(TAG, "sendAutoBackupChangeRequest() - isON: $isON")
            // A missing interface is only logged, so the request is dropped and the caller gets no
            // signal.
            if (hostManagerInterface == null) {
                BNRLog.e(TAG, "sendAutoBackupChangeRequest() - hostManagerInterface == null")
                return
            }
            hostManagerInterface.setCloudBNRAutobackup(isON)
        }

        /**
         * Changes the auto backup value without a separate request to Gear.
         */
        @JvmStatic
        fun changeAutoBackupValueWithoutRequestToGear(hostManagerInterface: HostManagerInterface, deviceId: String?, isON: Boolean) {
            BNRLog.i(TAG, "changeAutoBackupValueWithoutRequestToGear() - isON: $isON")
            // This calls the same setter as sendAutoBackupChangeRequest, but the interface is
            // non-null here, so there is no null check.
            hostManagerInterface.setCloudBNRAutobackup(isON)
        }

        /**
         * Returns true if auto backup is ON, false if its OFF or if there is an exception.
         */
        @JvmStatic
        fun getAutoBackupStatus(hostManagerInterface: HostManagerInterface, deviceId: String?): Boolean {
            try {
                // Reads the stored "auto_cloud_backup" preference for the given device as a
                // string.
                val autobackupValue = hostManagerInterface.getPreference(deviceId, "auto_cloud_backup")
                BNRLog.i(TAG, "getAutoBackupStatus() - autobackupValue: $autobackupValue")
                // Boolean.valueOf is true only for "true" in any case, so "TRUE" gives true while
                // "1", "on" or null give false.
                if (autobackupValue != null && java.lang.Boolean.valueOf(autobackupValue)) {
                    return true
                }
            } catch (e: Exception) {
                BNRLog.e(TAG, "exception in getAutoBackupStatus() " + e.message)
                e.printStackTrace()
            }
            return false
        }

        /**
         * Builds "<date> <time>" from an epoch-millisecond time, using the configured locale for
         * both parts. The date is yyyy/MM/dd for ko_KR and the system short date format otherwise.
         */
        fun getStringTime(context: Context, time: Long): String {
            var format: String
            val date = Date(time)
            val locale = context.resources.configuration.locale
            // The locale string is compared ignoring case, so only the full ko_KR pair matches; a
            // bare "ko" locale uses the system format.
            val dateFormat: String = if (locale.toString().equals("ko_KR", true)) {
                SimpleDateFormat("yyyy/MM/dd", locale).format(date)
            } else {
                DateFormat.getDateFormat(context).format(date)
            }
            // In 12-hour mode the AM/PM marker comes before the hour for ko_KR and ja_JP (with no
            // space for ja_JP) and after it elsewhere. For 15:07, an English 12-hour locale gives
            // "3:07 PM" and 24-hour mode gives "15:07".
            format = if (!DateFormat.is24HourFormat(context)) {
                if (locale.toString().equals("ko_KR", true)) {
                    "a h:mm"
                } else if (locale.toString().equals("ja_JP", true)) {
                    "ah:mm"
                } else {
                    "h:mm a"
                }
            } else {
                "HH:mm"
            }
            // The pattern variable is overwritten with the formatted time, and then the two parts
            // are joined with one space.
            format = SimpleDateFormat(format, locale).format(date)
            return "$dateFormat $format"
        }

        fun getButtonContentDescription(context: Context?, buttonText: String): String {
            // Appends the screen_reader_button string after the label, with one space between
            // them, for accessibility announcements.
            return "$buttonText ${context?.getString(R.string.screen_reader_button)}"
        }

        /**
         * Scales to MB or KB with 1024-based units and at most two decimals, dropping trailing
         * zeros. For example, 512 gives "512 B", 1536 gives "1.5 KB", 1048576 gives "1 MB" and
         * 1500000 gives "1.43 MB". The decimal separator follows the default locale.
         */
        fun getBacupSizeString(sizeInBytes: Long): String {
            var result: String
            val df = DecimalFormat("#.##")
            if (sizeInBytes >= 1024 * 1024) {
                // The division is done in Double so that fractions of a unit survive.
                val sizeInMB = sizeInBytes.toDouble() / (1024 * 1024)
                result = df.format(sizeInMB) + " MB"
            } else if (sizeInBytes >= 1024) {
                val sizeInKB = sizeInBytes.toDouble() / 1024
                result = df.format(sizeInKB) + " KB"
            } else {
                result = "$sizeInBytes B"
            }
            return result
        }

        /**
         * Backup and restore support depends only on the user age check behind
         * HostManagerInterface.
         */
        fun isBNRSupported(): Boolean {
            return isSAUserAbove13()
        }

        fun isSAUserAbove13(): Boolean {
            return HostManagerInterface.getInstance().isSAUserAbove13()
        }

        fun setSAUserBirthDate(birthDate: String) {
            HostManagerInterface.getInstance().setSAUserBirthDate(birthDate)
        }

        @JvmStatic
        fun isChinaModel(mContext: Context): Boolean {
            return SetupWizardUtils.isChina(mContext)
        }

        @JvmStatic
        fun isTNCAgreedForChinaModel(mDeviceId: String): Boolean {
            // Agreement counts if either the stored checkbox data or the user confirmation says
            // so. The second lookup runs only when the first one is false.
            return (HostManagerInterface.getInstance().retrieveBnrCheckBoxData(mDeviceId) ||
                    HostManagerInterface.getInstance().isUserConfirmationAgreedForChinaModel(mDeviceId))
        }

        /**
         * Checks whether the item is a watch face or apps item.
         */
        fun isWatchFaceOrAppsItems(itemName: String): Boolean {
            // TextUtils.equals accepts null and compares case-sensitively, so only exactly "wat"
            // or "app" match.
            return TextUtils.equals(itemName, "wat") || TextUtils.equals(itemName, "app")
        }

        fun isAndroidOS12orGreater(): Boolean {
            // VERSION_CODES.S is API level 31.
            return android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
        }

        /**
         * Android 12 and later get a snackbar on the activity, and earlier versions get a toast on
         * the context. Both paths take Toast duration constants.
         */
        fun showMessage(context: Context, activity: Activity, message: String, duration: Int = Toast.LENGTH_SHORT) {
            if (isAndroidOS12orGreater()) {
                showSnackbar(activity, message, duration)
            } else {
                showToast(context, message, duration)
            }
        }

        fun showToast(context: Context, message: String, duration: Int = Toast.LENGTH_SHORT) {
            // Only Toast.LENGTH_LONG gives a long toast. Every other value is short.
            if (duration == Toast.LENGTH_LONG) {
                Toast.makeText(context, message, Toast.LENGTH_LONG).show()
            } else {
                Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
            }
        }

        fun showSnackbar(activity: Activity, message: String, duration: Int = Toast.LENGTH_SHORT) {
            val mSnackbar: Snackbar
            // The snackbar is anchored to the content root view of the activity's window.
            val view: View = activity.findViewById(android.R.id.content)

            // A duration of Toast.LENGTH_LONG maps to a long snackbar
            mSnackbar = if (duration == Toast.LENGTH_LONG) {
                Snackbar.make(view, message, Snackbar.LENGTH_LONG)
            } else {
                Snackbar.make(view, message, Snackbar.LENGTH_SHORT)
            }
            mSnackbar.show()
        }

        /**
         * Create Error Dialog to show error for GDPR
         */
        @JvmStatic
        fun createGDPRErrorDialog(context: Context): CommonDialog {
            // The dialog is shown before it is returned, so callers receive a dialog that is
            // already visible. Touching outside does not cancel it, and its OK button uses the
            // close text.
            val dialog = CommonDialog(context, 1, 0, 1)
            dialog.createDialog()
            dialog.setTitle(context.getString(R.string.bnr_processing_personal_data_restricted_popup_title))
            dialog.setMessage(context.getString(R.string.bnr_processing_personal_data_restricted_popup_body))
            dialog.setCanceledOnTouchOutside(false)
            dialog.setTextToOkBtn(context.getString(R.string.close_btn_text))
            dialog.show()
            return dialog
        }

        /**
         * Reports China when the network country is CN, when a ready SIM's country is CN, when the
         * MCC from HostManagerUtils is "460", or when the Google-based check in HostManagerUtils
         * says so. The checks run in that order, and the first hit returns true.
         */
        private fun isNonSamsungChinaPhone(context: Context?): Boolean {
            try {
                val telephonyManager = context?.getSystemService(Context.TELEPHONY_SERVICE)
                        as? TelephonyManager

                // Without a TelephonyManager, the three telephony checks are skipped and only the
                // Google-based check runs.
                telephonyManager?.let {
                    val networkCountryCode = it.networkCountryIso
                    BNRLog.i(
                            TAG,
                            "isNonSamsungChinaPhone",
                            " countryCode networkCountryIso: $networkCountryCode"
                    )
                    if ("CN".equals(networkCountryCode, true)) {
                        return true
                    }

                    // The SIM country is read only once the SIM is ready; otherwise the MCC check
                    // comes next.
                    if (it.simState == TelephonyManager.SIM_STATE_READY) {
                        val simCountryCode = it.simCountryIso
                        BNRLog.i(
                                TAG,
                                "isNonSamsungChinaPhone",
                                " countryCode simCountryIso: $simCountryCode"
                        )
                        if ("CN".equals(simCountryCode, true)) {
                            return true
                        }
                    }

                    val mcc = HostManagerUtils.getMCC(context)
                    if (mcc == "460") {
                        BNRLog.i(
                                TAG,
                                "isNonSamsungChinaPhone",
                                "MCC is 460"
                        )
                        return true
                    }
                }

                if (HostManagerUtils.isChinaPhoneByGoogleLogic(context)) {
                    BNRLog.i(TAG, "isNonSamsungChinaPhone", "It's China by google logic.")
                    return true
                }
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
            return false
        }
    }
}
