/*
 * Wraps the historic inventories service behind the generic RegistriesRepository, whose methods
 * take requests typed as Any. Each method casts the request to the type its endpoint expects,
 * calls the service and packs the outcome into a CustomResponse. Code 0 means success, an HTTP
 * failure carries the server status with null data, and any other exception gives -1.
 */
package com.tortaro.barcelo.feature_pending.data.repository

import com.tortaro.barcelo.feature_base.domain.model.CustomResponse
import com.tortaro.barcelo.feature_pending.data.data_source.HistoricInventoriesRemoteDataSource
import com.tortaro.barcelo.feature_pending.domain.model.RegistriesListRequest
import com.tortaro.barcelo.feature_pending.domain.model.inventories.HistoricInventoryRequest
import com.tortaro.barcelo.feature_pending.domain.repository.RegistriesRepository
import retrofit2.HttpException

class HistoricInventoriesRepositoryImpl(private val dataSource: HistoricInventoriesRemoteDataSource): RegistriesRepository {

    override suspend fun getRegistriesList(request: Any): CustomResponse<List<Any?>> {
        return try {
            // A request of any other type throws ClassCastException here, which the generic catch
            // below turns into code -1.
            val res = dataSource.historicalInventoriesListInfo(request as RegistriesListRequest)
            // Only the historicInventories list is passed on; the rest of the list response is
            // dropped.
            CustomResponse<List<Any?>>(res.historicInventories, 0)
        } catch (e: HttpException) {
            // Because the HTTP status becomes the code, callers can tell a server rejection from
            // -1, which covers network, parsing and cast failures.
            CustomResponse<List<Any?>>(null, e.code())
        } catch (e: Exception) {
            CustomResponse<List<Any?>>(null, -1)
        }
    }

    override suspend fun getRegistry(request: Any): CustomResponse<Any?> {
        return try  {
            val res = dataSource.historicInventory(request as HistoricInventoryRequest)
            // Unlike the list call, the whole response object is returned as the data.
            CustomResponse<Any?>(res, 0)
        } catch (e: HttpException) {
            CustomResponse<Any?>(null, e.code())
        } catch (e: Exception) {
            CustomResponse<Any?>(null, -1)
        }
    }
}
