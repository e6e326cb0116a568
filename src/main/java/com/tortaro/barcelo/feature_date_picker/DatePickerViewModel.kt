/*
 * Holds the picked date as observable Compose state in a ViewModel, starting at the current moment
 * when the ViewModel is created.
 */
package com.tortaro.barcelo.feature_date_picker

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel

import java.util.Calendar

class DatePickerViewModel: ViewModel() {
    var datePicked: MutableState<Calendar> = mutableStateOf(Calendar.getInstance())

    //returns the picked date
    fun accept(): Calendar {
        // Returns the held Calendar object itself, not a copy.
        return datePicked.value
    }
}
