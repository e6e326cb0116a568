/*
 * Draws a read-only language field with a dropdown. The field shows the language for
 * fieldState.value, plus a flag bitmap when the value is set. The menu lists every entry of
 * locales, each with the drawable at the same index of iconList. The open or closed flag is local
 * state: taps on the box toggle it, and a dismiss or an item click clears it. A click does not
 * write fieldState. It only passes the chosen code to onClickMenuItem, so the caller must update
 * fieldState before the field shows the new choice.
 */
package com.tortaro.barcelo.components

import android.graphics.Bitmap
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.ExposedDropdownMenuBox
import androidx.compose.material.Icon
import androidx.compose.material.TextField
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDropDown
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
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.content.res.ResourcesCompat
import com.tortaro.barcelo.core.R
import com.tortaro.barcelo.model.FieldState
import com.tortaro.barcelo.util.Util

/**
 * locales and iconList are paired by index, so iconList must have at least as many drawable
 * resource ids as locales has codes, in the same order.
 */
@Composable
fun LanguageSelector(
    modifier: Modifier = Modifier,
    locales: List<String>,
    iconList: List<Int>,
    onDismissRequest: () -> Unit = {},
    onClickMenuItem: (itemSelected: String) -> Unit,
    label: String,
    fieldState: FieldState,
    labelColor: Color = BStoresComposeStyles.formTextFieldLabelColors,
) {
    // state of the menu
    var expanded by remember {
        // Starts closed; remember keeps the flag across recompositions.
        mutableStateOf(false)
    }
    // Each expand request toggles the flag and ignores the value the box passes in. Tapping an
    // open field therefore closes it.
    ExposedDropdownMenuBox(
        expanded = expanded,
        onExpandedChange = {
            expanded = !expanded
        },
        modifier = modifier
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ){
            Text(
                text = label,
                color = labelColor,
                style = BStoresComposeStyles.formTextFieldLabelStyle
            )
            // The empty onValueChange and readOnly together mean this text changes only when the
            // caller changes fieldState.
            TextField(
                // shows the selected language, "ES" when nothing is selected.
                value = Util.getLocaleFromCode(fieldState.value.ifEmpty { "ES" }),
                // on value change does nothing because of readOnly.
                onValueChange = {

                },
                modifier = Modifier
                    .fillMaxWidth(),
                readOnly = true,
                textStyle = TextStyle(fontSize = 17.sp, textAlign = TextAlign.Start),
                leadingIcon = {
                    if (fieldState.value.isNotEmpty()){
                        // A non-empty value must be one of the locales codes. Its position there
                        // picks the icon, and indexOf returns -1 for a code not in the list, which
                        // is no valid index into iconList. An empty value shows "ES" as text but
                        // draws no flag.
                        val vectorDrawable = ResourcesCompat.getDrawable(
                            LocalContext.current.resources,
                            (iconList[locales.indexOf(fieldState.value)]),
                            LocalContext.current.theme
                        )
                        // getDrawable may return null, and then neither the flag nor its spacer is
                        // drawn. createBitmap needs positive dimensions, so each icon must report
                        // an intrinsic width and height.
                        vectorDrawable?.let { drawable ->
                            val bitmap = Bitmap.createBitmap(
                                (drawable.intrinsicWidth),
                                (drawable.intrinsicHeight),
                                Bitmap.Config.ARGB_8888
                            )
                            val canvas = android.graphics.Canvas(bitmap)
                            // A drawable paints only inside its bounds, so they are set to the
                            // whole bitmap before drawing; otherwise the bitmap could stay blank.
                            drawable.setBounds(0, 0, canvas.width, canvas.height)
                            drawable.draw(canvas)
                            // Dibuja el bitmap en el Canvas
                            Image(
                                bitmap = bitmap.asImageBitmap(),
                                contentDescription = null
                            )
                            // Keeps a 10 dp gap between the flag and the language text.
                            Spacer(modifier = Modifier.width(10.dp))
                        }
                    }

                },
                trailingIcon = {
                    Icon(
                        imageVector = Icons.Filled.ArrowDropDown,
                        contentDescription = "Trailing icon for exposed dropdown menu",
                        modifier = Modifier.rotate(if (expanded) 180f else 360f),
                        tint = colorResource(id = R.color.colorYellow)
                    )
                },
                colors = BStoresComposeStyles.formTextFieldColors
            )
        }


        // menu
        ExposedDropdownMenu(
            expanded = expanded,
            onDismissRequest = {
                // dismiss the menu
                expanded = false
                onDismissRequest()
            },
            modifier = Modifier.background(colorResource(id = R.color.colorBackgroundDark))
        ) {

            // adding items
            locales.forEachIndexed { index, itemValue ->
                DropdownMenuItem(
                    onClick = {
                        onClickMenuItem(itemValue)
                        // close the drop down menu
                        expanded = false
                    },
                    modifier = Modifier.background(colorResource(id = R.color.colorBackgroundDark))
                ) {
                    // A zero-width spacer 70 dp tall gives each menu row at least that height,
                    // whether or not an icon loads.
                    Spacer(modifier = Modifier.height(70.dp))
                    // The icon comes from the same index as the code being listed, so row i shows
                    // iconList[i] next to locales[i].
                    val vectorDrawable = ResourcesCompat.getDrawable(
                        LocalContext.current.resources,
                        (iconList[index]),
                        LocalContext.current.theme
                    )
                    // This is the same bitmap conversion as the leading icon. A null drawable
                    // leaves the row with only its text.
                    vectorDrawable?.let { drawable ->
                        val bitmap = Bitmap.createBitmap(
                            (drawable.intrinsicWidth),
                            (drawable.intrinsicHeight),
                            Bitmap.Config.ARGB_8888
                        )
                        val canvas = android.graphics.Canvas(bitmap)
                        drawable.setBounds(0, 0, canvas.width, canvas.height)
                        drawable.draw(canvas)

                        // Dibuja el bitmap en el Canvas
                        Image(
                            bitmap = bitmap.asImageBitmap(),
                            contentDescription = null
                        )

                        // The menu uses a wider 15 dp gap than the 10 dp gap in the field.
                        Spacer(modifier = Modifier.width(15.dp))
                    }
                    // Row text goes through the same Util.getLocaleFromCode call as the field, so
                    // a selected row and the field show the same name.
                    Text(
                        text = Util.getLocaleFromCode(itemValue),
                        color = Color.White,
                        style = BStoresComposeStyles.formTextFieldTextStyle
                    )
                }
            }
        }
    }
}
