/*
 * Maps a click id string to a newly built IActionController, or to null when the id is unknown.
 * Each call builds a fresh instance; nothing is cached or shared between calls. Only the emergency
 * SOS, hard fall detection and auto-backup controllers receive the context; the others are built
 * without it.
 */
package com.samsung.wearable.bandplugin.searchable.domain.actioncontroller

import android.content.Context
import com.samsung.wearable.bandplugin.searchable.datasource.ActionControllerIds
import com.samsung.wearable.bandplugin.searchable.domain.actioncontroller.accountandbackup.AutoBackupController
import com.samsung.wearable.bandplugin.searchable.domain.actioncontroller.display.AlwaysOnDisplayController
import com.samsung.wearable.bandplugin.searchable.domain.actioncontroller.display.AutoBrightnessController
import com.samsung.wearable.bandplugin.searchable.domain.actioncontroller.display.BrightnessController
import com.samsung.wearable.bandplugin.searchable.domain.actioncontroller.display.RaiseWristToWakeController
import com.samsung.wearable.bandplugin.searchable.domain.actioncontroller.display.ShowChargingInfoController
import com.samsung.wearable.bandplugin.searchable.domain.actioncontroller.display.ShowMediaController
import com.samsung.wearable.bandplugin.searchable.domain.actioncontroller.display.TouchScreenToWakeController
import com.samsung.wearable.bandplugin.searchable.domain.actioncontroller.modes.SyncModesWithPhoneController
import com.samsung.wearable.bandplugin.searchable.domain.actioncontroller.notifications.AutoTurnOnNotificationController
import com.samsung.wearable.bandplugin.searchable.domain.actioncontroller.notifications.MuteNotificationOnPhoneController
import com.samsung.wearable.bandplugin.searchable.domain.actioncontroller.notifications.NotificationIndicatorController
import com.samsung.wearable.bandplugin.searchable.domain.actioncontroller.notifications.SyncDNDWithPhoneController
import com.samsung.wearable.bandplugin.searchable.domain.actioncontroller.notifications.TurnOnScreenController
import com.samsung.wearable.bandplugin.searchable.domain.actioncontroller.safetyandemergency.EmergencySOSesController
import com.samsung.wearable.bandplugin.searchable.domain.actioncontroller.safetyandemergency.HardFallDetectionController
import com.samsung.wearable.bandplugin.searchable.domain.actioncontroller.vibrations.SoundModeController
import com.samsung.wearable.bandplugin.searchable.utils.SearchLog
import com.samsung.wearable.hostmanager.searchable.entity.settingsandtips.IActionController

/***
 * Class responsible for providing the IActionController for a particular action.
 *
 */
class ActionControllerFactory {

    companion object {

        private const val TAG = "ActionControllerFactory"

        /***
         * Create an action controller for the action of click id.
         *
         * @param context
         * Current context.
         *
         * @param controlClickId
         * A particular click id supported by controller.
         *
         * @return
         * a controller that supports the click id, or null if no controller found.
         */
        @JvmStatic
        fun create(context: Context?, controlClickId: String?): IActionController<*>? {

            // This is declared without an initializer. Every branch of the when below either
            // assigns it exactly once or returns early, so the compiler treats it as definitely
            // assigned at the final return.
            val controller: IActionController<*>

            // Each branch compares controlClickId for equality against one controllerId, and the
            // first match wins. For example, passing ActionControllerIds.SOUND_MODE.controllerId
            // yields a new SoundModeController. If two ids ever shared a value, the earlier branch
            // would shadow the later one.
            when (controlClickId) {
                ActionControllerIds.SYNC_MODE_WITH_PHONE.controllerId -> {
                    controller = SyncModesWithPhoneController()
                }
                ActionControllerIds.MUTE_NOTIFICATIONS_ON_PHONE.controllerId -> {
                    controller = MuteNotificationOnPhoneController()
                }
                ActionControllerIds.SYNC_DO_NOT_DISTURB_WITH_PHONE.controllerId -> {
                    controller = SyncDNDWithPhoneController()
                }
                ActionControllerIds.NOTIFICATION_INDICATOR.controllerId -> {
                    controller = NotificationIndicatorController()
                }
                ActionControllerIds.TURN_ON_SCREEN.controllerId -> {
                    controller = TurnOnScreenController()
                }
                ActionControllerIds.AUTO_TURN_ON_NOTIFICATION_FOR_NEW_APPS.controllerId -> {
                    controller = AutoTurnOnNotificationController()
                }
                ActionControllerIds.SOUND_MODE.controllerId -> {
                    controller = SoundModeController()
                }
                ActionControllerIds.BRIGHTNESS.controllerId -> {
                    controller = BrightnessController()
                }
                ActionControllerIds.AUTO_BRIGHTNESS.controllerId -> {
                    controller = AutoBrightnessController()
                }
                ActionControllerIds.ALWAYS_ON_DISPLAY.controllerId -> {
                    controller = AlwaysOnDisplayController()
                }
                ActionControllerIds.RAISE_WRIST_TO_WAKE.controllerId -> {
                    controller = RaiseWristToWakeController()
                }
                ActionControllerIds.TOUCH_SCREEN_TO_WAKE.controllerId -> {
                    controller = TouchScreenToWakeController()
                }
                ActionControllerIds.SHOW_MEDIA_CONTROLS.controllerId -> {
                    controller = ShowMediaController()
                }
                ActionControllerIds.SHOW_CHARGING_INFO.controllerId -> {
                    controller = ShowChargingInfoController()
                }
                ActionControllerIds.EMERGENCY_SOS.controllerId -> {
                    // The context is passed through exactly as received, including when it is
                    // null; the factory does not check it before building these three controllers.
                    controller = EmergencySOSesController(context)
                }
                ActionControllerIds.HARD_FALL_DETECTION.controllerId -> {
                    controller = HardFallDetectionController(context)
                }
                ActionControllerIds.AUTO_BACKUP.controllerId -> {
                    controller = AutoBackupController(context)
                }

                else -> {
                    // Any id that matches no branch ends here, including a null id. Callers must
                    // be prepared for a null result rather than an exception.
                    SearchLog.e(TAG, "create() no action controller found for click id $controlClickId")
                    return null
                }
            }

            // The caller gets a new, unshared instance on every call, so any state it keeps does
            // not carry over between create() calls.
            return controller
        }
    }
}
