/*
 * Wraps ReceptorMerchandiseDAO from the shared BarceloDatabase, turning a missing DAO into empty
 * results or no-ops.
 */
package com.tortaro.barcelo.persistence.receptor

import android.app.Application

import com.tortaro.barcelo.persistence.BarceloDatabase

class ReceptorMerchandiseRepository(application: Application) {

    private val receptorMerchandiseDAO: ReceptorMerchandiseDAO?

    init {
        // Stays null if BarceloDatabase gives no instance, and every method below checks for that.
        receptorMerchandiseDAO = BarceloDatabase.getInstance(application)?.receptorMerchandiseDAO()
    }

    fun getReceptorMerchandiseList(): List<ReceptorMerchandise> {
        // Gives an empty list when the DAO is unavailable.
        return receptorMerchandiseDAO?.getReceptorMerchandiseList() ?: mutableListOf()
    }

    fun getReceptorMerchandiseId(nameReceptor: String): Int? {
        // Null can mean either no matching name or no DAO.
        return receptorMerchandiseDAO?.getReceptorMerchandiseId(nameReceptor)
    }

    fun insertReceptorMerchandise(receptor: ReceptorMerchandise) {
        // Does nothing when the DAO is null.
        receptorMerchandiseDAO?.insertReceptorMerchandise(receptor)
    }
}
