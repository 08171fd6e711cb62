/*
 * Builds the five use cases that the main SOS screen reads and writes for one watch ID, each with
 * a new repository of its own. It gives four of them one shared start call and one shared stop
 * call. SOSMainViewModel calls init in a coroutine when it is created, and calls destroy from
 * onCleared.
 */
package com.samsung.wearable.bandplugin.sos.ui.main

import com.samsung.wearable.bandplugin.sos.common.usecases.contactlist.SOSContactListRepository
import com.samsung.wearable.bandplugin.sos.common.usecases.contactlist.SOSContactListUseCase
import com.samsung.wearable.bandplugin.sos.common.usecases.contactlist.SOSSendMessageToRepository
import com.samsung.wearable.bandplugin.sos.common.usecases.contactlist.SOSSendMessageToUseCase
import com.samsung.wearable.bandplugin.sos.common.usecases.falldetection.SOSFallDetectionStatusRepository
import com.samsung.wearable.bandplugin.sos.common.usecases.falldetection.SOSFallDetectionStatusUseCase
import com.samsung.wearable.bandplugin.sos.common.usecases.permissions.SOSChinaThirdPartyConditionRepository
import com.samsung.wearable.bandplugin.sos.common.usecases.permissions.SOSChinaThirdPartyConditionUseCase
import com.samsung.wearable.bandplugin.sos.common.usecases.sendsos.SOSSendSosStatusRepository
import com.samsung.wearable.bandplugin.sos.common.usecases.sendsos.SOSSendSosStatusUseCase

class SOSMainUseCaseGroup(watchId: String) {
    val sendSosStatusUseCase = SOSSendSosStatusUseCase(
        watchId,
        SOSSendSosStatusRepository())
    val fdStatusUseCase = SOSFallDetectionStatusUseCase(
        watchId,
        SOSFallDetectionStatusRepository())
    val contactListUseCase = SOSContactListUseCase(
        watchId,
        SOSContactListRepository())
    val sendMessageToUseCase = SOSSendMessageToUseCase(
        watchId,
        SOSSendMessageToRepository())
    /**
     * This use case is not started by init or stopped by destroy below.
     */
    val chinaThirdPartyUseCase = SOSChinaThirdPartyConditionUseCase(
        watchId,
        SOSChinaThirdPartyConditionRepository())

    /**
     * Starts send SOS status, fall detection status, the contact list and send message to, in that
     * order.
     */
    fun init() {
        sendSosStatusUseCase.init()
        fdStatusUseCase.init()
        contactListUseCase.init()
        sendMessageToUseCase.init()
    }

    /**
     * Stops the same four use cases in the same order as init.
     */
    fun destroy() {
        sendSosStatusUseCase.destroy()
        fdStatusUseCase.destroy()
        contactListUseCase.destroy()
        sendMessageToUseCase.destroy()
    }
}
