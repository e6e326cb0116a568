package com.tortaro.barcelo.persistence.lossMaterial

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface LossMaterialDAO {

    /**
     * REPLACE overwrites the row with the same loss_material_id. A value of 0 gets a new id.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertLossMaterial(lossMaterial: LossMaterial): Long

    /**
     * Returns one rowId per element, in list order.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertListMaterial(list: List<LossMaterial>): LongArray

    @Query("SELECT * FROM LossMaterial WHERE loss_id LIKE :lossId")
    fun getAllMaterialFromLoss(lossId: Int): List<LossMaterial>

    @Query("SELECT * FROM LossMaterial WHERE codeGrp LIKE :codeGrp AND loss_id LIKE :lossId")
    fun getMaterialsFromGroup(codeGrp: String, lossId: Int): List<LossMaterial>

    @Query("DELETE FROM LossMaterial WHERE code LIKE :code AND loss_id LIKE :lossId")
    fun deleteMaterial(code: String, lossId: Int)

    /**
     * quantity_counted is text, so 0 is compared as '0'. Only the exact string "0" is excluded.
     */
    @Query("SELECT * FROM LossMaterial WHERE quantity_counted != 0 AND loss_id LIKE :lossId")
    fun getCountedMaterialsFromLoss(lossId: Int): List<LossMaterial>
}
