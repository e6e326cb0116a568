/*
 * Wraps LineMaterialDAO, taken from the BarceloDatabase instance, so that callers never deal with
 * a missing database. Every call goes through a nullable DAO: when it is absent, inserts, deletes
 * and flag updates do nothing, list reads return an empty list, counted updates return 0, and
 * getMaterial returns null. Updates and deletes find a row by material position plus order id,
 * while getMaterial searches by material code.
 */
package com.tortaro.barcelo.persistence.material

import android.app.Application

import com.tortaro.barcelo.model.module.Traceabilitys
import com.tortaro.barcelo.persistence.BarceloDatabase

class LineMaterialRepository(application: Application) {

    //region Class Interface
    private val lineMaterialDAO: LineMaterialDAO?

    init {
        // getInstance may give null, so the DAO stays nullable and each method below must use a
        // safe call.
        val barceloDatabase = BarceloDatabase.getInstance(application)
        lineMaterialDAO = barceloDatabase?.lineMaterialDAO()
    }
    //endregion

    //region Class Process Repository

    //region Process Insert
    fun insertMaterial(material: LineMaterial) {
        lineMaterialDAO?.insertMaterial(material)
    }

    fun insertListMaterial(list: List<LineMaterial>) {
        lineMaterialDAO?.insertListMaterial(list)
    }
    //endregion

    //region Process Delete
    fun deleteMaterialAll(orderId: String) {
        lineMaterialDAO?.deleteMaterialAll(orderId)
    }

    fun deleteMaterialByCode(position: String, orderId: String) {
        lineMaterialDAO?.deleteMaterialByCode(position, orderId)
    }
    //endregion

    //region Process Query
    fun getMaterialList(orderId: String): List<LineMaterial> {
        return lineMaterialDAO?.getMaterialList(orderId)?: ArrayList()
    }

    /**
     * Takes orderId before position but passes position before orderId to the DAO. Callers must
     * follow this order, not the DAO's. The result is the number of rows changed, so 0 means no
     * line matched or there was no DAO.
     */
    fun updateStatusReceived(status: String, received: String, notReceived: String, orderId: String, position: String, quantitySelected: Float, deliveryFinal: String): Int {
        return lineMaterialDAO?.updateStatusReceived(status, received, notReceived, position, quantitySelected, deliveryFinal, orderId)?: 0
    }

    fun updateStatusReceivedForMaterialFromDelivery(status: String, received: String, notReceived: String, orderId: String, position: String, quantitySelected: Float, deliveryFinal: String): Int {
        return lineMaterialDAO?.updateStatusReceivedForMaterialFromDelivery(status, received, notReceived, position, quantitySelected, deliveryFinal, orderId)?: 0
    }

    fun updateStatusAndQuantityReceived(status: String, quantity: Float, received: String, notReceived: String, orderId: String, position: String, temperature: String?): Int {
        return lineMaterialDAO?.updateStatusAndQuantityReceived(status, quantity, received, notReceived, position, temperature, orderId)?: 0
    }

    /**
     * The argument order here is (orderId, position), while updateUnitSelected below takes
     * (position, orderId). Swapped strings still compile, so callers must match each method's own
     * order.
     */
    fun updateDeliveryFinalState(isFinalState: String, orderId: String, position: String): Int {
        return lineMaterialDAO?.updateDeliveryFinalState(isFinalState, position, orderId)?: 0
    }

    fun updateUnitSelected(umSelected: String, position: String, orderId: String): Int {
        return lineMaterialDAO?.updateUnitSelected(umSelected, position, orderId)?: 0
    }

    fun updateIsHaveIncidence(isHaveIncidence: Boolean, materialPosition: String, orderId: String) {
        lineMaterialDAO?.updateIsHaveIncidence(isHaveIncidence, materialPosition, orderId)
    }

    fun updateTraceabilities(traceabilitys: Traceabilitys, orderId: String, position: String) {
        lineMaterialDAO?.updateTraceability(traceabilitys, position, orderId)
    }

    /**
     * The DAO query is limited to one row, so firstOrNull returns that row, or null when no line
     * has this code in the order.
     */
    fun getMaterial(code: String, orderId: String): LineMaterial? {
        return lineMaterialDAO?.getMaterialByCode(code, orderId)?.firstOrNull()
    }
    //endregion

    //endregion
}
