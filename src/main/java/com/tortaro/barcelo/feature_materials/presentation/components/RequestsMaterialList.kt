/*
 * Renders a scrolling list of material items, drawing each with the caller's composable and keying
 * each row by the item's id.
 */
package com.tortaro.barcelo.feature_materials.presentation.components

import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import com.tortaro.barcelo.feature_materials.domain.model.MaterialDataType

@Composable
fun <T: MaterialDataType> RequestMaterialList(
    materialComponent: @Composable (T) -> Unit,
    materials: List<T>
) {
    LazyColumn {
        // Keys must be unique within the list, because duplicate ids make LazyColumn throw.
        items(materials, key = { it.id }) { material ->
            materialComponent(material)
        }
    }
}
