/*
 * Draws one material row of a lazy list with the shared font colour and adds a gap below it,
 * except after the last material. The constructor holds the lists, the view model and the colour
 * state. invoke takes an item scope and an index into items.
 */
package com.tortaro.barcelo.requests.feature_summary.presentation

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.tortaro.barcelo.components.Gap
import com.tortaro.barcelo.feature_materials.domain.model.RequestMaterialData
import com.tortaro.barcelo.feature_registry.presentation.RegistryViewModel

internal class MaterialItemContent(
    private val items: List<RequestMaterialData>,
    private val viewModel: RegistryViewModel<*, *>,
    private val materials: List<RequestMaterialData>,
    private val fontColor: MutableIntState
) {
    @Composable
    operator fun invoke(item: LazyItemScope, index: Int) {
        // index must fall inside items, or this throws.
        val material = items[index]
        MaterialRow(
            viewModel,
            Modifier.padding(start = 5.dp),
            material,
            fontColor.intValue
        )
        // No gap after the last material
        if (materials.indexOf(material) != materials.size - 1) {
            // Whether a gap is added is decided from the material's first position in materials,
            // not from index. With duplicates, indexOf finds the first match. A material absent
            // from materials gets index -1, so it gets a gap unless materials is empty.
            Gap(24 - 4)
        }
    }
}
