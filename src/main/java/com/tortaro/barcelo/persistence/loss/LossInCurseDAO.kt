/*
 * Room DAO for LossInCurse rows, covering a lookup by store, stock type and center, inserts that
 * replace on a key clash, and updates of the form fields and signature. A center's pending rows
 * are those with a non-empty creationDate, so clearing a row removes it from that list but keeps
 * the row.
 */
package com.tortaro.barcelo.persistence.loss

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface LossInCurseDAO {
    /**
     * Returns null when no row matches all three keys.
     */
    @Query("SELECT * FROM LossInCurse WHERE codeStore = :whCode AND stockId = :stockTypeId AND codeCenter =:centerCode limit 1")
    fun getLossInCurse(whCode: String, stockTypeId: Int, centerCode: String): LossInCurse?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertLossInCurse(lossInCurse: LossInCurse): Long

    @Query("DELETE FROM LossInCurse WHERE lossInCurseId = :id")
    fun deleteLossInCurse(id: Int): Int

    @Query("UPDATE LossInCurse SET receptor = :receptor, lossDate = :lossDate, comment = :comment WHERE lossInCurseId = :id")
    fun updateLossInCurse(id: Int, receptor: String, lossDate: String, comment: String): Int

    /**
     * Stores an empty string, not NULL.
     */
    @Query("UPDATE LossInCurse SET signature = '' WHERE lossInCurseId = :id")
    fun deleteSignature(id: Int)

    @Query("SELECT * FROM LossInCurse WHERE codeCenter = :center AND creationDate != ''")
    fun getPendingLossesFromCenter(center: String): List<LossInCurse>

    /**
     * Store, stock and center columns are kept, so getLossInCurse still finds the blanked row.
     */
    @Query("UPDATE LossInCurse SET lossDate = '', receptor = '', comment = '', signature = '', creationDate = '' WHERE lossInCurseId = :id")
    fun clearLossInCurse(id: Int)
}
