/*
 * Holds one watch's emergency contact list as LiveData. The list is seeded by a synchronous read
 * at construction and later replaced by change callbacks for that same watch. init must be called
 * to register the callback, and destroy unregisters it using the same tag.
 */
package com.samsung.wearable.bandplugin.sos.common.usecases.contactlist

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.samsung.wearable.hostmanager.aidl.sos.ISOSEmergencyContactListChangeListener
import com.samsung.wearable.hostmanager.aidl.sos.SOSContact

class SOSContactListUseCase(private val watchId: String, private val repository: SOSContactListRepository){
     /**
      * The initial list is read on whichever thread constructs the use case.
      */
     private val _emergencyList : MutableLiveData<List<SOSContact>> = MutableLiveData(repository.getList(watchId))

    /**
     * This tag ties the registration in init to the removal in destroy.
     */
    private val mTag = System.currentTimeMillis().toString()

    fun destroy() {
        repository.removeListener(mTag)
    }

    fun getEmergencyList(): LiveData<List<SOSContact>> {
        return _emergencyList
    }

    /**
     * Reads the list again from the repository rather than returning the cached LiveData value.
     */
    fun getList(): List<SOSContact> {
        return repository.getList(watchId)
    }

    fun init(){
        repository.setListener(mTag, changeListener)
    }

    fun isTOSEmergencyContactExist() : Boolean {
        return repository.isTOSEmergencyContactExist()
    }

    fun setList(list: List<SOSContact>) {
        repository.setList(watchId, list)
    }

    private val changeListener: ISOSEmergencyContactListChangeListener.Stub =
        object : ISOSEmergencyContactListChangeListener.Stub() {
            override fun onListChanged(deviceId: String?, newList: List<SOSContact>?) {
                // Callbacks for other watches, or with a null device id, are ignored.
                if (watchId.equals(deviceId)) {
                    // postValue is used because the callback may arrive off the main thread. A
                    // null newList is posted as null.
                    _emergencyList.postValue(newList)
                }
            }
        }
}
