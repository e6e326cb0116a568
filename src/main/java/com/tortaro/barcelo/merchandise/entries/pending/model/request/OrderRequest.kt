/*
 * Query parameters that PendingDataManager.getListOrder sends to getOrdersList; every field is
 * mutable.
 */
package com.tortaro.barcelo.merchandise.entries.pending.model.request

data class OrderRequest(
    var center: String,
    var days: Int,
    var locale: String,
    var provider: String,
    var user: String
)
