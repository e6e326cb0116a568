/*
 * Wraps the view-based SignaturePad in Compose through AndroidView and hands out one adapter per
 * created view. A remembered one-slot array keeps that adapter within reach of the clear button.
 * The enabled flag is pushed to the view on update and also decides whether the buttons exist.
 */
package com.tortaro.barcelo.components.compose_signature_library

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import com.tortaro.barcelo.core.R
import you.thiago.signaturepad.views.SignaturePad

/**
 * White signature pad with a clear (bin) and a save (check) button below it. [onInitialized] gets
 * the pad's [SignaturePadAdapter] once the view exists; the buttons only call back (clear also
 * empties the pad). A disabled pad takes no strokes and hides the buttons.
 */
@Composable
fun SignaturePadView(
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    onInitialized: (SignaturePadAdapter) -> Unit = {},
    onSaveClicked: () -> Unit = {},
    onClearClicked: () -> Unit = {},
) {
    // Remembered so the adapter survives recomposition; it stays null until the factory has run.
    val holder = remember { arrayOfNulls<SignaturePadAdapter>(1) }
    Column(modifier = modifier) {
        // The update block runs after creation and again when a recomposition brings a changed
        // enabled, so the pad follows the flag at runtime.
        AndroidView(
            modifier = Modifier
                .fillMaxWidth()
                .height(200.dp)
                .background(Color.White),
            factory = { context ->
                SignaturePad(context).also { pad ->
                    val adapter = SignaturePadAdapter(pad)
                    // Stored before onInitialized is called, so the clear button works even if the
                    // caller keeps no adapter.
                    holder[0] = adapter
                    onInitialized(adapter)
                }
            },
            update = { pad -> pad.isEnabled = enabled }
        )
        if (enabled) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.End
            ) {
                // The pad is emptied before onClearClicked runs, so the caller sees an empty pad.
                // If no view exists yet, only the callback runs.
                IconButton(onClick = {
                    holder[0]?.clear()
                    onClearClicked()
                }) {
                    Icon(
                        imageVector = Icons.Filled.Delete,
                        contentDescription = null,
                        tint = colorResource(id = R.color.colorYellow)
                    )
                }
                // Save reads nothing itself; the caller takes the bitmap from the adapter it got
                // through onInitialized.
                IconButton(onClick = onSaveClicked) {
                    Icon(
                        imageVector = Icons.Filled.Check,
                        contentDescription = null,
                        tint = colorResource(id = R.color.colorYellow)
                    )
                }
            }
        }
    }
}
