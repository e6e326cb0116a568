/*
 * Draws round calculator keys in three forms: a key with a text symbol, a key with an icon and a
 * word under it, and an empty key. Each one builds a Box that is clipped, filled with a color and
 * forced square, then appends the caller's modifier. Both overloads of CalculatorButton share that
 * name: a call without a symbol gets the empty key.
 */
package com.tortaro.barcelo.feature_calculator.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.tortaro.barcelo.components.IconWord
import com.tortaro.barcelo.core.R
import com.tortaro.barcelo.ui.theme.background
import com.tortaro.barcelo.ui.theme.backgroundDark

/**
 * Botón de la calculadora con un símbolo de texto. Puede ser numerica o no numerica.
 */
@Composable
fun CalculatorButton(
    symbol: String,
    modifier: Modifier = Modifier,
    color: Color = background,
    textStyle: TextStyle = TextStyle(),
    fontSize: Int = 32
){
    // Clip comes before background so the fill takes the rounded shape. A 100.dp corner on a
    // square key narrower than 200.dp gives a circle. The caller's modifier is chained last, so it
    // cannot undo the clip or fill; padding passed in, for example, lands inside the colored
    // circle.
    Box(
        modifier = Modifier
            .clip(shape = RoundedCornerShape(size = 100.dp))
            .background(color = color)
            .aspectRatio(ratio = 1f)
            .wrapContentHeight(align = Alignment.CenterVertically)
            .wrapContentWidth(align = Alignment.CenterHorizontally)
            .then(other = modifier),
        contentAlignment = Alignment.Center
    ) {
        // Because color and fontSize are passed directly, any color or size inside textStyle is
        // overridden. The default 32 becomes 32.sp.
        Text(
            text = symbol,
            color = Color.White,
            fontSize = fontSize.sp,
            textAlign = TextAlign.Center,
            style = textStyle
        )
    }
}

/**
 * Boton de la calculadora pero con un iconbutton
 */
@Composable
fun CalculatorIconButton(
    symbol: Painter,
    modifier: Modifier = Modifier,
    color: Color = background,
    shape: RoundedCornerShape = RoundedCornerShape(size = 100.dp)
){
    // This key clips with the shape parameter and skips the wrapContent steps. The Column is
    // centered only by contentAlignment.
    Box(
        modifier = Modifier
            .clip(shape = shape)
            .background(color = color)
            .aspectRatio(ratio = 1f)
            .then(other = modifier),
        contentAlignment = Alignment.Center
    ) {
        // The symbol is a plain square, so its word sits below it: both callers (the calculator's
        // and the QR keyboard's delete keys) put it on yellow, where a dark word reads.
        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            // The content description stays "Delete" and the tint stays white whatever painter is
            // passed in.
            Icon(
                painter = symbol,
                contentDescription = "Delete",
                modifier = Modifier
                    .size(31.5.dp),
                tint = Color.White
            )
            IconWord(R.string.delete, backgroundDark)
        }
    }
}

/**
 * Botón vacío de la calculadora, sin símbolo
 */
@Composable
fun CalculatorButton(
    modifier: Modifier = Modifier,
    color: Color = backgroundDark
){
    // This key defaults to backgroundDark, not background, and draws no content, keeping the same
    // round, square footprint as the other keys.
    Box(
        modifier = Modifier
            .clip(shape = RoundedCornerShape(size = 100.dp))
            .background(color = color)
            .aspectRatio(ratio = 1f)
            .wrapContentHeight(align = Alignment.CenterVertically)
            .wrapContentWidth(align = Alignment.CenterHorizontally)
            .then(other = modifier),
        contentAlignment = Alignment.Center
    ) {}
}
