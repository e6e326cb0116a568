package com.tortaro.barcelo.components

import androidx.annotation.StringRes
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.sp

/**
 * The short word under or beside an icon: the drawables are plain placeholder squares, so a button
 * whose only content is one needs its word to be told from its neighbours. One line, in [color]
 * (a colour that contrasts with the button's ground).
 */
@Composable
fun IconWord(@StringRes word: Int, color: Color = Color.White, modifier: Modifier = Modifier) {
    Text(stringResource(word), modifier, color, fontSize = 11.sp, lineHeight = 13.sp, maxLines = 1, softWrap = false)
}
