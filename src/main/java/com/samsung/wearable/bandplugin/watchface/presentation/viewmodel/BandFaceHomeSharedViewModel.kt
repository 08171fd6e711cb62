/*
 * Holds UI state that the band face home screens share, exposed as read-only LiveData. Fragments
 * follow view changes through setNewFragment, which keeps currentFragment and onFragmentChanged in
 * step. Methods that use postValue can be called from any thread. setNewFragment and
 * setInstallRunningStatus assign value directly, so they must run on the main thread.
 */
package com.samsung.wearable.bandplugin.watchface.presentation.viewmodel

import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.samsung.wearable.bandplugin.watchface.data.model.ViewType
import com.samsung.wearable.hostmanager.bandface.log.BFLOG
import com.samsung.wearable.bandplugin.watchface.util.category.BandFaceClockChangeQueue

private const val TAG = "BandFaceHomeSharedViewModel"

class BandFaceHomeSharedViewModel : ViewModel() {

    private val _progressBarStatus = MutableLiveData<Any>()
    val progressBarStatus: LiveData<Any>
        get() = _progressBarStatus

    private val _onFavoriteListLoaded = MutableLiveData<Boolean>()
    val onFavoriteListLoaded: LiveData<Boolean>
        get() = _onFavoriteListLoaded

    private val _onFragmentChanged = MutableLiveData<ViewType>()
    val onFragmentChanged: LiveData<ViewType>
        get() = _onFragmentChanged

    var currentFragment: ViewType = ViewType.BANDFACE_HOME_ROOT
    /**
     * A linked map, so iterating the fragments follows the order in which view types were first
     * inserted.
     */
    var bandFaceFragmentMap = linkedMapOf<ViewType, Fragment>()

    fun onFavoriteListLoaded(
        loaded: Boolean
    ) {
        _onFavoriteListLoaded.postValue(loaded)
    }

    private val _clockChangeProgressStatus = MutableLiveData<Boolean>()

    private val _installRunning = MutableLiveData<Boolean>()
    private val installRunning: LiveData<Boolean>
        get() = _installRunning

    /**
     * Derives the flag from the shared queue: a queue holding one pending change posts true, and
     * an empty queue posts false.
     */
    fun getClockChangeProgressLoadingStatus() {
        val progressStatus: Boolean =
            !BandFaceClockChangeQueue.isEmptyQueue()
        // postValue delivers later on the main thread, so several quick calls may reach observers
        // only as the last value.
        _clockChangeProgressStatus.postValue(progressStatus)
    }

    val clockChangeProgressStatus: LiveData<Boolean>
        get() = _clockChangeProgressStatus

    fun setNewFragment(viewType: ViewType) {
        currentFragment = viewType
        // currentFragment is updated first, so observers notified synchronously here already read
        // the new view type.
        _onFragmentChanged.value = viewType
    }

    private val _scroll = MutableLiveData<Int>()
    val scroll: LiveData<Int>
        get() = _scroll

    fun scrollTo(height: Int) {
        _scroll.postValue(height)
    }

    override fun onCleared() {
        super.onCleared()
        BFLOG.d(TAG, "onCleared()")
    }

    fun clearClockChangeQueue() {
        BandFaceClockChangeQueue.clearAll()
    }

    val installRunningStatus: Boolean
        get() = installRunning.value ?: false


    fun setInstallRunningStatus(status: Boolean) {
        _installRunning.value = status
    }
}
