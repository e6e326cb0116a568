/*
 * Room DAO for the temporary image table: insert one row, list all rows, or delete rows by path or
 * all at once.
 */
package com.tortaro.barcelo.persistence.incidenceimagepath_temp

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface IncidenceImageTempDAO {
    /**
     * ABORT makes a constraint conflict fail the insert with an exception.
     */
    @Insert(onConflict = OnConflictStrategy.ABORT)
    fun insertImageTemp(incidenceImageTemp: IncidenceImageTemp)

    @Query("delete from ${IncidenceImageTemp.TABLE_NAME}")
    fun deleteAllImagePathTemp()

    /**
     * Removes every row with this path, duplicates included.
     */
    @Query("delete from ${IncidenceImageTemp.TABLE_NAME} where imgPath = :imgPath")
    fun deleteImagePathTemp(imgPath: String)

    @Query("Select * from ${IncidenceImageTemp.TABLE_NAME}")
    fun getAllImageTempList(): List<IncidenceImageTemp>
}
