package com.tortaro.barcelo.persistence.transfer

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface TransferInCurseDAO {
    /**
     * Matches on all four keys; if several rows match, Room returns the first.
     */
    @Query("select * from TransferInCurse where codeSolicitantStore = :solicitantStore " +
            "and codeSupplierStore = :supplierStore and stockId = :stockTypeId and codeCenter = :center")
    fun getTransferInCurse(solicitantStore: String?, supplierStore: String?, stockTypeId: Int, center: String?): TransferInCurse?

    /**
     * Returns the transfers of the center that were not cleared (a cleared row has creationDate '').
     */
    @Query("select * from TransferInCurse where codeCenter = :center and creationDate != ''")
    fun getPendingTransfersFromCenter(center: String?): List<TransferInCurse>

    @Query("select * from TransferInCurse where transferInCurseId = :id")
    fun getTransferInCurse(id: Int): TransferInCurse?

    /**
     * Blanks the transfer but keeps the row (and its id); creationDate '' hides it from the pending list.
     */
    @Query("update TransferInCurse set transferDate = '', solicitant = '', supplier = '', " +
            "solicitantSignature = '', supplierSignature = '', comment = '', creationDate = '' where transferInCurseId = :id")
    fun clearTransfersInCurse(id: Int)

    /**
     * Returns the rowid, the generated transferInCurseId for a new draft; a draft saved again with
     * its id replaces the stored row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertTranferInCurse(transferInCurse: TransferInCurse):Long

    /**
     * Blanks only the supplier signature (''); the row itself stays.
     */
    @Query("update TransferInCurse set supplierSignature = '' where transferInCurseId = :id")
    fun clearSupplierSignature(id: Int)

    @Query("update TransferInCurse set solicitantSignature = '' where transferInCurseId = :id")
    fun clearSolicitantSignature(id: Int)
}
