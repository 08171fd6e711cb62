package com.samsung.wearable.bandplugin.activity.quickpanel.util

import android.app.Activity
import android.content.Context
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.Toast
import com.google.android.material.snackbar.Snackbar
import com.samsung.wearable.bandplugin.R
import com.samsung.wearable.providers.quickpanel.QPLog
import java.io.File
import java.lang.ref.WeakReference

class QuickPanelUIUtils {
    companion object {
        private val TAG = QuickPanelUIUtils::class.java.simpleName
        /**
         * Snack bar requests are posted with this delay on the main looper.
         */
        private const val SNACKBAR_TIME_DELAY_MS: Long = 100

        /**
         * These fields are kept in the companion, so one pending runnable and one snack bar
         * reference are shared by all callers.
         */
        private var snackBarRunnable: Runnable? = null
        /**
         * Only a weak reference is held, so a finished screen's snack bar can still be collected.
         * When get() returns null, nothing is dismissed.
         */
        private var snackBarReference: WeakReference<Snackbar?> = WeakReference(null)

        /** Wrapper function for showing a device message. Shows a snack bar on SDK above 30,
         * otherwise a toast.
         * @param context A context instance.
         * @param text A message to be shown.
         */
        @JvmStatic
        fun showMessage(context: Context, text: String) {
            when {
                // SDK_INT > 30 means API 31 and up; API 30 itself still shows a toast. On the
                // snack bar path, context must be an Activity.
                Build.VERSION.SDK_INT > Build.VERSION_CODES.R -> {
                    showSnackBar(context, text)
                }
                else -> showToast(context, text)
            }
        }

        /**
         * Function responsible to show a text message in a snack bar.
         *
         * @param context A context instance.
         * @param text A message to be shown.
         *
         * The snack bar is shown after a short delay; a pending request is replaced by a newer one so that
         * only the last requested message is shown.
         */
        private fun showSnackBar(context: Context, text: String) {
            QPLog.i(TAG, "showSnackBar", "show SnackBar inside: $text")
            // If requested previously then remove the pending runnable from the queue, so that only the
            // last message is shown.
            val handler = Handler(Looper.getMainLooper())
            snackBarRunnable?.let { handler.removeCallbacks(it) }
            snackBarRunnable = Runnable {
                showSnackBarInternal(context, text)
                // reset the runnable object to null so that it's not going to be used twice
                snackBarRunnable = null
            }
            // The snack bar is always created and shown on the main thread, whatever thread called
            // showMessage.
            snackBarRunnable?.let { handler.postDelayed(it, SNACKBAR_TIME_DELAY_MS) }
        }

        /** Helper function for showing a snack bar. The previous snack bar is dismissed and a new one
         * is created and shown.
         *
         * @param context A context instance.
         * @param text A message to be shown.
         */
        private fun showSnackBarInternal(context: Context, text: String) {
            // Dismiss the previous snack bar if existed.
            snackBarReference.get()?.dismiss()
            // Use the activity's content view as the anchor view.
            val snackBar: Snackbar? = Snackbar.make(
                (context as Activity).findViewById<View>(android.R.id.content), text, Snackbar.LENGTH_LONG)
            // The reference is kept so the next call can dismiss this snack bar before showing its
            // own.
            snackBarReference = WeakReference(snackBar)

            snackBar?.show()
        }

        /** Helper function for showing a toast message.
         * @param context A context instance.
         * @param text A message to be shown.
         */
        private fun showToast(context: Context, text: String) {
            QPLog.i(TAG, "showToast", "show Toast inside: $text")
            // Toasts use LENGTH_SHORT, while snack bars use LENGTH_LONG.
            val toast: Toast = Toast.makeText(context, text, Toast.LENGTH_SHORT)
            toast.show()
        }


        @JvmStatic
        fun getDimenFromRes(context: Context, resId: Int): Float {
            // The result is in pixels, scaled by screen density. For example, 8dp on a 2.0 density
            // screen returns 16.0.
            return context.resources.getDimension(resId)
        }

        @JvmStatic
        fun getIcon(context: Context, appID: String): Drawable{
            // appID must be a decimal integer string, or toInt throws NumberFormatException. Ids 1
            // to 17 have their own icon, and any other number falls back to the default drawable.
            return when(appID.toInt()){
                1 -> {
                    context.resources.getDrawable(R.drawable.ic_feature_quick_ic_available_aod_fit, null)
                }
                2 -> {
                    context.resources.getDrawable(R.drawable.ic_list_ic_brightness, null)
                }
                3 -> {
                    context.resources.getDrawable(R.drawable.ic_list_ic_dnd, null)
                }
                4 -> {
                    context.resources.getDrawable(R.drawable.ic_list_ic_findmyphone, null)
                }
                5 -> {
                    context.resources.getDrawable(R.drawable.ic_list_ic_touch_sound_vibrate, null)
                }
                6 -> {
                    context.resources.getDrawable(R.drawable.ic_list_ic_water_lock, null)
                }
                7 -> {
                    context.resources.getDrawable(R.drawable.ic_list_ic_bluetooth, null)
                }
                8 -> {
                    context.resources.getDrawable(R.drawable.ic_list_ic_musiccontroller, null)
                }
                9 -> {
                    context.resources.getDrawable(R.drawable.ic_list_ic_nfc, null)
                }
                10 -> {
                    context.resources.getDrawable(R.drawable.ic_list_ic_bedtime, null)
                }
                11 -> {
                    context.resources.getDrawable(R.drawable.ic_list_ic_option, null)
                }
                12 -> {
                    context.resources.getDrawable(R.drawable.ic_list_ic_camera_controller, null)
                }
                13 -> {
                    context.resources.getDrawable(R.drawable.ic_list_ic_power, null)
                }
                14 -> {
                    context.resources.getDrawable(R.drawable.ic_list_ic_setting, null)
                }
                15 -> {
                    context.resources.getDrawable(R.drawable.ic_list_ic_flash, null)
                }
                16 -> {
                    context.resources.getDrawable(R.drawable.ic_list_ic_theatermode, null)
                }
                17 -> {
                    context.resources.getDrawable(R.drawable.ic_list_ic_airplane_mode, null)
                }
                else -> {
                    context.resources.getDrawable(R.drawable.samsung_gear, null)
                }
            }
        }

        /**
         * Creates a uri for the given image file name.
         *
         * @param context A context instance
         * @param imgName The file name of the image
         * @return a Uri for the item icon
         */
        @JvmStatic
        fun getItemImageUri(context: Context, imgName: String):  Uri {
            // For example, dataDir "/d" and imgName "a.png" give "/d/files/QuickPanelImg/a.png".
            val path = StringBuilder()
                .append(context.applicationInfo.dataDir)
                .append(QuickPanelConstant.ITEM_ICON_LOCATION)
                .append(imgName)
                .toString()

            // The result is a file Uri; this method does not check that the file exists.
            return Uri.fromFile(File(path))
        }

        @JvmStatic
        fun getLocalizedName(context: Context, appID: String): String {
            // Ids follow the same table as getIcon, so new ids need adding to both. Numbers
            // outside 1 to 17 return the literal "Unknown", and a non-numeric appID throws.
            return when(appID.toInt()){
                1 -> {
                    context.resources.getString(R.string.quick_settings_always_on_display)
                }
                2 -> {
                    context.resources.getString(R.string.brightness_title_text)
                }
                3 -> {
                    context.resources.getString(R.string.do_not_disturb_title_text)
                }
                4 -> {
                    context.resources.getString(R.string.quick_settings_fmp)
                }
                5 -> {
                    context.resources.getString(R.string.quick_settings_vibratemute)
                }
                6 -> {
                    context.resources.getString(R.string.neat_qs_water_lock_title_text)
                }
                7 -> {
                    context.resources.getString(R.string.quick_settings_bluetooth)
                }
                8 -> {
                    context.resources.getString(R.string.quick_settings_music_controller)
                }
                9 -> {
                    context.resources.getString(R.string.quick_settings_nfc)
                }
                10 -> {
                    context.resources.getString(R.string.quick_settings_sleep_mode)
                }
                11 -> {
                    context.resources.getString(R.string.quick_settings_options)
                }
                12 -> {
                    context.resources.getString(R.string.quick_settings_camera_controller)
                }
                13 -> {
                    context.resources.getString(R.string.quick_settings_power_off)
                }
                14 -> {
                    context.resources.getString(R.string.app_name_settings)
                }
                15 -> {
                    context.resources.getString(R.string.quick_settings_flushlight)
                }
                16 -> {
                    context.resources.getString(R.string.quick_settings_theater)
                }
                17 -> {
                    context.resources.getString(R.string.quick_settings_airplane_mode)
                }
                else -> {
                    "Unknown"
                }
            }
        }

        @JvmStatic
        fun getLocationInWindowY(v: View, dy: Int):Int{
            // location[0] is x and location[1] is y, both in window coordinates. For example, a
            // view top at 120 with dy 10 returns 130.
            val location = IntArray(2)
            v.getLocationInWindow(location)
            return location[1]+dy
        }
    }


}
