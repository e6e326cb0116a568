/*
 * Holds composable lambdas as fields of a singleton object, so each lambda is created once and the
 * same reference is reused wherever it is passed.
 */
package com.tortaro.barcelo.feature_pending.presentation

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import com.tortaro.barcelo.core.R

/**
 * Both members are internal, so only this module can use them; the text and icon they draw are
 * fixed and take no parameters.
 */
internal object ComposableSingletons {

    // Title of the historical tab
    internal val lambda_1: @Composable () -> Unit =
        { Text(text = stringResource(id = R.string.tab_historical), fontWeight = FontWeight.SemiBold) }

    // Icon of the add button
    internal val lambda_2: @Composable () -> Unit =
        { Icon(imageVector = Icons.Default.Add, contentDescription = "Add") }
}
