/*
 * Returns a new factory chosen by the reified type argument. Only BandCustomizeTabViewFactory is
 * recognised; any other type throws IllegalArgumentException.
 */
package com.samsung.wearable.bandplugin.watchface.presentation.factory

internal object CustomizeTabViewFactoryProducer {

    inline fun <reified T : CustomizeTabViewFactory> create(): CustomizeTabViewFactory {
        when (T::class) {
            BandCustomizeTabViewFactory::class -> return BandCustomizeTabViewFactory()
            else -> throw IllegalArgumentException()
        }

    }

}
