/*
 * Shows the PDF held in shared registry properties full screen, with the caller's toolbar on top.
 */
package com.tortaro.barcelo

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.tortaro.barcelo.components.PdfViewer
import com.tortaro.barcelo.util.Properties

@Composable
internal fun PdfViewerDestination(
    toolbar: @Composable (String) -> Unit
) {
    // currentPdf must be set before this composes; the non-null assertion throws
    // NullPointerException otherwise.
    PdfViewer(
        modifier = Modifier.fillMaxSize(),
        uri = Properties.RegistryProperties.currentPdf!!,
        topBar = { PdfToolbarContent(toolbar) },
    )
}
