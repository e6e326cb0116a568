/*
 * Turns the user, locale, center and warehouse values into a StockTypeListRequest and fetches
 * stock types through the repository. It marks entries that have a provider code in place, then
 * maps error code 2 or a missing body to an empty list with code 0.
 */
package com.tortaro.barcelo.feature_stock_types.domain.use_cases

import com.tortaro.barcelo.feature_base.domain.model.CustomResponse
import com.tortaro.barcelo.feature_stock_types.domain.model.StockType
import com.tortaro.barcelo.feature_stock_types.domain.model.StockTypeListRequest
import com.tortaro.barcelo.feature_stock_types.domain.repository.StockTypeRepository
import javax.inject.Inject

class GetStockTypesRemote @Inject constructor(
    private val stockTypeRepository: StockTypeRepository
) {
    suspend operator fun invoke(
        user: String,
        locale: String,
        codeCenter: String,
        codeWarehouse: String
    ): CustomResponse<List<StockType>> {
        val requestModel = StockTypeListRequest(
            user,
            locale,
            codeCenter,
            codeWarehouse
        )

        // Stock types with a provider code are flagged as slogan entries
        val response = stockTypeRepository.getStockTypesRemote(requestModel).also {
            if (it.errorCode != 2 && it.body != null)
                it.body?.forEach { stockType ->
                    if (stockType.provCode.isNotBlank() && stockType.provCode != "0")
                        // Example: a provCode of "0" or "  " leaves isSlogan untouched, while any
                        // other non-blank code sets it. This changes the objects the repository
                        // returned.
                        stockType.isSlogan = true
                }
        }
        // Any other error code passes through unchanged, together with its body.
        return if (response.errorCode == 2 || response.body == null)
            CustomResponse(emptyList(), 0)
        else CustomResponse(response.body ?: emptyList(), response.errorCode)
    }
}
