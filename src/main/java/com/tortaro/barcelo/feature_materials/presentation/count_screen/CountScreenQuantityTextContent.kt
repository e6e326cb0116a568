/*
 * Builds the row content for the count screen's quantity button. The shown text, its layering and
 * its font size are all read from the QR keyboard state at each composition. A checked switch
 * replaces the quantity with "0".
 */
package com.tortaro.barcelo.feature_materials.presentation.count_screen

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.zIndex
import androidx.compose.ui.text.style.TextAlign

import com.tortaro.barcelo.components.BStoresComposeStyles
import com.tortaro.barcelo.feature_QRKeyboard.QRState

import kotlin.jvm.internal.Ref

// The QR keyboard state the screen's delegate holds now
private fun currentQrState(qrStateDelegate: State<QRState>): QRState = qrStateDelegate.value

// Button content showing the counted quantity; "0" while the switch is checked
internal fun countScreenQuantityTextContent(
    switchIsChecked: Ref.BooleanRef,
    qrStateDelegate: State<QRState>
): @Composable RowScope.() -> Unit = {
    Text(
        text = if (switchIsChecked.element) {
            "0"
        } else {
            // Reading the State's value here lets Compose recompose when the quantity changes. The
            // switch is a plain Ref, so changing only the switch does not trigger recomposition.
            currentQrState(qrStateDelegate).quantityField
        },
        modifier = if (currentQrState(qrStateDelegate).showQRKeyboard) {
            // While the QR keyboard is shown, the text is drawn above siblings with a lower
            // zIndex.
            Modifier.zIndex(2f)
        } else {
            // When the keyboard is hidden, the text keeps its default drawing order.
            Modifier
        },
        style = BStoresComposeStyles.formTextFieldTextStyle.copy(
            fontSize = currentQrState(qrStateDelegate).quantityFieldSize,
            textAlign = TextAlign.End
        )
    )
}
