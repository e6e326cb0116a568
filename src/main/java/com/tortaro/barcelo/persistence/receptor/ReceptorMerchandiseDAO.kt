/*
 * Room queries to add receptor names, list them all, and look up an id by name.
 */
package com.tortaro.barcelo.persistence.receptor

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query

@Dao
interface ReceptorMerchandiseDAO {

    @Insert
    fun insertReceptorMerchandise(receptor: ReceptorMerchandise)

    @Query("SELECT * FROM ReceptorMerchandise")
    fun getReceptorMerchandiseList(): List<ReceptorMerchandise>

    @Query(
        "SELECT receptorId FROM ReceptorMerchandise " +
        "WHERE receptor = :nameReceptor"
    )
    /**
     * Null if no row has this name; if several rows do, Room returns the first row's id.
     */
    fun getReceptorMerchandiseId(nameReceptor: String): Int?
}
