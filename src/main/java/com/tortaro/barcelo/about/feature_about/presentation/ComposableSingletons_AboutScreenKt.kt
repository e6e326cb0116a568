/*
 * Holds two fixed composable contents for lazy list items: one shows a heading, the other only
 * vertical space. As top-level vals, each lambda is built once and reused for every item that uses
 * it.
 */
package com.tortaro.barcelo.about.feature_about.presentation

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.tortaro.barcelo.about.R

/**
 * Shows the label_version_notes string resource in white 22 sp, then leaves a 30 dp gap below it.
 */
internal val `lambda_1`: @Composable LazyItemScope.() -> Unit = {
	Text(text = stringResource(R.string.label_version_notes), color = Color.White, fontSize = 22.sp)
	Spacer(modifier = Modifier.height(30.dp))
}
/**
 * Draws nothing visible and only reserves 10 dp of height in its item.
 */
internal val `lambda_2`: @Composable LazyItemScope.() -> Unit = {
	Spacer(modifier = Modifier.height(10.dp))
}
