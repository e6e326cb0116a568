/*
 * Compose keys for the QR keyboard: a square text key, a delete key, a square icon key with a
 * label, and a done key twice as wide as it is tall. Every key uses 25dp rounded corners. In
 * QuantityButton and QRButton, the caller's modifier is appended after clip, background and
 * aspectRatio. DoneButton starts its chain with the caller's modifier instead. DeleteButton is the
 * only key here with a click handler of its own, and it calls remove on the view model.
 */
package com.tortaro.barcelo.feature_QRKeyboard

import androidx.annotation.StringRes
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.tortaro.barcelo.components.IconWord
import com.tortaro.barcelo.core.R
import com.tortaro.barcelo.feature_calculator.components.CalculatorIconButton
import com.tortaro.barcelo.ui.theme.Background
import com.tortaro.barcelo.ui.theme.BackgroundDark
import com.tortaro.barcelo.ui.theme.Yellow

/*
* Buttons
* */

@Composable
fun QuantityButton(modifier: Modifier = Modifier, value:String, background: Color = BackgroundDark){
    // Clip comes before background, so the fill follows the rounded corners. aspectRatio(1f) keeps
    // the key square, so a width of 60dp gives a height of 60dp.
    Box(
        Modifier
            .clip(RoundedCornerShape(25.dp))
            .background(background)
            .aspectRatio(1f)
            .then(modifier),
        contentAlignment = Alignment.Center
    ) {
        // Visible overflow means no ellipsis is added to a long value.
        Text(
            text = value,
            fontSize = 25.sp,
            color = Color.White,
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Visible
        )
    }
}

@Composable
fun DeleteButton(viewModel: QRKeyboardViewModel, modifier: Modifier) {
    // Each tap calls viewModel.remove() once. The clickable comes ahead of the caller's modifier
    // in the chain handed to CalculatorIconButton, along with the yellow color and the same 25dp
    // shape as the other keys.
    CalculatorIconButton(symbol = painterResource(id = R.drawable.ic_remove_calc_white),
        modifier = Modifier
            .clickable { viewModel.remove() }
            .then(modifier),
        color = Yellow,
        shape = RoundedCornerShape(25.dp)
    )
}

/**
 * The word resource serves twice: as the icon's content description and as the visible label drawn
 * by IconWord.
 */
@Composable
fun QRButton(symbol:Painter, @StringRes word: Int, modifier: Modifier = Modifier, background: Color = Background){
    Box(
        Modifier
            .clip(RoundedCornerShape(25.dp))
            .background(background)
            .aspectRatio(1f)
            .then(modifier),
        contentAlignment = Alignment.Center
    ) {
        // The symbol is a plain square, so its word sits below it, dark on the yellow key.
        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            // The icon is fixed at 35dp and tinted white, whatever colors the painter holds.
            Icon(
                symbol, modifier = Modifier.size(35.dp), contentDescription = stringResource(id = word), tint = Color.White
            )
            IconWord(word, BackgroundDark)
        }
    }
}

@Composable
fun DoneButton(modifier: Modifier = Modifier){
    // Because the caller's modifier comes first, its size constraints apply before
    // aspectRatio(2f). For example, a width of 160dp gives a height of 80dp. Clipping precedes the
    // yellow background.
    Box(
        modifier
            .clip(RoundedCornerShape(25.dp))
            .aspectRatio(2f)
            .background(Yellow),
        contentAlignment = Alignment.Center
    ) {
        // The label comes from the core module's done_qr_keyboard string.
        Text(
            text = stringResource(id = R.string.done_qr_keyboard),
            fontSize = 25.sp,
            color = Color.White,
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Visible
        )
    }
}
