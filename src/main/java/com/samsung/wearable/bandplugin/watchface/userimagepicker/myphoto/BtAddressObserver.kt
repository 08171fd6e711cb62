/*
 * Wraps a Kotlin function as a LiveData Observer whose identity is the wrapped function.
 */
package com.samsung.wearable.bandplugin.watchface.userimagepicker.myphoto

import androidx.lifecycle.Observer

import kotlin.jvm.internal.FunctionAdapter

internal class BtAddressObserver(private val function: (Any?) -> Unit): Observer<Any?>, FunctionAdapter {

    /**
     * Two wrappers around the same function are equal and share a hash code, so a lookup by equals
     * finds an observer that was registered through a different wrapper. LiveData's removeObserver
     * is one such lookup.
     */
    override fun equals(other: Any?): Boolean {
        return other is Observer<*> && other is FunctionAdapter && getFunctionDelegate() == other.functionDelegate
    }

    override fun getFunctionDelegate(): Function<*> = function

    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }

    override fun onChanged(t: Any?) {
        function.invoke(t)
    }
}
