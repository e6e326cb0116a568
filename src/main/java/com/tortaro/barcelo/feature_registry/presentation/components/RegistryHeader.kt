/*
 * Draws a two-row header for a registry screen. The top row pairs the uppercased store code and
 * name with a tappable details link, and the bottom row shows the stock type line. The caller
 * supplies all four strings and the navigation callback, so the composable keeps no state of its
 * own and only calls onNavigateTo when the link row is tapped.
 */
package com.tortaro.barcelo.feature_registry.presentation.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.tortaro.barcelo.components.Gap
import com.tortaro.barcelo.core.R

@Composable
fun RegistryHeader(
    codeStore: String,
    nameStore: String,
    codeStockType: String,
    nameStockType: String,
    onNavigateTo: () -> Unit,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ){
        Row(
            modifier = Modifier
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // Weight 2f against the link row's 1f gives the store label about two thirds of the
            // width left after the gap. A long store name is therefore cut to one line with an
            // ellipsis instead of pushing the details link off screen.
            Text(
                text = "$codeStore - $nameStore".uppercase(),
                modifier = Modifier.weight(2f),
                color = Color.White,
                fontSize = 20.sp,
                fontWeight = FontWeight.Medium,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )
            Gap(0, 8)
            // The clickable modifier sits on the whole inner row, so the label and the arrow
            // together form the tap target that calls onNavigateTo.
            Row(
                modifier = Modifier
                    .clickable { onNavigateTo() }
                    .weight(1f),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ){
                Text(
                    text = stringResource(R.string.title_details).uppercase(),
                    color = colorResource(id = R.color.colorYellow),
                    fontSize = 20.sp
                )
                Gap(0, 1)
                // The arrow's content description comes from a string resource, so screen readers
                // announce it rather than skipping the image.
                Image(
                    painter = painterResource(id = R.drawable.arrow_icon),
                    contentDescription = stringResource(R.string.symbol_greater_than),
                    modifier = Modifier.size(20.dp)
                )
            }
        }
        Gap(8)
        Row(
            modifier = Modifier
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ){
            // An empty codeStockType selects the localized own-stock label and ignores
            // nameStockType. Otherwise both are joined, so "07" and "Consignment" render as "07 -
            // Consignment" on one line.
            Text(
                text = if(codeStockType.isEmpty()) stringResource(R.string.own_stock)
                else "$codeStockType - $nameStockType",
                color = colorResource(id = R.color.colorGray),
                fontSize = 15.sp,
                textAlign = TextAlign.Start,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )
        }
    }
}
