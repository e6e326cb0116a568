/*
 * Holds two shared composable lambdas that draw white icons from the core drawable resources: a
 * close icon and a bin icon. Both carry spoken labels.
 */
package com.tortaro.barcelo.components

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import com.tortaro.barcelo.core.R

internal object ComposableSingletons_ImageViewerKt {
  /**
   * Draws the close icon, which accessibility services announce as "Close".
   */
  internal val `lambda-1`: @Composable () -> Unit = (@Composable {
      	 -> Icon(
      painter = painterResource(id = R.drawable.ic_close),
      contentDescription = "Close",
      tint = Color.White,
    )
    })

  /**
   * Draws the bin icon, announced as "Bin". Apart from the resource and the label, it is built the
   * same way as the close icon.
   */
  internal val `lambda-2`: @Composable () -> Unit = (@Composable {
      	 -> Icon(
      painter = painterResource(id = R.drawable.ic_bin),
      contentDescription = "Bin",
      tint = Color.White,
    )
    })
}
