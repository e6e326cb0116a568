/*
 * Holds hotel detail data read from JSON by Gson, where each annotated field takes the key named
 * in its annotation.
 */
package com.tortaro.barcelo.feature_configuration.domain.model

import com.google.gson.annotations.SerializedName

/**
 * centro has no annotation, so its own name is its JSON key; warehouse has no default and must be
 * passed.
 */
data class DetailHotelResponse(
        var centro: String? = null,
        @SerializedName("nombre_centro")
        val nameCenter: String? = null,
        @SerializedName("org_compras")
        val buyingOrg: String? = null,
        @SerializedName("nombre_oc")
        val ocName: String? = null,
        @SerializedName("mark_hotel")
        val markHotel: String? = null,
        @SerializedName("agrupacion")
        val agrupation: String? = null,
        @SerializedName("permisos")
        val permissionModel: PermissionModel? = null,
        @SerializedName("almacenes")
        var warehouse: WarehouseListModel?)
