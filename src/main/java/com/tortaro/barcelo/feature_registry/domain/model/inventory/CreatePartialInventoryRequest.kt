/*
 * Gson request body that nests a whole InventoryRegistry under the inventario key, alongside the
 * user, the locale (idioma) and the name.
 */
package com.tortaro.barcelo.feature_registry.domain.model.inventory

import com.google.gson.annotations.SerializedName

data class CreatePartialInventoryRequest(
    @SerializedName("usuario")
    val user:String,
    @SerializedName("idioma")
    val locale:String,
    @SerializedName("inventario")
    val inventoryRegistry:InventoryRegistry,
    @SerializedName("nombre")
    val name:String
)
