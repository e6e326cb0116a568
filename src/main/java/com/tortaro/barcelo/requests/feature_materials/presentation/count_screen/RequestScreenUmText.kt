/*
 * Button content that shows the material's um value as plain text.
 */
package com.tortaro.barcelo.requests.feature_materials.presentation.count_screen

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import com.tortaro.barcelo.feature_materials.domain.model.MaterialDataType
import com.tortaro.barcelo.feature_materials.domain.model.RequestMaterialData

internal class RequestScreenUmText(private val material: MaterialDataType) {

    // Content of a Button, hence the RowScope receiver
    @Composable
    operator fun invoke(rowScope: RowScope) {
        // Throws ClassCastException if the material is not a RequestMaterialData, and
        // NullPointerException if its um is null.
        Text((material as RequestMaterialData).um!!)
    }
}
