/*
 * Shows a Material 3 alert dialog with the expiration-date title, a WheelDatePicker as its body,
 * and primary and secondary text buttons. The dialog decides nothing itself: each button press and
 * each dismissal only calls back to the caller. The caller's DatePickerViewModel is passed
 * straight to the wheel picker, so the caller and the picker share one instance. The wheel opens
 * on the current time.
 */
package com.tortaro.barcelo.feature_date_picker

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource

import com.tortaro.barcelo.core.R
import com.tortaro.barcelo.feature_date_picker.components.WheelDatePicker
import com.ozcanalasalvar.datepicker.model.Date
import com.ozcanalasalvar.datepicker.utils.DateUtils
import com.ozcanalasalvar.datepicker.view.datepicker.DatePicker

@Composable
fun DatePickerDialog(
    primaryButtonText: String,
    secondaryButtonText: String,
    onClickPrimary: () -> Unit,
    onClickSecondary: () -> Unit,
    onDismissRequest: () -> Unit,
    datePickerViewModel: DatePickerViewModel
) {
    // Both ends are included, so the wheel offers the years 2000 through 2100.
    val yearsRange = mutableStateOf(2000..2100)

    //set initial date now
    val startDate = mutableStateOf(Date(DateUtils.getCurrentTime()))

    //offset passed to the wheel picker
    val offset = mutableStateOf(1)

    //is selector effect active
    val isSelectorEffectActive = mutableStateOf(true)

    val dateChangeListener: DatePicker.DateChangeListener? = null

    // The background colour comes from the shared core resources, as do the yellow button labels
    // and the white title.
    val containerColor = colorResource(id = R.color.colorBackground)

    AlertDialog(
        onDismissRequest = { onDismissRequest() },
        confirmButton = {
            TextButton(onClick = { onClickPrimary() }) {
                Text(
                    primaryButtonText,
                    color = colorResource(R.color.colorYellow)
                )
            }
        },
        dismissButton = {
            TextButton(onClick = { onClickSecondary() }) {
                Text(secondaryButtonText, color = colorResource(R.color.colorYellow))
            }
        },
        title = {
            Text(
                text = stringResource(id = R.string.expiration_date),
                color = colorResource(R.color.colorWhite)
            )
        },
        text = {
            WheelDatePicker(
                offset.value,
                yearsRange.value,
                startDate.value,
                17,
                isSelectorEffectActive.value,
                { day, month, year, date ->
                    dateChangeListener?.onDateChanged(date, day, month, year)
                },
                datePickerViewModel
            )
        },
        containerColor = containerColor
    )
}
