/*
 * Wraps a lambda as a LiveData Observer that forwards each value. Equality and hashCode come from
 * the wrapped function, so wrappers sharing one lambda are interchangeable in observer
 * collections.
 */
package com.samsung.wearable.bandplugin.watchface.presentation.fragment

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class BandFaceFavoriteListObserver(private val function: (Any?) -> Unit) : Observer<Any?>, FunctionAdapter {

    override fun equals(other: Any?): Boolean {
        return  other is Observer<*> && other is FunctionAdapter && this.function == other.getFunctionDelegate()
    }

    override fun getFunctionDelegate(): Function<*> = function

    override fun hashCode(): Int {
        return this.function.hashCode()
    }

    override fun onChanged(value: Any?) {
        function.invoke(value)

    }
}
