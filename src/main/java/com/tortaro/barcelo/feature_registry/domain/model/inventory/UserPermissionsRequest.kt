package com.tortaro.barcelo.feature_registry.domain.model.inventory

import com.google.gson.annotations.SerializedName

/**
 * A [UserPermissionsRequest].
 * Esta es la clase que agrupa la información para el proceso de consulta de permisos de usuario por centro/almacén
 */
data class UserPermissionsRequest(
    @SerializedName("usuario")
    val user: String,
    @SerializedName("idioma")
    val locale: String,
    @SerializedName("centros_almacenes")
    val centerWarehouses: List<CenterWarehouse>
)
