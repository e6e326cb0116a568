/*
 * Thin wrapper over IncidenceImageTempRepository, built from the Application, for the temporary
 * incidence image-path rows. It inserts a row, deletes one row by its path or all rows, and reads
 * every row.
 */
package com.tortaro.barcelo.merchandise.entries.incidence.business

import android.app.Application

import com.tortaro.barcelo.persistence.incidenceimagepath_temp.IncidenceImageTemp
import com.tortaro.barcelo.persistence.incidenceimagepath_temp.IncidenceImageTempRepository

class IncidenceImagePathTempPersistenceManager(application: Application) {
    private var incidenceImagePathTempRepository = IncidenceImageTempRepository(application)
    /**
     * Exposes the Application the repository was created with.
     */
    val application: Application = application

    fun insertImageTemp(incidenceImageTemp: IncidenceImageTemp) {
        incidenceImagePathTempRepository.insertImageTemp(incidenceImageTemp)
    }

    fun deleteAllImagePathTemp() {
        incidenceImagePathTempRepository.deleteAllImagePathTemp()
    }

    /**
     * The row to delete is chosen by its imgPath string.
     */
    fun deleteImagePathTemp(imgPath: String) {
        incidenceImagePathTempRepository.deleteImagePathTemp(imgPath)
    }
    fun getAllImageTempList(): List<IncidenceImageTemp> = incidenceImagePathTempRepository.getAllImageTempList()

}
