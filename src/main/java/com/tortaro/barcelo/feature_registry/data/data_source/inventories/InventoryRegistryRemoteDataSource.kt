/*
 * Retrofit interface for the inventory web service. Each suspend function POSTs its request object
 * as the serialized body to a path under inventarios, relative to the Retrofit base URL, and
 * returns the parsed response. These functions return the body type directly, so a non-2xx HTTP
 * status surfaces as an HttpException and a network error as an IOException. Callers must catch
 * both.
 */
package com.tortaro.barcelo.feature_registry.data.data_source.inventories

import com.tortaro.barcelo.feature_base.domain.model.BasicWebServiceResponse
import com.tortaro.barcelo.feature_registry.domain.model.DeleteRegistryRequest
import com.tortaro.barcelo.feature_registry.domain.model.SendRegistryResponse
import com.tortaro.barcelo.feature_registry.domain.model.inventory.CountsOwnershipRequest
import com.tortaro.barcelo.feature_registry.domain.model.inventory.CountsOwnershipResponse
import com.tortaro.barcelo.feature_registry.domain.model.inventory.CreatePartialInventoryRequest
import com.tortaro.barcelo.feature_registry.domain.model.inventory.CreatePartialInventoryResponse
import com.tortaro.barcelo.feature_registry.domain.model.inventory.InventoryStateReponse
import com.tortaro.barcelo.feature_registry.domain.model.inventory.InventoryStateRequest
import com.tortaro.barcelo.feature_registry.domain.model.inventory.PendingCountsRequest
import com.tortaro.barcelo.feature_registry.domain.model.inventory.PendingCountsResponse
import com.tortaro.barcelo.feature_registry.domain.model.inventory.SendInventoryRequest
import com.tortaro.barcelo.feature_registry.domain.model.inventory.TransferOwnershipRequest
import com.tortaro.barcelo.feature_registry.domain.model.inventory.UserPermissionResponse
import com.tortaro.barcelo.feature_registry.domain.model.inventory.UserPermissionsRequest
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Interfaz de los servicios web para la obtención de registros de inventario
 */
interface InventoryRegistryRemoteDataSource {

    @POST("inventarios/conteos_pendientes")
    suspend fun getUserPendingCounts(
        @Body request: PendingCountsRequest
    ): PendingCountsResponse

    @POST("inventarios/informar_estado")
    suspend fun getState(
        @Body request: InventoryStateRequest
    ): InventoryStateReponse

    @POST("inventarios/permisos_usuario")
    suspend fun getUserPermissions(
        @Body request: UserPermissionsRequest
    ): UserPermissionResponse

    @POST("inventarios/informar_propiedad")
    suspend fun getCountOwnership(
        @Body request: CountsOwnershipRequest
    ): CountsOwnershipResponse

    /**
     * Returns only the shared BasicWebServiceResponse, which deleteInventory also uses, so the
     * caller gets a status reply and no ownership data.
     */
    @POST("inventarios/transferir_propiedad")
    suspend fun transferOwnership(
        @Body request: TransferOwnershipRequest
    ): BasicWebServiceResponse

    /**
     * Updating a partial count reuses CreatePartialInventoryRequest and its response type, so
     * updates and creations share one payload shape.
     */
    @POST("inventarios/actualizar_conteo_parcial")
    suspend fun updateCount(
        @Body request: CreatePartialInventoryRequest
    ): CreatePartialInventoryResponse

    @POST("inventarios/borrado_conteo_parcial")
    suspend fun deleteInventory(
        @Body request: DeleteRegistryRequest
    ): BasicWebServiceResponse

    /**
     * Sending a count returns SendRegistryResponse, a type from the general registry model package
     * rather than the inventory one. DeleteRegistryRequest, used by deleteInventory, comes from
     * that same package.
     */
    @POST("inventarios/envio_conteo")
    suspend fun sendInventory(
        @Body request: SendInventoryRequest
    ): SendRegistryResponse
}
