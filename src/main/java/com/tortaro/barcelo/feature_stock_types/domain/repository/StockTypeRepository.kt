/*
 * Declares the remote source of stock types: it takes a list request and returns the stock types
 * wrapped in a CustomResponse.
 */
package com.tortaro.barcelo.feature_stock_types.domain.repository

import com.tortaro.barcelo.feature_base.domain.model.CustomResponse
import com.tortaro.barcelo.feature_stock_types.domain.model.StockType
import com.tortaro.barcelo.feature_stock_types.domain.model.StockTypeListRequest

interface StockTypeRepository {
    suspend fun getStockTypesRemote(
        request: StockTypeListRequest
    ): CustomResponse<List<StockType>>
}
