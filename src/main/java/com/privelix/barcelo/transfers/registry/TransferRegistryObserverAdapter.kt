/*
 * Wraps a one-argument function as a LiveData Observer whose equality and hash follow the wrapped
 * function, so two adapters around the same function count as equal.
 */
package com.privelix.barcelo.transfers.registry

import androidx.lifecycle.Observer

import kotlin.jvm.internal.FunctionAdapter

class TransferRegistryObserverAdapter(private val function: Function1<Any?, Unit>) :
    Observer<Any?>, FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> = function

    override fun onChanged(value: Any?) {
        function.invoke(value)
    }

    override fun equals(other: Any?): Boolean {
        val thisFunctionDelegate = getFunctionDelegate()
        // Any Observer that is also a FunctionAdapter with an equal delegate matches, whatever its
        // class.
        return if (other is Observer<*> && other is FunctionAdapter)
            thisFunctionDelegate == other.getFunctionDelegate()
        else false
    }

    override fun hashCode(): Int = getFunctionDelegate().hashCode()
}
