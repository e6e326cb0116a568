/*
 * Shows a read-only labeled text field that, when tapped and enabled, opens a date picker dialog
 * starting on today's date. The picked day, month and year are joined into a string, parsed with
 * the given pattern, and passed to onValueChange as epoch milliseconds. Typed input goes to an
 * empty handler, so the shown value changes only through fieldState.
 */
package com.tortaro.barcelo.feature_registry.presentation.components

import android.app.DatePickerDialog
import android.content.Context
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import com.tortaro.barcelo.components.LabeledTextField
import com.tortaro.barcelo.config.UserProperties
import com.tortaro.barcelo.core.R
import com.tortaro.barcelo.model.FieldState
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

@Composable
fun DatePickerComponent(
    fieldState: FieldState,
    onValueChange: (timestamp: Long) -> Unit,
    label : String = "",
    pattern: String,
    enable : Boolean = true
){
    val context: Context = LocalContext.current
    // Built again on every recomposition with whatever default locale is current then, which an
    // earlier tap may already have replaced.
    val format = SimpleDateFormat(pattern, Locale.getDefault())
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        LabeledTextField(
            modifier = Modifier
                .fillMaxWidth()
                .clickable {
                    if (enable) {
                        // The dialog opens on the current date in the device's time zone.
                        val calendar = Calendar.getInstance()
                        val year = calendar.get(Calendar.YEAR)
                        val month = calendar.get(Calendar.MONTH)
                        val dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH)

                        // Use the user's configured locale for the picker dialog
                        var locale = UserProperties.locale.lowercase();
                        // This replaces the process-wide default locale, not just this dialog's;
                        // for example, a setting of "ES" becomes language "es" and country "ES".
                        Locale.setDefault(Locale(locale, UserProperties.locale));

                        DatePickerDialog(context, R.style.DialogTheme, { _, year2, month2, dayOfMonth ->
                            val selectedDate = format.parse("$dayOfMonth/${month2 + 1}/$year2")!!
                            onValueChange(selectedDate.time)
                        }, year, month, dayOfMonth).show()
                    }
                },
            fieldState = fieldState,
            onValueChange = {},
            // Disabled so that taps reach the clickable above and open the picker.
            enabled = false,
            readOnly = true,
            label = label
        )
    }
}
