/*
 * Gson shape of the remote warehouse list reply: JSON "code" becomes errorCode and "almacenes"
 * becomes a list of persistence WarehouseModel entries.
 */
package com.tortaro.barcelo.feature_stores.domain.model

import com.google.gson.annotations.SerializedName
import com.tortaro.barcelo.persistence.entry.WarehouseModel

data class WarehouseListResponse(@SerializedName("code")
                                 val errorCode: Int,
                                 @SerializedName("almacenes")
                                 val warehouses: List<WarehouseModel>)
