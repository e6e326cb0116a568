/*
 * Wrapper that nests the material list under the Materiales JSON key.
 */
package com.tortaro.barcelo.feature_registry.domain.model

import com.google.gson.annotations.SerializedName

data class Materials(
    @SerializedName("Materiales") val materialsList: List<InventoryMaterial>
)
