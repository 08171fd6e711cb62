/*
 * Creates and owns one battery widget provider per process through `provide`. Construction builds
 * a `BandBatteryLinkResource`, starts it, and registers it under a random key both as a band info
 * listener and as a connection callback. It then asks for a first battery reading.
 * `unRegisterBandListeners` removes both registrations with the same key and clears the singleton,
 * so the next `provide` builds a fresh instance. `shouldProviderWidget` decides from the platform
 * version whether the widget applies at all.
 */
package com.samsung.wearable.providers.battery

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.util.Log
import com.samsung.wearable.hostmanager.HMApplication
import com.samsung.wearable.providers.application.ProvidersApplication

class BatteryProviderWidgetApp(private val context: Context) {

    /**
     * Used as the registration key for both the band info listener and the connection callback.
     * Unregistering must use the same value, a random number from 0 to 10 inclusive.
     */
    private var KEY: Int = IntRange(0, 10).random()
    /**
     * Built on first read in `init`. At that point `start` registers its registry observer.
     */
    private val mBatteryLinkResource: BandBatteryLinkResource by lazy {
        BandBatteryLinkResource(context).apply {
            start()
        }
    }

    init {
        Log.i(TAG, "init provider with key $KEY}")
        // With `?.`, the argument is not evaluated when no provider is set. In that case the
        // resource is first created on the next line instead.
        ProvidersApplication.getBandInfoProvider()?.registerBandInfoListener(KEY, mBatteryLinkResource)
        HMApplication.getWearableConnectionProvider().registerCustomerCallbackConnection(KEY, mBatteryLinkResource)
        getBatteryInfo()
    }


    private fun getBatteryInfo() {
        ProvidersApplication.getBandInfoProvider()?.requestBatteryInfo()
        Log.i(TAG, "getBatteryInfo with key $KEY")
    }

    fun unRegisterBandListeners() {
        ProvidersApplication.getBandInfoProvider()?.unRegisterBandInfoListener(KEY)
        HMApplication.getWearableConnectionProvider().unRegisterCustomerCallbackConnection(KEY)
        getBatteryInfo()
        // Clears the singleton only if it still refers to this object. A newer instance created
        // after this one is then left in place.
        synchronized(Companion) {
            if (mBatteryProvider === this) mBatteryProvider = null
        }
    }

    companion object {
        private const val TAG = "DC.BandProvider.BatteryProviderWidgetApp"

        @SuppressLint("StaticFieldLeak")
        @Volatile
        private var mBatteryProvider: BatteryProviderWidgetApp? = null

        /**
         * Double-checked creation: the volatile field is read without a lock, and the instance is
         * created and stored inside `synchronized(this)`.
         */
        fun provide(context: Context): BatteryProviderWidgetApp {
            return mBatteryProvider ?: synchronized(this) {
                mBatteryProvider ?: BatteryProviderWidgetApp(context).also { instance ->
                    mBatteryProvider = instance
                }
            }
        }

        @JvmStatic
        fun shouldProviderWidget(): Boolean {
            return isOverOneUi6_1()
        }

        private const val VERSION_6_1 = 150100

        private fun isOverOneUi6_1(): Boolean {
            var overOneUi6: Boolean = false
            try {
                // Reads the static `SEM_PLATFORM_INT` field by reflection, passing null as the
                // receiver. On platforms without that field the lookup throws, the error is
                // logged, and the method returns false.
                val oneUiVersion = Build.VERSION::class.java.getField("SEM_PLATFORM_INT").getInt(null)
                Log.i(TAG, "Build.VERSION.SEM_PLATFORM_INT = " + oneUiVersion)
                overOneUi6 = oneUiVersion >= VERSION_6_1
            } catch (e: NoSuchFieldError) {
                Log.e(TAG, "NoSuchFieldError when check oneUI = $e")
            } catch (e: Exception) {
                Log.e(TAG, "Exception when check oneUI = $e")
            }
            return overOneUi6
        }
    }
}
