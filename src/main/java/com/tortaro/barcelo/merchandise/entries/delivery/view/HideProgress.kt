/*
 * Hides the progress bar through the entry view model's visibility flag.
 */
package com.tortaro.barcelo.merchandise.entries.delivery.view

internal suspend fun DeliveryFragment.hideProgress() {
    entryViewModel.setVisibleProgressBar(false)
}
