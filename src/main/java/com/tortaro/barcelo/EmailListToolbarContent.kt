/*
 * Draws the email-list toolbar with a localized title; back clicks call goHome and menu clicks
 * call openDrawer on the callback supplied by the caller.
 */
package com.tortaro.barcelo

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import com.tortaro.barcelo.components.BStoresToolbar
import com.tortaro.barcelo.core.R
import com.tortaro.barcelo.interfaces.ComposeCallBack

class EmailListToolbarContent(
    private val resultInter: ComposeCallBack,
 ) {
    @Composable
    operator fun invoke() {
        val title = stringResource(id = R.string.title_email_list)
        BStoresToolbar(
            title = title,
            onClickBack = { resultInter.goHome() },
            onClickMenu = { resultInter.openDrawer() }
        )
    }
}
