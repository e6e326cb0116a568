/*
 * Room DAO for image paths of material incidences. Inserts add rows, lists filter by parent
 * incidence, order and material position, and deletes work either on a whole order or on one path
 * within an order.
 */
package com.tortaro.barcelo.persistence.incidences.material

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface IncidenceMaterialImagesDAO {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertIncidenceMaterialImage( incidenceMaterialImages: IncidencesMaterialImages)

    @Query("SELECT * FROM " + IncidencesMaterialImages.TABLE_NAME +
            " WHERE incidenceMaterialParentId = :incidenceMaterialId AND orderParentId = :orderParentId AND positionMaterial = :positionMaterial" )
    /**
     * incidenceMaterialId is passed as a String and compared with the incidenceMaterialParentId
     * column.
     */
    fun getIncidenceMaterialImageList(incidenceMaterialId : String, orderParentId : String, positionMaterial : String): List<IncidencesMaterialImages>

    @Query("DELETE FROM " + IncidencesMaterialImages.TABLE_NAME +
            " WHERE orderParentId = :orderParentId")
    fun deleteAllIncidenceMaterialImage( orderParentId: String)

    @Query("DELETE FROM " + IncidencesMaterialImages.TABLE_NAME +
            " WHERE orderParentId = :orderParentId AND imgPath = :imgPath")
    /**
     * Ignores the parent incidence, so every row in the order with that path is removed.
     */
    fun deleteImageIncidenceMaterial(orderParentId: String, imgPath: String)

}
