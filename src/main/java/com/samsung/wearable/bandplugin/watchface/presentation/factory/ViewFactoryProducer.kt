/*
 * Returns a new BandFaceViewFactory chosen by the reified type argument. Only
 * BandFaceFit3ViewFactory is supported; any other type throws IllegalArgumentException.
 */
package com.samsung.wearable.bandplugin.watchface.presentation.factory

internal object ViewFactoryProducer {

    inline fun <reified T : BandFaceViewFactory> create(): BandFaceViewFactory {
        when (T::class) {
            BandFaceFit3ViewFactory::class -> return BandFaceFit3ViewFactory()
            else -> throw IllegalArgumentException()
        }

    }

}
