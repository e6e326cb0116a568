/*
 * Declares six file-level composable lambdas with empty bodies; passing one fills a required
 * composable slot while drawing nothing on screen.
 */
package com.tortaro.barcelo.util

import androidx.compose.runtime.Composable

// Empty composable slots
internal val lambda_1: @Composable () -> Unit = {}

internal val lambda_2: @Composable () -> Unit = {}

internal val lambda_3: @Composable () -> Unit = {}

internal val lambda_4: @Composable () -> Unit = {}

internal val lambda_5: @Composable () -> Unit = {}

internal val lambda_6: @Composable () -> Unit = {}
