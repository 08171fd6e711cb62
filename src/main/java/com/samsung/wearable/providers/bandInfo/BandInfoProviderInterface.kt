/*
 * Contract for reading details of a connected band by its Bluetooth address, and for requesting
 * its battery state. Listeners are registered and removed under an integer key. Battery readings
 * reach those listeners as `BandInfoListener.onReceiveBatteryInfo`.
 */
package com.samsung.wearable.providers.bandInfo

interface BandInfoProviderInterface {
    /**
     * `BandBatteryLinkResource` uses this value as the address that it passes to the per-address
     * getters.
     */
    fun getConnectedDeviceId(): String?

    fun getModelName(btAddress: String): String?

    fun getAliasName(btAddress: String): String?

    fun getModelNumber(btAddress: String): String?

    fun getSerialNumber(btAddress: String): String?

    fun getBatteryLevel(btAddress: String): Byte

    fun getBinaryVersion(btAddress: String): String?

    fun getBandSalesCode(btAddress: String): String?

    fun getBandChipID(btAddress: String): String?

    fun getRsrcVersion(btAddress: String): String?

    fun getBandSKUCode(btAddress: String): String?

    fun registerBandInfoListener(hashCode: Int, bandInfoListener: BandInfoListener)

    /**
     * The key must match the one given to `registerBandInfoListener` for the same listener.
     */
    fun unRegisterBandInfoListener(hashCode: Int)

    fun requestBatteryInfo()

    /**
     * `BandBatteryInfoProvider` passes 0 to stop syncing and 1 to start it, and forwards the
     * returned int as its result code.
     */
    fun requestBatteryInfoSync(batterySyncMode: Int): Int

    fun isSupported(btAddress: String, deviceStatus: Int): Boolean

    fun isInitialized(btAddress: String): Boolean

    fun isCharging(btAddress: String): Boolean

    fun isLocaleSupported(btAddress: String): Boolean
}
