/*
 * Forwards each LiveData value to the wrapped lambda. equals and hashCode follow that lambda,
 * matching any Observer that is also a FunctionAdapter with the same delegate.
 */
package com.samsung.wearable.bandplugin.watchface.presentation.fragment

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class BandFaceFit3CategoryListObserver(private val function: (Any?) -> Unit) : Observer<Any?>, FunctionAdapter {

    override fun onChanged(t: Any?) {
        function.invoke(t)
    }

    override fun equals(other: Any?): Boolean = other is Observer<*> && other is FunctionAdapter && this.function == other.getFunctionDelegate()

    override fun getFunctionDelegate(): Function<*> = function

    override fun hashCode(): Int = function.hashCode()
}
