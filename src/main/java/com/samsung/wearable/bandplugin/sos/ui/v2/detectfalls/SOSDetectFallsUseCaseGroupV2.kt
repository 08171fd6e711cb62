/*
 * Bundles the fall detection status, fall detection settings and contact list use cases for one
 * watch so a screen can start and stop them together. Each use case gets the same watch id and its
 * own new repository instance. Callers run init before use and destroy when done.
 */
package com.samsung.wearable.bandplugin.sos.ui.v2.detectfalls

import com.samsung.wearable.bandplugin.sos.common.usecases.contactlist.SOSContactListRepository
import com.samsung.wearable.bandplugin.sos.common.usecases.contactlist.SOSContactListUseCase
import com.samsung.wearable.bandplugin.sos.common.usecases.falldetection.SOSFallDetectionSettingsRepository
import com.samsung.wearable.bandplugin.sos.common.usecases.falldetection.SOSFallDetectionSettingsUseCase
import com.samsung.wearable.bandplugin.sos.common.usecases.falldetection.SOSFallDetectionStatusRepository
import com.samsung.wearable.bandplugin.sos.common.usecases.falldetection.SOSFallDetectionStatusUseCase

class SOSDetectFallsUseCaseGroupV2(
    watchId: String
) {
    val fdStatusUseCase: SOSFallDetectionStatusUseCase = SOSFallDetectionStatusUseCase(
        watchId, SOSFallDetectionStatusRepository()
    )

    val fdSettingsUseCase: SOSFallDetectionSettingsUseCase =
        SOSFallDetectionSettingsUseCase(watchId, SOSFallDetectionSettingsRepository())

    val contactListUseCase = SOSContactListUseCase(
        watchId, SOSContactListRepository()
    )

    /**
     * Tears down in the same order as init: settings, then status, then contacts.
     */
    fun destroy() {
        fdSettingsUseCase.destroy()
        fdStatusUseCase.destroy()
        contactListUseCase.destroy()
    }

    fun init() {
        fdSettingsUseCase.init()
        fdStatusUseCase.init()
        contactListUseCase.init()
    }
}
