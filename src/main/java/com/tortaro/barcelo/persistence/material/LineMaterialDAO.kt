package com.tortaro.barcelo.persistence.material

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.tortaro.barcelo.model.module.Traceabilitys

/**
 * Every query is scoped by OrderId, so the same MaterialPosition or MaterialCode in another order
 * is never touched. Updates and deletes match rows by MaterialPosition, lookups by MaterialCode,
 * and updateMarkedReturn by Id.
 */
@Dao
interface LineMaterialDAO {

    //region Process Insert
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertMaterial(material: LineMaterial)

    /**
     * REPLACE deletes a conflicting row and inserts the new one whole, so status, quantities,
     * warehouse or traceability set by the update queries below are overwritten by whatever the
     * incoming object holds.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertListMaterial(list: List<LineMaterial>)
    //endregion

    //region Process Delete
    /**
     * Delete all materials table LineMaterial ref orderId
     *
     * @param orderId Order
     */
    @Query("DELETE FROM LineMaterial where OrderId = :orderId")
    fun deleteMaterialAll (orderId: String)

    /**
     * Delete materials table LineMaterial ref position y orderId
     *
     * @param position posicion del material
     * @param orderId  Order
     */
    @Query("DELETE FROM LineMaterial where MaterialPosition = :position and OrderId = :orderId")
    fun deleteMaterialByCode (position: String, orderId: String)
    //endregion

    //region Process Query
    /**
     * Obtener materials table LineMaterial ref orderId, ordenados por posicion y descripcion
     *
     * @param orderId Order
     */
    @Query("SELECT * FROM LineMaterial where OrderId = :orderId order by cast(MaterialPosition as integer) asc , cast(MaterialDescription as text)")
    fun getMaterialList(orderId: String): List<LineMaterial>

    /**
     * LIKE matches any status containing this text, and SQLite's LIKE ignores ASCII case, so
     * longer or differently cased statuses that contain it also match.
     */
    @Query("SELECT * FROM LineMaterial where OrderId = :orderId and  StatusLabelsReceived like '%Tratada%'")
    fun getMaterialListWithStatusTreated(orderId: String): List<LineMaterial>

    /**
     * With several rows sharing a code in one order, LIMIT 1 without ORDER BY leaves it
     * unspecified which row is returned. The list holds at most one element.
     */
    @Query("SELECT * FROM LineMaterial where MaterialCode = :codeMaterial and OrderId = :orderId limit 1")
    fun getMaterialByCode(codeMaterial: String, orderId: String): List<LineMaterial>

    /**
     * Se actualizan los status de recibido y no recibido
     */
    @Query("Update LineMaterial set StatusLabelsReceived = :status , InventoryReceived = :received, InventoryNotReceived = :notReceived, DeliveriesReceived = :quantitySelected, LotReceived = :deliveryFinal where MaterialPosition = :position and OrderId = :orderId")
    fun updateStatusReceived(status: String, received: String, notReceived: String, position: String, quantitySelected: Float, deliveryFinal: String, orderId: String): Int

    /**
     * Se actualizan los status de recibido y no recibido
     */
    @Query("Update LineMaterial set StatusLabelsReceived = :status , InventoryReceived = :received, InventoryNotReceived = :notReceived, DeliveriesReceived = :quantitySelected, LotReceived = :deliveryFinal where MaterialPosition = :position and OrderId = :orderId")
    fun updateStatusReceivedForMaterialFromDelivery(status: String, received: String, notReceived: String, position: String, quantitySelected: Float, deliveryFinal: String, orderId: String): Int

    /**
     * Se actualizan los status de recibido y no recibido y la cantidad recibida
     */
    @Query("Update LineMaterial set StatusLabelsReceived = :status, QuantityReceivedTemporal = :quantity, InventoryReceived = :received, InventoryNotReceived = :notReceived, Temperature= :temperature where MaterialPosition = :position and OrderId = :orderId")
    fun updateStatusAndQuantityReceived(status: String, quantity: Float, received: String, notReceived: String, position: String, temperature: String?, orderId: String): Int

    /**
     * Se actualiza el estado de entrega final para una seleccion de materiales
     */
    @Query("Update LineMaterial set IsFinalState = :isFinalState where MaterialPosition = :position and OrderId = :orderId")
    fun updateDeliveryFinalState(isFinalState: String, position: String, orderId: String): Int

    /**
     * Se actualiza la unidad de medida para un LineMaterial
     */
    @Query("Update LineMaterial set UMSelected = :umSelected where MaterialPosition = :position and OrderId = :orderId")
    fun updateUnitSelected(umSelected: String, position: String, orderId: String): Int

    /**
     * Se actualiza la linea de material si se encuentra marcada la casilla de incidencia
     */
    @Query("Update LineMaterial set IsHaveIncidence = :isHaveIncidence where MaterialPosition = :materialPosition and OrderId = :orderId")
    fun updateIsHaveIncidence(isHaveIncidence: Boolean, materialPosition: String, orderId: String)

    /**
     * Se actualiza la trazabilidad del material seleccionado
     */
    @Query("UPDATE LineMaterial SET Traceabilities = :traceabilities WHERE MaterialPosition = :position AND OrderId = :orderId")
    fun updateTraceability(traceabilities: Traceabilitys?, position: String, orderId: String): Unit

    /**
     * Actualiza todos los materiales para un almacen
     */
    @Query("Update LineMaterial set WarehouseCode = :warehouseCode, WarehouseName = :warehouseName where OrderId = :orderId")
    fun updateMaterialsWarehouse(warehouseCode: String, warehouseName: String, orderId: String)

    /**
     * Actualiza el almacen de un material
     */
    @Query("Update LineMaterial set WarehouseCode = :warehouseCode, WarehouseName = :warehouseName where MaterialPosition = :materialCode and OrderId = :orderId")
    fun updateMaterialWarehouse(materialCode: String, warehouseCode: String, warehouseName: String, orderId: String)

    /**
     * Actualiza el estado de marcado para retorno del material seleccionado
     */
    @Query("UPDATE LineMaterial SET MarkedForReturn = :markedReturn WHERE Id = :materialId")
    suspend fun updateMarkedReturn(markedReturn: Boolean, materialId: Int)

    //endregion
}
