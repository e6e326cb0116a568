/*
 * Query parameters for historical entries, with the same field names and types as OrderRequest.
 */
package com.tortaro.barcelo.merchandise.entries.pending.model.request

data class HistoricalEntriesRequest(
    var center: String,
    var days: Int,
    var locale: String,
    var provider: String,
    var user: String
)
