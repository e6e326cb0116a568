package com.tortaro.barcelo.feature_QRKeyboard

import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp
import de.palm.composestateevents.StateEventWithContent
import de.palm.composestateevents.consumed

/**
 * Immutable keypad snapshot, replaced through `copy`; the event starts consumed, so nothing fires
 * until `triggerOnQuantityFieldChange` runs.
 */
data class QRState(
    val showQRKeyboard: Boolean = false,
    val showScanner: Boolean = false,
    val quantityField: String = "",
    val quantityFieldSize: TextUnit = 35.sp,
    val quantityChangeEvent: StateEventWithContent<String> = consumed(),
)
