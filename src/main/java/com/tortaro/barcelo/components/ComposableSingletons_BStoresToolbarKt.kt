/*
 * Holds one composable lambda that draws a white menu icon. It lives in a single object field, so
 * every caller shares the same instance.
 */
package com.tortaro.barcelo.components

import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Menu
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

internal object ComposableSingletons_BStoresToolbarKt {
  /**
   * A null contentDescription keeps the icon unannounced by accessibility services, and the size
   * modifier fixes it at 30 by 30 dp.
   */
  internal val `lambda-1`: @Composable () -> Unit = (@Composable {
      	 -> Icon(
      imageVector = Icons.Filled.Menu,
      contentDescription = null,
      modifier = Modifier.size(30.dp),
      tint = Color.White,
    )
    })
}
