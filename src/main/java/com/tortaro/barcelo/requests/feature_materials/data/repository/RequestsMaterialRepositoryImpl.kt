/*
 * Adapts a remote materials data source to the MaterialsRepository contract and wraps every remote
 * result in a CustomResponse. Each remote-backed method casts its untyped request to a concrete
 * request model, calls the matching data-source method and maps the outcome the same way. A
 * returned response supplies its own codeError, an HttpException supplies its HTTP status code,
 * and a null response or any other exception gives -1.
 */
package com.tortaro.barcelo.requests.feature_materials.data.repository

import com.tortaro.barcelo.feature_base.domain.model.CustomResponse
import com.tortaro.barcelo.feature_materials.domain.model.CountMaterialResponse
import com.tortaro.barcelo.feature_materials.domain.model.CountMaterialsRequest
import com.tortaro.barcelo.feature_materials.domain.model.InventoryMaterialRequest
import com.tortaro.barcelo.feature_materials.domain.model.RequestsMaterialsResponse
import com.tortaro.barcelo.feature_materials.domain.repository.MaterialsRepository
import com.tortaro.barcelo.feature_registry.domain.model.inventory.SendCountRequest
import com.tortaro.barcelo.requests.feature_materials.data.data_source.RequestsMaterialsDataSource
import retrofit2.HttpException

class RequestsMaterialRepositoryImpl(
    private val requestsMaterialsDataSource: RequestsMaterialsDataSource
): MaterialsRepository {
    override suspend fun getMaterials(request: Any): CustomResponse<Any> {
        return try {
            // The cast sits inside the try block, so a request that is not an
            // InventoryMaterialRequest throws ClassCastException, which the generic catch turns
            // into CustomResponse(null, -1).
            val response = requestsMaterialsDataSource.materialsList(materialsListRequest = request as InventoryMaterialRequest)
            // The whole response object becomes the body; a null response gives
            // CustomResponse(null, -1).
            CustomResponse(response, response?.codeError ?: -1)
        } catch (exception: HttpException) {
            // HttpException has to be caught before Exception, because the more general catch
            // would otherwise absorb it; for example, an HTTP 404 yields CustomResponse(null,
            // 404).
            CustomResponse(null, exception.code())
        } catch (exception: Exception) {
            CustomResponse(null, -1)
        }
    }

    override suspend fun getMaterialsByGroup(group: Any, registryId: Long): CustomResponse<Any> {
        TODO("Not yet implemented")
    }

    override suspend fun updateCountMaterials(request: Any): CustomResponse<Any> {
        return try {
            // The same cast rule applies here: anything other than a SendCountRequest ends in the
            // generic catch with code -1.
            val response = requestsMaterialsDataSource.sendMaterialsList(sendCountRequest = request as SendCountRequest)
            CustomResponse(response, response?.codeError ?: -1)
        } catch (exception: HttpException) {
            CustomResponse(null, exception.code())
        } catch (exception: Exception) {
            CustomResponse(null, -1)
        }
    }

    override suspend fun deleteMaterials(countId: String): CustomResponse<Unit> {
        return CustomResponse<Unit>(Unit, -1)
    }

    override suspend fun getCountMaterials(request: Any): CustomResponse<List<Any>> {
        return try {
                val response = requestsMaterialsDataSource.getCountMaterials(countMaterialDataRequest = request as CountMaterialsRequest)
                // Only the list inside the response becomes the body, not the wrapper object,
                // which is what gives the CustomResponse<List<Any>> return type; a null response
                // gives a null body and -1.
                CustomResponse(response?.countMaterialResponseList, response?.codeError ?: -1)
        } catch (exception: HttpException) {
            CustomResponse(null, exception.code())
        } catch (exception: Exception) {
            CustomResponse(null, -1)
        }
    }

    override suspend fun updateExpirationDate(
        materialId: Int,
        expirationDate: String
    ): CustomResponse<Unit> {
        return CustomResponse<Unit>(Unit, -1)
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
