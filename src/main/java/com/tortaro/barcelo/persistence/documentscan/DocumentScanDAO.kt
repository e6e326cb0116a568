/*
 * Room queries over scanned documents: list one order's scans, insert with replace, clear the
 * table, or delete matching rows.
 */
package com.tortaro.barcelo.persistence.documentscan

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface DocumentScanDAO {

    @Query("SELECT * FROM DocumentScan WHERE orderParentId = :orderParentID")
    fun getScanedDocumentList(orderParentID: String): List<DocumentScan>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(documentScan: DocumentScan)

    @Query("DELETE FROM DocumentScan")
    fun deleteAll()

    /**
     * Both conditions must match, so the same path stored under a different order is kept.
     */
    @Query("DELETE FROM DocumentScan WHERE path=:pathDocument AND orderParentId=:orderParentId")
    fun deleteByPath(pathDocument: String,orderParentId: String)
}
