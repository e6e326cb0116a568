/*
 * Implements the registry repository by reading, updating and deleting stored requests through the
 * local data source, and sending new ones through the remote one. Each method wraps its result in
 * a CustomResponse. The local methods report errorCode 0, except getRegistries when it has no
 * data. sendRegistry reports the server's own code, the HTTP status or -1. Arguments typed Any are
 * cast to concrete request types, so callers must pass the class each method expects.
 */
package com.tortaro.barcelo.requests.feature_registry.data.repository

import com.tortaro.barcelo.feature_base.domain.model.CustomResponse
import com.tortaro.barcelo.feature_registry.data.data_source.requests.RequestRegistryLocalDataSource
import com.tortaro.barcelo.feature_registry.domain.model.DeleteRegistryRequest
import com.tortaro.barcelo.feature_registry.domain.model.SendRegistryResponse
import com.tortaro.barcelo.feature_registry.domain.model.request.RequestRegistry
import com.tortaro.barcelo.feature_registry.domain.repository.RegistryRepository
import com.tortaro.barcelo.requests.feature_registry.data.data_source.RequestRegistryRemoteDataSource
import com.tortaro.barcelo.requests.feature_registry.domain.model.SendRequestRequest

import retrofit2.HttpException

class RequestRegistryRepositoryImpl(
    private val localDataSource: RequestRegistryLocalDataSource,
    private val remoteDataSource: RequestRegistryRemoteDataSource
) : RegistryRepository {

    override suspend fun getRegistry(
        codeCenter: String,
        codeStore: String,
        codeStockType: String
    ): CustomResponse<Any> {
        // Whatever the lookup returns is passed back unchecked with errorCode 0.
        val data = localDataSource.getRequestByHeaderData(codeCenter, codeStore, codeStockType)

        return CustomResponse(body = data, errorCode = 0)
    }

    override suspend fun getRegistries(request: Any?): CustomResponse<List<Any>> {
        // A safe cast: a null or non-String request leaves owo null, so the local lookup is
        // skipped.
        val owo = request as? String

        val data = owo?.let {
            localDataSource.getPendingRequestFromCenter(it)
        }

        // A missing center or no result is reported as -1
        return CustomResponse(body = data, errorCode = if (data != null) 0 else -1)
    }

    override suspend fun sendRegistry(request: Any): CustomResponse<SendRegistryResponse> {
        return try {
            // If the argument is the wrong type, the cast throws ClassCastException, which the
            // generic catch below turns into -1.
            val request = request as SendRequestRequest
            val data = remoteDataSource.sendRegistry(request)

            // The server's own error code decides whether the request was accepted.
            CustomResponse(body = data, errorCode = data.errorCode)
        } catch (e: HttpException) {
            // Retrofit raises HttpException for non-2xx replies, so a status such as 500 becomes
            // the errorCode.
            return CustomResponse(body = null, errorCode = e.code())
        } catch (e: Exception) {
            // Network or parsing failures end here as -1.
            return CustomResponse(body = null, errorCode = -1)
        }
    }

    override suspend fun deleteRegistry(request: DeleteRegistryRequest): CustomResponse<Unit> {
        // Every entry is deleted; non-numeric text throws, and nothing here catches it.
        request.uuidList.forEach { uuid ->
            val id = uuid.toLong()

            // Each request row is removed before its materials; if a later id fails, the earlier
            // ids stay deleted.
            localDataSource.deleteRequest(id)
            localDataSource.deleteMaterials(id)
        }

        return CustomResponse(body = Unit, errorCode = 0)
    }

    override suspend fun updateRegistry(request: Any): CustomResponse<Any> {
        // This cast sits outside any try, so a wrong argument type throws to the caller.
        val request = request as RequestRegistry

        val data = localDataSource.updateRequest(request)

        return CustomResponse(body = data, errorCode = 0)
    }
}
