/*
 * Models the state of a remote call: still running, succeeded with its data, or failed with a
 * message and cause.
 */
package com.samsung.wearable.hostmanager.bandface.data.remote.model

sealed class Response<out T> {
    object Running : Response<Nothing>()
    data class Success<out R>(val data: R) : Response<R>()
    data class Error(val message: String?, val throwable: Throwable) : Response<Nothing>()
}
