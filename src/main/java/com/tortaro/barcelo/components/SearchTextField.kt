package com.tortaro.barcelo.components

import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.tortaro.barcelo.model.FieldState

/**
 * One-line search field showing [fieldState]'s value; every edit goes to [onValueChange], and the
 * close icon clears the text through it. Icons as in ComposableSingletons_SearchTextFieldKt.
 */
@Composable
fun SearchTextField(
    modifier: Modifier = Modifier,
    fieldState: FieldState,
    onValueChange: (String) -> Unit,
    hint: String = "",
) {
    OutlinedTextField(
        value = fieldState.value,
        onValueChange = onValueChange,
        modifier = modifier,
        singleLine = true,
        placeholder = { Text(text = hint) },
        leadingIcon = ComposableSingletons_SearchTextFieldKt.`lambda-1`,
        trailingIcon = {
            if (fieldState.value.isNotEmpty()) {
                androidx.compose.material3.IconButton(onClick = { onValueChange("") }) {
                    ComposableSingletons_SearchTextFieldKt.`lambda-2`()
                }
            }
        },
        colors = BStoresComposeStyles.searchTextFieldColors
    )
}
