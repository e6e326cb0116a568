/*
 * Shows the same add email screen as the plain destination, but its view model is requested with
 * the id of Properties.RegistryProperties.currentInventoryRegistry, read during composition. On
 * success it goes back, and the toolbar gets the add-email title.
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
import com.tortaro.barcelo.util.Properties

/**
 * Navigation destination that displays the add email screen for the current inventory registry.
 */
class AddEmailFromRegistryDestination(
    private val navController: NavController,
    private val toolbar: @Composable (String) -> Unit,
) {

    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        navBackStackEntry: NavBackStackEntry,
    ) {
        // With no current registry the ?. call yields null, the same argument the plain add email
        // destination passes, so the two destinations then build their view models identically.
        AddEmailScreen(
            viewModel = getEmailViewModel(Properties.RegistryProperties.currentInventoryRegistry?.id),
            onEmailAdded = {
                navController.onBack()
            },
            toolBar = {
                toolbar(stringResource(R.string.title_add_email))
            }
        )
    }
}
