package com.tortaro.barcelo.feature_stores.presentation

/**
 * An out-of-range index throws IndexOutOfBoundsException instead of returning null.
 */
internal class IndexedItemContentType(
    private val items: List<*>,
) : (Int) -> Any? {
    // Items share no specific content type; the lookup only checks the index is valid
    override fun invoke(index: Int): Any? {
        items[index]
        return null
    }
}
