/*
 * Flattens a map from headers to material lists into one list of header and material rows, then
 * shows it in a LazyColumn with a stable key for each row. A collapsed header keeps its own row
 * but adds none of its materials. A material whose id was already added is shown once. Materials
 * without an id fall back to a position-based key.
 */
package com.tortaro.barcelo.feature_materials.presentation.components

import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.tortaro.barcelo.feature_base.extension_functions.forEachIndexed
import com.tortaro.barcelo.feature_materials.domain.model.MaterialHeader
import com.tortaro.barcelo.util.getIdValueFromGenericObject

@Composable
@Suppress("UNCHECKED_CAST")
fun <T> MaterialList(
    modifier: Modifier = Modifier,
    materialMap: Map<MaterialHeader, List<T>>,
    onClickHeader: (MaterialHeader) -> Unit,
    headerIsCollapsed: (MaterialHeader) -> Boolean,
    materialComponent: @Composable (material: T) -> Unit
) {
    // Rebuilt on every recomposition, so a change in what headerIsCollapsed returns changes the
    // rows on the next pass.
    val result = ArrayList<MaterialItem2>()
    var counter = 0
    // Position of each material across the whole map, collapsed headers included.
    var position = 0
    // Holds every material id used so far; header keys are kept apart.
    val handledValuesMap = ArrayList<Int?>()
    val handledHeaderKeys = ArrayList<Int>()
    materialMap.forEachIndexed { index, materialHeader, list ->
        // Headers are keyed by the negated map index
        if (!handledHeaderKeys.contains(-index)) {
            result.add(
                MaterialItem2.Header(
                    materialHeader = materialHeader,
                    id = -index
                )
            )
            handledHeaderKeys.add(-index)
            if (!headerIsCollapsed(materialHeader)) {
                // Materials without an id are keyed by their position in the map.
                list.forEach { material ->
                    val materialId = material.getIdValueFromGenericObject()
                    // When the id is null the running position is used instead, and position
                    // advances for every material, so no two fallback values in one pass are
                    // equal.
                    counter = materialId ?: position
                    position++
                    if (materialId == null || !handledValuesMap.contains(counter)) {
                        result.add(
                            MaterialItem2.Material(
                                material = material,
                                id = counter
                            )
                        )
                        if (materialId != null) handledValuesMap.add(counter)
                    }
                }
            } else {
                // Skipping the collapsed materials keeps later fallback keys fixed: a first header
                // with two id-less materials and a collapsed second header with three items uses
                // positions 0 and 1, then jumps to 5.
                position += list.size
            }
        }
    }

    LazyColumn(
        modifier = modifier
    ) {
        items(
            items = result,
            key = { item ->
                when {
                    // The distinct prefixes stop a header, an id and a position with the same
                    // number from sharing one key, since LazyColumn keys must be unique.
                    item is MaterialItem2.Header -> "header_${item.id}"
                    item is MaterialItem2.Material<*> &&
                        item.material.getIdValueFromGenericObject() == null -> "position_${item.id}"
                    else -> "material_${item.id}"
                }
            }
        ) { item ->
            when (item) {
                is MaterialItem2.Header -> {
                    // A header titled DESCRIPTION still takes a slot in the list but draws
                    // nothing.
                    if (item.materialHeader.title != "DESCRIPTION") HeaderRow(
                        header = item.materialHeader,
                        onClickHeader = onClickHeader,
                        headerIsCollapsed = headerIsCollapsed
                    )
                }
                is MaterialItem2.Material<*> -> materialComponent(item.material as T)
            }
        }
    }

}
