/*
 * Room entity for a stock transfer between a center's solicitant and supplier stores, holding the
 * parties, optional signatures, a comment and the creation date, with rows identified by a
 * generated id.
 */
package com.tortaro.barcelo.persistence.transfer

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = TransferInCurse.TABLE_NAME)
data class  TransferInCurse(
    var codeSolicitantStore: String,
    var codeSupplierStore: String,
    var stockCode: String,
    var stockId: Int,
    var codeCenter: String,
    var transferDate: String,
    var solicitant: String,
    var supplier: String,
    var solicitantSignature: String?,
    var supplierSignature: String?,
    var comment: String = "",
    var creationDate: String,
){


/**
 * Declared in the body, so equals and copy ignore it; 0 lets SQLite assign the id on insert.
 */
@PrimaryKey(autoGenerate = true)
var transferInCurseId: Int = 0

    companion object {
        const val TABLE_NAME = "TransferInCurse"
    }
}
