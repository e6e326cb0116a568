/*
 * Stores an image path for the selected order by passing a new DocumentScan to the entry view
 * model.
 */
package com.tortaro.barcelo.merchandise.entries.delivery.view

import com.tortaro.barcelo.persistence.documentscan.DocumentScan
import timber.log.Timber

internal fun DeliveryFragment.insertScannedImage(
    imageFilePath: String,
    isImageTakeFromApp: Boolean,
) {
    Timber.v("Path Image Gallery: %s", imageFilePath)
    // When no order is selected, the scan is still inserted, using an empty order id.
    val idOrder = orderSelected?.idOrder ?: ""
    entryViewModel.insertImageWithPath(
        DocumentScan(
            idOrder,
            imageFilePath,
            false,
            isImageTakeFromApp,
        ),
    )
}
