/*
 * Gson-mapped request body with user, language, uuid and name; locale is sent under the key idioma
 * and user under usuario.
 */
package com.tortaro.barcelo.feature_registry.domain.model.inventory

import com.google.gson.annotations.SerializedName

data class InventoryStateRequest(
    @SerializedName("usuario")
    val user: String,

    @SerializedName("idioma")
    val locale: String,

    @SerializedName("uuid")
    val uuid: String,

    @SerializedName("nombre")
    val name: String,
)
