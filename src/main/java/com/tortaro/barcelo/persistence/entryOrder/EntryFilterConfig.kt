/*
 * Room entity storing one row of entry-order filter settings: a selected purchase-order-or-date
 * value and a sort name.
 */
package com.tortaro.barcelo.persistence.entryOrder

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName

@Entity(tableName = EntryFilterConfig.TABLE_NAME)
data class EntryFilterConfig(
  @PrimaryKey(autoGenerate = false)
  var entryFilterConfigId: Int = 1,
  @SerializedName("purchaseOrderOrDateSelected")
  var purchaseOrderOrDateSelected: String? = "",
  @SerializedName("sortName")
  var sortName: String? = ""
) {
  companion object {
    const val TABLE_NAME = "EntryFilterConfig"
  }
}
