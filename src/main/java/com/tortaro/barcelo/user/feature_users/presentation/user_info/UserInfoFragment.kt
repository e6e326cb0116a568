/*
 * Shows a two-screen Compose flow for user data inside a fragment, with its own navigation graph
 * that starts at USER_INFO and can push USER_REQUEST. One UserUseCases object is built per view
 * creation and captured by the ViewModel factory of each destination, so both screens share it.
 * Toolbar, menu and back actions reach the host through ComposeCallBack, and are skipped when the
 * context does not implement it. Resuming hides the host's toolbar and pausing shows it again,
 * since each screen draws its own BStoresToolbar.
 */
package com.tortaro.barcelo.user.feature_users.presentation.user_info

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.material3.MaterialTheme
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import com.tortaro.barcelo.components.BStoresToolbar
import com.tortaro.barcelo.feature_base.util.viewModelFactory
import com.tortaro.barcelo.interfaces.ComposeCallBack
import com.tortaro.barcelo.user.R
import com.tortaro.barcelo.user.commons.UserModuleImpl
import com.tortaro.barcelo.user.feature_users.domain.use_case.UserUseCases
import com.tortaro.barcelo.user.feature_users.presentation.request_new_user.RequestNewUserViewModel
import com.tortaro.barcelo.user.feature_users.presentation.user_info.components.UserInfoScreen

class UserInfoFragment : Fragment() {

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // A fresh UserModuleImpl and UserUseCases are made on every onCreateView call, for example
        // after the view is recreated, so they do not outlive the fragment's view.
        val userModuleImpl = UserModuleImpl()
        val userUseCases = UserUseCases(
            userModuleImpl.getUserInfo,
            userModuleImpl.postRequestNewUser
        )

        return ComposeView(requireContext()).apply {
            setContent {
                MaterialTheme {
                    // The controller is remembered across recompositions, and its back stack
                    // begins with only USER_INFO.
                    val navController = rememberNavController()
                    NavHost(
                        navController = navController,
                        startDestination = "USER_INFO",
                    ) {
                        composable("USER_INFO") {
                            // viewModel() inside a NavHost destination is scoped to that back
                            // stack entry, so this model survives recomposition but is rebuilt if
                            // the entry is removed.
                            val factory = viewModelFactory { UserInfoViewModel(userUseCases, true) }
                            // Declared as UserViewModel so one UserInfoScreen composable can
                            // render either concrete model.
                            val userViewModel: UserViewModel = viewModel(factory = factory)
                            // USER_INFO is the root of this graph, so back leaves the flow through
                            // the host's goHome instead of popping; both the toolbar and the
                            // screen's onBack use it.
                            val onBackClick: () -> Unit = {
                                if (requireContext() is ComposeCallBack) {
                                    (requireContext() as ComposeCallBack).goHome()
                                }
                            }

                            // onNavigate pushes USER_REQUEST on top of USER_INFO.
                            UserInfoScreen(
                                viewModel = userViewModel,
                                onNavigate = { navController.navigate("USER_REQUEST") },
                                toolbar = {
                                    BStoresToolbar(
                                        title = stringResource(R.string.page_data_users),
                                        onClickBack = onBackClick,
                                        onClickMenu = {
                                            if (requireContext() is ComposeCallBack) {
                                                (requireContext() as ComposeCallBack).openDrawer()
                                            }
                                        }
                                    )
                                },
                                onBack = onBackClick
                            )
                        }

                        // The request screen reuses UserInfoScreen but passes no onNavigate, so
                        // that parameter keeps its default.
                        composable("USER_REQUEST") {
                            val factory = viewModelFactory { RequestNewUserViewModel(userUseCases, false) }
                            val userViewModel: UserViewModel = viewModel(factory = factory)
                            // Here back pops to USER_INFO, unlike the root screen, which calls
                            // goHome.
                            UserInfoScreen(
                                viewModel = userViewModel,
                                toolbar = {
                                    BStoresToolbar(
                                        title = stringResource(R.string.page_request_users),
                                        onClickBack = { navController.popBackStack() },
                                        onClickMenu = {
                                            if (requireContext() is ComposeCallBack) {
                                                (requireContext() as ComposeCallBack).openDrawer()
                                            }
                                        }
                                    )
                                },
                                onBack = { navController.popBackStack() }
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * Hides the host toolbar while this fragment is in front, because the Compose screens supply
     * their own.
     */
    override fun onResume() {
        super.onResume()
        if (requireContext() is ComposeCallBack) (requireContext() as ComposeCallBack).showToolbar(
            false
        )
    }

    /**
     * Shows the host toolbar again so the screens the host displays next have it.
     */
    override fun onPause() {
        super.onPause()
        if (requireContext() is ComposeCallBack) (requireContext() as ComposeCallBack).showToolbar(
            true
        )
    }
}
