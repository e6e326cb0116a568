/*
 * Builds a full-width search bar with a text field and, beside it, a microphone and a QR scanner
 * button. The field gets weight 2 and the buttons 0.5, so of 2.5 shares the field takes 2/2.5 =
 * 80% of the row width. Typed text and successful voice results both go to the same filter
 * callback. Failed recognition goes to onShowError instead, and the scanner button only forwards
 * onShowScanner.
 */
package com.tortaro.barcelo.feature_materials.presentation.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.tortaro.barcelo.components.SearchTextField
import com.tortaro.barcelo.core.R
import com.tortaro.barcelo.model.FieldState
import com.tortaro.barcelo.util.Util

@Composable
fun InventorySearchViewRow(
    queryState: FieldState,
    filter: (String) -> Unit,
    onShowError: (String) -> Unit,
    onShowScanner:()->Unit
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 12.dp, vertical = 10.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Row(
            modifier = Modifier.weight(2f),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // The end padding keeps the field from touching the icons, and the lambda passes each
            // string it receives straight to filter.
            SearchTextField(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(end = 12.dp),
                queryState,
                { it -> filter(it) },
                stringResource(R.string.hint_search_material_name)
            )
        }
        Row(
            modifier = Modifier.weight(0.5f),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Microphone(onFinishedListening =  { error, result ->
                // code 0 means the recognition succeeded
                if (error.code == 0) {
                    // Recognized speech is filtered exactly like typed text.
                    filter(result)
                } else {
                    // The message comes from Util.context because stringResource is composable and
                    // cannot run inside this non-composable callback.
                    onShowError(Util.context.getString(R.string.voice_recognition_error))
                }
            })
            QRScannerButton(onShowScanner)
        }
    }
}
