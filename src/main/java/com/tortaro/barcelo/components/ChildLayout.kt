/*
 * Pairs a content type tag with a composable that renders one item and the list of items it
 * renders; all fields default to empty.
 */
package com.tortaro.barcelo.components

import androidx.compose.runtime.Composable

data class ChildLayout(
    val contentType: String = "",
    val content: @Composable (Any) -> Unit = {},
    val items: List<Any> = listOf()
)
