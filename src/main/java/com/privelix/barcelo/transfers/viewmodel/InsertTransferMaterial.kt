/*
 * Stores one transfer material through the view model's DAO; nothing happens when that DAO is
 * null.
 */
package com.privelix.barcelo.transfers.viewmodel

import com.tortaro.barcelo.persistence.transferMaterial.TransferMaterial

fun insertTransferMaterial(viewModel: TransfersViewModel, material: TransferMaterial) {
    viewModel.transferMaterialDAO?.insertTransferMaterial(material)
}
