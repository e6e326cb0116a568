/*
 * Renders one row of the warehouse list: the warehouse at the given index, then a divider. Its
 * click callbacks are new handler objects built on each composition and bound to the view model
 * and to that row's warehouse.
 */
package com.tortaro.barcelo.feature_stores.presentation

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import com.tortaro.barcelo.feature_stores.domain.model.Warehouse
import com.tortaro.barcelo.feature_stores.presentation.components.WarehouseItem

internal class WarehouseItemContent(
    private val items: List<Warehouse>,
    private val viewModel: WarehousesViewModel,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // Indexes the list directly, so the caller must pass an index within items; an
        // out-of-range index throws.
        val warehouse = items[index]
        // The favorite action captures this warehouse, so a tap sends the inverse of the flag as
        // it was when this row was rendered.
        WarehouseItem(
            warehouse = warehouse,
            onClickFavorite = FavoriteToggleAction(
                viewModel = viewModel,
                warehouse = warehouse,
            ),
            onClickWarehouse = WarehouseClickHandler(viewModel),
        )
        // Thin black divider below each warehouse row
        Spacer(
            modifier = Modifier
                .fillMaxWidth()
                .height(1.dp)
                .background(color = Color.Black),
        )
    }
}
