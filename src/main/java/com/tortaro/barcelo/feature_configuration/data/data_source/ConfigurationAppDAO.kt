/*
 * Room access to the Configuration table: it inserts with replace on key conflict, deletes every
 * row, reads all rows, or reads only the first row.
 */
package com.tortaro.barcelo.feature_configuration.data.data_source

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.tortaro.barcelo.feature_configuration.domain.model.ConfigurationApp

@Dao
interface ConfigurationAppDAO {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insertConfig(config: ConfigurationApp)

    @Query("DELETE FROM ${ConfigurationApp.TABLE_NAME}")
    abstract fun deleteConfig()

    @Query("SELECT * FROM ${ConfigurationApp.TABLE_NAME}")
    abstract fun getConfigStored(): List<ConfigurationApp>

    /**
     * There is no ORDER BY, so if several rows exist the database decides which one comes back.
     */
    @Query("SELECT * FROM ${ConfigurationApp.TABLE_NAME} LIMIT 1")
    abstract fun getSingleConfigStored(): ConfigurationApp
}
