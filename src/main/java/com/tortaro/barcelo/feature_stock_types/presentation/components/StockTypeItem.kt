/*
 * Draws one row of the stock type list in Compose: a weighted column with the provider code and
 * name, then a fixed arrow icon. The caller passes the StockType and the action for a tap, and the
 * row keeps no state of its own.
 */
package com.tortaro.barcelo.feature_stock_types.presentation.components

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
import com.tortaro.barcelo.feature_stock_types.domain.model.StockType

/**
 * One stock type row: provider code and name (own stock when the name is empty) and an arrow; the
 * whole row is clickable.
 */
@Composable
fun StockTypeItem(
    stockType: StockType,
    onClick: () -> Unit
) {
    // Modifier order matters here: clickable and background come before padding, so both the tap
    // area and the white fill cover the whole row, padding included. heightIn sets only a 70 dp
    // minimum, so two lines of text can make the row taller.
    Row(
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start,
        modifier = Modifier
            .fillMaxWidth()
            .heightIn(min = 70.dp)
            .clickable(onClick = onClick)
            .background(color = Color.White)
            .padding(horizontal = 20.dp, vertical = 10.dp)
    ) {
        // weight(1F) gives the texts all the width left after the arrow, so a long name cannot
        // push the arrow out of the row.
        Column(
            modifier = Modifier.weight(1F),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.Start
        ) {
            // isNotBlank hides both the code and its 4 dp gap when the code is empty or only
            // spaces.
            if (stockType.provCode.isNotBlank()) {
                Text(
                    text = stockType.provCode, color = colorResource(R.color.colorText),
                    fontSize = 22.sp
                )
                Gap(4)
            }
            // ifEmpty swaps in the own-stock label only for an empty name; a name made of spaces
            // is shown as it is.
            Text(
                text = stockType.provName.ifEmpty { stringResource(R.string.own_stock) },
                color = colorResource(R.color.colorText),
                fontSize = 14.sp
            )
        }
        Image(
            painter = painterResource(R.drawable.ic_next),
            contentDescription = null,
            modifier = Modifier
                .fillMaxHeight()
                .size(20.dp)
        )
    }
}
