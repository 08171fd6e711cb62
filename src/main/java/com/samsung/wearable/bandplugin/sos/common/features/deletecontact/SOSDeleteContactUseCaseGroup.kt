/*
 * Bundles the contact-list use case for one watch id, built over a new SOSContactListRepository.
 * init and destroy only forward to that use case.
 */
package com.samsung.wearable.bandplugin.sos.common.features.deletecontact

import com.samsung.wearable.bandplugin.sos.common.usecases.contactlist.SOSContactListRepository
import com.samsung.wearable.bandplugin.sos.common.usecases.contactlist.SOSContactListUseCase

class SOSDeleteContactUseCaseGroup(watchId: String){
	val contactListUseCase = SOSContactListUseCase(
		watchId = watchId,
		SOSContactListRepository()
	)

	fun init() {
		contactListUseCase.init()
	}

	fun destroy() {
		contactListUseCase.destroy()
	}
}
