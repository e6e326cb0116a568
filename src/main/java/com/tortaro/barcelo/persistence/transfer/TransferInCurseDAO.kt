package com.tortaro.barcelo.persistence.transfer

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query

@Dao
interface TransferInCurseDAO {
    /**
     * Matches on all four keys; if several rows match, Room returns the first.
     */
    @Query("SELECT * FROM TransferInCurse WHERE codeSolicitantStore = :solicitantStore " +
            "AND codeSupplierStore = :supplierStore AND stockId = :stockTypeId AND codeCenter = :center")
    fun getTransferInCurse(solicitantStore: String?, supplierStore: String?, stockTypeId: Int, center: String?): TransferInCurse

    /**
     * Returns every transfer of the center, whatever its signature state.
     */
    @Query("SELECT * FROM TransferInCurse WHERE codeCenter = :center")
    fun getPendingTransfersFromCenter(center: String?): List<TransferInCurse>

    @Query("SELECT * FROM TransferInCurse WHERE transferInCurseId = :id")
    fun getTransferInCurse(id: Int): TransferInCurse

    @Query("DELETE FROM TransferInCurse WHERE transferInCurseId = :id")
    fun clearTransfersInCurse(id: Int)

    /**
     * Returns the new rowid, which is the generated transferInCurseId.
     */
    @Insert
    fun insertTranferInCurse(transferInCurse: TransferInCurse):Long

    /**
     * Nulls only the supplier signature; the row itself stays.
     */
    @Query("UPDATE TransferInCurse SET supplierSignature = null WHERE transferInCurseId = :id")
    fun clearSupplierSignature(id: Int)

    @Query("UPDATE TransferInCurse SET solicitantSignature = null WHERE transferInCurseId = :id")
    fun clearSolicitantSignature(id: Int)
}
