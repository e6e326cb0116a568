package com.tortaro.barcelo.merchandise.utils

// Wraps a value that observedValue hands out only once; later reads return null.
class DispatchOnce<T>(val value: T) {

    /**
     * Set on the first read of observedValue; reading value directly ignores this flag.
     */
    private var dispatched = false

    val observedValue: T?
        get() {
            return if (!dispatched) {
                dispatched = true
                value
            } else {
                null
            }
        }
}
