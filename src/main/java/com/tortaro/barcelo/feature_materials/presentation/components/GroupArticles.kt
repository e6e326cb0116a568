/*
 * Flattens a map of material headers to their material lists into one keyed list and shows it in a
 * LazyColumn: each header row is followed by its material rows unless headerIsCollapsed reports
 * that header as collapsed. Collapse state is owned by the caller. It is read through
 * headerIsCollapsed both when building the list and when choosing the arrow icon, and changed only
 * through onClickHeader. Material rows are drawn by MaterialRowRegistry, and taps on them are
 * forwarded to onClickMaterial.
 */
package com.tortaro.barcelo.feature_materials.presentation.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.tortaro.barcelo.core.R
import com.tortaro.barcelo.feature_base.extension_functions.forEachIndexed
import com.tortaro.barcelo.feature_materials.domain.model.MaterialData
import com.tortaro.barcelo.feature_materials.domain.model.MaterialHeader

/**
 * Rebuilds the flat item list from materialMap on every recomposition, so expanding or collapsing
 * a header takes effect once the caller's state change triggers recomposition.
 */
@Composable
fun GroupArticles(
    materialMap: Map<MaterialHeader, List<MaterialData>>,
    onClickMaterial: (MaterialData) -> Unit,
    onClickHeader: (MaterialHeader) -> Unit,
    headerIsCollapsed: (MaterialHeader) -> Boolean
){
    val materialItems = mutableListOf<MaterialItem>()
    // Holds every key already emitted; LazyColumn rejects duplicate keys, so a material whose id
    // was already used is left out instead of being added twice.
    val indexList = mutableListOf<Int>()

    // Headers are keyed by their negated position so they don't clash with material ids
    materialMap.forEachIndexed { index, header, materials ->
        if (!indexList.contains(-index)) {
            materialItems.add(MaterialItem.Header(header, -index))
            indexList.add(-index)
            // A collapsed header still gets its own row; only its materials are skipped.
            if (!headerIsCollapsed(header)) {
                materials.forEach { data ->
                    if (!indexList.contains(data.id)) {
                        materialItems.add(MaterialItem.Material(data, data.id))
                        indexList.add(data.id)
                    }
                }
            }
        }
    }

    LazyColumn {
        if (materialItems.isNotEmpty()) {
            // Keying by item id lets rows keep their identity when materials appear or disappear
            // as headers are toggled.
            items(
                items = materialItems,
                key = { item ->
                    item.id
                }
            ){ item ->
                when(item){
                    is MaterialItem.Header -> {
                        HeaderRow(
                            header = item.materialHeader,
                            onClickHeader = onClickHeader,
                            headerIsCollapsed = headerIsCollapsed
                        )
                    }
                    is MaterialItem.Material -> {
                        MaterialRow(
                            materialData = item.materialData,
                            onClickMaterial = onClickMaterial
                        )
                    }

                    else -> {}
                }
            }
        }
    }
}

@Composable
fun HeaderRow(
    header: MaterialHeader,
    onClickHeader: (MaterialHeader) -> Unit,
    headerIsCollapsed: (MaterialHeader) -> Boolean,
){
    // A collapsed header shows ic_down and an expanded one shows ic_up.
    val icDown = if (headerIsCollapsed(header)) R.drawable.ic_down else R.drawable.ic_up
    val painter = painterResource(id = icDown)

    // clickable comes before padding, so the padded area also responds to taps.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable {
                onClickHeader(header)
            }
            .padding(
                horizontal = 20.dp,
                vertical = 10.dp
            ),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ){
        // As the only weighted child, this Column takes all width the icon leaves free, which
        // pushes the icon to the end of the row.
        Column(
            modifier = Modifier.weight(2f),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.Start
        ){
            Text(
                text = header.title.uppercase(),
                modifier = Modifier.padding(bottom = 10.dp),
                color = colorResource(id = R.color.colorText),
                fontSize = 18.sp,
                fontWeight = FontWeight.Bold
            )

            // The subtitle line is drawn only when subtitle is non-null.
            header.subtitle?.let {
                Text(
                    text = it,
                    color = colorResource(id = R.color.colorText),
                    fontSize = 16.sp
                )
            }

        }

        Icon(painter = painter, contentDescription = null)
    }
    // Emitted after the Row, so the divider belongs to the same lazy item as the header.
    HorizontalDivider(color = colorResource(id = R.color.colorBlack))
}

/**
 * Wraps MaterialRowRegistry with a trailing divider and passes the tapped material back to
 * onClickMaterial.
 */
@Composable
fun MaterialRow(materialData: MaterialData, onClickMaterial: (MaterialData) -> Unit){
    MaterialRowRegistry(
        material = materialData
    ){
        onClickMaterial(materialData)
    }
    HorizontalDivider(color = colorResource(id = R.color.colorBlack))
}
