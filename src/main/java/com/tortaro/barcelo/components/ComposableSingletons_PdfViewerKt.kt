/*
 * Holds one shared composable lambda that emits nothing, for slots that must be filled but stay
 * blank.
 */
package com.tortaro.barcelo.components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance

internal object ComposableSingletons_PdfViewerKt {
  internal val `lambda-1`: @Composable () -> Unit = (@Composable {
      	 -> }
    )
}
