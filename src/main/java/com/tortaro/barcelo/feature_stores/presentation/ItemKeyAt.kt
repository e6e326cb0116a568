/*
 * Turns a list index into a key by applying the key function to that item.
 */
package com.tortaro.barcelo.feature_stores.presentation

internal class ItemKeyAt(
    private val key: (Any?) -> Any,
    private val items: List<*>,
) : (Int) -> Any {
    override fun invoke(index: Int): Any {
        return key(items[index])
    }
}
