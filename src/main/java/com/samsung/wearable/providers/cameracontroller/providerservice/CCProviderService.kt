/*
 * Hosts the camera-controller binding by fetching the shared CCProviderServiceImpl in onCreate and
 * passing bind, rebind and unbind calls to it, so clients receive the AIDL stub that the
 * implementation creates. If no implementation is held, onBind falls back to a bare local binder
 * and onUnbind falls back to the platform default. The service is started sticky, and onDestroy
 * only drops its own reference.
 */
package com.samsung.wearable.providers.cameracontroller.providerservice

import android.annotation.SuppressLint
import android.app.Service
import android.content.Intent
import android.os.Binder
import android.os.IBinder
import android.util.Log

private const val TAG: String = "[CCtrl]_CCProviderService"

@SuppressLint("LongLogTag")
class CCProviderService: Service() {
    /**
     * Returned only while providerService is null, which is before onCreate or after onDestroy.
     */
    private val localBinder = LocalBinder()

    private var providerService: CCProviderServiceImpl? = null


    inner class LocalBinder : Binder()

    override fun onBind(intent: Intent): IBinder? {
        Log.i(TAG, "onBind() intent: $intent")
        providerService?.let { return it.onBind() }
        return localBinder
    }

    override fun onCreate() {
        super.onCreate()
        Log.d(TAG, "onCreate() enter")
        // getInstance hands back an existing singleton if there is one, so a recreated service
        // reuses the state left by an earlier instance.
        providerService = CCProviderServiceImpl.getInstance()

    }

    override fun onDestroy() {
        super.onDestroy()
        Log.d(TAG, "onDestroy() enter")

        providerService = null
    }

    override fun onRebind(intent: Intent?) {
        super.onRebind(intent)

        Log.i(TAG, "onRebind() intent: " + intent?.toString())
        providerService?.onRebind()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        Log.d(TAG, "onStartCommand() intent: " +  intent?.toString() + " flag: "+flags +" startId: "+startId)
        // START_STICKY asks the system to recreate the service after it is killed, with a null
        // intent on restart.
        return START_STICKY
    }

    override fun onUnbind(intent: Intent?): Boolean {
        Log.i(TAG, "onUnbind() intent: " + intent?.toString())
        providerService?.run {
            Log.i(TAG, "onUnbind() provider service is not null")
            // Passing back the implementation's true makes the system call onRebind instead of
            // onBind when clients bind again.
            return this.onUnbind()
        }

        return super.onUnbind(intent)
    }
}
