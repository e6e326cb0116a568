/*
 * Forwards the register request, the current scanned image list and the displayed user name to
 * goToR4CocView.
 */
package com.tortaro.barcelo.merchandise.entries.delivery.view

import com.tortaro.barcelo.config.UserProperties
import com.tortaro.barcelo.persistence.register.RegisterRequest

internal suspend fun DeliveryFragment.goToR4(registerRequest: RegisterRequest) {
    goToR4CocView(
        registerRequest, listDocumentImagePath,
        UserProperties.userDisplay
    )
}
