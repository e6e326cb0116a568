package com.tortaro.barcelo.persistence.transferMaterial

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface TransferMaterialDAO {
    /**
     * REPLACE acts only on a primary key clash; an id of 0 gets a new generated key, so
     * reinserting a material adds another row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertTransferMaterial(transferMaterial: TransferMaterial) : Long

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertListMaterial(list: List<TransferMaterial>): LongArray

    @Query("SELECT * FROM ${TransferMaterial.TABLE_NAME} WHERE transferId = :transferId")
    fun getAllMaterialFromTransfer(transferId: Int): List<TransferMaterial>

    /**
     * Rows still at the default quantity 0 are left out, so only counted materials come back.
     */
    @Query("SELECT * FROM ${TransferMaterial.TABLE_NAME} WHERE matQtyCounted > 0 AND transferId = :transferId")
    fun getCountedMaterialsFromTransfer(transferId: Int): List<TransferMaterial>

    @Query("DELETE FROM ${TransferMaterial.TABLE_NAME} WHERE code = :code AND transferId = :transferId")
    fun deleteMaterial(code: String, transferId: Int)

    @Query("SELECT * FROM ${TransferMaterial.TABLE_NAME} WHERE codeGrp = :codeGrp AND transferId = :transferId")
    fun getMaterialsFromGroup(codeGrp: String, transferId: Int): List<TransferMaterial>
}
