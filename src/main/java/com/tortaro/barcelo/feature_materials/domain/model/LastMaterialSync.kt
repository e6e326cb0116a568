/*
 * Pairs a count id with an integer time of its last material sync.
 */
package com.tortaro.barcelo.feature_materials.domain.model

/**
 * Without SerializedName annotations, Gson would use the property names as keys.
 */
data class LastMaterialSync(
    val countId: String,
    val lastSyncTime: Int
)
