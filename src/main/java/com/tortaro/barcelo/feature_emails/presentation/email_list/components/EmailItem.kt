/*
 * Renders one email address as a row, optionally preceded by a checkbox whose changes are reported
 * to the caller through onCheckedEmailChange. The checkbox reads its own remembered flag, not the
 * Email directly, and each toggle updates both that flag and the caller.
 */
package com.tortaro.barcelo.feature_emails.presentation.email_list.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.tortaro.barcelo.core.R
import com.tortaro.barcelo.feature_emails.domain.model.Email

@Composable
fun EmailItem(
    modifier: Modifier = Modifier,
    email: Email,
    onCheckedEmailChange: (isChecked: Boolean) -> Unit,
    showCheckbox: Boolean = false
) {
    // Seeded from email.isChecked only on first composition; remember has no key, so a later Email
    // with a different isChecked does not reset this local flag.
    var isChecked by remember { mutableStateOf(email.isChecked) }

    Row(
        modifier = modifier
            .padding(start = 30.dp, top = 27.dp, bottom = 27.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        if (showCheckbox) {
            // The caller is notified before the local flag changes, so the box redraws even if the
            // caller's own state does not change.
            Checkbox(
                checked = isChecked,
                onCheckedChange = {
                    onCheckedEmailChange(it)
                    isChecked = it
                },
                colors = CheckboxDefaults.colors(
                    checkedColor = colorResource(id = R.color.colorPrimary),
                    checkmarkColor = Color.White
                )
            )
            // The spacer appears only with the checkbox, so without it the text sits directly at
            // the 30dp start padding.
            Spacer(modifier = Modifier.width(10.dp))
        }

        Text(
            text = email.email,
            color = Color.DarkGray,
            fontSize = 18.sp
        )
    }
}
