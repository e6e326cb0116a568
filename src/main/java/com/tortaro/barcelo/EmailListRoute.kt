/*
 * Builds the email-list destination: when invoked inside an animated navigation scope it gets a
 * view model and shows EmailListScreen with it. The add action navigates to the add-email route,
 * and the toolbar slot is filled by EmailListToolbarContent, which forwards its clicks to the
 * shared ComposeCallBack.
 */
package com.tortaro.barcelo

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.navigation.NavHostController

import com.tortaro.barcelo.feature_base.navigation.navigateTo
import com.tortaro.barcelo.feature_emails.presentation.BaseEmailViewModel
import com.tortaro.barcelo.feature_emails.presentation.email_list.EmailListScreen
import com.tortaro.barcelo.interfaces.ComposeCallBack

class EmailListRoute(
    private val navController: NavController,
    private val resultInter: ComposeCallBack,
)  {
    @Composable
    operator fun AnimatedContentScope.invoke(
        backStackEntry: NavBackStackEntry
    ) {
            val emailViewModel = getEmailViewModel(null) as BaseEmailViewModel

            EmailListScreen(
                viewModel = emailViewModel,
                onClickAddEmail = {
                    (navController as NavHostController).navigateTo("ROUTE_ADD_EMAIL")
                },
                toolBar = {
                   EmailListToolbarContent(resultInter).invoke()
                },
            )

    }
}
