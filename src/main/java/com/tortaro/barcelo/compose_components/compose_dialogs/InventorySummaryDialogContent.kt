/*
 * Renders a read-only summary of one inventory registry as a vertical column of texts, for use
 * inside a dialog. The date, the center and warehouse code/name pairs, and the stock type name
 * always appear. The stock type code, the counter, controller and provider rows, and the ratings
 * list appear only when their values are present and non-blank. A warning row is added last when
 * the registry state is nonzero. The composable keeps no state of its own; everything is read from
 * the registry passed in, so a new registry redraws the content on recomposition.
 */
package com.tortaro.barcelo.compose_components.compose_dialogs

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.tortaro.barcelo.components.Gap
import com.tortaro.barcelo.core.R
import com.tortaro.barcelo.feature_registry.domain.model.inventory.InventoryRegistry

@Composable
fun InventorySummaryDialogContent(inventoryRegistry: InventoryRegistry) {

    Column (
        modifier = Modifier.fillMaxWidth().padding(horizontal = 30.dp, vertical = 10.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ){

        // The colours alternate: codes are white and names light gray, so each code stands out
        // from the description under it.
        Text(text = inventoryRegistry.date, color = Color.LightGray, fontSize = 16.sp)
        Gap(5)

        Text(text = inventoryRegistry.codeCenter, color = Color.White, fontSize = 16.sp)
        Gap(5)
        Text(text = inventoryRegistry.nameCenter, color = Color.LightGray, fontSize = 16.sp)
        Gap(5)

        Text(text = inventoryRegistry.codeWarehouse, color = Color.White, fontSize = 16.sp)
        Gap(5)
        Text(text = inventoryRegistry.nameWarehouse, color = Color.LightGray, fontSize = 16.sp)
        Gap(5)

        // A blank stock type code hides both the code and its trailing gap.
        if (inventoryRegistry.codeStockType.isNotBlank()){
            Text(text = inventoryRegistry.codeStockType, color = Color.White, fontSize = 16.sp)
            Gap(5)
        }

        // The stock type name is shown even when it is blank. No gap follows it, so any optional
        // rows start directly below it.
        Text(text = inventoryRegistry.nameStockType, color = Color.LightGray, fontSize = 16.sp)

        // The counter row pairs a resource label plus a colon with the name. It is shown only when
        // the name has non-whitespace text.
        if (inventoryRegistry.counterName.isNotBlank()) {
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                Text(
                    text = stringResource(id = R.string.counter_field) + ":",
                    color = Color.LightGray,
                    fontSize = 16.sp
                )
                Gap(width = 10)
                Text(
                    text = inventoryRegistry.counterName,
                    color = Color.LightGray,
                    fontSize = 16.sp
                )

            }
        }

        // writerName is nullable, and both null and blank values skip the controller row.
        inventoryRegistry.writerName?.let {
            if (it.isNotBlank()) {
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    Text(
                        text = stringResource(id = R.string.controller_field) + ":",
                        color = Color.LightGray,
                        fontSize = 16.sp
                    )
                    Gap(width = 10)
                    Text(
                        text = it,
                        color = Color.LightGray,
                        fontSize = 16.sp
                    )

                }
            }
        }

        // Same rule as the controller row: a null or blank provider name shows nothing.
        inventoryRegistry.providerName?.let {
            if (it.isNotBlank()) {
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    Text(
                        text = stringResource(id = R.string.provider_field) + ":",
                        color = Color.LightGray,
                        fontSize = 16.sp
                    )
                    Gap(width = 10)
                    Text(
                        text = it,
                        color = Color.LightGray,
                        fontSize = 16.sp
                    )
                }
            }
        }

        // The ratings block needs a non-empty list with no entry exactly equal to "ALL". For
        // example, ["ALL", "b"] renders nothing at all.
        if (inventoryRegistry.ratings.isNotEmpty()) {
            if (!inventoryRegistry.ratings.contains("ALL")) {
                val ratingDescription = stringResource(R.string.text_rating_info_inventory)
                // Each rating is uppercased, and an empty string is replaced by the uppercased
                // unclassified label. For example, ["a", ""] becomes ["A", that label in
                // capitals].
                ListDialogText(
                    textComplement = ratingDescription,
                    items = inventoryRegistry.ratings.map { if (it == "") stringResource(R.string.unclassified_rating).uppercase() else it.uppercase() }
                )
            }
        }

        // Any nonzero state shows the orange warning row. State 8 selects the consolidated
        // message, and every other nonzero value, such as 3, selects the
        // count-closed/inventory-open message.
        if (inventoryRegistry.state != 0) {
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // The content description is a fixed English string, not a string resource, so it
                // is not localized.
                Icon(
                    painter = painterResource(id = R.drawable.ic_warning),
                    contentDescription = "Count warning",
                    tint = colorResource(id = R.color.colorOrange)
                )
                Gap(width = 5)
                val text = if (inventoryRegistry.state == 8) {
                    stringResource(R.string.inventory_consolidated)
                } else {
                    stringResource(R.string.count_closed_inventory_open)
                }
                Text(
                    text = text,
                    color = Color.White,
                    fontSize = 16.sp
                )
            }
        }

    }

}
