package com.samsung.wearable.bandplugin.sos.common.features.editcontact

import com.samsung.wearable.bandplugin.sos.common.usecases.contactlist.SOSContactListRepository
import com.samsung.wearable.bandplugin.sos.common.usecases.contactlist.SOSContactListUseCase

/**
 * Responsible for grouping the use cases for [SOSEditContactViewModel]
 * @param watchId for use case datasource
 */
class SOSEditContactUseCaseGroup(watchId: String) {

    /** Responsible for managing the contact list interactions */
    val contactListUseCase = SOSContactListUseCase(
        watchId,
        SOSContactListRepository()
    )

    /**
     * Responsible for initializing the use case
     */
    fun init() {
        // Forwards to the single contact list use case and must run before getList is relied on.
        contactListUseCase.init()
    }

    /**
     * Responsible for destroying all the use cases
     */
    fun destroy() {
        // Each group owns its own use case and repository, so destroy releases only this instance.
        contactListUseCase.destroy()
    }
}
