/*
 * Inserts a transfer in progress, stamps it with the returned id and sets it as the view model's
 * current transfer.
 */
package com.privelix.barcelo.transfers.viewmodel

import com.tortaro.barcelo.persistence.transfer.TransferInCurse

suspend fun saveTransferInCurseBody(transferInCurse: TransferInCurse, viewModel: TransfersViewModel) {
    // When there is no DAO, nothing is stored and the id stays -1.
    var id: Long = -1
    viewModel.transferInCurseDAO?.let { dao ->
        id = dao.insertTranferInCurse(transferInCurse)
    }
    transferInCurse.apply {
        transferInCurseId = id.toInt()
    }

    viewModel._actualTransferInCurse = transferInCurse
}
