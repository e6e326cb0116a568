/*
 * Wraps the warehouse list read from the JSON key almacen, empty by default.
 */
package com.tortaro.barcelo.feature_configuration.domain.model

import com.google.gson.annotations.SerializedName
import com.tortaro.barcelo.persistence.entry.WarehouseModel

data class WarehouseListModel(
        @SerializedName("almacen")
        val warehouseList: List<WarehouseModel> = mutableListOf())
