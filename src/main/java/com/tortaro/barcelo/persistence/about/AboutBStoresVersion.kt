package com.tortaro.barcelo.persistence.about

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * An id of 0 means unassigned; Room generates the key on insert.
 */
@Entity(tableName = AboutBStoresVersion.TABLE_NAME)
data class AboutBStoresVersion(
    @PrimaryKey(autoGenerate = true)
    var id: Int = 0,
    var lastVersion: String,
) {
    companion object {
        const val TABLE_NAME = "AboutBStoresVersion"
    }
}
