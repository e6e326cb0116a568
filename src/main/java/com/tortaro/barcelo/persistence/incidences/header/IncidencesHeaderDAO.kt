/*
 * Room DAO for IncidencesHeader rows, where every delete, list and update query is scoped by
 * orderParentId. getNextIncidenceHeaderID gives a value to put in incidenceId before
 * insertIncidenceHeader, because the insert only generates the separate id key. Updates and
 * deletes then find a row by incidenceId and orderParentId rather than by that key.
 */
package com.tortaro.barcelo.persistence.incidences.header

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface  IncidencesHeaderDAO {

    /**
     * IFNULL turns the MAX of an empty table into 0, so the first value is 1. If the highest
     * incidenceId is 4, it returns 5. The maximum spans all orders, not just one.
     */
    @Query("SELECT IFNULL(MAX(incidenceId), 0) + 1 FROM " + IncidencesHeader.TABLE_NAME)
    fun getNextIncidenceHeaderID() : Int

    /**
     * The entity declares no unique columns other than id, so REPLACE only applies when the id is
     * already taken. A row with id 0 is always added as new.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertIncidenceHeader(incidencesHeader: IncidencesHeader)

    @Query("DELETE FROM " + IncidencesHeader.TABLE_NAME +
            " WHERE orderParentId = :orderParentId " +
            "AND incidenceId = :incidenceId")
    /**
     * Removes every row that matches both the order and the incidenceId.
     */
    fun deleteIncidenceHeader(incidenceId: String, orderParentId: String)

    @Query("DELETE FROM " + IncidencesHeader.TABLE_NAME +
            " WHERE orderParentId = :orderParentId")
    fun deleteAllIncidenceHeader( orderParentId: String)

    @Query("SELECT * FROM " + IncidencesHeader.TABLE_NAME +
            " WHERE orderParentId = :orderParentId ")
    fun getIncidenceHeaderList(orderParentId: String): List<IncidencesHeader>

    @Query("UPDATE " + IncidencesHeader.TABLE_NAME +
            " SET type = :type, level = :level, comment = :comment WHERE incidenceId = :incidenceId " +
            "AND orderParentId = :orderParentId AND description = :description")
    /**
     * Returns the number of rows changed. description is part of the match, so an edit that also
     * changes the description matches 0 rows.
     */
    fun updateIncidenceHeader( type: String, level: String,  comment: String, incidenceId: String, orderParentId: String, description: String) : Int
}
