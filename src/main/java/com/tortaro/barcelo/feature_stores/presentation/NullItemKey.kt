/*
 * Key function that ignores its item and returns null every time.
 */
package com.tortaro.barcelo.feature_stores.presentation

internal object NullItemKey : (Any?) -> Nothing? {
    override fun invoke(item: Any?): Nothing? = null
}
