/*
 * Button content that shows the material's umOrder value as plain text.
 */
package com.tortaro.barcelo.requests.feature_materials.presentation.count_screen

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import com.tortaro.barcelo.feature_materials.domain.model.MaterialDataType
import com.tortaro.barcelo.feature_materials.domain.model.RequestMaterialData

/**
 * The material is kept as the general type and cast only when drawn.
 */
internal class RequestScreenUmOrderText(private val material: MaterialDataType) {

    // Content of a Button, hence the RowScope receiver
    @Composable
    operator fun invoke(rowScope: RowScope) {
        // Throws ClassCastException if the material is not a RequestMaterialData.
        Text((material as RequestMaterialData).umOrder)
    }
}
