/*
 * Forwards each call to LossInCurseDAO, fetched from BarceloDatabase.getInstance, which may give
 * null. Most methods then fall back to -1, null, an empty list or doing nothing.
 */
package com.tortaro.barcelo.persistence.loss

import android.app.Application
import com.tortaro.barcelo.persistence.BarceloDatabase

class LossInCurseRepository(application: Application) {

    /**
     * Resolved once, when the repository is built.
     */
    private val lossInCurseDAO = BarceloDatabase.getInstance(application)?.lossInCurseDAO()

    /**
     * Narrows the new row id to Int; when the DAO is null, the !! throws NullPointerException.
     */
    suspend fun insertLossInCurse(lossInCurse: LossInCurse): Int {
        return lossInCurseDAO?.insertLossInCurse(lossInCurse)?.toInt()!!
    }

    suspend fun deleteLossInCurse(id: Int) : Int {
        // -1 means no DAO; otherwise it is the count of deleted rows.
        return lossInCurseDAO?.deleteLossInCurse(id) ?: -1
    }

    suspend fun getLossInCurse(whCode: String, stockTypeId: Int, centerCode: String): LossInCurse? {
        return lossInCurseDAO?.getLossInCurse(whCode, stockTypeId, centerCode)
    }

    /**
     * invCode is written to the receptor column.
     */
    suspend fun updateLossInCurse(id: Int, invCode: String, lossDate: String, comment: String) : Int {
        return lossInCurseDAO?.updateLossInCurse(id, invCode, lossDate, comment) ?: -1
    }

    suspend fun deleteSignature(id :Int) {
        lossInCurseDAO?.deleteSignature(id)
    }

    /**
     * With no DAO this empty list looks the same as having no pending rows.
     */
    suspend fun getPendingLossesFromCenter(center: String) : List<LossInCurse> {
        return lossInCurseDAO?.getPendingLossesFromCenter(center) ?: arrayListOf()
    }

    suspend fun clearLossInCurse(id: Int) {
        lossInCurseDAO?.clearLossInCurse(id)
    }
}
