/*
 * Shows a request registry's header as a stack of text lines. RequestSummaryDialogContent formats
 * the creation date with the user's locale and passes each field to RegistryHeaderData.
 * RegistryHeaderData lays the values out top to bottom, with codes in white and the date and names
 * in light gray, separated by 5-unit gaps.
 */
package com.tortaro.barcelo.compose_components.compose_dialogs

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.tortaro.barcelo.components.Gap
import com.tortaro.barcelo.config.UserProperties
import com.tortaro.barcelo.feature_registry.domain.model.request.RequestRegistry

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

@Composable
fun RequestSummaryDialogContent(modifier: Modifier = Modifier, requestRegistry: RequestRegistry) {
    // Date(Long) reads creationDate as milliseconds since the epoch. The pattern yields
    // day/month/year and 24-hour time. A new formatter is built on every recomposition.
    val simpleDateFormat = SimpleDateFormat("dd/MM/yyyy HH:mm", Locale(UserProperties.locale))
    RegistryHeaderData(
        modifier = modifier,
        date = simpleDateFormat.format(Date(requestRegistry.creationDate)),
        codeCenter = requestRegistry.codeCenter,
        nameCenter = requestRegistry.nameCenter,
        codeStore = requestRegistry.codeStore,
        nameStore = requestRegistry.nameStore,
        codeStockType = requestRegistry.codeStockType,
        nameStockType = requestRegistry.nameStockType
    )
}


@Composable
fun RegistryHeaderData(
    modifier: Modifier = Modifier,
    date: String,
    codeCenter: String,
    nameCenter: String,
    codeStore: String,
    nameStore: String,
    codeStockType: String,
    nameStockType: String
) {
    // Full width and padding are chained after the caller's modifier, so they add to whatever the
    // caller already set.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 30.dp, vertical = 10.dp),
        verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = date, color = Color.LightGray, fontSize = 16.sp
        )
        Gap(5)
        Text(
            text = codeCenter, color = Color.White, fontSize = 16.sp
        )
        Gap(5)
        Text(
            text = nameCenter, color = Color.LightGray, fontSize = 16.sp
        )
        Gap(5)
        Text(
            text = codeStore, color = Color.White, fontSize = 16.sp
        )
        Gap(5)
        Text(
            text = nameStore, color = Color.LightGray, fontSize = 16.sp
        )
        Gap(5)
        // The stock type code row and its trailing gap are skipped together when the code is empty
        // or only whitespace, so the spacing above the name stays a single gap. The name row below
        // is always drawn, even if blank.
        if(codeStockType.isNotBlank()){
            Text(
                text = codeStockType, color = Color.White, fontSize = 16.sp
            )
            Gap(5)
        }
        Text(
            text = nameStockType, color = Color.LightGray, fontSize = 16.sp
        )
    }
}
