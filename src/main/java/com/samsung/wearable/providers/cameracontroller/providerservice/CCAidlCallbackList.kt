/*
 * Posts message ids, with an optional Bundle and an optional delay, to an AidlCallbackHandler
 * built over the same callback list, so the remote callbacks run on that handler's looper and not
 * on the caller's thread.
 */
package com.samsung.wearable.providers.cameracontroller.providerservice

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Message
import android.os.RemoteCallbackList
import android.util.Log

import com.samsung.accessory.saproviders.sacameracontrolprovider.aidl.ICameraControlAidlCallback

private const val TAG = "[CCtrl]_CCAidlCallbackList"

@SuppressLint("LongLogTag")
class CCAidlCallbackList(private val remoteCallbackList: RemoteCallbackList<ICameraControlAidlCallback>?) {

    /**
     * Built at construction, so the handler runs on the Looper of the thread that creates this
     * object.
     */
    private var remoteCallbackHandler: AidlCallbackHandler = AidlCallbackHandler(remoteCallbackList)

    fun sendMessageToCamera(id: Int) {
        Log.i(TAG,"sendMessageToCamera() id: $id")
        // When the list is null, nothing is posted.
        remoteCallbackList?.let {
            val message = Message()
            message.what = id
            remoteCallbackHandler?.sendMessage(message)
        }
    }

    fun sendMessageToCamera(id: Int, userData: Bundle?) {
        Log.i(TAG, "sendMessageToCamera() id: $id")
        remoteCallbackList?.let {
            val message = Message()
            message.what = id
            // A null userData leaves the message without data, so the handler's string lookups
            // return null.
            userData?.let {
                message.data = it
            }
            remoteCallbackHandler?.sendMessage(message)
        }
    }

    fun sendMessageToCamera(id: Int, userData: Bundle?, delay: Long) {
        Log.i(TAG, "sendMessageToCamera() id: $id")
        remoteCallbackList?.let {
            val message = Message()
            message.what = id
            userData?.let { message.data = it }
            // delay is in milliseconds from now; for example, 500 runs the dispatch about half a
            // second later.
            remoteCallbackHandler?.sendMessageDelayed(message, delay)
        }
    }
}
