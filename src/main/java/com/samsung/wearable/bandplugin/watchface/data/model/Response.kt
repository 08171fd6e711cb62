/*
 * Sealed, covariant state type, so the Nothing-typed Idle, Running and Error fit any Response<T>,
 * and only Success carries data.
 */
package com.samsung.wearable.bandplugin.watchface.data.model

sealed class Response<out T> {
    object Idle : Response<Nothing>()
    object Running : Response<Nothing>()
    data class Success<out R>(val data: R) : Response<R>()
    data class Error(val message: String?, val throwable: Throwable) : Response<Nothing>()
}
