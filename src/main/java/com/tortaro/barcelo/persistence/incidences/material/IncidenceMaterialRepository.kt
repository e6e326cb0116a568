/*
 * Thin layer over IncidenceMaterialDAO, which it gets once from the BarceloDatabase instance at
 * construction. The DAO may be null, so each method passes its arguments through a safe call.
 * Without a DAO, writes are skipped and the methods that return values fall back to fixed results:
 * an empty list, -1 for updates and 0 for the next id.
 */
package com.tortaro.barcelo.persistence.incidences.material

import android.app.Application
import com.tortaro.barcelo.persistence.BarceloDatabase

class IncidenceMaterialRepository (application: Application) {

    private val incidenceMaterialDAO : IncidenceMaterialDAO?

    init {
        val db = BarceloDatabase.getInstance(application)
        // The accessor's return value is stored as IncidenceMaterialDAO, and it is null whenever
        // db is null.
        incidenceMaterialDAO = db?.incidenceDAO()
    }

    fun insertIncidenceMaterial (incidencesMaterial: IncidencesMaterial){
        incidenceMaterialDAO?.insertIncidenceMaterial( incidencesMaterial)
    }

    fun deleteIncidenceMaterial(id: Int){
         incidenceMaterialDAO?.deleteIncidenceMaterial(id)
    }

    fun deleteAllIncidenceMaterial(orderParentId: String){
        incidenceMaterialDAO?.deleteAllIncidenceMaterial(orderParentId)
    }

    fun getIncidenceMaterialList(orderParentID: String, positionMaterial: String): List<IncidencesMaterial>{
        return incidenceMaterialDAO?.getIncidenceMaterialList(orderParentID, positionMaterial) ?: ArrayList<IncidencesMaterial>()
    }

    fun updateIncidenceMaterial(type: String, level: String, comment: String, description: String,  positionMaterial : String, orderParentId: String, incidenceId: Int) : Int{
        // -1 can only come from a missing DAO, since the query itself returns a count of 0 or
        // more. This lets callers tell "no database" apart from "no row matched".
        return incidenceMaterialDAO?.updateIncidenceMaterial(type, level, comment, description, positionMaterial, orderParentId, incidenceId) ?: -1
    }

    fun getNextIncidenceMaterialID() : Int {
        // The query never returns less than 1, so 0 here means the DAO was unavailable.
        return incidenceMaterialDAO?.getNextIncidenceMaterialID() ?: 0
    }

}
