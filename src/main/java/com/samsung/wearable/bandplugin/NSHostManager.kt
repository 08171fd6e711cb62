/*
 * Wraps a bound Android service, reached through the NSHostManagerInterface AIDL proxy, in a
 * process-wide singleton so UI code can read and change notification settings for a wearable
 * identified by a device id. A caller first supplies a Context through init, which asks for the
 * service to be started, and calls initializeNsHostManagerInterfaceIfNull to bind to it. The
 * binder arrives later in onServiceConnected, which stores the proxy and fires a one-shot
 * listener. Forwarding methods look the proxy up through getNSHostManagerInterface and return
 * null, false or nothing when it is absent. They catch RemoteException and NullPointerException,
 * or in some methods any Exception, and report them by logging or printing the stack trace.
 */
package com.samsung.wearable.bandplugin

import android.annotation.SuppressLint
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder
import android.os.RemoteException
import android.text.TextUtils
import com.samsung.wearable.bandplugin.util.Log
import com.samsung.wearable.hostmanager.aidl.AlertSettings
import com.samsung.wearable.hostmanager.aidl.DeviceInfo
import com.samsung.wearable.hostmanager.aidl.MostFrequentApp
import com.samsung.wearable.hostmanager.aidl.NSHostManagerInterface
import com.samsung.wearable.hostmanager.aidl.NotificationApp
import com.samsung.wearable.hostmanager.aidl.NotificationHistory
import com.samsung.wearable.hostmanager.aidl.NotificationSettings
import com.samsung.wearable.hostmanager.notification.util.NSUILog
import com.samsung.wearable.hostmanager.service.ServiceHelper

/**
 * The private constructor forces all access through getInstance, so the stored context, proxy and
 * listener are shared by every caller in the process.
 */
class NSHostManager private constructor() {

    companion object {
        /**
         * The singleton keeps the Context given to init in mContext for as long as the instance
         * lives; the annotation silences the lint warning about a static field that holds a
         * Context.
         */
        @SuppressLint("StaticFieldLeak")
        @Volatile
        private var instance: NSHostManager? = null
        private const val TAG = "NSHostManager_UI"
        /**
         * Action used both to start and to bind the service; each intent is also limited to the
         * app's own package with setPackage, so only a matching service in that package can
         * resolve it.
         */
        private const val NS_HOST_MANAGER_ACTION = "com.samsung.android.hostmanager.service.NSHostManager"

        /**
         * Double-checked locking: the volatile read skips the lock once the instance exists, and
         * the second check inside synchronized stops two threads that both saw null from creating
         * two instances.
         */
        fun getInstance(): NSHostManager {
            return instance ?: synchronized(this) {
                instance ?: NSHostManager().also { instance = it }
            }
        }
    }

    /**
     * Set only by init; getNSHostManagerInterface uses it to decide whether it can re-run init
     * when the proxy is missing.
     */
    private var mContext: Context? = null

    private val mHMServiceConn = object : ServiceConnection {
        // Runs when the bind succeeds: asInterface wraps the raw binder, returning the local
        // object when the service lives in the same process and a proxy otherwise.
        override fun onServiceConnected(name: ComponentName, service: IBinder) {
            NSUILog.i(TAG, "IC::onServiceConnected()")
            mNSHostManagerInterface = NSHostManagerInterface.Stub.asInterface(service)
            mServiceConnectionListener?.apply {
                onServiceConnected()
                // This resolves to the outer NSHostManager method and clears the listener, so a
                // registered listener hears onServiceConnected once; a later reconnection reaches
                // no one unless a listener is registered again.
                unregisterServiceConnectionListener()
            }
        }

        // The listener is told first, while the proxy is still set, and only then is the proxy
        // cleared, after which isInterfaceAvailable reports false. Because onServiceConnected
        // already cleared the listener, this reaches only a listener registered after that
        // connection.
        override fun onServiceDisconnected(name: ComponentName) {
            NSUILog.i(TAG, "IC::onServiceDisconnected()")
            if (mServiceConnectionListener != null) {
                mServiceConnectionListener!!.onServiceDisconnected()
            }
            mNSHostManagerInterface = null
        }
    }

    private var mNSHostManagerInterface: NSHostManagerInterface? = null

    /**
     * Lazy accessor behind every forwarding call. When the proxy is missing and a context is
     * stored, it re-runs init, which issues another start request; init does not assign the proxy,
     * so this same call still returns null, and only onServiceConnected fills the field. Most
     * public methods call this twice, once to check and once to use. A disconnect in between makes
     * the second call return null and the !! throw NullPointerException, which their catch blocks
     * absorb.
     */
    private fun getNSHostManagerInterface(): NSHostManagerInterface? {
        if (mNSHostManagerInterface == null && mContext != null) {
            init(mContext!!)
        }
        return mNSHostManagerInterface
    }

    /**
     * Does nothing until init has stored a context; the intent carries NS_HOST_MANAGER_ACTION
     * limited to the app's own package and is handed to ServiceHelper.startService.
     */
    private fun startBackgroundService() {
        mContext?.let {
            Intent(NS_HOST_MANAGER_ACTION).apply {
                setPackage(it.packageName)
            }.apply {
                ServiceHelper.startService(it, this)
            }
        }
    }

    /**
     * Returns the AlertSettings the service produces for the package. A missing proxy returns null
     * directly; any exception is logged and falls through to the trailing return null.
     */
    fun addDefaultAlertSettings(deviceId: String?, packageName: String?): AlertSettings? {
        try {
            return if (getNSHostManagerInterface() != null) {
                getNSHostManagerInterface()!!.addDefaultAlertSettings(deviceId, packageName)
            } else {
                NSUILog.i(TAG, "addDefaultAlertSettings() nSHostManagerInterface is null")
                null
            }
        } catch (e: Exception) {
            Log.e(TAG, "exception in addDefaultAlertSettings() - ${e.message}", e)
        }
        return null
    }

    /**
     * An empty or null deviceId short-circuits before the proxy lookup in the condition. The log
     * message still calls getNSHostManagerInterface, which may re-run init once more.
     */
    fun ensureNotificationManagerCreated(deviceId: String?) {
        try {
            if ((TextUtils.isEmpty(deviceId)) || (getNSHostManagerInterface() == null)) {
                NSUILog.i(
                    TAG,
                    "ensureNotificationManagerCreated() nSHostManagerInterface : ${getNSHostManagerInterface()} , deviceId: $deviceId"
                )
                return
            }
            getNSHostManagerInterface()!!.ensureNotificationManagerCreated(deviceId)
        } catch (e: Exception) {
            Log.e(
                TAG,
                "exception in ensureNotificationManagerCreated()",
                e
            )
        }
    }

    fun getAppAlertSetting(deviceId: String?, packageName: String?): AlertSettings? {
        try {
            return if (getNSHostManagerInterface() != null) {
                getNSHostManagerInterface()!!.getAppAlertSetting(deviceId, packageName)
            } else {
                NSUILog.i(TAG, "getAppAlertSetting() nSHostManagerInterface is null")
                null
            }
        } catch (e: Exception) {
            Log.e(TAG, "exception in getAppAlertSetting() - ${e.message}", e)
        }
        return null
    }

    /**
     * The remote result is cast to ArrayList. If the service returns null or a List of another
     * class, the cast throws, the generic catch logs it, and the caller gets null, the same result
     * as a missing proxy.
     */
    fun getMostFrequentApps(deviceId: String?): ArrayList<MostFrequentApp>? {
        try {
            return if (getNSHostManagerInterface() != null) {
                getNSHostManagerInterface()?.getMostFrequentApps(deviceId)
                        as ArrayList<MostFrequentApp>
            } else {
                NSUILog.i(TAG, "getMostFrequentApps() nSHostManagerInterface is null")
                null
            }
        } catch (e: Exception) {
            Log.e(TAG, "exception in getMostFrequentApps() - ${e.message}", e)
        }
        return null
    }

    /**
     * Same cast and failure handling as getMostFrequentApps, applied to notification history
     * entries.
     */
    fun getMostRecentApps(deviceId: String?): ArrayList<NotificationHistory>? {
        try {
            return if (getNSHostManagerInterface() != null) {
                getNSHostManagerInterface()?.getMostRecentApps(deviceId)
                        as ArrayList<NotificationHistory>
            } else {
                NSUILog.i(TAG, "getMostRecentApps() nSHostManagerInterface is null")
                null
            }
        } catch (e: Exception) {
            Log.e(TAG, "exception in getMostRecentApps() - ${e.message}", e)
        }
        return null
    }

    /**
     * The method returns nothing, so whatever the remote call yields is not passed back. Only
     * RemoteException and NullPointerException are caught, so any other exception reaches the
     * caller.
     */
    fun getMuteNotiOnPhone(deviceID: String?) {
        try {
            if (getNSHostManagerInterface() != null) {
                getNSHostManagerInterface()!!.getMuteNotiOnPhone(deviceID)
            } else {
                NSUILog.i(TAG, " nSHostManagerInterface is null")
            }
        } catch (e: RemoteException) {
            e.printStackTrace()
        } catch (e: NullPointerException) {
            Log.w(TAG, "getMuteNotiOnPhone : ${e.message}")
        }
    }

    /**
     * flag and isNeedSorting are passed through unchanged. The result is null when the proxy is
     * absent or when a RemoteException or NullPointerException is caught; other exceptions
     * propagate.
     */
    fun getNotificationList(
        deviceId: String?,
        flag: Int,
        isNeedSorting: Boolean
    ): List<NotificationApp?>? {
        try {
            return if (getNSHostManagerInterface() != null) {
                getNSHostManagerInterface()!!.getNotificationList(deviceId, flag, isNeedSorting)
            } else {
                NSUILog.i(TAG, "getNotificationList() nSHostManagerInterface is null")
                null
            }
        } catch (e: RemoteException) {
            e.printStackTrace()
        } catch (e: NullPointerException) {
            Log.w(TAG, "getNotificationList : ${e.message}")
        }
        return null
    }

    fun getNotificationSettings(deviceId: String?): NotificationSettings? {
        try {
            return if (getNSHostManagerInterface() != null) {
                getNSHostManagerInterface()!!.getNotificationSettings(deviceId)
            } else {
                NSUILog.i(TAG, "getNotificationSettings() nSHostManagerInterface is null")
                null
            }
        } catch (e: RemoteException) {
            e.printStackTrace()
        } catch (e: NullPointerException) {
            Log.w(TAG, "getNotificationSettings() : ${e.message}")
        }
        return null
    }

    /**
     * Reads the proxy once with ?.let, so there is no second lookup for a disconnect to race with.
     * The result is null when the proxy is absent, when a caught exception occurs, or when the
     * service itself returns null.
     */
    fun getWearableStatus(deviceID: String?): DeviceInfo? {
        try {
            getNSHostManagerInterface()?.let {
                return it.getWearableStatus(deviceID)
            }
        } catch (e: RemoteException) {
            e.printStackTrace()
        } catch (e: NullPointerException) {
            NSUILog.w(TAG, "getWearableStatus: ${e.message}")
        }
        return null
    }

    /**
     * Stores the context and requests a service start but does not bind, so the proxy stays null
     * until initializeNsHostManagerInterfaceIfNull binds and onServiceConnected runs. A second
     * call replaces the stored context.
     */
    fun init(context: Context) {
        NSUILog.i(TAG, "init() ${context.packageName}")
        mContext = context
        startBackgroundService()
    }

    /**
     * Binds only while getNSHostManagerInterface yields null, and that check may itself re-run
     * init. The listener is registered before bindService so onServiceConnected finds it. When the
     * proxy already exists, the listener is neither stored nor called, so the caller gets no
     * callback in that case. The bind uses the passed context rather than mContext, and its
     * boolean result is ignored.
     */
    fun initializeNsHostManagerInterfaceIfNull(
        context: Context,
        listener: NSHostManagerServiceConnectionListener
    ) {
        if (getNSHostManagerInterface() == null) {
            NSUILog.i(
                TAG,
                "initializeNsHostManagerInterfaceIfNull", "interface is null, need to initialize"
            )
            registerServiceConnectionListener(listener)
            Intent(NS_HOST_MANAGER_ACTION).apply {
                setPackage(context.packageName)
                context.bindService(
                    this, mHMServiceConn, Context.BIND_AUTO_CREATE
                )
            }
        }
    }

    /**
     * Returns false in three cases: a missing proxy (logged), a null or empty deviceId, or any
     * exception. Example: with a live proxy and deviceId "", the let block yields false without
     * logging, and the ?: branch is skipped because false is not null.
     */
    fun isBandConnected(deviceId: String?): Boolean {
        try {
            return getNSHostManagerInterface()?.let {
                if (deviceId?.isNotEmpty() == true) {
                    it.isBandConnected(deviceId)
                } else {
                    false
                }
            } ?: run {
                NSUILog.i(
                    TAG,
                    "isBandConnected() nSHostManagerInterface : ${getNSHostManagerInterface()} , deviceId: $deviceId"
                )
                false
            }
        } catch (e: Exception) {
            Log.e(TAG, "error in isBandConnected()", e)
            return false
        }
    }

    /**
     * The service is called only when both conditions hold. The same log line fires for a missing
     * proxy and for a null or empty deviceId.
     */
    fun isCapabilityPresent(deviceId: String?): Boolean {
        try {
            return if (getNSHostManagerInterface() != null && !deviceId.isNullOrEmpty()) {
                getNSHostManagerInterface()!!.isCapabilityPresent(deviceId)
            } else {
                NSUILog.i(
                    TAG,
                    "isCapabilityPresent() nSHostManagerInterface : ${getNSHostManagerInterface()} , deviceId: $deviceId"
                )
                false
            }
        } catch (e: Exception) {
            Log.e(TAG, "error in isCapabilityPresent()", e)
            return false
        }
    }

    /**
     * Reads the field directly, so unlike getNSHostManagerInterface it never re-runs init or
     * starts the service.
     */
    fun isInterfaceAvailable() = mNSHostManagerInterface != null

    /**
     * Exceptions are logged only as warnings and fall through to the final return false.
     */
    fun isListCreated(deviceId: String?): Boolean {
        NSUILog.i(TAG, "isListCreated(deviceId: $deviceId)")
        try {
            return if (getNSHostManagerInterface() != null && !deviceId.isNullOrEmpty()) {
                getNSHostManagerInterface()!!.isListCreated(deviceId)
            } else {
                NSUILog.i(
                    TAG,
                    "isListCreated() nSHostManagerInterface : ${getNSHostManagerInterface()} , deviceId: $deviceId"
                )
                false
            }
        } catch (e: Exception) {
            Log.w(TAG, "isListCreated : ${e.message}")
        }
        return false
    }

    /**
     * Forwards to isSupportAutoShowDetails with the same guard and false fallback as
     * isCapabilityPresent.
     */
    fun isSupportAutoShowDeatails(deviceId: String?): Boolean {
        try {
            return if (getNSHostManagerInterface() != null && !deviceId.isNullOrEmpty()) {
                getNSHostManagerInterface()!!.isSupportAutoShowDetails(deviceId)
            } else {
                NSUILog.i(
                    TAG,
                    "isSupportAutoShowDeatails() nSHostManagerInterface : ${getNSHostManagerInterface()} , deviceId: $deviceId"
                )
                false
            }
        } catch (e: Exception) {
            Log.e(TAG, "error in isSupportAutoShowDeatails()", e)
        }
        return false
    }

    /**
     * deviceId and isOOBE are forwarded without checking deviceId; a missing proxy only produces a
     * log line.
     */
    fun prepareAppList(deviceId: String?, isOOBE: Boolean) {
        try {
            if (getNSHostManagerInterface() != null) {
                getNSHostManagerInterface()!!.prepareAppList(deviceId, isOOBE)
            } else {
                NSUILog.i(TAG, " nSHostManagerInterface is null")
            }
        } catch (e: RemoteException) {
            e.printStackTrace()
        } catch (e: NullPointerException) {
            NSUILog.w(TAG, "prepareAppList : ${e.message}")
        }
    }

    /**
     * Holds at most one listener: registering replaces any previous one, and onServiceConnected
     * clears it after use.
     */
    private var mServiceConnectionListener: NSHostManagerServiceConnectionListener? = null

    fun registerServiceConnectionListener(listener: NSHostManagerServiceConnectionListener?) {
        mServiceConnectionListener = listener
    }

    /**
     * Takes a non-null deviceId, unlike most methods here. Failures are only printed or logged, so
     * the caller gets no signal about whether the request reached the service.
     */
    fun sendNotiBlockAppRequest(deviceId: String, appID: Int) {
        try {
            if (getNSHostManagerInterface() != null) {
                getNSHostManagerInterface()!!.sendNotiBlockAppRequest(deviceId, appID)
            } else {
                NSUILog.i(TAG, "sendNotiBlockAppRequest() nSHostManagerInterface is null")
            }
        } catch (e: RemoteException) {
            e.printStackTrace()
        } catch (e: NullPointerException) {
            Log.w(TAG, "sendNotiBlockAppRequest : ${e.message}")
        }
    }

    /**
     * Counterpart of sendNotiBlockAppRequest for unblocking, with the same error handling.
     */
    fun sendNotiUnBlockAppRequest(deviceId: String, appID: Int) {
        try {
            if (getNSHostManagerInterface() != null) {
                getNSHostManagerInterface()!!.sendNotiUnBlockAppRequest(deviceId, appID)
            } else {
                NSUILog.i(TAG, "sendNotiUnBlockAppRequest() nSHostManagerInterface is null")
            }
        } catch (e: RemoteException) {
            e.printStackTrace()
        } catch (e: NullPointerException) {
            Log.w(TAG, "sendNotiUnBlockAppRequest : ${e.message}")
        }
    }

    /**
     * Catches any Exception, so nothing escapes to the caller. The setters that catch only
     * RemoteException and NullPointerException let other exceptions propagate.
     */
    fun setAppAlertOnOff(deviceId: String?, packageName: String?, value: Boolean) {
        try {
            if (getNSHostManagerInterface() != null) {
                getNSHostManagerInterface()!!.setAppAlertOnOff(deviceId, packageName, value)
            } else {
                NSUILog.i(TAG, "setAppAlertOnOff() nSHostManagerInterface is null")
            }
        } catch (e: Exception) {
            Log.e(TAG, "exception in setAppAlertOnOff() - ${e.message}", e)
        }
    }

    fun setAppAlertStyle(deviceId: String?, packageName: String?, style: Int) {
        try {
            if (getNSHostManagerInterface() != null) {
                getNSHostManagerInterface()!!.setAppAlertStyle(deviceId, packageName, style)
            } else {
                NSUILog.i(TAG, "setAppAlertStyle() nSHostManagerInterface is null")
            }
        } catch (e: Exception) {
            Log.e(TAG, "exception in setAppAlertStyle() - ${e.message}", e)
        }
    }

    /**
     * Only RemoteException and NullPointerException are caught here; any other exception
     * propagates to the caller.
     */
    fun setDNDSyncStatus(deviceID: String?, value: Boolean) {
        try {
            if (getNSHostManagerInterface() != null) {
                getNSHostManagerInterface()!!.setDNDSyncStatus(deviceID, value)
            } else {
                NSUILog.i(TAG, "setSyncDNDStatus() nSHostManagerInterface is null")
            }
        } catch (e: RemoteException) {
            e.printStackTrace()
        } catch (e: NullPointerException) {
            Log.w(TAG, "setSyncDNDStatus : ${e.message}")
        }
    }

    fun setMuteNotiOnPhone(deviceId: String?, value: Boolean) {
        try {
            if (getNSHostManagerInterface() != null) {
                getNSHostManagerInterface()!!.setMuteNotiOnPhone(deviceId, value)
            } else {
                NSUILog.i(TAG, "setMuteNotiOnPhone() nSHostManagerInterface is null")
            }
        } catch (e: RemoteException) {
            e.printStackTrace()
        } catch (e: NullPointerException) {
            Log.w(TAG, "setMuteNotiOnPhone : ${e.message}")
        }
    }

    fun setNotiIndication(deviceID: String?, value: Boolean) {
        try {
            if (getNSHostManagerInterface() != null) {
                getNSHostManagerInterface()!!.setNotiIndication(deviceID, value)
            } else {
                NSUILog.i(TAG, "setNotiIndication() nSHostManagerInterface is null")
            }
        } catch (e: RemoteException) {
            e.printStackTrace()
        } catch (e: NullPointerException) {
            Log.w(TAG, "setNotiIndication : ${e.message}")
        }
    }

    /**
     * Catches any Exception, like setAppAlertOnOff, whereas setNotificationMarkAll below catches
     * only RemoteException and NullPointerException.
     */
    fun setNotificationAppMarked(deviceId: String?, appId: Int, marked: Boolean) {
        try {
            if (getNSHostManagerInterface() != null) {
                getNSHostManagerInterface()!!.setNotificationAppMarked(deviceId, appId, marked)
            } else {
                NSUILog.i(TAG, "setNotificationAppMarked() nSHostManagerInterface is null")
            }
        } catch (e: Exception) {
            Log.e(TAG, "exception in setNotificationAppMarked() - ${e.message}", e)
        }
    }

    fun setNotificationMarkAll(deviceId: String?, marked: Boolean) {
        try {
            if (getNSHostManagerInterface() != null) {
                getNSHostManagerInterface()!!.setNotificationMarkAll(deviceId, marked)
            } else {
                NSUILog.i(TAG, "setNotificationMarkAll() nSHostManagerInterface is null")
            }
        } catch (e: RemoteException) {
            e.printStackTrace()
        } catch (e: NullPointerException) {
            Log.w(TAG, "setNotificationMarkAll : ${e.message}")
        }
    }

    /**
     * The Kotlin name ends in Onoff but forwards to setNotificationScreenOnOff on the interface;
     * searches for one spelling will not find the other.
     */
    fun setNotificationScreenOnoff(deviceID: String?, value: Boolean) {
        try {
            if (getNSHostManagerInterface() != null) {
                getNSHostManagerInterface()!!.setNotificationScreenOnOff(deviceID, value)
            } else {
                NSUILog.i(TAG, " nSHostManagerInterface is null")
            }
        } catch (e: RemoteException) {
            e.printStackTrace()
        } catch (e: NullPointerException) {
            NSUILog.w(TAG, "setNotificationScreenOnoff : ${e.message}")
        }
    }

    fun setNotificationStyleOnWatch(deviceId: String?, packageName: String?, value: Boolean) {
        try {
            if (getNSHostManagerInterface() != null) {
                getNSHostManagerInterface()!!.setNotificationStyleOnWatch(deviceId, packageName, value)
            } else {
                NSUILog.i(TAG, "setNotificationStyleOnWatch() nSHostManagerInterface is null")
            }
        } catch (e: Exception) {
            Log.e(TAG, "exception in setNotificationStyleOnWatch() - ${e.message}", e)
        }
    }

    fun setShowWhileUsingPhone(deviceId: String?, value: Boolean) {
        try {
            if (getNSHostManagerInterface() != null) {
                getNSHostManagerInterface()!!.setShowWhileUsingPhone(deviceId, value)
            } else {
                NSUILog.i(TAG, "setShowWhileUsingPhone() nSHostManagerInterface is null")
            }
        } catch (e: RemoteException) {
            e.printStackTrace()
        } catch (e: NullPointerException) {
            Log.w(TAG, "setShowWhileUsingPhone : ${e.message}")
        }
    }

    fun setShowWithDetails(deviceID: String?, value: Boolean) {
        try {
            if (getNSHostManagerInterface() != null) {
                getNSHostManagerInterface()!!.setShowWithDetails(deviceID, value)
            } else {
                NSUILog.i(TAG, " nSHostManagerInterface is null")
            }
        } catch (e: RemoteException) {
            e.printStackTrace()
        } catch (e: NullPointerException) {
            NSUILog.w(TAG, "setShowWithDetails : ${e.message}")
        }
    }

    fun setTurnOnForNewApps(deviceId: String?, value: Boolean) {
        try {
            if (getNSHostManagerInterface() != null) {
                getNSHostManagerInterface()!!.setTurnOnForNewApps(deviceId, value)
            } else {
                NSUILog.i(TAG, "setTurnOnForNewApps() nSHostManagerInterface is null")
            }
        } catch (e: RemoteException) {
            e.printStackTrace()
        } catch (e: NullPointerException) {
            Log.w(TAG, "setTurnOnForNewApps : ${e.message}")
        }
    }

    /**
     * Called from onServiceConnected after the single notification; a caller can also use it to
     * drop a listener before any connection arrives.
     */
    fun unregisterServiceConnectionListener() {
        mServiceConnectionListener = null
    }

    /**
     * fromWhere is forwarded untouched. The catch rewrites the logged text so the message names
     * updateAppList.
     */
    fun updateAppList(deviceId: String?, appId: Int, marked: Boolean, fromWhere: Int) {
        try {
            if (getNSHostManagerInterface() != null) {
                getNSHostManagerInterface()!!.updateAppList(deviceId, appId, marked, fromWhere)
            } else {
                NSUILog.i(TAG, " nSHostManagerInterface is null")
            }
        } catch (e: RemoteException) {
            e.printStackTrace()
        } catch (e: NullPointerException) {
            NSUILog.w(TAG, "updateAppListAll : ${e.message}".replace("updateAppListAll", "updateAppList"))
        }
    }

    /**
     * There is no explicit null check. When the proxy is absent, the !! throws
     * NullPointerException, which the catch logs as a warning, so the call is skipped much as in
     * the other methods.
     */
    fun updateAppListAll(deviceId: String?) {
        try {
            getNSHostManagerInterface()!!.updateAppListAll(deviceId)
        } catch (e: RemoteException) {
            e.printStackTrace()
        } catch (e: NullPointerException) {
            NSUILog.w(TAG, "updateAppListAll : ${e.message}")
        }
    }

    /**
     * Callback pair for bind events. onServiceConnected is delivered at most once per
     * registration, and onServiceDisconnected reaches only a listener that is registered when the
     * disconnect happens.
     */
    interface NSHostManagerServiceConnectionListener {
        fun onServiceConnected()
        fun onServiceDisconnected()
    }
}
