/*
 * Holds a historical order and its detail response as nullable fields, both null until a caller
 * sets them, and they last as long as this ViewModel.
 */
package com.tortaro.barcelo.merchandise.entries.historical.view

import androidx.lifecycle.ViewModel
import com.tortaro.barcelo.model.module.order.HistoricalOrder
import com.tortaro.barcelo.persistence.historical.RegisterDetailResponseModel

class NavigationToHistoricDeliveryViewModel: ViewModel() {
	var order : HistoricalOrder? = null
	var entry : RegisterDetailResponseModel? = null

}
