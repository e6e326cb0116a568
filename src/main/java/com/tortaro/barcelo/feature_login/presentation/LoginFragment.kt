/*
 * Hosts the login UI as Compose content in a ComposeView: the activity-scoped LoginViewModel gets
 * the app version and is passed to LoginScreen, whose configuration click blocks focus on the form
 * and navigates to the configuration destination with isOriginLogin set to true.
 */
package com.tortaro.barcelo.feature_login.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.fragment.findNavController
import com.tortaro.barcelo.R
import com.tortaro.barcelo.feature_base.navigation.safelyNavigate
import com.tortaro.barcelo.util.Util

/**
 * Fragment which login to the app
 */
class LoginFragment : Fragment() {

    private lateinit var viewModel: LoginViewModel

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            // Disposes the composition when the view tree's lifecycle is destroyed, tying it to
            // the fragment's view rather than to the window.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {

                // Using the activity as owner shares one LoginViewModel with other users of this
                // activity and keeps its state across this fragment's view.
                viewModel = hiltViewModel(viewModelStoreOwner = requireActivity())
                viewModel.setVersion(Util.getVersionApp(this.context))
                LoginScreen(
                    viewModel = viewModel,
                    onConfigurationClick = {
                        // The leaving login form takes no focus back while it is removed.
                        descendantFocusability = ViewGroup.FOCUS_BLOCK_DESCENDANTS
                        findNavController().safelyNavigate(
                            resId = R.id.login_to_configuration_nav,
                            args = Bundle().apply { putBoolean("isOriginLogin", true) }
                        )
                    }
                )
            }
        }
    }

}
