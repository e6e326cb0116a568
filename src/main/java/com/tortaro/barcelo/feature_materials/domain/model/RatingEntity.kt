/*
 * Pairs a rating name with a count identifier, both as plain strings.
 */
package com.tortaro.barcelo.feature_materials.domain.model

data class RatingEntity(
    val name: String,
    val countId: String
)
