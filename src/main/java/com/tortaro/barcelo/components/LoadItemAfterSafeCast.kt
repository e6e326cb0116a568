package com.tortaro.barcelo.components

import androidx.compose.runtime.Composable

/**
 * Shows [content] for [item] only when it is a [T]; any other item (or null) shows nothing.
 */
@Composable
inline fun <reified T> LoadItemAfterSafeCast(item: Any?, content: @Composable (T) -> Unit) {
    (item as? T)?.let { content(it) }
}
