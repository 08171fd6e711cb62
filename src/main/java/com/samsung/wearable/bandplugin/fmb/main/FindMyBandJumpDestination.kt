/*
 * A closed set of destinations for a find-band jump; only the last one carries a version name.
 */
package com.samsung.wearable.bandplugin.fmb.main

sealed class FindMyBandJumpDestination {
    object NotSupported : FindMyBandJumpDestination()
    object FindMyBandHome : FindMyBandJumpDestination()
    object SupportSamsungFind : FindMyBandJumpDestination()
    data class SamsungFind(val sFindVersionName: String) : FindMyBandJumpDestination()
}
