/*
 * Supplies shared colors and text styles for Compose text fields and switches. Each value is a
 * @Composable getter, so it is rebuilt on every read and must be read during composition, where
 * colorResource can resolve the app's color resources. The Material 3 text field sets share one
 * structure and differ only in text, container, cursor, indicator and placeholder colors.
 * formTextFieldColors builds a comparable palette for the older Material text field API.
 * emptySwitchIcon draws a check tinted fully transparent, so it takes up space without showing a
 * mark.
 */
package com.tortaro.barcelo.components

import androidx.compose.foundation.text.selection.TextSelectionColors
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.SwitchColors
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.TextFieldColors
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Color.Companion.Black
import androidx.compose.ui.graphics.Color.Companion.LightGray
import androidx.compose.ui.graphics.Color.Companion.White
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp

import com.tortaro.barcelo.core.R
import com.tortaro.barcelo.ui.theme.primary

object BStoresComposeStyles {

    /**
     * White text, cursor and focused indicator over a transparent container in every state, with
     * colorGray placeholders.
     */
    val formTextFieldColorsM3: TextFieldColors
        @Composable get() = TextFieldDefaults.colors(
        focusedTextColor = White,
        unfocusedTextColor = White,
        disabledTextColor = White,
        errorTextColor = White,
        focusedContainerColor = Color.Transparent,
        unfocusedContainerColor = Color.Transparent,
        disabledContainerColor = Color.Transparent,
        errorContainerColor = Color.Transparent,
        cursorColor = White,
        selectionColors = TextSelectionColors(
            handleColor = White,
            backgroundColor = White,
        ),
        focusedIndicatorColor = White,
        unfocusedIndicatorColor = Color.LightGray,
        disabledIndicatorColor = White,
        focusedPlaceholderColor = colorResource(R.color.colorGray),
        unfocusedPlaceholderColor = colorResource(R.color.colorGray),
        disabledPlaceholderColor = colorResource(R.color.colorGray),
        errorPlaceholderColor = colorResource(R.color.colorGray)
    )

    /**
     * Identical to formTextFieldColorsM3 except that all four placeholder states use colorText
     * instead of colorGray.
     */
    val formDarkTextFieldColorsM3: TextFieldColors
        @Composable get() = TextFieldDefaults.colors(
        focusedTextColor = White,
        unfocusedTextColor = White,
        disabledTextColor = White,
        errorTextColor = White,
        focusedContainerColor = Color.Transparent,
        unfocusedContainerColor = Color.Transparent,
        disabledContainerColor = Color.Transparent,
        errorContainerColor = Color.Transparent,
        cursorColor = White,
        selectionColors = TextSelectionColors(
            handleColor = White,
            backgroundColor = White,
        ),
        focusedIndicatorColor = White,
        unfocusedIndicatorColor = Color.LightGray,
        disabledIndicatorColor = White,
        focusedPlaceholderColor = colorResource(R.color.colorText),
        unfocusedPlaceholderColor = colorResource(R.color.colorText),
        disabledPlaceholderColor = colorResource(R.color.colorText),
        errorPlaceholderColor = colorResource(R.color.colorText)
    )

    /**
     * Keeps white text and cursor but fills the container with colorLightGray in every state and
     * turns the focused indicator Black.
     */
    val filledTextFieldColorsM3: TextFieldColors
        @Composable get() = TextFieldDefaults.colors(
        focusedTextColor = White,
        unfocusedTextColor = White,
        disabledTextColor = White,
        errorTextColor = White,
        focusedContainerColor = colorResource(R.color.colorLightGray),
        unfocusedContainerColor = colorResource(R.color.colorLightGray),
        disabledContainerColor = colorResource(R.color.colorLightGray),
        errorContainerColor = colorResource(R.color.colorLightGray),
        cursorColor = White,
        selectionColors = TextSelectionColors(
            handleColor = White,
            backgroundColor = White,
        ),
        focusedIndicatorColor = Black,
        unfocusedIndicatorColor = Color.LightGray,
        disabledIndicatorColor = White,
        focusedPlaceholderColor = colorResource(R.color.colorGray),
        unfocusedPlaceholderColor = colorResource(R.color.colorGray),
        disabledPlaceholderColor = colorResource(R.color.colorGray),
        errorPlaceholderColor = colorResource(R.color.colorGray)
    )

    /**
     * Has no declared type, so its type is inferred from TextFieldDefaults.colors as the Material
     * 3 TextFieldColors. It uses colorPrimary text and a Black cursor on a colorLightGray
     * container.
     */
    val filledTextFieldLight
        @Composable get() = TextFieldDefaults.colors(
        focusedTextColor = colorResource(R.color.colorPrimary),
        unfocusedTextColor = colorResource(R.color.colorPrimary),
        disabledTextColor = colorResource(R.color.colorPrimary),
        errorTextColor = colorResource(R.color.colorPrimary),
        focusedContainerColor = colorResource(R.color.colorLightGray),
        unfocusedContainerColor = colorResource(R.color.colorLightGray),
        disabledContainerColor = colorResource(R.color.colorLightGray),
        errorContainerColor = colorResource(R.color.colorLightGray),
        cursorColor = Black,
        selectionColors = TextSelectionColors(
            handleColor = White,
            backgroundColor = White,
        ),
        focusedIndicatorColor = Black,
        unfocusedIndicatorColor = Color.LightGray,
        disabledIndicatorColor = White,
        focusedPlaceholderColor = colorResource(R.color.colorGray),
        unfocusedPlaceholderColor = colorResource(R.color.colorGray),
        disabledPlaceholderColor = colorResource(R.color.colorGray),
        errorPlaceholderColor = colorResource(R.color.colorGray)
    )

    /**
     * A single Color read from colorLabelInputLayout rather than a full color set.
     */
    val formTextFieldLabelColors
        @Composable get() = colorResource(id = R.color.colorLabelInputLayout)

    /**
     * Sets only start alignment, so font size, color and every other attribute stay unspecified
     * and come from whatever style this is merged with.
     */
    val formTextFieldLabelStyle
        @Composable get() = TextStyle(
        textAlign = TextAlign.Start,
    )

    /**
     * Input text at 20 sp, white and start-aligned, matching the white text colors in the form
     * palettes above.
     */
    val formTextFieldTextStyle
        @Composable get() =
        TextStyle(
            fontSize = 20.sp,
            color = White,
            textAlign = TextAlign.Start
        )

    /**
     * Built from androidx.compose.material rather than material3, so it fits only the older
     * TextField; one transparent backgroundColor covers every state.
     */
    val formTextFieldColors: androidx.compose.material.TextFieldColors
        @Composable get() {
        val colors = androidx.compose.material.TextFieldDefaults.textFieldColors(
            textColor = White,
            disabledTextColor = White,
            backgroundColor = Color.Transparent,
            cursorColor = White,
            focusedIndicatorColor = White,
            unfocusedIndicatorColor = LightGray,
            disabledIndicatorColor = White,
            placeholderColor = colorResource(id = R.color.colorGray)
        )
        return colors
    }

    /**
     * An outlined-field set where only the focused border is overridden, so unfocused borders and
     * all text colors fall back to OutlinedTextFieldDefaults; every placeholder state uses
     * colorSearchView.
     */
    val searchTextFieldColors
        @Composable get() =
        OutlinedTextFieldDefaults.colors(
            focusedContainerColor = Color.Transparent,
            unfocusedContainerColor = Color.Transparent,
            disabledContainerColor = Color.Transparent,
            errorContainerColor = Color.Transparent,
            cursorColor = Black,
            selectionColors = TextSelectionColors(
                handleColor = LightGray,
                backgroundColor = LightGray
            ),
            focusedBorderColor = LightGray,
            focusedPlaceholderColor = colorResource(R.color.colorSearchView),
            unfocusedPlaceholderColor = colorResource(R.color.colorSearchView),
            disabledPlaceholderColor = colorResource(R.color.colorSearchView),
            errorPlaceholderColor = colorResource(R.color.colorSearchView)
        )

    /**
     * The track is colorYellow when checked and the theme's primary when unchecked, with a white
     * thumb in both states; the transparent unchecked border hides the outline.
     */
    val switchColors: SwitchColors
        @Composable get() =
        SwitchDefaults.colors(
            checkedThumbColor = White,
            checkedTrackColor = colorResource(R.color.colorYellow),
            uncheckedThumbColor = White,
            uncheckedTrackColor = primary,
            uncheckedBorderColor = Color.Transparent,
        )

    /**
     * Colors the checked icon with colorBackgroundDark and gives the unchecked thumb primary with
     * a colorText border, leaving the unchecked track at its default.
     */
    val switchColorsDark: SwitchColors
        @Composable get() =
        SwitchDefaults.colors(
            checkedThumbColor = White,
            checkedTrackColor = colorResource(R.color.colorYellow),
            checkedIconColor = colorResource(R.color.colorBackgroundDark),
            uncheckedThumbColor = primary,
            uncheckedBorderColor = colorResource(R.color.colorText),
        )

    /**
     * A null contentDescription marks the icon as decorative, and the transparent tint keeps its
     * size in layout while drawing nothing visible.
     */
    @Composable
    fun emptySwitchIcon() {
        Icon(
            imageVector = Icons.Default.Check,
            contentDescription = null,
            tint = Color.Transparent
        )
    }
}
