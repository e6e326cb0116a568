/*
 * Parameters for fetching the detail of one historical entry, selected by both idOrder and
 * albaranId.
 */
package com.tortaro.barcelo.merchandise.entries.pending.model.request

data class DetailHistoricalEntryRequest(
    var locale: String,
    var idOrder: String,
    var albaranId: String,
    var user: String,
    var codeCenter: String
)
