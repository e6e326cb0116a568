/*
 * Renders a numeric keypad that slides up from the bottom edge of the screen when it first
 * appears. A table of key labels is turned into rows of buttons. Digits and the decimal point go
 * to the view model's quantity handler, and the action keys call its scanner, clear, remove and
 * hide methods. A single visibility flag, flipped once after the first composition, drives the
 * entry animation.
 */
package com.tortaro.barcelo.feature_QRKeyboard

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.slideInVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import com.tortaro.barcelo.core.R
import com.tortaro.barcelo.ui.theme.background
import com.tortaro.barcelo.ui.theme.header
import com.tortaro.barcelo.ui.theme.yellow
import com.tortaro.barcelo.util.Util

@Composable
fun QRKeyboard(
    viewModel: QRKeyboardViewModel
){
    // Shared by every key row: full width with 5 dp padding on all sides, so rows are spaced 10 dp
    // apart.
    val modifier = Modifier
        .fillMaxWidth()
        .padding(vertical = 5.dp, horizontal = 5.dp)

    // Starts false so that AnimatedVisibility sees a false-to-true change and plays its enter
    // transition; starting at true would show the keypad without sliding.
    val visible = remember { mutableStateOf(false) }
    // The constant key makes this run only once each time the keypad enters composition, not on
    // every recomposition.
    LaunchedEffect(key1 = true) {
        visible.value = true
    }

    // The offset lambda returns the content's full height, so the keypad starts just below its
    // final position and slides up into place.
    AnimatedVisibility(
        visible = visible.value,
        enter = slideInVertically(initialOffsetY = { it } )
    ) {
        Column(
            modifier = Modifier
                .background(color = header)
                .pointerInput(Unit) {
                    // Consumes taps so they don't reach the content behind the keyboard
                    detectTapGestures {

                    }
                },
            verticalArrangement = Arrangement.Bottom,
            horizontalAlignment = Alignment.Start
        ) {
            // Each label is either a digit, "." or an action tag. The last row has three entries,
            // but "done" has weight 2, so each row's weights add up to 4 (1+1+2) and the keys line
            // up in columns.
            val arr = listOf<List<String>>(
                listOf("1", "2", "3", "QR"),
                listOf("4", "5", "6", "delete"),
                listOf("7", "8", "9", "remove"),
                listOf("0", ".", "done")
            )

            for(a in arr) {
                Row(
                    modifier = modifier
                        .height(IntrinsicSize.Min),
                    horizontalArrangement = Arrangement.SpaceEvenly,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    for (q in a) {
                        // Any label not matched as an action tag falls to QuantityButton. Tapping
                        // "7", for example, calls quantityFieldChange("7").
                        when (q) {
                            "done" -> DoneButton(modifier = Modifier
                                .clickable {
                                    viewModel.hideQRKeyboard()
                                }
                                .weight(2f)
                            )

                            "QR" -> QRButton(
                                symbol = painterResource(R.drawable.ic_qr_code),
                                word = R.string.word_scan,
                                modifier = Modifier
                                    .clickable {
                                        viewModel.showScanner()
                                    }
                                    .weight(1f),
                                background = yellow
                            )

                            "remove" -> DeleteButton(
                                viewModel = viewModel,
                                modifier = Modifier
                                    .clickable {
                                        viewModel.remove()
                                    }
                                    .weight(1f))

                            "delete" -> QRButton(
                                symbol = painterResource(R.drawable.ic_bin),
                                word = R.string.word_clear,
                                modifier = Modifier
                                    .clickable {
                                        viewModel.delete()
                                    }
                                    .weight(1f),
                                background = yellow
                            )

                            else -> QuantityButton(
                                modifier = Modifier
                                    .clickable {
                                        viewModel.quantityFieldChange(q)
                                    }
                                    .weight(1f),
                                value = q,
                                background = background
                            )
                        }

                        // Adds a transparent 4 dp wide divider that works as a horizontal gap
                        // between keys but not after the last one. The test compares label values,
                        // so a key equal to the row's last label would also get no gap.
                        if (q != a.last()) {
                            HorizontalDivider(
                                modifier = Modifier
                                    .width(4.dp),
                                thickness = 2.dp,
                                color = Color.Transparent
                            )
                        }
                    }
                }

                // The size check matches only the final row. On tablets a transparent divider 2 dp
                // high is added under it, which leaves extra space below the keypad.
                if(Util.isTablet(Util.context) && a.size == 3) {
                    HorizontalDivider(
                        modifier = Modifier
                            .width(4.dp),
                        thickness = 2.dp,
                        color = Color.Transparent
                    )
                }
            }
        }
    }
}
