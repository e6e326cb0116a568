/*
 * Waits for the view model's transfer count query and appends its materials to the caller's list,
 * returning whether the list changed, so an empty result gives false.
 */
package com.privelix.barcelo.transfers.registry

import com.tortaro.barcelo.persistence.transferMaterial.TransferMaterial

internal suspend fun loadTransferMaterials(
    fragment: TransferRegistryFragment,
    materialsList: ArrayList<TransferMaterial>,
    ): Boolean {
    val materialTransfersList = fragment.transfersViewModel.checkTransferCount()
    return materialsList.addAll(materialTransfersList.await())
}
