package com.tortaro.barcelo.components

import android.net.Uri
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import com.github.barteksc.pdfviewer.PDFView

/**
 * Permite renderizar un archivo PDF remoto o local en la aplicación.
 *
 * @param modifier se refiere a los modificadores que decoran o agregan comportamiento al elemento, se
 * utiliza para personalizar el alto y ancho del archivo PDF.
 * @param uri se refiere al uri del archivo PDF local o remoto.
 * @param topBar se refiere al composable que se utillizará para renderizar una barra superior, se puede pasar un ScafoldTopBar por ejemplo.
 *
 * @see com.github.barteksc.pdfviewer.PDFView
 */
@Composable
fun PdfViewer(
    modifier: Modifier = Modifier,
    uri: Uri,
    topBar: @Composable () -> Unit = {}
) {
    // The Scaffold only places topBar above the viewer; the fixed padding below keeps the PDF
    // clear of it.
    Scaffold(
        modifier = modifier,
        topBar = topBar
    ) {
        // The file is loaded inside factory, which runs once when the view is created, so a later
        // uri is not picked up by this view.
        AndroidView(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = 10.dp, vertical = 75.dp),
            factory = { context -> PDFView(context, null).apply { fromUri(uri).load() } }
        )
    }
}
