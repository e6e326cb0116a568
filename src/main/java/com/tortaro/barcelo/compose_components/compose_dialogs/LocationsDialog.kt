package com.tortaro.barcelo.compose_components.compose_dialogs

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.tortaro.barcelo.core.R

/**
 * Lets the user pick one of several [locations] (materials that share a code but lie in different
 * locations); a tap calls [onSelect] with that item. Each row shows [label] of the item, by default
 * its `location` and `name` properties when it has them.
 */
@Composable
fun <T> LocationsDialog(
    locations: List<T>,
    onSelect: (T) -> Unit,
    label: (T) -> String = { defaultLocationLabel(it) },
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(colorResource(id = R.color.colorBackground))
    ) {
        DialogTopBar(
            modifier = Modifier
                .fillMaxWidth()
                .background(colorResource(id = R.color.colorTitleDialog))
                .padding(horizontal = 20.dp, vertical = 15.dp),
            dialogTitle = stringResource(id = R.string.title_select_location)
        )
        LazyColumn(modifier = Modifier.heightIn(max = 400.dp)) {
            items(locations) { item ->
                Text(
                    text = label(item),
                    color = Color.White,
                    fontSize = 17.sp,
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable { onSelect(item) }
                        .padding(horizontal = 20.dp, vertical = 15.dp)
                )
                HorizontalDivider(color = colorResource(id = R.color.colorDarkGray))
            }
        }
    }
}

/** "location - name" read from the item's getLocation()/getName(), else its toString(). */
private fun defaultLocationLabel(item: Any?): String {
    if (item == null) return ""
    fun read(getter: String): String? = runCatching {
        item.javaClass.methods.firstOrNull { it.name == getter && it.parameterCount == 0 }
            ?.invoke(item)?.toString()
    }.getOrNull()
    val location = read("getLocation")
    val name = read("getName")
    return listOfNotNull(location, name).joinToString(" - ").ifEmpty { item.toString() }
}
