/*
 * Wraps a plain function as a LiveData Observer and passes each changed value to it unchanged.
 */
package com.tortaro.barcelo.merchandise.entries.incidence

import androidx.lifecycle.Observer

class FunctionObserver(private val function: (Any?) -> Unit) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        function(value)
    }

    /**
     * Equality and hash follow the wrapped function, so two wrappers around the same function
     * instance count as one observer.
     */
    override fun equals(other: Any?) =
        (other is FunctionObserver) && (function == other.function)

    override fun hashCode() = function.hashCode()
}
