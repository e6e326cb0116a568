/*
 * Draws one warehouse as a full-width white row with three columns: a favourite toggle, the
 * warehouse code above its name, and a trailing arrow. A tap outside the star column passes this
 * warehouse to onClickWarehouse. A tap on the star column calls onClickFavorite with no argument,
 * so the caller's lambda must already know which warehouse it concerns. The star only reflects
 * warehouse.isFavorite and nothing here changes it, so the caller must supply an updated Warehouse
 * for the star to switch.
 */
package com.tortaro.barcelo.feature_stores.presentation.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.tortaro.barcelo.components.Gap
import com.tortaro.barcelo.components.IconWord
import com.tortaro.barcelo.core.R
import com.tortaro.barcelo.feature_stores.domain.model.Warehouse

@Composable
fun WarehouseItem(
    warehouse: Warehouse,
    onClickFavorite: () -> Unit,
    onClickWarehouse: (Warehouse) -> Unit
) {
    // heightIn caps the row at 90 dp, and each column's fillMaxHeight fills up to that cap, so
    // their centred content lines up vertically across the row.
    Row(
        verticalAlignment = Alignment.Top,
        horizontalArrangement = Arrangement.Start,
        modifier = Modifier
            .fillMaxWidth()
            .heightIn(max = 90.dp)
            .clickable(onClick = { onClickWarehouse(warehouse) })
            .background(color = Color.White)
    ) {
        // The inner clickable takes taps on the star, so they call onClickFavorite and never reach
        // the row's onClickWarehouse. Padding comes after clickable, so the 20 dp sides are
        // tappable too.
        // The star art is a plain square, so its word sits below it, inside the same click.
        Column(
            modifier = Modifier
                .fillMaxHeight()
                .clickable { onClickFavorite() }
                .padding(horizontal = 20.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The drawable is picked from isFavorite on every recomposition, and the null
            // contentDescription leaves the word below as the only text for this control.
            Image(
                painter = if (warehouse.isFavorite)
                    painterResource(R.drawable.ic_star_marked)
                else
                    painterResource(R.drawable.ic_star_unmarked),
                contentDescription = null,
                modifier = Modifier
                    .size(22.dp)
            )
            IconWord(R.string.word_favourite, colorResource(R.color.colorText))
        }
        // This column has no weight, so it is only as wide as its longer text line, and the
        // weighted arrow column takes whatever width is left.
        Column(
            modifier = Modifier
                .fillMaxHeight(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = warehouse.code, color = colorResource(R.color.colorText),
                fontSize = 22.sp
            )
            Gap(4)
            Text(
                text = warehouse.name, color = colorResource(R.color.colorText),
                fontSize = 14.sp
            )
        }

        // weight(1F) stretches this column over the remaining width, and End alignment puts the
        // arrow against the row's right edge, 20 dp in.
        Column(
            modifier = Modifier
                .fillMaxHeight()
                .weight(1F)
                .padding(horizontal = 20.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.End
        ) {
            Image(
                painter = painterResource(R.drawable.ic_next),
                contentDescription = null, modifier = Modifier.size(20.dp)
            )
        }
    }
}
