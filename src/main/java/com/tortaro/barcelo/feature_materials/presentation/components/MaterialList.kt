package com.tortaro.barcelo.feature_materials.presentation.components

import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.tortaro.barcelo.feature_base.extension_functions.forEachIndexed
import com.tortaro.barcelo.feature_materials.domain.model.MaterialHeader
import com.tortaro.barcelo.util.getIdValueFromGenericObject
import kotlin.random.Random

/**
 * Flattens headers and, unless collapsed, their materials into one lazy list; each row needs a
 * distinct key, so repeated ids are dropped.
 */
@Composable
@Suppress("UNCHECKED_CAST")
fun <T> MaterialList(
    modifier: Modifier = Modifier,
    materialMap: Map<MaterialHeader, List<T>>,
    onClickHeader: (MaterialHeader) -> Unit,
    headerIsCollapsed: (MaterialHeader) -> Boolean,
    materialComponent: @Composable (material: T) -> Unit
) {
    val result = ArrayList<MaterialItem2>()
    var counter = 0
    // Holds every key used so far; a material id equal to a later header's negated index skips
    // that header and all its rows.
    val handledValuesMap = ArrayList<Int?>()
    materialMap.forEachIndexed { index, materialHeader, list ->
        // Headers are keyed by the negated map index
        if (!handledValuesMap.contains(-index)) {
            result.add(
                MaterialItem2.Header(
                    materialHeader = materialHeader,
                    id = -index
                )
            )
            handledValuesMap.add(-index)
            if (!headerIsCollapsed(materialHeader)) {
                // Materials without an id get a random key, drawn anew on each composition.
                list.forEach { material ->
                    counter = material.getIdValueFromGenericObject() ?: Random.nextInt()
                    // A material whose id was already used appears only under the first header
                    // that lists it.
                    if (!handledValuesMap.contains(counter)) {
                        result.add(
                            MaterialItem2.Material(
                                material = material,
                                id = counter
                            )
                        )
                        handledValuesMap.add(counter)
                    }
                }
            }
        }
    }

    LazyColumn(
        modifier = modifier
    ) {
        items(
            items = result,
            key = { item -> item.id }
        ) { item ->
            when (item) {
                is MaterialItem2.Header -> {
                    // The DESCRIPTION header keeps its slot and key but draws nothing.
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
