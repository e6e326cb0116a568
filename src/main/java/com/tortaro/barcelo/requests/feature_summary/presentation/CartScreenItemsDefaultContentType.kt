/*
 * Default content-type function that returns null for every item.
 */
package com.tortaro.barcelo.requests.feature_summary.presentation

internal data object CartScreenItemsDefaultContentType : (Any?) -> Nothing? {
    override fun invoke(item: Any?): Nothing? {
        return null
    }
}
