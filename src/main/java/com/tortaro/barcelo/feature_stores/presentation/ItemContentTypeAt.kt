/*
 * Looks up the item at an index and returns the content type the wrapped function assigns it.
 */
package com.tortaro.barcelo.feature_stores.presentation

internal class ItemContentTypeAt(
    private val contentType: (Any?) -> Any?,
    private val items: List<*>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        return contentType(items[index])
    }
}
