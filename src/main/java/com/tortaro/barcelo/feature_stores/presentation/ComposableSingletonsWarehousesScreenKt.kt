/*
 * Holds three composable lambdas that render warehouse screen labels from core string resources,
 * each built once as a property so the same instance is reused.
 */
package com.tortaro.barcelo.feature_stores.presentation

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.tortaro.barcelo.core.R

/**
 * Shared composable contents for the warehouses screen: the historical button label
 * and the favorite / all warehouses tab titles.
 */
object `ComposableSingletons$WarehousesScreenKt` {
  /**
   * Has a RowScope receiver, so it fits Row-based slots such as button content; it sets no color
   * or size, so those come from the surrounding defaults.
   */
  internal val lambda_1: @Composable RowScope.() -> Unit = {
    Text(
       text = stringResource(R.string.tab_historical),
       fontWeight = FontWeight.SemiBold
    )
  }

  /**
   * Uppercases the resolved string at render time, so the resource text itself stays in normal
   * case; its styling matches lambda_3 exactly.
   */
  internal val lambda_2: @Composable () -> Unit = {
    Text(
       text = stringResource(R.string.tabitem_favorite_warehouse).uppercase(),
       color = Color.White,
       fontSize = 15.sp,
       fontWeight = FontWeight.Bold,
       fontFamily = FontFamily.SansSerif
    )
  }

  internal val lambda_3: @Composable () -> Unit = {
    Text(
       text = stringResource(R.string.tabitem_all_warehouse).uppercase(),
       color = Color.White,
       fontSize = 15.sp,
       fontWeight = FontWeight.Bold,
       fontFamily = FontFamily.SansSerif
    )
  }
}
