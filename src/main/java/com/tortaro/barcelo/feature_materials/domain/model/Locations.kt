/*
 * Holds one location name and its order, both read from JSON as strings.
 */
package com.tortaro.barcelo.feature_materials.domain.model

import com.google.gson.annotations.SerializedName

/**
 * Shares the Ubicacion and Orden keys with InventoryMaterial's location and order fields.
 */
data class Locations(
    @SerializedName("Ubicacion")
    val location: String,
    @SerializedName("Orden")
    val order: String
)
