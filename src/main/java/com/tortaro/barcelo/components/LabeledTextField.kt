/*
 * Draws a form input with a caption above, a placeholder over the field while it is empty, and a
 * red error line below, all read from one FieldState. The field always shows fieldState.value, so
 * typed text appears only once the caller's onValueChange writes it back into fieldState. Each
 * edit first passes a length check keyed on charLimit. Focusing the field clears isError and
 * errorMessage on fieldState. The underline comes from indicatorLine, and the decoration box
 * supplies white text, transparent containers and the optional icons.
 */
package com.tortaro.barcelo.components

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.text.selection.LocalTextSelectionColors
import androidx.compose.foundation.text.selection.TextSelectionColors
import androidx.compose.material3.Text
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.tortaro.barcelo.core.R
import com.tortaro.barcelo.model.FieldState
import com.tortaro.barcelo.ui.theme.Yellow

/**
 * charLimit defaults to Int.MAX_VALUE, so no length check rejects input unless a limit is passed.
 * placeholder defaults to label, so the same text shows as caption and placeholder while the field
 * is empty.
 */
@Composable
fun LabeledTextField(
    modifier: Modifier = Modifier,
    fieldState: FieldState,
    onValueChange: (String) -> Unit,
    singleLine: Boolean = true,
    enabled: Boolean = true,
    readOnly: Boolean = false,
    label: String,
    placeholder: String = label,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    visualTransformation: VisualTransformation = VisualTransformation.None,
    labelColor: Color = BStoresComposeStyles.formTextFieldLabelColors,
    charLimit: Int = Int.MAX_VALUE,
    leadingIcon: @Composable (() -> Unit)? = null,
    trailingIcon: @Composable (() -> Unit)? = null,
    textStyle: TextStyle = BStoresComposeStyles.formTextFieldTextStyle
) {
    // One remembered source is handed to indicatorLine, BasicTextField and DecorationBox, so the
    // underline and the decoration react to the same focus and press events. remember keeps it
    // across recompositions.
    val interactionSource = remember { MutableInteractionSource() }
    // Provided through LocalTextSelectionColors around the BasicTextField below, so text selection
    // inside this field uses Yellow for both the handles and the highlight.
    val customSelectionColors = TextSelectionColors(
        handleColor = Yellow,
        backgroundColor = Yellow
    )

    Column {
        Text(
            text = label,
            color = labelColor,
            style = BStoresComposeStyles.formTextFieldLabelStyle
        )
        // CenterStart stacks the field and the placeholder Text at the same start position. The
        // placeholder is declared after the field, so it is drawn on top of it.
        Box(contentAlignment = Alignment.CenterStart) {
            CompositionLocalProvider(LocalTextSelectionColors provides customSelectionColors) {
                BasicTextField(
                    value = fieldState.value,
                    // Input longer than charLimit is ignored
                    onValueChange = remember(charLimit, onValueChange) {
                        { newValue: String ->
                            if (newValue.length <= charLimit) {
                                // The whole new value is either passed on or dropped, never
                                // trimmed. With charLimit 4 and "abcd" shown, typing "e" gives
                                // "abcde" of length 5, which fails 5 <= 4, so nothing is reported
                                // and the field keeps showing "abcd". A paste that would go over
                                // the limit is rejected in full. The remember keys rebuild this
                                // lambda when charLimit or onValueChange changes.
                                onValueChange(newValue)
                            }
                        }
                    },
                    modifier = with(TextFieldDefaults) {
                        // The caller's modifier comes first, then the indicator line, then the
                        // focus listener. indicatorLine takes its colours from
                        // formTextFieldColorsM3 and uses fieldState.isError to choose its error
                        // state.
                        modifier
                            .indicatorLine(
                                enabled,
                                fieldState.isError,
                                interactionSource,
                                BStoresComposeStyles.formTextFieldColorsM3
                            )
                    }
                        .onFocusChanged {
                            // hasFocus is true when this field or a child holds focus. Losing
                            // focus leaves the error fields as they are, so only the caller sets
                            // an error again.
                            if (it.hasFocus) {
                                fieldState.isError = false
                                fieldState.errorMessage = ""
                            }
                        },
                    enabled = enabled,
                    readOnly = readOnly,
                    textStyle = textStyle,
                    keyboardOptions = keyboardOptions,
                    singleLine = singleLine,
                    visualTransformation = visualTransformation,
                    interactionSource = interactionSource,
                    cursorBrush = SolidColor(Color.White),
                    decorationBox = { innerTextField ->
                        TextFieldDefaults.DecorationBox(
                            value = fieldState.value,
                            innerTextField = innerTextField,
                            enabled = enabled,
                            singleLine = singleLine,
                            visualTransformation = visualTransformation,
                            interactionSource = interactionSource,
                            leadingIcon = leadingIcon,
                            trailingIcon = trailingIcon,
                            colors = TextFieldDefaults.colors(
                                focusedTextColor = Color.White,
                                unfocusedTextColor = Color.White,
                                disabledTextColor = Color.White,
                                errorTextColor = Color.White,
                                focusedContainerColor = Color.Transparent,
                                unfocusedContainerColor = Color.Transparent,
                                disabledContainerColor = Color.Transparent,
                                errorContainerColor = Color.Transparent,
                                cursorColor = Color.White,
                                selectionColors = TextSelectionColors(
                                    Color.White, Color.White
                                ),
                                focusedIndicatorColor = Color.Transparent,
                                unfocusedIndicatorColor = Color.Transparent,
                                disabledIndicatorColor = Color.White,
                                focusedPlaceholderColor = colorResource(id = R.color.colorGray),
                                unfocusedPlaceholderColor = colorResource(id = R.color.colorGray),
                                disabledPlaceholderColor = colorResource(id = R.color.colorGray),
                                errorPlaceholderColor = colorResource(id = R.color.colorGray),
                            ),
                            contentPadding = TextFieldDefaults.contentPaddingWithoutLabel(
                                start = 0.dp,
                                top = 0.dp,
                                end = 0.dp,
                                bottom = 5.dp
                            )
                        )
                    }
                )
            }
            // Placeholder shown over the field while it is empty
            if (fieldState.value.isEmpty()) {
                // The placeholder uses the label colour and the field's own textStyle. It fills
                // the width of the Box.
                Text(
                    text = placeholder,
                    modifier = Modifier.fillMaxWidth(),
                    color = BStoresComposeStyles.formTextFieldLabelColors,
                    style = textStyle
                )
            }
        }
        // The message is shown only while isError is true, so clearing the flag on focus also
        // hides this line. It is shown even if errorMessage is empty.
        if (fieldState.isError) {
            Text(
                text = fieldState.errorMessage,
                modifier = Modifier.fillMaxWidth(),
                color = Color.Red,
                fontSize = 12.sp
            )
        }
    }
}
