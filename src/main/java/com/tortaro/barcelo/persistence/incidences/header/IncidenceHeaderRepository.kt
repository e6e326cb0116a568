/*
 * Repository over the incidence header DAO, built from the shared database instance. It forwards
 * inserts, deletes, listing and updates for each order, and supplies the next header id. Without a
 * DAO, writes are skipped and reads fall back to an empty list, -1 or 0.
 */
package com.tortaro.barcelo.persistence.incidences.header

import android.app.Application

import com.tortaro.barcelo.persistence.BarceloDatabase

class IncidenceHeaderRepository(application: Application) {
    private val incidencesHeaderDAO: IncidencesHeaderDAO? =
        BarceloDatabase.getInstance(context = application)
            ?.incidencesHeaderDAO()

    fun insertIncidenceHeader(incidencesHeader: IncidencesHeader) {
        incidencesHeaderDAO?.insertIncidenceHeader(incidencesHeader = incidencesHeader)
    }

    fun deleteIncidenceHeader(incidenceId: String, orderParentId: String) {
        incidencesHeaderDAO?.deleteIncidenceHeader(
            incidenceId = incidenceId,
            orderParentId = orderParentId
        )
    }

    fun deleteAllIncidenceHeader(orderParentId: String) {
        incidencesHeaderDAO?.deleteAllIncidenceHeader(orderParentId = orderParentId)
    }

    fun getIncidenceHeaderList(orderParentID: String): MutableList<IncidencesHeader> {
        // The DAO result is turned into a MutableList, and an empty one is returned when the DAO
        // is null.
        return incidencesHeaderDAO?.getIncidenceHeaderList(orderParentId = orderParentID)?.toMutableList()
            ?: mutableListOf()
    }

    fun updateIncidenceHeader(
        type: String,
        level: String,
        comment: String,
        incidenceId: String,
        orderParentId: String,
        description: String
    ): Int {
        // -1 marks that no DAO was available; any other value comes straight from the DAO.
        return incidencesHeaderDAO?.updateIncidenceHeader(
            type = type,
            level = level,
            comment = comment,
            incidenceId = incidenceId,
            orderParentId = orderParentId,
            description = description
        ) ?: -1
    }

    fun getNextIncidenceHeaderID(): Int {
        // Returns 0 when no DAO is available.
        return incidencesHeaderDAO?.getNextIncidenceHeaderID() ?: 0
    }
}
