/*
 * Room DAO that saves and reads the single filter-settings row.
 */
package com.tortaro.barcelo.persistence.entryOrder

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface EntryFilterConfigDAO {
  /**
   * REPLACE overwrites any existing row with the same id.
   */
  @Insert(onConflict = OnConflictStrategy.REPLACE)
  fun insertEntryFilterConfig(entryFilterConfig: EntryFilterConfig)

  /**
   * Returns null when the table is empty.
   */
  @Query("SELECT * FROM ${EntryFilterConfig.TABLE_NAME} LIMIT 1")
  fun getPurchaseOrderOrDateSelected(): EntryFilterConfig?
}
