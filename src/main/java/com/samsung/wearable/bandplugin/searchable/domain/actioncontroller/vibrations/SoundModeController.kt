/*
 * Reads and sets the band's sound mode as one of two strings, "mute" or "vibrate", for a
 * searchable settings action. getData reads the cached sound settings for the current device and
 * maps them to one of the two strings. doAction sends the chosen mode to the band through
 * settingSync and then resets that device's cached sound settings. The listener stored by
 * setActionControlUpdateListener is only called when sending fails.
 */
package com.samsung.wearable.bandplugin.searchable.domain.actioncontroller.vibrations

import android.text.TextUtils
import com.samsung.wearable.bandplugin.HostManagerApplication
import com.samsung.wearable.bandplugin.HostManagerInterface
import com.samsung.wearable.bandplugin.searchable.datasource.cache.SearchCacheDataSource
import com.samsung.wearable.bandplugin.searchable.utils.SearchLog
import com.samsung.wearable.bandplugin.searchable.utils.parseBoolean
import com.samsung.wearable.bandplugin.util.HostManagerUtils
import com.samsung.wearable.hostmanager.searchable.entity.settingsandtips.IActionController
import com.samsung.wearable.hostmanager.searchable.entity.settingsandtips.OnActionControlListener

class SoundModeController : IActionController<String> {

    /**
     * Captured once when the controller is built, so later device switches are not seen by this
     * instance.
     */
    private val deviceId = HostManagerUtils.getCurrentDeviceID(HostManagerApplication.getAppContext())
    private var actionControllerUpdateListener: OnActionControlListener? = null

    override fun getData(): String {
        val tag = "getData() "
        var value = MUTE
        try {
            val soundSettings = SearchCacheDataSource.getBandSettingsAndConfigurationCache().getActionControllerCache(deviceId).getSoundSettings()
            // Only a parsed true keeps the mute result; false, null or missing settings all give
            // vibrate.
            if (parseBoolean(soundSettings?.getIsMute()) != true) value = VIBRATE
            SearchLog.i(TAG, "${tag}value: $value")
        } catch (e: Exception) {
            e.printStackTrace()
            SearchLog.e(TAG, "${tag}error: ${e.message}")
        }
        return value
    }

    override fun doAction(value: String) {
        val tag = "doAction() "
        SearchLog.i(TAG, "${tag}value: $value")
        var isSuccess = false
        try {
            // Only an exact "mute" sends true; any other string, including "vibrate", sends false.
            val isMute = TextUtils.equals(value, MUTE)
            HostManagerInterface.getInstance().settingSync(1, MUTE, "soundSetting", isMute.toString())
            // Set straight after the send, so an exception in the cache reset below does not count
            // as a send failure.
            isSuccess = true
            SearchCacheDataSource.getBandSettingsAndConfigurationCache().getActionControllerCache(deviceId).resetSoundSettings()
        } catch (e: Exception) {
            e.printStackTrace()
            SearchLog.e(TAG, "${tag}error: ${e.message}")
            // Notify the listener only if the setting was not sent to the band
            if (!isSuccess) actionControllerUpdateListener?.onControlUpdate(true)
        }
    }

    override fun setActionControlUpdateListener(listener: OnActionControlListener?) {
        SearchLog.d(TAG, "setActionControlUpdateListener() enter.")
        actionControllerUpdateListener = listener
    }

    companion object {
        private const val MUTE = "mute"
        private const val TAG = "SoundModeController"
        private const val VIBRATE = "vibrate"
    }
}
