/*
 * Room DAO that inserts IncidenceImageInfo rows and reads or deletes them by orderParentId and
 * incidenceId together.
 */
package com.tortaro.barcelo.persistence.incidenceImageinfo

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query

@Dao
interface IncidenceImageInfoDAO {

    @Insert
    fun insert(incidenceImageInfo: IncidenceImageInfo)

    /**
     * Because incidenceId is the primary key, this list holds at most one row.
     */
    @Query("SELECT * FROM IncidenceImageInfo WHERE orderParentId = :orderParentID AND incidenceId = :incidenceId ")
    fun getIncidenceImagePathList(orderParentID: String, incidenceId: String): List<IncidenceImageInfo>

    /**
     * Parameters bind by name, so their order here need not follow the query.
     */
    @Query("DELETE FROM IncidenceImageInfo WHERE orderParentId = :orderParentId AND incidenceId = :incidenceId")
    fun deleteIncidenceImagePath(incidenceId: String, orderParentId: String)

}
