/*
 * Keeps one watch's "send message to" text as LiveData. The text is seeded by a synchronous read
 * at construction and updated from data-change callbacks once init has registered them. destroy
 * removes the callback by the same tag.
 */
package com.samsung.wearable.bandplugin.sos.common.usecases.contactlist

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.samsung.wearable.hostmanager.aidl.sos.ISOSDataChangeListener
import com.samsung.wearable.hostmanager.aidl.sos.SOSData

class SOSSendMessageToUseCase(private val watchId: String, private val repository: SOSSendMessageToRepository){
     private val _sendMessageTo : MutableLiveData<String> = MutableLiveData(repository.getText(watchId))

    private val mTag = System.currentTimeMillis().toString()

    fun destroy() {
        repository.removeListener(mTag)
    }

    fun getSendMessageTo(): LiveData<String> {
        return _sendMessageTo
    }

    fun getText(): String? {
        return repository.getText(watchId)
    }

    fun init(){
        repository.setListener(mTag, changeListener)
    }

    private val changeListener: ISOSDataChangeListener.Stub =
        object : ISOSDataChangeListener.Stub() {
            override fun onDataChanged(deviceId: String, data: SOSData) {
                // A callback is posted only for this watch and only when the text differs from the
                // current value. For example, if the current value is "A" and "A" arrives, nothing
                // is posted. The current value may not yet include an earlier pending postValue.
                if (watchId.equals(deviceId) && !_sendMessageTo.value.equals(data.stringData)) {
                    _sendMessageTo.postValue(data.stringData)
                }
            }
        }
}
