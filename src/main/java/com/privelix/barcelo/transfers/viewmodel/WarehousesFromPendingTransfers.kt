/*
 * Collects the distinct warehouses that pending transfers refer to, looking up both the requesting
 * and the supplying store codes. Codes with no warehouse are skipped, and the result keeps
 * first-seen order.
 */
package com.privelix.barcelo.transfers.viewmodel

import com.tortaro.barcelo.losses.model.Warehouse
import com.tortaro.barcelo.persistence.transfer.TransferInCurse

suspend fun warehousesFromPendingTransfers(transfersInCurse: List<TransferInCurse>, viewModel: TransfersViewModel): List<Warehouse> {
    val warehouses = mutableListOf<Warehouse>()
    transfersInCurse.forEach { pendingTransfer ->
        viewModel.warehousesRepo.getWarehouseByCode(pendingTransfer.codeSolicitantStore)?.let {
            // The in check relies on Warehouse equality and scans the whole list each time.
            if (it !in warehouses) warehouses.add(it)
        }
        viewModel.warehousesRepo.getWarehouseByCode(pendingTransfer.codeSupplierStore)?.let {
            if (it !in warehouses) warehouses.add(it)
        }
    }

    return warehouses
}
