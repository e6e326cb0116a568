/*
 * Describes one order with its preregistrations and flags, mapped to and from JSON through Gson
 * annotations.
 */
package com.tortaro.barcelo.model.module.order

import com.google.gson.annotations.SerializedName

/**
 * preregisterList starts empty and reads the key preregistros; isInCurse and warehouseCode lack
 * SerializedName, so under Gson's default naming their keys are the property names.
 */
data class Order(
        @SerializedName("idOrder") var idOrder: String? = null,
        @SerializedName("preregistered") var preregistered:Boolean? = null,
        @SerializedName("preregistros") var preregisterList: MutableList<PreregisterModel> = ArrayList() ,
        @SerializedName("provinceCode") var provinceCode:String? = null,
        @SerializedName("provinceName") var provinceName:String? = null,
        @SerializedName("dateOrder") var dateOrder: String? = null,
        @SerializedName("register_detail") var detailRegister: Boolean = false,
        @SerializedName("quality_data") var qualityData: Boolean = false,
        var isInCurse:Boolean = false,
        var warehouseCode:String? = null
)
