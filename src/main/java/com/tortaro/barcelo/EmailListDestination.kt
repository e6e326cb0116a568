/*
 * Shows the email list for the registry held in
 * Properties.RegistryProperties.currentInventoryRegistry, building the view model from that
 * registry's id. Tapping add goes to the ROUTE_REGISTRY_ADD_EMAIL route, and the toolbar callback
 * receives the email-list title.
 */
package com.tortaro.barcelo

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.navigation.NavHostController
import com.tortaro.barcelo.core.R
import com.tortaro.barcelo.feature_base.navigation.navigateTo
import com.tortaro.barcelo.feature_emails.presentation.email_list.EmailListScreen
import com.tortaro.barcelo.util.Properties

/**
 * Navigation destination that displays the email list of the current inventory registry.
 */
class EmailListDestination(
    private val navController: NavController,
    private val toolbar: @Composable (String) -> Unit,
) {

    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        navBackStackEntry: NavBackStackEntry,
    ) {
        // The registry is read twice here; isSendEmail is true only when a current registry with a
        // non-null id exists, so no registry gives a null id and false. navigateTo is called on
        // NavHostController, so the injected controller must be one or the cast throws
        // ClassCastException.
        EmailListScreen(
            viewModel = getEmailViewModel(Properties.RegistryProperties.currentInventoryRegistry?.id),
            onClickAddEmail = {
                (navController as NavHostController).navigateTo("ROUTE_REGISTRY_ADD_EMAIL")
            },
            toolBar = {
                toolbar(stringResource(R.string.title_email_list))
            },
            isSendEmail = Properties.RegistryProperties.currentInventoryRegistry?.id != null
        )
    }
}
