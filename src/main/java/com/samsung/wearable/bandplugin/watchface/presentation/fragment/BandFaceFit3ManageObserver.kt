/*
 * Turns a lambda into a LiveData Observer. Two instances are equal when they wrap the same
 * function, and hashCode is that function's hash, keeping the two consistent.
 */
package com.samsung.wearable.bandplugin.watchface.presentation.fragment

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class BandFaceFit3ManageObserver(private val function: (Any?) -> Unit) : Observer<Any?>, FunctionAdapter {

    override fun onChanged(t: Any?) {
        function.invoke(t)
    }

    override fun equals(other: Any?): Boolean = other is Observer<*> && other is FunctionAdapter && this.function == other.getFunctionDelegate()

    override fun getFunctionDelegate(): Function<*> = function

    override fun hashCode(): Int = function.hashCode()
}
