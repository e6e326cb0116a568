/*
 * Room DAO that implements RequestRegistryLocalDataSource. It reads requests by their three header
 * codes or by unsynced state within a center, upserts a request, and deletes either a request row
 * or its article rows by id.
 */
package com.tortaro.barcelo.feature_registry.data.data_source.requests

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Upsert
import com.tortaro.barcelo.feature_registry.domain.model.request.RequestRegistry

@Dao
interface RequestRegistryDAO: RequestRegistryLocalDataSource {

    /**
     * Runs this read as one transaction, so any follow-up loads Room makes to build the
     * RequestRegistry result see the same data.
     */
    @Transaction
    @Query("SELECT * FROM RequestRegistry WHERE headerCodeCenter = :codeCenter AND " +
            "headerCodeStore = :codeStore " +
            "AND headerCodeStockType = :codeStockType")
    /**
     * Returns null when no row matches all three codes.
     */
    override suspend fun getRequestByHeaderData(codeCenter: String, codeStore: String, codeStockType: String): RequestRegistry?

    @Transaction
    @Query("SELECT * FROM RequestRegistry WHERE sync = 0 AND headerCodeCenter = :codeCenter")
    override suspend fun getPendingRequestFromCenter(codeCenter: String): List<RequestRegistry>

    @Upsert
    override suspend fun updateRequest(requestRegistry: RequestRegistry): Long

    /**
     * Removes only the RequestArticleData rows tied to this request by requestId. The request row
     * is removed by deleteRequest.
     */
    @Query("DELETE FROM RequestRegistry WHERE id = :id")
    override suspend fun deleteRequest(id: Long)

    @Query("DELETE FROM RequestArticleData WHERE requestId = :id")
    override suspend fun deleteMaterials(id: Long)
}
