/*
 * Renders the add email screen inside navigation, building its view model with
 * getEmailViewModel(null) and giving the caller's toolbar the localized add-email title. When the
 * screen reports an added email, the controller goes back through onBack, so the screen closes
 * itself.
 */
package com.tortaro.barcelo

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import com.tortaro.barcelo.core.R
import com.tortaro.barcelo.feature_base.navigation.onBack
import com.tortaro.barcelo.feature_emails.presentation.add_email.AddEmailScreen

/**
 * Navigation destination that displays the add email screen.
 */
class AddEmailDestination(
    private val navController: NavController,
    private val toolbar: @Composable (String) -> Unit,
) {

    /**
     * scope and navBackStackEntry are taken to fit the destination signature but are not read
     * here.
     */
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        navBackStackEntry: NavBackStackEntry,
    ) {
        AddEmailScreen(
            viewModel = getEmailViewModel(null),
            onEmailAdded = { navController.onBack() },
            toolBar = {
                toolbar(stringResource(R.string.title_add_email))
            }
        )
    }
}
