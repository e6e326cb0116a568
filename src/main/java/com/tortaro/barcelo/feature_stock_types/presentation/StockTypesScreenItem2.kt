/*
 * Renders a black band identical to StockTypesScreenItem1, and its LazyItemScope receiver likewise
 * limits it to lazy list item content.
 */
package com.tortaro.barcelo.feature_stock_types.presentation

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

@Composable
fun LazyItemScope.StockTypesScreenItem2(){
    // The width is set first, then the height, then the color, so the painted area matches the
    // spacer's measured size.
    Spacer(modifier = Modifier.fillMaxWidth().height(15.dp).background(Color.Black))
}
