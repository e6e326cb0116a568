/*
 * Hosts the configuration screen as Compose content inside a fragment and hands it an
 * activity-scoped ConfigurationViewModel, a back callback and a callback that opens the host's
 * drawer. The isOriginLogin argument, false when absent, selects simpleToolbar mode. While the
 * fragment is resumed the host's own toolbar is hidden, and it is shown again on pause; if the
 * context does not implement ComposeCallBack, both calls do nothing.
 */
package com.tortaro.barcelo.feature_configuration.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.unit.dp
import androidx.fragment.app.Fragment
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.findNavController
import com.tortaro.barcelo.interfaces.ComposeCallBack

class ConfigurationFragment : Fragment() {

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val fromSignIn = arguments?.getBoolean(
            "isOriginLogin",
            false
        ) ?: false

        return ComposeView(requireContext()).apply {
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
            )
            setContent {
                MaterialTheme {
                    // Scoping to requireActivity() makes every request from this activity get the
                    // same ViewModel instance, so its state outlives this fragment.
                    val configurationViewModel = hiltViewModel<ConfigurationViewModel>(viewModelStoreOwner = requireActivity())
                    ConfigurationScreen(
                        Modifier.padding(16.dp),
                        configurationViewModel,
                        onBackPressed = {
                            try {
                                // findNavController throws when no navigation controller is
                                // attached to this view, and the activity is then recreated
                                // instead of going back.
                                this.findNavController().popBackStack()
                            } catch (e: Exception) {
                                activity?.recreate()
                            }
                        },
                        simpleToolbar = fromSignIn,
                        goHome = {
                            (requireContext() as? ComposeCallBack)?.openDrawer()
                        })
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        (requireContext() as? ComposeCallBack)?.showToolbar(false)
    }

    override fun onPause() {
        super.onPause()
        (requireContext() as? ComposeCallBack)?.showToolbar(true)
    }

}
