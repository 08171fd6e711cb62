/*
 * Builds three use cases for one watch id, each with its own new repository, and forwards
 * lifecycle calls to them; init and destroy both visit them in the same order: fall detection,
 * contact list, then send-message-to.
 */
package com.samsung.wearable.bandplugin.sos.ui.v2.main

import com.samsung.wearable.bandplugin.sos.common.usecases.contactlist.SOSContactListRepository
import com.samsung.wearable.bandplugin.sos.common.usecases.contactlist.SOSContactListUseCase
import com.samsung.wearable.bandplugin.sos.common.usecases.contactlist.SOSSendMessageToRepository
import com.samsung.wearable.bandplugin.sos.common.usecases.contactlist.SOSSendMessageToUseCase
import com.samsung.wearable.bandplugin.sos.common.usecases.falldetection.SOSFallDetectionStatusRepository
import com.samsung.wearable.bandplugin.sos.common.usecases.falldetection.SOSFallDetectionStatusUseCase

/**
 * Each group creates fresh repositories, so two groups for the same watch share no repository
 * instance.
 */
class SOSMainUseCaseGroupV2(watchId: String) {
    val fdStatusUseCase = SOSFallDetectionStatusUseCase(watchId, SOSFallDetectionStatusRepository())
    val contactListUseCase = SOSContactListUseCase(watchId, SOSContactListRepository())
    val sendMessageToUseCase = SOSSendMessageToUseCase(watchId, SOSSendMessageToRepository())

    fun init(){
        fdStatusUseCase.init()
        contactListUseCase.init()
        sendMessageToUseCase.init()
    }

    fun destroy(){
        fdStatusUseCase.destroy()
        contactListUseCase.destroy()
        sendMessageToUseCase.destroy()
    }
}
