package com.tortaro.barcelo.components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance

internal object ComposableSingletons_VerticalScrollLayoutKt {
  /**
   * Accepts any argument, including null, ignores it and emits nothing.
   */
  internal val `lambda-1`: @Composable (Any?) -> Unit =
      composableLambdaInstance(313809652, false, @Composable { _: Any? -> }
    ) as @Composable (Any?) -> Unit
}
