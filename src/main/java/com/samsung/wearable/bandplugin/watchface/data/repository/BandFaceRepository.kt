/*
 * Ties a repository to the host-manager service singleton. Construction records the current device
 * id and registers a connection listener. It then runs initRepository at once if the service
 * reports it is available; otherwise it starts binding and lets onConnected run it later.
 * initRepository always runs on the main thread, and clean removes the connection listener before
 * calling deInitRepository.
 */
package com.samsung.wearable.bandplugin.watchface.data.repository

import android.os.Handler
import android.os.Looper
import com.samsung.wearable.bandplugin.HostManagerApplication
import com.samsung.wearable.bandplugin.HostManagerInterface
import com.samsung.wearable.bandplugin.util.HostManagerUtils
import com.samsung.wearable.hostmanager.bandface.log.BFLOG
import com.samsung.wearable.hostmanager.sharedlib.BandFaceSharedUtil
import com.samsung.wearable.hostmanager.framework.BaseHostManagerInterface

private const val TAG = "BandFaceRepository"

abstract class BandFaceRepository {

    var bandFaceService: HostManagerInterface
    private var bandFaceDeviceId = ""
    private var serviceConnectionListener: BaseHostManagerInterface.ServiceConnectionListener? =
        null

    /**
     * These steps run before any subclass property initializers. initRepository can therefore
     * execute inside this constructor while subclass fields still hold their JVM defaults.
     */
    init {
        bandFaceService = HostManagerInterface.getInstance()
        setDeviceId()
        setHostManger()
    }

    private fun connectHostManager() {
        BFLOG.i(TAG, "connectHostManager()")
        bandFaceService.init(HostManagerApplication.getAppContext())
    }

    private fun createServiceListener() {
        // The guard keeps a single listener, whose hash code is the key that
        // unregisterServiceListener later removes.
        if (serviceConnectionListener == null) {
            serviceConnectionListener = object : BaseHostManagerInterface.ServiceConnectionListener {
                override fun onConnected() {
                    BFLOG.i(TAG, "HostManagerInterface: onConnected()")
                    initAfterCompanionServiceBound()
                }

                override fun onDisconnected() {
                    BFLOG.i(TAG, "HostManagerInterface: Disconnected()")
                }
            }
            // The listener's hash code is the key used to remove it again
            bandFaceService.addServiceConnectionListener(
                serviceConnectionListener.hashCode().toString(),
                serviceConnectionListener
            )
        }
    }

    private fun initAfterCompanionServiceBound() {
        val mainLooper = Looper.getMainLooper()
        // On the main thread initRepository runs synchronously; from any other thread it is posted
        // to the main looper and runs later.
        if (mainLooper.thread == Thread.currentThread()) {
            initRepository()
        } else {
            BFLOG.w(TAG, "Current Thread Name: ${Thread.currentThread().name}")
            Handler(mainLooper).post {
                initRepository()
            }
        }
    }

    abstract fun initRepository()

    abstract fun deInitRepository()

    private fun setDeviceId() {
        // The id is looked up once. A null device id is stored and shared as an empty string.
        if (bandFaceDeviceId.isEmpty()) {
            val context = HostManagerApplication.getAppContext()
            bandFaceDeviceId = HostManagerUtils.getCurrentDeviceID(context) ?: ""
            BFLOG.d(TAG, "device id: $bandFaceDeviceId")
            BandFaceSharedUtil.setDeviceID(bandFaceDeviceId)
        }
    }

    private fun setHostManger() {

        // Initialize the singleton
        bandFaceService = HostManagerInterface.getInstance()
        createServiceListener()
        // try to connect
        try {
            // Exceptions from the availability check or from init are only printed. Construction
            // then finishes without initRepository having run.
            if (bandFaceService.IsAvailable()) {
                BFLOG.i(TAG, "Connected to watchface service")
                initAfterCompanionServiceBound()
            } else {
                BFLOG.i(TAG, "Service disconnected")
                connectHostManager()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun getDeviceID(): String = bandFaceDeviceId

    private fun unregisterServiceListener() {
        serviceConnectionListener?.run {
            // The receiver of run is the listener, so hashCode() here is the same key that was
            // used when adding it.
            bandFaceService.removeServiceConnectionListener(hashCode().toString())
        }
    }

    fun clean() {
        unregisterServiceListener()
        deInitRepository()
    }
}
