/*
 * Shows materials in a LazyColumn as registry rows, with a black divider under each row, keeping
 * only the first material for each id.
 */
package com.tortaro.barcelo.feature_materials.presentation.components

import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import com.tortaro.barcelo.core.R
import com.tortaro.barcelo.feature_materials.domain.model.MaterialData

@Composable
fun MaterialListRegistry(
    materialList: List<MaterialData>,
    onClickMaterial: (material: MaterialData) -> Unit
) {
    val result = ArrayList<MaterialData>()
    val handledValuesList = mutableListOf<Int>()
    materialList.forEach { material ->
        if (!handledValuesList.contains(material.id)) {
            result.add(material)
            handledValuesList.add(material.id)
        }
    }
    LazyColumn {
        // An empty result emits no items, which leaves an empty column.
        if (result.isNotEmpty()) {
            items(
                items = result
            ) { material ->
                MaterialRowRegistry(
                    material = material,
                    onClickMaterial = { onClickMaterial(material) }
                )
                // The divider is drawn inside each item, so it scrolls with its row and also
                // follows the last row.
                HorizontalDivider(color = colorResource(id = R.color.colorBlack))
            }
        }
    }
}
