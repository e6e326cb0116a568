/*
 * Wraps the temporary image DAO so callers need only an Application; every call quietly does
 * nothing when the database instance is null.
 */
package com.tortaro.barcelo.persistence.incidenceimagepath_temp

import android.app.Application

import com.tortaro.barcelo.persistence.BarceloDatabase

class IncidenceImageTempRepository(application: Application) {
    /**
     * Nullable because getInstance may yield null; looked up once, when the repository is built.
     */
    private val incidenceImageTempDAO: IncidenceImageTempDAO? =
        BarceloDatabase.getInstance(context = application)
            ?.incidenceImagePathAuxDAO()

    fun insertImageTemp(incidenceImageTemp: IncidenceImageTemp) {
        incidenceImageTempDAO?.insertImageTemp(incidenceImageTemp = incidenceImageTemp)
    }

    fun deleteAllImagePathTemp() {
        incidenceImageTempDAO?.deleteAllImagePathTemp()
    }

    fun deleteImagePathTemp(imgPath: String) {
        incidenceImageTempDAO?.deleteImagePathTemp(imgPath = imgPath)
    }

    fun getAllImageTempList(): List<IncidenceImageTemp> {
        // An empty list stands in for the missing DAO, so callers never receive null.
        return incidenceImageTempDAO?.getAllImageTempList() ?: mutableListOf()
    }
}
