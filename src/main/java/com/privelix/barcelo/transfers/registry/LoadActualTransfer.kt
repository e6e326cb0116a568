/*
 * Fetches the in-progress transfer from the fragment's view model, and the result may be null.
 */
package com.privelix.barcelo.transfers.registry

import com.tortaro.barcelo.persistence.transfer.TransferInCurse

internal suspend fun loadActualTransfer(fragment: TransferRegistryFragment): TransferInCurse? {
    return fragment.transfersViewModel.getActualTransfer()
}
