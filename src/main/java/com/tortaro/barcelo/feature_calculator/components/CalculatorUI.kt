/*
 * Draws a calculator screen: a one-line expression readout above a keypad grid, both driven by the
 * CalculatorViewModel passed in. The readout shows the model's expression value, and each key
 * click calls the model's evaluate, clear, append or delete, so the screen keeps no state of its
 * own. A fixed list of symbol rows shapes the grid. Blank strings become inert placeholder cells,
 * and "delete" becomes an icon key built by GenerateDeleteButton.
 */
package com.tortaro.barcelo.feature_calculator.components

import android.text.TextUtils
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.tortaro.barcelo.components.Gap
import com.tortaro.barcelo.core.R
import com.tortaro.barcelo.feature_calculator.CalculatorViewModel
import com.tortaro.barcelo.ui.theme.background
import com.tortaro.barcelo.ui.theme.backgroundDark
import com.tortaro.barcelo.ui.theme.yellow

@Composable
fun CalculatorUI(model : CalculatorViewModel) {

    val expression = model.expression

    // Each inner list is one keypad row of four slots. "" marks an empty cell, which keeps the
    // columns aligned beside "AC". "delete" is a sentinel that becomes the icon key and is never
    // appended as text.
    val buttons = listOf(
        listOf("AC", "", "", "delete"),
        listOf("7", "8", "9", "÷"),
        listOf("4", "5", "6", "×"),
        listOf("1", "2", "3", "-"),
        listOf("0", ".", "=", "+")
    )


    Box(
        modifier = Modifier
            .background(backgroundDark)
    ) {

        // BottomCenter alignment inside the Box keeps the readout and keypad at the bottom when
        // the Box is taller than its content.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.BottomCenter),
            horizontalAlignment = Alignment.Start,
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            // reverseLayout lays the single item out from the end edge, so the readout is anchored
            // to the right, like the End text alignment below.
            LazyRow(
                modifier = Modifier
                    .fillMaxWidth(),
                reverseLayout = true,
                horizontalArrangement = Arrangement.End
            ) {
                item {
                    // maxLines = 1 keeps a long expression on one line instead of wrapping and
                    // pushing the keypad down.
                    Text(
                        text = expression.value,
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(
                                horizontal = 8.dp,
                                vertical = 32.dp
                            ),
                        color = Color.White,
                        fontSize = 32.sp,
                        fontWeight = FontWeight.Light,
                        textAlign = TextAlign.End,
                        maxLines = 1
                    )
                }
            }

            HorizontalDivider(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = 16.dp),
                color = background
            )

            buttons.forEach {
                symbols ->
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp),
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalAlignment = Alignment.Top,
                ) {
                    // Every cell, blank ones included, gets weight(1f), so the four cells of a row
                    // always split its width equally.
                    symbols.forEach() {
                        if (it == "delete") {
                            GenerateDeleteButton(
                                model,
                                Modifier
                                    .weight(1f)
                                    .wrapContentWidth(Alignment.CenterHorizontally)
                                    .wrapContentHeight(Alignment.CenterVertically)
                            )
                        } else if (it == "") {
                            // With no symbol and no clickable, this cell draws an empty key that
                            // ignores taps and only fills its column.
                            CalculatorButton(
                                modifier = Modifier
                                    .weight(1f)
                                    .wrapContentWidth(Alignment.CenterHorizontally)
                                    .wrapContentHeight(Alignment.CenterVertically)
                            )
                        } else {
                            // Only pure digit keys "0" to "9" get the background colour; ".", the
                            // operators, "=" and "AC" are yellow. For example, "7" gives
                            // background and "÷" gives yellow. The empty string never reaches this
                            // check because it is handled by the branch above.
                            var color = if (TextUtils.isDigitsOnly(it)) background else yellow
                            CalculatorButton(
                                symbol = it,
                                modifier = Modifier
                                    .weight(1f)
                                    .wrapContentWidth(Alignment.CenterHorizontally)
                                    .wrapContentHeight(Alignment.CenterVertically)
                                    .clickable(
                                        onClick = {
                                            if (it == "=") {
                                                // "=" does not append to the expression. The model
                                                // computes the result from what is already there.
                                                model.evaluate()
                                            } else if (it == "AC") {
                                                model.clear()
                                            } else {
                                                // Every other key, including "." and the operator
                                                // glyphs, is appended as its displayed text. For
                                                // example, "×" is passed as "×" and not as "*".
                                                model.append(it)
                                            }
                                        }
                                    ),
                                color = color
                            )
                        }
                    }
                }
            }

            Gap(16)
        }


    }


}


/**
 * Builds the delete key as a yellow 15.dp icon whose click calls model.delete(). The caller's
 * modifier is chained last with then(), so the row weight and centering from CalculatorUI still
 * apply to this key.
 */
@Composable
private fun GenerateDeleteButton(
    model: CalculatorViewModel,
    modifier: Modifier
) {

    CalculatorIconButton(
        symbol = painterResource(R.drawable.ic_remove_calc_white),
        modifier = Modifier
            .clickable(
                onClick = {
                    model.delete()
                }
            )
            .size(15.dp)
            .then(modifier),
        color = yellow
    )

}
