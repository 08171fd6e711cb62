/*
 * Acts as a lifecycle owner that drives FMPTaskObserver. startTask moves the registry to STARTED
 * and then registers the observer. stopTask gives the observer the reason and device id before
 * moving the registry to DESTROYED.
 */
package com.samsung.wearable.bandplugin.fmp.observer

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry

import com.samsung.wearable.bandplugin.fmp.manager.FMPLogger

class FMPTask: LifecycleOwner {
    companion object {
        private const val TAG = "FMPTask"
    }

    private val lifecycleRegistry = LifecycleRegistry(this)
    private val fmpTaskObserver = FMPTaskObserver()

    override val lifecycle: Lifecycle
        get() = lifecycleRegistry

    fun startTask(){
        FMPLogger.i(TAG, "startTask()")
        lifecycleRegistry.currentState = Lifecycle.State.CREATED
        lifecycleRegistry.currentState = Lifecycle.State.STARTED
        // Because the observer is added after STARTED, the registry replays the create and start
        // events to it at once.
        lifecycleRegistry.addObserver(fmpTaskObserver)
    }

    fun stopTask(reason: Int, deviceId: String?){
        fmpTaskObserver.updateDeviceIdAndReason(reason, deviceId)
        FMPLogger.i(TAG, "stopTask()")
        lifecycleRegistry.currentState = Lifecycle.State.DESTROYED

    }
}
