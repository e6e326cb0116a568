package com.tortaro.barcelo.components

import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldColors
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.tortaro.barcelo.model.FieldState

/**
 * Filled text field showing [text]'s value with [label]; when [text] has an error its message is
 * shown below and the field is marked in error.
 */
@Composable
fun FilledTextField(
    modifier: Modifier = Modifier,
    label: String,
    text: FieldState,
    onTextChange: (String) -> Unit,
    singleLine: Boolean = false,
    colors: TextFieldColors = BStoresComposeStyles.filledTextFieldColorsM3,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
) {
    TextField(
        value = text.value,
        onValueChange = onTextChange,
        modifier = modifier,
        label = { Text(text = label) },
        singleLine = singleLine,
        isError = text.isError,
        supportingText = if (text.isError && text.errorMessage.isNotEmpty()) {
            { Text(text = text.errorMessage) }
        } else null,
        colors = colors,
        keyboardOptions = keyboardOptions
    )
}
