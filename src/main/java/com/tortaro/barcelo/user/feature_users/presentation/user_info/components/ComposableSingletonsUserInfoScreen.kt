/*
 * Shares one file-level composable lambda that draws the Material Done icon, labelled for
 * accessibility, so callers reuse a single instance.
 */
package com.tortaro.barcelo.user.feature_users.presentation.user_info.components

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Done
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

internal val lambda_1: @Composable () -> Unit = {
    Icon(
        imageVector = Icons.Default.Done,
        contentDescription = "Send request"
    )
}
