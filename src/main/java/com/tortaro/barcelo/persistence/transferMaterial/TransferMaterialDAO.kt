package com.tortaro.barcelo.persistence.transferMaterial

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface TransferMaterialDAO {
    /**
     * REPLACE acts on a primary key clash and on the unique (transferInCurseId, code) index, so
     * reinserting a material of a transfer replaces its row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertTransferMaterial(transferMaterial: TransferMaterial) : Long

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertListMaterial(list: List<TransferMaterial>): LongArray

    @Query("SELECT * FROM ${TransferMaterial.TABLE_NAME} WHERE transferInCurseId = :transferId")
    fun getAllMaterialFromTransfer(transferId: Int): List<TransferMaterial>

    /**
     * Only COUNTED rows with a quantity above 0 come back.
     */
    @Query("SELECT * FROM ${TransferMaterial.TABLE_NAME} WHERE transferInCurseId = :transferId AND status = 'COUNTED' AND quantityCounted > 0")
    fun getCountedMaterialsFromTransfer(transferId: Int): List<TransferMaterial>

    @Query("DELETE FROM ${TransferMaterial.TABLE_NAME} WHERE code = :code AND transferInCurseId = :transferId")
    fun deleteMaterial(code: String, transferId: Int)

    @Query("SELECT * FROM ${TransferMaterial.TABLE_NAME} WHERE codeGrp = :codeGrp AND transferInCurseId = :transferId")
    fun getMaterialsFromGroup(codeGrp: String, transferId: Int): List<TransferMaterial>
}
