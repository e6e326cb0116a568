/*
 * Carries the order or delivery, its material lines and the selected material to
 * MaterialGestionFragment, which copies these on creation and on each resume.
 */
package com.tortaro.barcelo.merchandise.entries.material.view

import androidx.lifecycle.ViewModel
import com.tortaro.barcelo.model.module.Albarane
import com.tortaro.barcelo.model.module.order.Order
import com.tortaro.barcelo.persistence.material.LineMaterial

class NavigateToMaterialGestionViewModel : ViewModel() {

    var orderSelected: Order? = null
    var deliverySelected: Albarane? = null
    var isOrder: Boolean = true
    var listLineMaterial: List<LineMaterial>? = null
    var material: LineMaterial? = null
}
