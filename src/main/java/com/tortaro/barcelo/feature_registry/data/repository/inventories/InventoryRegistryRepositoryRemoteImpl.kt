/*
 * Adapts the inventory remote data source to the registry repository contract by wrapping each
 * network result in a CustomResponse that pairs a payload with a code. Each method that calls the
 * data source catches HttpException and reports its HTTP status, and catches any other exception
 * as -1, so callers get a value rather than a throw. The Any-typed contract methods cast their
 * argument to a specific inventory request, and a failed cast also ends in the -1 branch. The only
 * state is the injected data source.
 */
package com.tortaro.barcelo.feature_registry.data.repository.inventories

import com.tortaro.barcelo.feature_base.domain.model.BasicWebServiceResponse
import com.tortaro.barcelo.feature_base.domain.model.CustomResponse
import com.tortaro.barcelo.feature_registry.data.data_source.inventories.InventoryRegistryRemoteDataSource
import com.tortaro.barcelo.feature_registry.domain.model.DeleteRegistryRequest
import com.tortaro.barcelo.feature_registry.domain.model.SendRegistryResponse
import com.tortaro.barcelo.feature_registry.domain.model.inventory.CountsOwnershipRequest
import com.tortaro.barcelo.feature_registry.domain.model.inventory.CountsOwnershipResponse
import com.tortaro.barcelo.feature_registry.domain.model.inventory.CreatePartialInventoryRequest
import com.tortaro.barcelo.feature_registry.domain.model.inventory.InventoryStateReponse
import com.tortaro.barcelo.feature_registry.domain.model.inventory.InventoryStateRequest
import com.tortaro.barcelo.feature_registry.domain.model.inventory.PendingCountsRequest
import com.tortaro.barcelo.feature_registry.domain.model.inventory.SendInventoryRequest
import com.tortaro.barcelo.feature_registry.domain.model.inventory.TransferOwnershipRequest
import com.tortaro.barcelo.feature_registry.domain.model.inventory.UserPermissionResponse
import com.tortaro.barcelo.feature_registry.domain.model.inventory.UserPermissionsRequest
import com.tortaro.barcelo.feature_registry.domain.repository.RegistryRepository
import retrofit2.HttpException

class InventoryRegistryRepositoryRemoteImpl(
    private val inventoryRegistryRemoteDataSource: InventoryRegistryRemoteDataSource
) : RegistryRepository {

    override suspend fun getRegistry(
        codeCenter: String,
        codeStore: String,
        codeStockType: String
    ): CustomResponse<Any> {
        // Makes no remote call and always answers with a null payload and code -1.
        return CustomResponse(null, -1)
    }

    override suspend fun getRegistries(request: Any?): CustomResponse<List<Any>> {
        return try {
            val result =
                inventoryRegistryRemoteDataSource.getUserPendingCounts(request as PendingCountsRequest)
            // The result is treated as nullable, so a null body gives an empty list with code -1,
            // meaning an empty list alone does not signal success.
            val list = result?.pendingCounts ?: emptyList()
            val code = result?.errorCode ?: -1
            CustomResponse(list, code)
        } catch (e: HttpException) {
            // The payload is dropped and only the status is kept, so a 404 gives
            // CustomResponse(null, 404).
            CustomResponse(null, e.code())
        } catch (e: Exception) {
            CustomResponse(null, -1)
        }
    }

    override suspend fun sendRegistry(request: Any): CustomResponse<SendRegistryResponse> {
        return try {
            val result =
                inventoryRegistryRemoteDataSource.sendInventory(request as SendInventoryRequest)
            // The code comes from the body's errorCode, so a call that completes at the HTTP level
            // can still report a failure here.
            CustomResponse(result, result.errorCode)
        } catch (e: HttpException) {
            CustomResponse(null, e.code())
        } catch (e: Exception) {
            CustomResponse(null, -1)
        }
    }

    /**
     * Unlike the other methods, the payload is Unit in every branch, so only the code tells
     * success from failure.
     */
    override suspend fun deleteRegistry(request: DeleteRegistryRequest): CustomResponse<Unit> {
        return try {
            val result = inventoryRegistryRemoteDataSource.deleteInventory(request)
            // Reads responseCode from the result, not errorCode as the other inventory calls do.
            CustomResponse(Unit, result.responseCode)
        } catch (e: HttpException) {
            CustomResponse(Unit, e.code())
        }catch (e: Exception){
            CustomResponse(Unit, -1)
        }
    }

    override suspend fun updateRegistry(request: Any): CustomResponse<Any> {
        return try {
            val result =
                inventoryRegistryRemoteDataSource.updateCount(request as CreatePartialInventoryRequest)
            CustomResponse(result, result.errorCode)
        } catch (e: HttpException) {
            CustomResponse(null, e.code())
        } catch (e: Exception) {
            CustomResponse(null, -1)
        }
    }

    /**
     * Not part of RegistryRepository, so callers must hold this concrete class to reach this and
     * the methods below.
     */
    suspend fun getRegistriesPermissions(request: UserPermissionsRequest): CustomResponse<UserPermissionResponse> {
        return try {
            val result = inventoryRegistryRemoteDataSource.getUserPermissions(request)
            CustomResponse(result, result.errorCode)
        } catch (e: HttpException) {
            CustomResponse(null, e.code())
        } catch (e: Exception) {
            CustomResponse(null, -1)
        }
    }

    suspend fun getStatus(request: InventoryStateRequest): CustomResponse<InventoryStateReponse> {
        return try {
            val result = inventoryRegistryRemoteDataSource.getState(request)
            CustomResponse(result, result.errorCode)
        } catch (e: HttpException) {
            CustomResponse(null, e.code())
        } catch (e: Exception) {
            CustomResponse(null, -1)
        }
    }

    suspend fun getCountOwnership(request: CountsOwnershipRequest): CustomResponse<CountsOwnershipResponse> {
        return try {
            val result = inventoryRegistryRemoteDataSource.getCountOwnership(request)
            CustomResponse(result, result.errorCode)
        } catch (e: HttpException) {
            CustomResponse(null, e.code())
        } catch (e: Exception) {
            CustomResponse(null, -1)
        }
    }

    suspend fun transferOwnership(request: TransferOwnershipRequest): CustomResponse<BasicWebServiceResponse> {
        return try {
            val result = inventoryRegistryRemoteDataSource.transferOwnership(request)
            // Like deleteRegistry, this takes its code from responseCode of the basic response.
            CustomResponse(result, result.responseCode)
        } catch (e: HttpException) {
            CustomResponse(null, e.code())
        } catch (e: Exception) {
            CustomResponse(null, -1)
        }
    }
}
