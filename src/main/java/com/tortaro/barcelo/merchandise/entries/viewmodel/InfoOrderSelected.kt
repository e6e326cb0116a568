/*
 * Bundles an observable order with a fixed list of Albarane records as one selection value.
 */
package com.tortaro.barcelo.merchandise.entries.viewmodel

import androidx.lifecycle.MutableLiveData
import com.tortaro.barcelo.model.module.Albarane
import com.tortaro.barcelo.model.module.order.Order

data class InfoOrderSelected(
    val order: MutableLiveData<Order>,
    val listAlbarans: List<Albarane>
)
