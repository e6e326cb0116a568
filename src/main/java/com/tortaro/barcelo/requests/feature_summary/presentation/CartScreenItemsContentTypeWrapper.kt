/*
 * Turns a per-item content-type function into an index-based one by first reading the item at that
 * index.
 */
package com.tortaro.barcelo.requests.feature_summary.presentation

private class CartScreenItemsContentTypeWrapper(
    private val contentType: (item: Any?) -> Any?,
    private val items: List<Any?>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = contentType(items[index])
}
