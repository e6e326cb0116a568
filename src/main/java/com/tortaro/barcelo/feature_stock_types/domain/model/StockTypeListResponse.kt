/*
 * Reply to the stock type list call: a server error code plus the parsed StockType list.
 */
package com.tortaro.barcelo.feature_stock_types.domain.model

import com.google.gson.annotations.SerializedName

data class StockTypeListResponse(
    @SerializedName("codigo_error")
    val errorCode: Int,
    @SerializedName("stock_types")
    val stockTypeList: List<StockType>
)
