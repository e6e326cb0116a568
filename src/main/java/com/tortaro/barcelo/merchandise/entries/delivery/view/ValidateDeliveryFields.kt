/*
 * Delegates to validateFields, adding the fragment's dateForSendWS (an empty string when null) and
 * its isImageDeliveryNote flag.
 */
package com.tortaro.barcelo.merchandise.entries.delivery.view

internal suspend fun DeliveryFragment.validateDeliveryFields(
    deliveryCodeNumber: String,
    receptor: String, comment: String,
    emptyImage: Boolean
): Boolean {
    return validateFields(
        dateForSendWS ?: "", deliveryCodeNumber,
        receptor, comment,
        isImageDeliveryNote,
        emptyImage
    )
}
