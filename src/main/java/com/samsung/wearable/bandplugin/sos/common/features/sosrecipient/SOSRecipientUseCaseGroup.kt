/*
 * Holds one contact-list use case for a watch and forwards init and destroy to it, so owners
 * manage a single lifecycle.
 */
package com.samsung.wearable.bandplugin.sos.common.features.sosrecipient

import com.samsung.wearable.bandplugin.sos.common.usecases.contactlist.SOSContactListRepository
import com.samsung.wearable.bandplugin.sos.common.usecases.contactlist.SOSContactListUseCase

class SOSRecipientUseCaseGroup(watchId:String) {
    val contactListUseCase = SOSContactListUseCase(watchId, SOSContactListRepository())

    fun init() = contactListUseCase.init()

    fun destroy() = contactListUseCase.destroy()
}
