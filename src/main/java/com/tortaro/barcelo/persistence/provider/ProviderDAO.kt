/*
 * Room queries for the Provider table, where rows are found and changed by their
 * sapOrProviderSelected value rather than by name or providerId.
 */
package com.tortaro.barcelo.persistence.provider

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query

@Dao
interface ProviderDAO {
    @Insert
    fun insertProvider(provider: Provider)

    @Query(
        "SELECT * FROM Provider " +
                "WHERE sapOrProviderSelected = :name"
    )
    /**
     * Returns null when no row's sapOrProviderSelected equals the given value.
     */
    fun getProvider(name: String): Provider?

    @Query(
        "UPDATE Provider " +
                "SET sapOrProviderSelected = :sapOrProviderSelected, sortName = :sortName " +
                "WHERE sapOrProviderSelected = :nameProvider"
    )
    /**
     * Returns the number of rows changed, 0 when none match; name is never changed.
     */
    fun updateProvider(nameProvider: String, sapOrProviderSelected: String, sortName: String): Int
}
