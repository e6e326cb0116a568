/*
 * Plain mutable fields with no observation hold an order or delivery, its material response and
 * the in-progress order info; isOrder defaults to false here.
 */
package com.tortaro.barcelo.merchandise.entries.material.view

import androidx.lifecycle.ViewModel
import com.tortaro.barcelo.model.module.Albarane
import com.tortaro.barcelo.model.module.materials.MaterialResponse
import com.tortaro.barcelo.model.module.order.Order
import com.tortaro.barcelo.persistence.order.OrderInCurse

/*
 * Se utiliza para pasar datos a través de navegación
 * */
class NavigateToMaterialListViewModel : ViewModel() {
    var order: Order? = null
    var delivery: Albarane? = null
    var materials: MaterialResponse? = null
    var isOrder: Boolean = false
    var infoInCurseInfo: OrderInCurse? = null

}
