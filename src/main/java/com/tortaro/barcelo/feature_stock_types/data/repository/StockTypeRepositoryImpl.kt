/*
 * Calls the remote data source and packs the outcome into a CustomResponse. Failures become a null
 * body with an error code instead of an exception.
 */
package com.tortaro.barcelo.feature_stock_types.data.repository

import com.tortaro.barcelo.feature_base.domain.model.CustomResponse
import com.tortaro.barcelo.feature_stock_types.data.data_source.StockTypeRemoteDataSource
import com.tortaro.barcelo.feature_stock_types.domain.model.StockType
import com.tortaro.barcelo.feature_stock_types.domain.model.StockTypeListRequest
import com.tortaro.barcelo.feature_stock_types.domain.repository.StockTypeRepository
import retrofit2.HttpException

class StockTypeRepositoryImpl(private val stockTypeRemoteDataSource: StockTypeRemoteDataSource) : StockTypeRepository {



    override suspend fun getStockTypesRemote(request: StockTypeListRequest): CustomResponse<List<StockType>> {

        // An HTTP error status gives that status code as the error code, for example 404. Any
        // other exception gives -1. Both cases give a null body.
        return try {
            val res = stockTypeRemoteDataSource.getStocks(request)
            // On success the body is the response's stock type list and the code is the server's
            // errorCode.
            CustomResponse(body = res?.stockTypeList, res?.errorCode ?: -1)
        } catch (e: HttpException) {
            CustomResponse(body = null, e.code())
        } catch (e: Exception) {
            CustomResponse(body = null, -1)

        }

    }
}
