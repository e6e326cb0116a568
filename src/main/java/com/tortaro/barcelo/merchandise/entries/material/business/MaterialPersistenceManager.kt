/*
 * Gives the material screens one entry point to the LineMaterialRepository, built from the
 * Application at construction. Each method passes its arguments straight to the repository method
 * of the same name and returns that method's result unchanged. The only exception is
 * getMaterialList, which copies the result into a mutable list.
 */
package com.tortaro.barcelo.merchandise.entries.material.business

import android.app.Application
import com.tortaro.barcelo.model.module.Traceabilitys
import com.tortaro.barcelo.persistence.material.LineMaterial
import com.tortaro.barcelo.persistence.material.LineMaterialRepository

class MaterialPersistenceManager(val application: Application) {

    private var repositoryLineMaterial: LineMaterialRepository = LineMaterialRepository(application)

    fun insertMaterial(material: LineMaterial) {
        repositoryLineMaterial.insertMaterial(material)
    }

    fun insertListMaterial(list: MutableList<LineMaterial>) {
        repositoryLineMaterial.insertListMaterial(list)
    }

    fun deleteMaterialAll(orderId: String) {
        repositoryLineMaterial.deleteMaterialAll(orderId)
    }

    /**
     * toMutableList returns a new list, so changes made by callers do not alter the list the
     * repository returned.
     */
    fun getMaterialList(orderId: String): MutableList<LineMaterial> {
        return repositoryLineMaterial.getMaterialList(orderId).toMutableList()
    }

    fun updateStatusReceived(
        status: String,
        received: String,
        notReceived: String,
        orderId: String,
        position: String,
        quantitySelected: Float,
        deliveryFinal: String,
    ): Int {
       // Arguments are passed in the same order they are received. Callers must put received and
       // notReceived before orderId and position.
       return repositoryLineMaterial.updateStatusReceived(
            status,
            received,
            notReceived,
            orderId,
            position,
            quantitySelected,
            deliveryFinal
        )
    }

    fun updateStatusReceivedForMaterialFromDelivery(
        status: String,
        received: String,
        notReceived: String,
        orderId: String,
        position: String,
        quantitySelected: Float,
        deliveryFinal: String,
    ): Int {
        return repositoryLineMaterial.updateStatusReceivedForMaterialFromDelivery(
            status,
            received,
            notReceived,
            orderId,
            position,
            quantitySelected,
            deliveryFinal
        )
    }

    /**
     * Unlike the two methods above, quantity comes second here, right after status, and
     * temperature may be null.
     */
    fun updateStatusAndQuantityReceived(
        status: String,
        quantity: Float,
        received: String,
        notReceived: String,
        orderId: String,
        position: String,
        temperature: String?
    ): Int {
       return repositoryLineMaterial.updateStatusAndQuantityReceived(
            status,
            quantity,
            received,
            notReceived,
            orderId,
            position,
            temperature
        )
    }

    /**
     * Here orderId comes before position. updateUnitSelected, updateIsHaveIncidence and
     * deleteMaterialByCode take position first, so arguments must be matched to each signature.
     */
    fun updateDeliveryFinalState(isFinalState: String, orderId: String, position: String) : Int {
        return repositoryLineMaterial.updateDeliveryFinalState(isFinalState, orderId, position)
    }

    fun updateUnitSelected(
        umSelected: String,
        position: String,
        orderId: String
    ) : Int {
        return  repositoryLineMaterial.updateUnitSelected(umSelected, position, orderId)
    }

    fun updateIsHaveIncidence(isHaveIncidence: Boolean, materialPosition: String, orderId: String) {
        repositoryLineMaterial.updateIsHaveIncidence(isHaveIncidence, materialPosition, orderId)
    }

    fun updateTraceabilities(
        traceabilitys: Traceabilitys,
        orderId: String,
        position: String,
    ) {
        repositoryLineMaterial.updateTraceabilities(traceabilitys, orderId, position)
    }

    fun deleteMaterialByCode(position: String, orderId: String) {
        repositoryLineMaterial.deleteMaterialByCode(position, orderId)
    }

    fun getMaterial(code: String, orderId: String): LineMaterial? {
        return repositoryLineMaterial.getMaterial(code, orderId)
    }
}
