/*
 * Pairs an icon id with a text id.
 */
package com.tortaro.barcelo.feature_materials.domain.model

data class OrderMaterialGroup(val iconId: Int, val textId: Int)
