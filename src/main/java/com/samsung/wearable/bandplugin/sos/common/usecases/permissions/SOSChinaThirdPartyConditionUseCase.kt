/*
 * Binds SOSChinaThirdPartyConditionRepository to one watch id; calling setStatus with no argument
 * writes true, and both calls go straight to the repository without caching.
 */
package com.samsung.wearable.bandplugin.sos.common.usecases.permissions

class SOSChinaThirdPartyConditionUseCase(
    private val watchId: String,
    private val repository: SOSChinaThirdPartyConditionRepository
) {
    fun setStatus(status: Boolean = true) {
        repository.setStatus(watchId, status)
    }

    fun getStatus(): Boolean {
        return repository.getStatus(watchId)
    }
}
