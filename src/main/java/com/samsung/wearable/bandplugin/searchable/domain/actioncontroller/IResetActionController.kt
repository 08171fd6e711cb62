package com.samsung.wearable.bandplugin.searchable.domain.actioncontroller

/***
 * Interface definition for an IActionController whose data can be reset.
 *
 */
interface IResetActionController {

    /***
     * Resets the controller's data.
     */
    fun resetData()
}
