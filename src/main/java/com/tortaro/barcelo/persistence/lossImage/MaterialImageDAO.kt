package com.tortaro.barcelo.persistence.lossImage

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface MaterialImageDAO {
    /**
     * A row with an existing materialImageId is overwritten. Returns the rowId of the stored row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertLossImage(materialImage: MaterialImage): Long

    @Query("DELETE FROM MaterialImage WHERE materialImageId = :materialId")
    fun deleteLossImage(materialId: Int)
}
