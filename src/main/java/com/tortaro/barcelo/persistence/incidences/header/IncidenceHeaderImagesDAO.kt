/*
 * Room DAO for header images keyed by order: insert rows, and read or delete them by header and
 * order, by order alone, or by path within an order.
 */
package com.tortaro.barcelo.persistence.incidences.header

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface IncidenceHeaderImagesDAO {
    @Insert(onConflict = OnConflictStrategy.ABORT)
    fun insertIncidenceHeaderImage(incidenceMaterialImages: IncidencesHeaderImages)

    /**
     * Both keys must match, so images with the same header id under another order stay.
     */
    @Query("delete from IncidencesHeaderImages where incidenceHeaderParentId = :incidenceIdParentId and orderParentId = :orderParentId")
    fun deleteIncidenceHeaderImage(incidenceIdParentId: String, orderParentId: String)

    @Query("delete from IncidencesHeaderImages where orderParentId = :orderParentId")
    fun deleteAllIncidenceHeaderImage(orderParentId: String)

    /**
     * Matches across all headers of the order, so every row with this path is removed.
     */
    @Query("delete from IncidencesHeaderImages where orderParentId = :orderParentId and imgPath = :imgPath")
    fun deleteImageIncidenceHeader(orderParentId: String, imgPath: String)

    @Query("Select * from IncidencesHeaderImages where incidenceHeaderParentId = :incidenceIdParentId and orderParentId = :orderParentId")
    fun getIncidenceHeaderImageList(
        incidenceIdParentId: String,
        orderParentId: String
    ): MutableList<IncidencesHeaderImages>
}
