/*
 * Holds two shared composable lambdas for a search field's icons: a search glyph and a close
 * glyph. Both are tinted with the same search view colour resource and use the older material Icon
 * rather than material3.
 */
package com.tortaro.barcelo.components

import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Search
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.res.colorResource
import com.tortaro.barcelo.core.R

internal object ComposableSingletons_SearchTextFieldKt {
  /**
   * Draws the search icon. It has no contentDescription, so accessibility services do not announce
   * it.
   */
  internal val `lambda-1`: @Composable () -> Unit = (@Composable {
      	 -> Icon(
      imageVector = Icons.Filled.Search,
      contentDescription = null,
      tint = colorResource(id = R.color.colorSearchView),
    )
    })

  /**
   * Draws the close icon with the same tint as the search icon. It also has no contentDescription.
   */
  internal val `lambda-2`: @Composable () -> Unit = (@Composable {
      	 -> Icon(
      imageVector = Icons.Filled.Close,
      contentDescription = null,
      tint =
          colorResource(id = R.color.colorSearchView),
    )
    })
}
