/*
 * Wraps the caller's scanner action in a stateless icon button showing the QR-scanner icon, and a
 * click does nothing but invoke onClickScanner.
 */
package com.tortaro.barcelo.feature_materials.presentation.components

import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.QrCodeScanner
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun QRScannerButton(
    onClickScanner: () -> Unit
) {
    // The icon is kept at 20 dp, the same size as the microphone icon.
    IconButton(
        onClick = onClickScanner,
        content = {
            Icon(
                imageVector = Icons.Default.QrCodeScanner,
                contentDescription = "qr read",
                modifier = Modifier.size(20.dp)
            )
        }
    )
}
