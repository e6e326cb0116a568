/*
 * Holds one shared composable lambda that draws a white clear icon taken from the core module's
 * drawable resources.
 */
package com.tortaro.barcelo.components

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import com.tortaro.barcelo.core.R

internal object ComposableSingletons_ExpirationDateFieldKt {
  /**
   * The "Clear" contentDescription is the text that accessibility services read aloud for this
   * icon.
   */
  internal val `lambda-1`: @Composable () -> Unit = (@Composable {
      	 -> Icon(
      painter = painterResource(id = R.drawable.ic_clear),
      contentDescription = "Clear",
      tint = Color.White,
    )
    })
}
