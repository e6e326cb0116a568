/*
 * A plain ViewModel that holds a warehouse and a stock-type list in mutable nullable fields. Both
 * stay null until a caller sets them.
 */
package com.tortaro.barcelo.feature_stock_types.presentation

import androidx.lifecycle.ViewModel
import com.tortaro.barcelo.feature_stock_types.domain.model.StockType
import com.tortaro.barcelo.feature_stores.domain.model.Warehouse

class NavToStockTypesViewModel : ViewModel() {

    var warehouse: Warehouse? = null
    var stocktypes: List<StockType>? = null
}
