package com.samsung.wearable.bandplugin.maininfo.devicedashboard

import android.content.ContentResolver
import android.database.ContentObserver
import android.net.Uri
import android.os.Handler
import com.samsung.wearable.bandplugin.HostManagerApplication
import com.samsung.wearable.bandplugin.maininfo.util.HomeLog
import registry.DeviceRegistryContract

class DeviceInfoPresenter {
    private val TAG = DeviceInfoPresenter::class.java.simpleName

    private val uri = Uri.parse(DeviceRegistryContract.DEVICE_REGISTRY_URI.toString())

    /**
     * ContentResolver used to register content observer for devices database.
     */
    private var mContentResolver: ContentResolver? = HostManagerApplication.getAppContext().contentResolver

    private var mDeviceInfo: IDeviceInfo.Contents? = null

    /**
     * A flag to store the status if content observer can observe data has been changed in database.
     */
    private var mUhmDatabaseObserved = false

    /**
     * ContentObserver used to observe changes of data in UhmDatabase.
     */
    private val mDatabaseObserver: ContentObserver

    init {
        // Handler() binds to the Looper of the constructing thread, so this class must be created
        // on a thread with a Looper. onChange then runs on that thread.
        val handler = Handler()
        mDatabaseObserver = object : ContentObserver(handler) {
            override fun onChange(selfChange: Boolean) {
                super.onChange(selfChange)
                HomeLog.i(TAG, "mDatabaseObserver : onChange()")
                // setCallback must be called before the first change notification, or this throws.
                mDeviceInfo!!.onDBUpdated()
            }
        }
    }

    /**
     * Register UHM database.
     *
     * @param observer The content observer.
     * @return `true` returned on database observed.
     */
    private fun registerContentObserver(observer: ContentObserver): Boolean {
        HomeLog.d(TAG, "registerContentObserver()")
        try {
            // notifyForDescendants is true, so changes under child URIs of the content URI also
            // trigger onChange.
            mContentResolver?.registerContentObserver(this.uri, true, observer)
        } catch (e: Exception) {
            e.printStackTrace()
            HomeLog.e(TAG, "registerContentObserver(), Exception $e")
            return false
        }

        return true
    }

    /**
     * Unregister UHM database.
     *
     * @param observer The content observer.
     * @return `true` returned on database unobserved.
     */
    private fun unregisterContentObserver(observer: ContentObserver): Boolean {
        try {
            mContentResolver?.unregisterContentObserver(observer)
        } catch (e: Exception) {
            e.printStackTrace()
            HomeLog.e(TAG, "unregisterContentObserver(), Exception : $e")
            return false
        }

        return true
    }

    /**Register UhmDatabase content observer.  */
    fun registerObserver() {
        // The flag prevents double registration. A failed registration leaves it false, so the
        // next call retries.
        if (!mUhmDatabaseObserved) {
            mUhmDatabaseObserved = registerContentObserver(mDatabaseObserver)
        }
    }

    fun setCallback(callback: IDeviceInfo.Contents) {
        this.mDeviceInfo = callback
    }

    /**Unregister UhmDatabase content observer.  */
    fun unregisterObserver() {
        unregisterContentObserver(mDatabaseObserver)
        // Cleared even when unregistering threw, so a later registerObserver always tries again.
        mUhmDatabaseObserved = false
    }
}
