/*
 * Wraps a function as a lifecycle Observer whose equality and hash come from the wrapped function,
 * so two adapters over one lambda match.
 */
package com.tortaro.barcelo.merchandise.entries.delivery.view

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

private class FunctionObserver<T>(private val function: (T) -> Unit) : Observer<T>, FunctionAdapter {
    override fun equals(other: Any?): Boolean {
        // This comparison lets removeObserver find an adapter that was built from the same
        // function instance.
        return other is Observer<*> && other is FunctionAdapter && functionDelegate == other.functionDelegate
    }

    override fun getFunctionDelegate(): Function<*> = function
    override fun hashCode(): Int = functionDelegate.hashCode()
    override fun onChanged(value: T) {
        function(value)
    }
}
