/*
 * Queries and deletes filter LossMaterial rows by lossInCurseId, while inserts replace a row when
 * it conflicts with one already stored.
 */
package com.tortaro.barcelo.persistence.lossMaterial

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface LossMaterialDAO {

    /**
     * REPLACE overwrites the row with the same lossMaterialId. A value of 0 gets a new id.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertLossMaterial(lossMaterial: LossMaterial): Long

    /**
     * Returns one rowId per list element, in order. A row that repeats an existing lossInCurseId
     * and code conflicts on the unique index and replaces the old row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertListMaterial(list: List<LossMaterial>): LongArray

    @Query("SELECT * FROM LossMaterial WHERE lossInCurseId = :lossId")
    fun getAllMaterialFromLoss(lossId: Int): List<LossMaterial>

    @Query("SELECT * FROM LossMaterial WHERE codeGrp = :codeGrp AND lossInCurseId = :lossId")
    fun getMaterialsFromGroup(codeGrp: String, lossId: Int): List<LossMaterial>

    @Query("DELETE FROM LossMaterial WHERE code = :code AND lossInCurseId = :lossId")
    fun deleteMaterial(code: String, lossId: Int)

    /**
     * Rows still at the default NOT_COUNTED status, or at any other status, are left out.
     */
    @Query("SELECT * FROM LossMaterial WHERE lossInCurseId = :lossId AND status = 'COUNTED'")
    fun getCountedMaterialsFromLoss(lossId: Int): List<LossMaterial>
}
