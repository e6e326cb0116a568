/*
 * Room entity for the app's stored settings for one hotel, where each constructor field becomes a
 * column and the id is set when the row is inserted.
 */
package com.tortaro.barcelo.feature_configuration.domain.model

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = ConfigurationApp.TABLE_NAME)
data class ConfigurationApp(
    val nameHotel: String,
    val codeHotel: String,
    val timeout: Int,
    val selectionDays: Int,
    val inventoriesFilterOrder:String,
    val theme: Boolean = true
) {

    /**
     * It stays at 0 so that Room generates a new id on insert.
     */
    @PrimaryKey(autoGenerate = true)
    var configurationId: Int = 0

    companion object {
        const val TABLE_NAME = "Configuration"
    }
}
