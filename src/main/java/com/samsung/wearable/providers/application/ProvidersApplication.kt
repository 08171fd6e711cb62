/*
 * Holds process-wide references that the battery provider classes read through the getters.
 * `create` fills the context, band info provider and setup handler, and builds a
 * `SamsungAccountCompanion` initialised with that context. `destroy` clears the companion, context
 * and band info provider. Every getter returns null until `create` has run and again after
 * `destroy`, so callers go through `?.`.
 */
package com.samsung.wearable.providers.application

import android.annotation.SuppressLint
import android.content.Context
import android.util.Log
import com.samsung.wearable.providers.bandInfo.BandInfoProviderInterface
import com.samsung.wearable.providers.common.interfaces.HMSetupHandlerRequestInterface
import com.samsung.wearable.providers.samsungaccount.SamsungAccountCompanion

/**
 * The object keeps a `Context` in a static field, so the lint warning about leaking it is
 * suppressed here.
 */
@SuppressLint("StaticFieldLeak")
object ProvidersApplication {
    private const val TAG = "ProvidersApplication"

    var samsungAccountCompanion: SamsungAccountCompanion? = null
    // Callers read these both as properties and through get functions; the properties' JVM
    // getters take other names so that both forms stand.
    @get:JvmName("context")
    var context: Context? = null
    @get:JvmName("bandInfoProviderInstance")
    var bandInfoProviderInstance: BandInfoProviderInterface? = null
    /**
     * Read-only alias that returns the same object as `bandInfoProviderInstance`.
     */
    @get:JvmName("bandInfoProvider")
    val bandInfoProvider: BandInfoProviderInterface?
        get() = bandInfoProviderInstance
    var hmSetupHandlerRequestInstance: HMSetupHandlerRequestInterface? = null

    @JvmStatic
    fun create(
        context: Context?,
        bandInfoProvider: BandInfoProviderInterface?,
        hmSetupHandler: HMSetupHandlerRequestInterface
    ) {
        Log.i(TAG, "create")
        this.context = context
        bandInfoProviderInstance = bandInfoProvider
        hmSetupHandlerRequestInstance = hmSetupHandler
        // A new companion is built and initialised on each call, with the context passed in.
        samsungAccountCompanion = SamsungAccountCompanion().apply { init(context) }
    }

    fun destroy() {
        // The companion is destroyed with the context before the context field is set to null, so
        // it still receives a non-null context here.
        samsungAccountCompanion?.destroy(context)
        samsungAccountCompanion = null
        context = null
        bandInfoProviderInstance = null
    }

    fun getContext(): Context? = context

    fun getBandInfoProviderInstance(): BandInfoProviderInterface? = bandInfoProviderInstance

    fun getBandInfoProvider(): BandInfoProviderInterface? {
        return bandInfoProviderInstance
    }

    fun getHMSetupHandlerRequester(): HMSetupHandlerRequestInterface? {
        return hmSetupHandlerRequestInstance
    }
}
