/*
 * Holds one shared composable lambda that renders a PrimaryButton labelled "New user" with 20sp
 * text. Its click handler does nothing.
 */
package com.tortaro.barcelo.components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.unit.sp

internal object ComposableSingletons_PrimaryButtonKt {
  internal val `lambda-1`: @Composable () -> Unit = (@Composable {
      	 -> PrimaryButton(
      text = "New user",
      onClick = { }, // no-op
      textSize = 20.sp,
    )
    })
}
