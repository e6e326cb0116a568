/*
 * Turns a per-item key function into an index-based one by first reading the item at that index.
 */
package com.tortaro.barcelo.requests.feature_summary.presentation

private class CartScreenItemsKeyWrapper(
    private val key: (item: Any?) -> Any,
    private val items: List<Any?>
) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(items[index])
}
