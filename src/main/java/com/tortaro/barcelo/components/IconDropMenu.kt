/*
 * A labelled drop-down field made of a tappable Row and a Material DropdownMenu, which share one
 * remembered expanded flag. The shown selection comes only from selectedValue, matched by text
 * against options. A choice reports the parallel entry of values, so the caller must turn that
 * value back into the option text before passing it in again. Icons are looked up by index and may
 * be missing for any option.
 */
package com.tortaro.barcelo.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.tortaro.barcelo.core.R

/**
 * Drop-down field: [label] above, the selected option's text (or [placeholder]) with its icon and an
 * arrow; a tap calls [onClick] and opens the list of [options]. Choosing option i calls
 * [onValueChangedEvent] with values[i] ([values] defaults to the option texts themselves).
 * Parameters: options = texts shown, values = parallel values passed back, icons = parallel
 * drawable ids (may be empty), selectedValue = TEXT of the option shown as selected.
 */
@Composable
fun IconDropMenu(
    modifier: Modifier = Modifier,
    options: List<String>,
    values: List<String> = options,
    icons: List<Int> = emptyList(),
    label: String = "",
    placeholder: String = "",
    selectedValue: String = "",
    onClick: () -> Unit = {},
    onValueChangedEvent: (String) -> Unit,
) {
    // Open state lives only here and has no keys, so it survives changes to options. It resets
    // only on dismiss, on choosing an item or on a second tap of the row.
    var expanded by remember { mutableStateOf(false) }
    // This is -1 when selectedValue is empty or matches no option text: options ["A", "B"] with
    // selectedValue "b" gives -1, so no icon is shown. With duplicate texts the first match wins.
    val selectedIndex = options.indexOf(selectedValue)

    Column(modifier = modifier.fillMaxWidth()) {
        if (label.isNotEmpty()) {
            Text(
                text = label,
                color = colorResource(id = R.color.colorLabelInputLayout),
                fontSize = 14.sp
            )
        }
        // The Box holds the row and the menu together, so the DropdownMenu is placed against the
        // row under the label.
        Box {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable {
                        // onClick runs on every tap, including the tap that closes an open menu,
                        // and it runs before the flag flips.
                        onClick()
                        expanded = !expanded
                    }
                    .padding(vertical = 12.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // getOrNull covers both a -1 index and an icons list shorter than options. The
                // spacer belongs to the icon, so the text starts at the edge when there is no
                // icon.
                icons.getOrNull(selectedIndex)?.let { iconId ->
                    Image(
                        painter = painterResource(id = iconId),
                        contentDescription = null,
                        modifier = Modifier.size(24.dp)
                    )
                    Spacer(modifier = Modifier.width(10.dp))
                }
                Text(
                    text = selectedValue.ifEmpty { placeholder },
                    color = if (selectedValue.isEmpty()) colorResource(id = R.color.colorGray) else Color.White,
                    fontSize = 17.sp,
                    modifier = Modifier.weight(1f)
                )
                // The arrow turns upside down while the menu is open.
                Icon(
                    imageVector = Icons.Filled.ArrowDropDown,
                    contentDescription = null,
                    modifier = Modifier.rotate(if (expanded) 180f else 0f),
                    tint = colorResource(id = R.color.colorYellow)
                )
            }
            DropdownMenu(
                expanded = expanded,
                onDismissRequest = { expanded = false },
                modifier = Modifier.background(colorResource(id = R.color.colorBackgroundDark))
            ) {
                // Items keep option order, and the index ties each text to its icon and value. The
                // value falls back to the text when values has no entry at that index.
                options.forEachIndexed { index, option ->
                    DropdownMenuItem(
                        text = { Text(text = option, color = Color.White) },
                        leadingIcon = icons.getOrNull(index)?.let { iconId ->
                            {
                                Image(
                                    painter = painterResource(id = iconId),
                                    contentDescription = null,
                                    modifier = Modifier.size(24.dp)
                                )
                            }
                        },
                        onClick = {
                            expanded = false
                            onValueChangedEvent(values.getOrElse(index) { option })
                        }
                    )
                }
            }
        }
        HorizontalDivider(color = Color.LightGray)
    }
}
