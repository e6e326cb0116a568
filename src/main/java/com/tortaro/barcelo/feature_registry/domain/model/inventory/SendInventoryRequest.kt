package com.tortaro.barcelo.feature_registry.domain.model.inventory

import com.google.gson.annotations.SerializedName
import com.tortaro.barcelo.feature_materials.domain.model.CountMaterialData

/**
 * A [SendInventoryRequest].
 * Esta es la clase que agrupa la información para el procesamiento de un inventario
 */
data class SendInventoryRequest(
    @SerializedName("usuario")
    val user: String,
    @SerializedName("langu")
    val locale: String,
    @SerializedName("registro")
    val inventoryRegistry: InventoryRegistry,
    @SerializedName("materiales")
    val materials: List<CountMaterialData>,
    @SerializedName("emails")
    val emails: List<String>,
    @Transient
    val totalMaterials: Int
)
