package com.tortaro.barcelo.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.tortaro.barcelo.core.R

@Composable
fun ExpirationDateField(
    modifier: Modifier = Modifier,
    date: String,
    onDateChange: (date: String) -> Unit,
    readOnly: Boolean = false,
    onShowDatePickerDialog: () -> Unit
) {
    Row(
        modifier = modifier.clickable {
            // In read-only mode, taps on the row are ignored and no date picker opens.
            if (!readOnly) {
                onShowDatePickerDialog()
            }
        },
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(
            painter = painterResource(R.drawable.ic_calendar),
            contentDescription = "Calendar",
            modifier = Modifier.size(25.dp),
            tint = Color.White
        )
        Gap(width = 5)
        Text(text = stringResource(R.string.title_expiration), color = colorResource(R.color.colorDarkGray))
        Gap(width = 5)
        Text(text = date, color = colorResource(R.color.colorTextDarkBackground))
        Gap(width = 10)
        // The clear button appears only when there is a non-blank date and editing is allowed.
        // Clearing reports an empty string, not null, so an empty date means no date set.
        // Its icon is a plain square, so its word sits beside it, in a row with the same click.
        if (date.isNotBlank() && !readOnly) Row(
            modifier = Modifier.clickable { onDateChange("") },
            verticalAlignment = Alignment.CenterVertically
        ) {
            IconButton(
                onClick = {
                    onDateChange("")
                },
                modifier = Modifier.size(25.dp)
            ) {
                ComposableSingletons_ExpirationDateFieldKt.`lambda-1`()
            }
            IconWord(R.string.word_clear)
        }
    }
}
