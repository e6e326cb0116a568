/*
 * Builds the body of the dialog shown before a request registry is sent. It reuses the shared
 * request summary header for the registry, then adds a centered orange line with the
 * counted-materials total. The caller's modifier goes only to the header.
 */
package com.tortaro.barcelo.requests.feature_registry.presentation.components

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.tortaro.barcelo.components.Gap
import com.tortaro.barcelo.compose_components.compose_dialogs.RequestSummaryDialogContent
import com.tortaro.barcelo.core.R
import com.tortaro.barcelo.feature_registry.domain.model.request.RequestRegistry

/**
 * Summary shown before sending a request registry: header data (the date formatted as the request
 * summary does), then the number of materials counted.
 */
@Composable
fun RequestRegistrySendSummaryDialogContent(
    modifier: Modifier = Modifier,
    registry: RequestRegistry,
    materialsCounted: Int
) {
    // Cabecera
    RequestSummaryDialogContent(modifier, registry)
    Gap(10)
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 30.dp, vertical = 10.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The singular string is used only when exactly one material was counted, so 0 and 2 both
        // take the plural text. The count is also passed as the format argument, so 1 renders
        // through the singular form and 5 through the plural.
        Text(
            text = stringResource(if (materialsCounted == 1) R.string.dialog_materials_counted_singular else R.string.dialog_materials_counted_plural, materialsCounted),
            color = colorResource(R.color.colorOrange),
            fontSize = 20.sp
        )
    }
}
