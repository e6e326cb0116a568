/*
 * Holds one shared composable lambda that draws a switch icon by delegating to
 * BStoresComposeStyles.emptySwitchIcon.
 */
package com.tortaro.barcelo.components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance

internal object ComposableSingletons_LabeledSwitchKt {
  internal val `lambda-1`: @Composable () -> Unit = (@Composable {
      	 -> BStoresComposeStyles.emptySwitchIcon()
    })
}
