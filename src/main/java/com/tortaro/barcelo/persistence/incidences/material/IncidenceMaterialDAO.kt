/*
 * Room DAO for IncidencesMaterial rows, where reads and bulk deletes are scoped by order and, for
 * lists and updates, also by positionMaterial. Single rows are identified by the generated id.
 * getNextIncidenceMaterialID reads that same key, so callers can know an id ahead of inserting.
 */
package com.tortaro.barcelo.persistence.incidences.material

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface IncidenceMaterialDAO {

    /**
     * Works on the primary key itself and returns 1 on an empty table. If the largest id is 7, it
     * returns 8.
     */
    @Query("SELECT IFNULL(MAX(id), 0) + 1 FROM " + IncidencesMaterial.TABLE_NAME)
    fun getNextIncidenceMaterialID() : Int

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertIncidenceMaterial( incidencesMaterial: IncidencesMaterial)

    @Query("DELETE FROM " + IncidencesMaterial.TABLE_NAME +
            " WHERE id = :id")
    fun deleteIncidenceMaterial(id: Int)

    @Query("DELETE FROM " + IncidencesMaterial.TABLE_NAME +
            " WHERE orderParentId = :orderParentId")
    fun deleteAllIncidenceMaterial(orderParentId: String)

    /**
     * Only returns rows whose order and material position both match. An unknown pair gives an
     * empty list.
     */
    @Query("SELECT * FROM " + IncidencesMaterial.TABLE_NAME
            + " WHERE orderParentId = :orderParentID AND positionMaterial = :positionMaterial")
    fun getIncidenceMaterialList(orderParentID : String, positionMaterial : String): List<IncidencesMaterial>

    @Query("UPDATE " + IncidencesMaterial.TABLE_NAME
            + " SET type = :type, level = :level, comment = :comment " +
            " WHERE description = :description  AND positionMaterial = :positionMaterial AND orderParentId = :orderParentId AND id = :incidenceId ")
    /**
     * All four of description, position, order and id must match. The return value is the number
     * of updated rows, so 0 means nothing matched.
     */
    fun updateIncidenceMaterial( type: String, level: String, comment: String, description: String,  positionMaterial : String, orderParentId: String, incidenceId: Int) : Int

}
