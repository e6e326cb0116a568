/*
 * Builds an item key from an index and the list item found there.
 */
package com.tortaro.barcelo.feature_stores.presentation

internal class IndexedItemKey(
    private val key: (Int, Any?) -> Any,
    private val items: List<*>,
) : (Int) -> Any {
    override fun invoke(index: Int): Any {
        return key(index, items[index])
    }
}
