/*
 * Holds one shared composable lambda that accepts any argument, including null, ignores it and
 * draws nothing.
 */
package com.tortaro.barcelo.components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance

internal object ComposableSingletons_VerticalScrollLayoutKt {
  internal val `lambda-1`: @Composable (Any?) -> Unit =
      (@Composable { _: Any? -> }
    )
}
