/*
 * Deletes the view model's current image and suspends until that deletion job completes.
 */
package com.privelix.barcelo.transfers.registry

internal suspend fun deleteActualImageTransfer(fragment: TransferRegistryFragment) {
    fragment.transfersViewModel.deleteImageTransfer(fragment.transfersViewModel.actualImage).join()

}
