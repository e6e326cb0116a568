/*
 * Lays out a full-width search bar with a text field beside a microphone button. Each edit in the
 * field and each recognized phrase from the microphone goes to the same filter callback, so typed
 * and spoken queries run the same search. A failed recognition skips filter and instead sends a
 * localized error message to onShowError.
 */
package com.tortaro.barcelo.requests.feature_materials.presentation.categories_components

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
import com.tortaro.barcelo.feature_materials.presentation.components.Microphone
import com.tortaro.barcelo.model.FieldState
import com.tortaro.barcelo.util.Util

/**
 * filter receives the raw query text, while onShowError receives a message that is already
 * resolved from resources.
 */
@Composable
fun RequestsSearchViewRow(
    queryState: FieldState,
    filter: (String) -> Unit,
    onShowError: (String) -> Unit
) {
    // The inner rows have weights 3.5 and 0.5, which split the width seven to one: 3.5 / 4 gives
    // the field 87.5% and the microphone 12.5% of the space left after the 12 dp side padding.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                horizontal = 12.dp,
                vertical = 10.dp
            ),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {

        Row(
            modifier = Modifier.weight(3.5f),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            SearchTextField(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(end = 12.dp),
                fieldState = queryState,
                onValueChange = { filter(it) },
                hint = stringResource(R.string.hint_search_material_name)
            )
        }

        Row(
            modifier = Modifier.weight(0.5f),
            horizontalArrangement = Arrangement.End,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // An error code of 0 counts as success, and then output is passed to filter. Any other
            // code discards output and shows the generic voice recognition error string.
            Microphone { error, output ->
                if (error.code == 0)
                    filter(output)
                else
                    onShowError(Util.context.getString(R.string.voice_recognition_error))
            }
        }
    }
}
