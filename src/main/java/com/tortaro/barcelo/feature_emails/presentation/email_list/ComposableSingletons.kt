/*
 * Keeps two composable lambdas in an internal object so each is created once and reused: one draws
 * an add icon with a localized description, the other draws the white confirmation text for
 * deleting an email.
 */
package com.tortaro.barcelo.feature_emails.presentation.email_list

import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.tortaro.barcelo.core.R

internal object ComposableSingletons {
  val lambda_1: @Composable () -> Unit = {
    Icon(imageVector = Icons.Default.Add,
        contentDescription = stringResource(R.string.button_add_email))
  }

  /**
   * The 20dp horizontal and 10dp vertical padding spaces the text inside whatever container places
   * this lambda.
   */
  val lambda_2: @Composable () -> Unit = {
    Text(modifier = Modifier.padding(
        horizontal = 20.dp,
        vertical =10.dp),
        text = stringResource(R.string.content_dialog_confirmation_delete_email), color = Color.White, fontSize = 16.sp)
  }
}
