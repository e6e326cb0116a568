/*
 * Room access to the stored version row: an insert replaces any row with the same id and returns
 * the row id.
 */
package com.tortaro.barcelo.persistence.about

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface AboutBStoresDAO {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAboutBStoresVersion(data: AboutBStoresVersion): Long

    /**
     * This query has no WHERE or LIMIT, so with several rows Room returns the first one, and with
     * no rows it returns null.
     */
    @Query("SELECT * FROM ${AboutBStoresVersion.TABLE_NAME}")
    suspend fun getAboutBStoresVersionData() : AboutBStoresVersion?
}
