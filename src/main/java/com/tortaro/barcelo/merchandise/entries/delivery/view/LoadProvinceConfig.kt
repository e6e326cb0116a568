/*
 * Requests the stored provider configuration for the order's province, passing an empty name when
 * the province is null.
 */
package com.tortaro.barcelo.merchandise.entries.delivery.view

import com.tortaro.barcelo.model.module.order.Order

internal fun DeliveryFragment.loadProvinceConfig(order: Order) {
    materialViewModel.getConfigProviderStored(order.provinceName ?: "")
}
