/*
 * Wraps a header repository built from the application. Each method forwards its arguments in the
 * same order and returns the repository's result. The one exception is getNextIncidenceHeaderID,
 * which adds one to the value the repository reports.
 */
package com.tortaro.barcelo.merchandise.entries.incidence.header.business

import android.app.Application
import com.tortaro.barcelo.persistence.incidences.header.IncidenceHeaderRepository
import com.tortaro.barcelo.persistence.incidences.header.IncidencesHeader

class IncidenceHeaderPersistenceManager (val application: Application) {

    private var incidenceHeaderRepository: IncidenceHeaderRepository = IncidenceHeaderRepository(
        application
    )

    fun insertIncidenceHeader(incidencesHeader: IncidencesHeader) {
        incidenceHeaderRepository.insertIncidenceHeader(incidencesHeader)
    }

    fun deleteIncidenceHeader(incidenceId: String, orderParentId: String) {
        incidenceHeaderRepository.deleteIncidenceHeader(incidenceId,orderParentId)
    }

    fun deleteAllIncidenceHeader(orderParentId: String) {
        incidenceHeaderRepository.deleteAllIncidenceHeader(orderParentId)
    }

    fun getIncidenceHeaderList(orderParentID: String) : List<IncidencesHeader>  {
        return incidenceHeaderRepository.getIncidenceHeaderList(orderParentID)
    }

    /**
     * Arguments go through in this exact order, so callers must keep type, level, comment, ids and
     * description in these positions. The Int result is returned as the repository gives it.
     */
    fun updateIncidenceHeader(
        type: String,
        level: String,
        comment: String,
        incidenceId: String,
        orderParentId: String,
        description: String
    ): Int {
        return incidenceHeaderRepository.updateIncidenceHeader(
            type,
            level,
            comment,
            incidenceId,
            orderParentId,
            description
        )
    }

    fun getNextIncidenceHeaderID(): Int {
        // Adds one to the repository's value, so a reported 7 yields 8. At Int.MAX_VALUE the
        // addition wraps to a negative number.
        return incidenceHeaderRepository.getNextIncidenceHeaderID() + 1
    }
}
