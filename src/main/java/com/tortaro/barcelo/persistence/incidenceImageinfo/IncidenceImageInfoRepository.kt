package com.tortaro.barcelo.persistence.incidenceImageinfo

import android.app.Application

import com.tortaro.barcelo.persistence.BarceloDatabase

/**
 * Gives callers insert, delete and list calls over IncidenceImageInfo rows, running each one
 * synchronously on the calling thread.
 */
class IncidenceImageInfoRepository (application: Application) {

    /**
     * Resolved once at construction, and null whenever getInstance returns null, which turns every
     * call below into a no-op.
     */
    private val incidenceImageInfoDAO = BarceloDatabase.getInstance(application)?.incidenceImagePathDAO()

    fun insert(incidenceImageInfo: IncidenceImageInfo) {
        incidenceImageInfoDAO?.insert(incidenceImageInfo)
    }
    fun deleteIncidenceImagePath(incidenceId: String, orderParentId: String) {
        incidenceImageInfoDAO?.deleteIncidenceImagePath(incidenceId, orderParentId)
    }
    fun getIncidenceImagePathList(orderParentID: String, incidenceId: String): List<IncidenceImageInfo> {
        // Falls back to an empty list when the DAO is unavailable.
        return incidenceImageInfoDAO?.getIncidenceImagePathList(orderParentID, incidenceId) ?: ArrayList()
    }

}
