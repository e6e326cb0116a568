/*
 * Room queries over ProviderModel, all keyed by code except the full-table read.
 */
package com.tortaro.barcelo.persistence.providers

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query

@Dao
interface ProviderModelDAO {

    @Insert
    fun insertProvider(provider: ProviderModel)

    @Query("SELECT * FROM ProviderModel")
    fun getAllProviders(): List<ProviderModel>

    @Query(
        "SELECT * FROM ProviderModel " +
                "WHERE code = :code"
    )
    /**
     * Returns null when no row has this code.
     */
    fun getProvider(code: String): ProviderModel?

    @Query(
        "DELETE FROM ProviderModel " +
                "WHERE code = :code"
    )
    /**
     * Returns how many rows were deleted; every row with the code goes at once.
     */
    fun deleteProvider(code: String): Int

}
