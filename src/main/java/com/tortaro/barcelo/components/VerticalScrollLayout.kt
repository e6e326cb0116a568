package com.tortaro.barcelo.components

import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * One scrolling column made of [children]: a child without items is one row (its content gets
 * [Unit]); a child with items gives one row per item, in order.
 */
@Composable
fun VerticalScrollLayout(
    modifier: Modifier = Modifier,
    children: Array<ChildLayout>,
) {
    LazyColumn(modifier = modifier) {
        children.forEach { child ->
            if (child.items.isEmpty()) {
                item(contentType = child.contentType) { child.content(Unit) }
            } else {
                items(child.items, contentType = { child.contentType }) { child.content(it) }
            }
        }
    }
}
