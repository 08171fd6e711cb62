/*
 * Builds the four use cases that the detect-falls screen works with for one watch ID, each paired
 * with a new repository of its own. It also gives three of them one shared start call and one
 * shared stop call. SOSDetectFallsViewModel calls init in a coroutine when it is created, and
 * calls destroy from onCleared.
 */
package com.samsung.wearable.bandplugin.sos.ui.detectfalls

import com.samsung.wearable.bandplugin.sos.common.usecases.contactlist.SOSContactListRepository
import com.samsung.wearable.bandplugin.sos.common.usecases.contactlist.SOSContactListUseCase
import com.samsung.wearable.bandplugin.sos.common.usecases.falldetection.SOSFallDetectionSettingsRepository
import com.samsung.wearable.bandplugin.sos.common.usecases.falldetection.SOSFallDetectionSettingsUseCase
import com.samsung.wearable.bandplugin.sos.common.usecases.falldetection.SOSFallDetectionStatusRepository
import com.samsung.wearable.bandplugin.sos.common.usecases.falldetection.SOSFallDetectionStatusUseCase
import com.samsung.wearable.bandplugin.sos.common.usecases.permissions.SOSChinaThirdPartyConditionRepository
import com.samsung.wearable.bandplugin.sos.common.usecases.permissions.SOSChinaThirdPartyConditionUseCase

class SOSDetectFallsUseCaseGroup(watchId: String) {
    val fdStatusUseCase = SOSFallDetectionStatusUseCase(
        watchId,
        SOSFallDetectionStatusRepository())
    val fdSettingsUseCase = SOSFallDetectionSettingsUseCase(
        watchId,
        SOSFallDetectionSettingsRepository())
    val contactListUseCase = SOSContactListUseCase(
        watchId,
        SOSContactListRepository())
    /**
     * This use case is built here but is not part of init or destroy below, so it is used without
     * either call.
     */
    val chinaThirdPartyUseCase = SOSChinaThirdPartyConditionUseCase(
        watchId,
        SOSChinaThirdPartyConditionRepository())

    /**
     * Starts the settings use case first, then status, then the contact list; destroy below walks
     * the same order.
     */
    fun init() {
        fdSettingsUseCase.init()
        fdStatusUseCase.init()
        contactListUseCase.init()
    }

    fun destroy() {
        fdSettingsUseCase.destroy()
        fdStatusUseCase.destroy()
        contactListUseCase.destroy()
    }
}
