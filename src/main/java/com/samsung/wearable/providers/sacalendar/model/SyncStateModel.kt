package com.samsung.wearable.providers.sacalendar.model

/**
 * Implementations keep state per nodeId, so a hasChanged check pairs with the syncCompleted call
 * for the same node.
 */
interface SyncStateModel {

    /**
     * Interface to notify if database has changed
     */
    fun dbChanged()

    /**
     * Function to check whether data has changed for a node or not
     * @param nodeId
     * @param data
     * @return Boolean
     */
    fun hasChanged(nodeId: String , data: String) : Boolean

    /**
     * Function to update sync state for a node
     * @param nodeId
     * @param data
     */
    fun syncCompleted(nodeId: String , data: String)
}
