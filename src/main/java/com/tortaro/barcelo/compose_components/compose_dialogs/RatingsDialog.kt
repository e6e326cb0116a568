/*
 * Shows a dialog listing the given ratings as checkboxes above an accept button and a snackbar
 * area. Accept calls onAccept only if some rating is checked; otherwise it shows an error
 * snackbar. Read-only mode changes the title and hides the list's all option.
 */
package com.tortaro.barcelo.compose_components.compose_dialogs

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.tortaro.barcelo.components.Gap
import com.tortaro.barcelo.components.RatingsCheckboxList
import com.tortaro.barcelo.core.R
import com.tortaro.barcelo.feature_materials.domain.model.Rating
import com.tortaro.barcelo.util.Util

import kotlinx.coroutines.launch

@Composable
fun RatingsDialog(ratings: List<Rating>, onAccept: () -> Unit, readOnly: Boolean = false) {
    // Remembered so the same host survives recompositions; the SnackbarHost at the bottom shows
    // its messages.
    val snackbarHostState = remember { SnackbarHostState() }
    // Needed because showSnackbar suspends and the click handler cannot call it directly.
    val coroutineScope = rememberCoroutineScope()
    // In read-only mode every colon is stripped from the title, so a title ending in a colon loses
    // it.
    BaseDialog(if(readOnly) stringResource(R.string.text_rating_info_inventory).replace(":", "") else stringResource(R.string.select_rating)) {
        Gap(5)
        RatingsCheckboxList(
            modifier = Modifier.heightIn(max = 320.dp),
            ratings = ratings,
            hideAllOption = readOnly
        )
        Gap(15)
        DialogButton(content = ratingsDialogAcceptText, modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 20.dp)
            .height(50.dp),
            onClick = {
                // Accept only when at least one rating is selected
                if(ratings.any { it.checked }) onAccept()
                else coroutineScope.launch {
                    snackbarHostState.showSnackbar(
                        message = Util.context.getString(R.string.error_no_rating)
                    )
                }
            },
            colorRes = R.color.colorYellow)
        Gap(15)
        SnackbarHost(hostState = snackbarHostState)
    }
}
