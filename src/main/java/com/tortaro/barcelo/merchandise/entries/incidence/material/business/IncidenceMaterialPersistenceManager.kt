/*
 * Wraps one IncidenceMaterialRepository, created from the application when the manager is
 * constructed, and forwards insert, delete, list and update calls for material incidences to it
 * unchanged. Deletes work either on one row by its numeric id or on every row of an order parent
 * id. Lists are scoped by an order parent id and a material position. The one call that changes a
 * result is getNextIncidenceMaterialID, which adds one to the repository's value.
 */
package com.tortaro.barcelo.merchandise.entries.incidence.material.business

import android.app.Application
import com.tortaro.barcelo.persistence.incidences.material.IncidenceMaterialRepository
import com.tortaro.barcelo.persistence.incidences.material.IncidencesMaterial

class IncidenceMaterialPersistenceManager (val application: Application) {

    private var incidenceMaterialRepository : IncidenceMaterialRepository =
        IncidenceMaterialRepository(application)

    fun insertIncidenceMaterial(incidencesMaterial: IncidencesMaterial) {
        incidenceMaterialRepository.insertIncidenceMaterial(incidencesMaterial)
    }

    /**
     * Removes a single incidence by its numeric id, whereas deleteAllIncidenceMaterial clears all
     * of them for an order parent.
     */
    fun deleteIncidenceMaterial(id : Int) {
        incidenceMaterialRepository.deleteIncidenceMaterial(id)
    }

    fun deleteAllIncidenceMaterial(orderParentId: String) {
        incidenceMaterialRepository.deleteAllIncidenceMaterial(orderParentId)
    }

    fun getIncidenceMaterialList(orderParentID: String, positionMaterial: String) : List<IncidencesMaterial> {
        return incidenceMaterialRepository.getIncidenceMaterialList(orderParentID, positionMaterial)
    }


    /**
     * Hands all seven values to the repository in the same order and gives back its Int result
     * untouched.
     */
    fun updateIncidenceMaterial(type: String,
                                level: String,
                                comment: String,
                                description: String,
                                positionMaterial: String,
                                orderParentId: String,
                                incidenceId: Int): Int {
        return incidenceMaterialRepository.updateIncidenceMaterial(type,level,comment,description,positionMaterial,orderParentId,incidenceId)
    }

    fun getNextIncidenceMaterialID(): Int {
       // The DAO (IncidenceMaterialDAO_Impl) gives the highest stored id, so one more is the id
       // the next inserted row gets. Nothing is reserved, so two calls before an insert return
       // the same id.
       return incidenceMaterialRepository.getNextIncidenceMaterialID() + 1
    }
}
