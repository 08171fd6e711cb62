/*
 * Holds one contact-list use case bound to a watch id and a new repository, and passes init and
 * destroy calls straight through to it.
 */
package com.samsung.wearable.bandplugin.sos.common.features.createcontact

import com.samsung.wearable.bandplugin.sos.common.usecases.contactlist.SOSContactListRepository
import com.samsung.wearable.bandplugin.sos.common.usecases.contactlist.SOSContactListUseCase

class SOSCreateContactUseCaseGroup(watchId: String) {

   val contactListUseCase = SOSContactListUseCase(watchId, SOSContactListRepository())

    fun init(){
        contactListUseCase.init()
    }

    fun destroy(){
        contactListUseCase.destroy()
    }
}
