/*
 * Serves the materials repository contract over the network through a remote data source. Calls
 * that reach the network share one pattern: cast the untyped request to its request model, cast
 * the reply to a nullable response model, and map the outcome to a CustomResponse. Its errorCode
 * is the server's codeError, the HTTP status on an HttpException, or -1 for a null reply or any
 * other failure. Deleting materials and updating expiration dates make no remote call here and
 * answer -1.
 */
package com.tortaro.barcelo.feature_materials.data.repository

import com.tortaro.barcelo.feature_base.domain.model.CustomResponse
import com.tortaro.barcelo.feature_materials.data.data_source.InventoryMaterialsRemoteDataSource
import com.tortaro.barcelo.feature_materials.domain.model.CountMaterialResponse
import com.tortaro.barcelo.feature_materials.domain.model.CountMaterialsRequest
import com.tortaro.barcelo.feature_materials.domain.model.InventoryMaterialRequest
import com.tortaro.barcelo.feature_materials.domain.model.MaterialsResponse
import com.tortaro.barcelo.feature_materials.domain.repository.MaterialsRepository
import com.tortaro.barcelo.feature_registry.domain.model.inventory.SendCountRequest

import retrofit2.HttpException

class InventoryMaterialRemoteRepositoryImpl(
    private val inventoryMaterialsRemoteDataSource: InventoryMaterialsRemoteDataSource
) : MaterialsRepository {

    /**
     * A null reply gives body null and errorCode -1; otherwise the reply's codeError is passed
     * through unchanged.
     */
    override suspend fun getMaterials(request: Any): CustomResponse<Any> {
        return try {
            val response = inventoryMaterialsRemoteDataSource.materialsList(
                request as InventoryMaterialRequest
            ) as MaterialsResponse?

            CustomResponse(
                body = response,
                errorCode = response?.codeError ?: -1
            )
        } catch (exception: HttpException) {
            // HttpException is caught before the general Exception so the status is kept; a 404
            // reply, for example, returns errorCode 404 with a null body.
            CustomResponse(body = null, errorCode = exception.code())
        } catch (exception: Exception) {
            // Any other failure, including a ClassCastException when the request or reply is not
            // the expected type, becomes -1.
            CustomResponse(body = null, errorCode = -1)
        }
    }

    override suspend fun getMaterialsByGroup(group: Any, registryId: Long): CustomResponse<Any> {
        TODO("Not yet implemented")
    }

    /**
     * Uses the same mapping as getMaterials, but the request must be a SendCountRequest and the
     * reply is read as a CountMaterialResponse.
     */
    override suspend fun updateCountMaterials(request: Any): CustomResponse<Any> {
        return try {
            val response = inventoryMaterialsRemoteDataSource.sendMaterialsList(
                request as SendCountRequest
            ) as CountMaterialResponse?

            CustomResponse(
                body = response, errorCode = response?.codeError ?: -1
            )
        } catch (exception: HttpException) {
            CustomResponse(body = null, errorCode = exception.code())
        } catch (exception: Exception) {
            CustomResponse(body = null, errorCode = -1)
        }
    }

    override suspend fun deleteMaterials(countId: String): CustomResponse<Unit> {
        // No data source call is made; callers always get errorCode -1 with a Unit body.
        return CustomResponse(body = Unit, errorCode = -1)
    }

    override suspend fun getCountMaterials(request: Any): CustomResponse<List<Any>> {
        return try {
            val response = inventoryMaterialsRemoteDataSource.getCountMaterials(
                request as CountMaterialsRequest
            ) as CountMaterialResponse?

            CustomResponse(
                body = response?.countMaterialResponseList,
                errorCode = response?.codeError ?: -1
            )
        } catch (exception: HttpException) {
            CustomResponse(body = null, errorCode = exception.code())
        } catch (exception: Exception) {
            CustomResponse(body = null, errorCode = -1)
        }
    }

    override suspend fun updateExpirationDate(
        materialId: Int,
        expirationDate: String
    ): CustomResponse<Unit> {
        // Like deleteMaterials, this returns -1 without contacting the data source, whatever
        // materialId and expirationDate are.
        return CustomResponse(body = Unit, errorCode = -1)
    }

    override suspend fun setAndGetRegistryPosition(
        registryId: String,
        position: Long
    ): CustomResponse<Long> {
        TODO("Not yet implemented")
    }

    override suspend fun getFavMaterials(registryId: Long): CustomResponse<Any> {
        TODO("Not yet implemented")
    }

    override suspend fun getRequestedMaterials(registryId: Long): CustomResponse<Any> {
        TODO("Not yet implemented")
    }
}
