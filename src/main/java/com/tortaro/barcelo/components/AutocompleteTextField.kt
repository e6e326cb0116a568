/*
 * A Compose text field with a suggestion list: each keystroke goes to the caller through
 * onValueChange and opens the list, which shows the options containing the typed text, ignoring
 * case, checked against each option both as is and as returned by Util.removeAccents. The field
 * always displays fieldState.value, so typed text only appears if the caller's callback updates
 * that state. Picking a row in OptionRow writes the option straight into fieldState.value, without
 * calling onValueChange, and closes the list. The list also closes when the outer column is
 * clicked or loses focus.
 */
package com.tortaro.barcelo.components

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.unit.toSize

import com.tortaro.barcelo.model.FieldState
import com.tortaro.barcelo.util.Util

@Composable
fun AutocompleteTextField(modifier: Modifier = Modifier,
                          options: List<String>, fieldState: FieldState, onValueChange:(String) -> Unit,
                          placeholder: String = "", label: String = "") {
    // Size of the text field in pixels, reported by onGloballyPositioned; it stays Size.Zero until
    // the first layout pass, and the card's width is read from it.
    var textFieldSize by remember { mutableStateOf(Size.Zero) }
    // Passing this source with a null indication lets a click on the column close the list without
    // drawing a ripple.
    val interactionSource = remember { MutableInteractionSource() }
    // Set to true by every text change and set to false by a click on the column, by loss of
    // focus, or by picking an option.
    var expanded by remember { mutableStateOf(false) }
    // hasFocus stays true while any child, such as the TextField, holds focus, so the list only
    // closes when focus leaves the whole column.
    Column(modifier = modifier
        .fillMaxWidth()
        .clickable(interactionSource = interactionSource, indication = null) { expanded = false }
        .onFocusChanged { state: FocusState -> if (!state.hasFocus) expanded = false }) {
        Column(modifier = Modifier.fillMaxWidth()) {
            Row(modifier = Modifier
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top) {
                TextField(
                    value = fieldState.value,
                    onValueChange = {
                        onValueChange(it)
                        /**
                         * Para evitar problemas, solamente se cierra cuando pierde el foco.
                         * La funcion para cerrar esta programada en el clickable de la column
                         */
                        expanded = true
                    },
                    modifier = Modifier
                        .fillMaxWidth()
                        .onGloballyPositioned { coordinates ->
                            //This value is used to assign to the DropDown the same width
                            textFieldSize = coordinates.size.toSize()
                        },
                    readOnly = false,
                    textStyle = BStoresComposeStyles.formTextFieldTextStyle,
                    label = { Text(text = label, color = Color.White, textAlign = TextAlign.Start)},
                    placeholder = {
                        Text(
                            modifier = Modifier.fillMaxWidth(),
                            text = placeholder,
                            style = BStoresComposeStyles.formTextFieldTextStyle) },
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Text, imeAction = ImeAction.Done),
                    singleLine = true,
                    colors = BStoresComposeStyles.formTextFieldColorsM3)
            }
            // The card is shown whenever expanded is true, even when the filter below leaves it
            // empty.
            AnimatedVisibility(visible = expanded) {
                Card(modifier = Modifier
                    .padding(5.dp, 0.dp, 5.dp, 0.dp)
                    .width(textFieldSize.width.dp),
                    shape = RoundedCornerShape(5.dp),
                    colors = CardDefaults.cardColors(containerColor = Color.White),
                    elevation = CardDefaults.cardElevation(defaultElevation = 15.dp)) {
                    // The list grows up to 350 dp high and scrolls past that.
                    LazyColumn(modifier = Modifier.heightIn(max = 350.dp)){
                        // Suggestions start at two typed characters: with "a" the card opens
                        // empty, and with "ab" the matching options are listed.
                        if(fieldState.value.length > 1) {
                            // Matches the typed text with or without accents in the option
                            items(options.filter {
                                // Despite its name, this holds the user's typed text in lowercase,
                                // not an option; the typed text is not passed to removeAccents, so
                                // only the option side is normalized. For example, typing "AB"
                                // becomes "ab", which matches the option "Cab" through its
                                // lowercase form.
                                val optionString = fieldState.value.lowercase()
                                Util.removeAccents(it).lowercase().contains(optionString) ||
                                        it.lowercase().contains(optionString)
                            }) { title ->
                                OptionRow(title) {
                                    // The selected option is written directly into the shared
                                    // state, so the caller's onValueChange is not called for a
                                    // selection.
                                    fieldState.value = it
                                    expanded = false
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
/**
 * One suggestion row that passes its own title to onSelect when tapped.
 */
@Composable
fun OptionRow(title: String, onSelect: (String) -> Unit) {
    // clickable comes before padding, so the padded area is also part of the tap target.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable { onSelect(title) }
            .padding(horizontal = 15.dp, vertical = 20.dp),
        verticalAlignment = Alignment.Top
    ) {
        Text(text = title, color = Color.Black, fontSize = 20.sp)
    }
}
