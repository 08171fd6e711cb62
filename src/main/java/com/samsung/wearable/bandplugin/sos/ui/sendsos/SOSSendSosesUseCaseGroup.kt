/*
 * Bundles the four use cases the send-SOS screen needs, each built for the same watch id with its
 * own new repository. The view model reads status values through the public fields, calls init
 * once when it is created and calls destroy when it is cleared. Both init and destroy run the
 * send-status, contact-list and countdown use cases in that same order.
 */
package com.samsung.wearable.bandplugin.sos.ui.sendsos

import com.samsung.wearable.bandplugin.sos.common.usecases.contactlist.SOSContactListRepository
import com.samsung.wearable.bandplugin.sos.common.usecases.contactlist.SOSContactListUseCase
import com.samsung.wearable.bandplugin.sos.common.usecases.permissions.SOSChinaThirdPartyConditionRepository
import com.samsung.wearable.bandplugin.sos.common.usecases.permissions.SOSChinaThirdPartyConditionUseCase
import com.samsung.wearable.bandplugin.sos.common.usecases.sendsos.SOSSSCountDownStatusRepository
import com.samsung.wearable.bandplugin.sos.common.usecases.sendsos.SOSSSCountDownStatusUseCase
import com.samsung.wearable.bandplugin.sos.common.usecases.sendsos.SOSSendSosStatusRepository
import com.samsung.wearable.bandplugin.sos.common.usecases.sendsos.SOSSendSosStatusUseCase

class SOSSendSosesUseCaseGroup(
    watchId: String
) {
    val sendSosStatusUseCase = SOSSendSosStatusUseCase(
        watchId,
        SOSSendSosStatusRepository()
    )

    /**
     * This use case has no init or destroy call in this group, so it is used without a start or
     * teardown step here.
     */
    val chinaThirdPartyUseCase = SOSChinaThirdPartyConditionUseCase(
        watchId,
        SOSChinaThirdPartyConditionRepository()
    )

    val contactListUseCase = SOSContactListUseCase(
        watchId,
        SOSContactListRepository()
    )

    val ssCountDownStatusUseCase = SOSSSCountDownStatusUseCase(
        watchId,
        SOSSSCountDownStatusRepository()
    )

    fun init() {
        sendSosStatusUseCase.init()
        contactListUseCase.init()
        ssCountDownStatusUseCase.init()
    }

    fun destroy() {
        sendSosStatusUseCase.destroy()
        contactListUseCase.destroy()
        ssCountDownStatusUseCase.destroy()
    }
}
