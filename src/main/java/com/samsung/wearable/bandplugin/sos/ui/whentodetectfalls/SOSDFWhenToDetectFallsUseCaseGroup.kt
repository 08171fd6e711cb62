/*
 * Owns one fall detection settings use case for a watch, built with a new repository, and forwards
 * init and destroy to it so the caller controls its lifecycle.
 */
package com.samsung.wearable.bandplugin.sos.ui.whentodetectfalls

import com.samsung.wearable.bandplugin.sos.common.usecases.falldetection.SOSFallDetectionSettingsRepository
import com.samsung.wearable.bandplugin.sos.common.usecases.falldetection.SOSFallDetectionSettingsUseCase

class SOSDFWhenToDetectFallsUseCaseGroup(watchId: String) {
    val fdSettingsUseCase: SOSFallDetectionSettingsUseCase = SOSFallDetectionSettingsUseCase(
        watchId = watchId,
        repository = SOSFallDetectionSettingsRepository()
    )

    fun destroy() {
        fdSettingsUseCase.destroy()
    }

    fun init() {
        fdSettingsUseCase.init()
    }
}
