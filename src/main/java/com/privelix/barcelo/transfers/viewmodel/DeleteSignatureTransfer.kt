/*
 * Clears one stored signature of the current in-progress transfer: "REQUESTER" clears the
 * solicitant's and "SUPPLIER" clears the supplier's. Any other value, or a null DAO, does nothing.
 */
package com.privelix.barcelo.transfers.viewmodel

fun deleteSignatureTransferInCurseBody(viewModel: TransfersViewModel, signature: String) {
    if (signature == "REQUESTER")
        viewModel.transferInCurseDAO?.clearSolicitantSignature(viewModel._actualTransferInCurse.transferInCurseId)
    else if (signature == "SUPPLIER")
        viewModel.transferInCurseDAO?.clearSupplierSignature(viewModel._actualTransferInCurse.transferInCurseId)
}
