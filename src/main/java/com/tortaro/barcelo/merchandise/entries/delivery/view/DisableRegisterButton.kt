/*
 * Disables the register button in the fragment's bound layout.
 */
package com.tortaro.barcelo.merchandise.entries.delivery.view

internal suspend fun DeliveryFragment.disableRegisterButton() {
    binding.btRegister.isEnabled = false
}
