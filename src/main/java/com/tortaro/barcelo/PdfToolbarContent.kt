/*
 * Hands the fixed title "PDF" to the caller-supplied toolbar composable.
 */
package com.tortaro.barcelo

import androidx.compose.runtime.Composable

@Composable
internal fun PdfToolbarContent(toolbar: @Composable (String) -> Unit) {
    toolbar("PDF")
}
