/*
 * Shows the About screen in Compose inside a classic Fragment, builds its AboutViewModel from the
 * host context, and passes in a toolbar whose back and menu clicks go to the host. The host's own
 * toolbar is hidden while this screen is resumed and shown again on pause. Host calls happen only
 * when the context implements ComposeCallBack; otherwise they do nothing.
 */
package com.tortaro.barcelo.about.feature_about.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.material3.MaterialTheme
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.compose.viewModel
import com.tortaro.barcelo.components.BStoresToolbar
import com.tortaro.barcelo.core.R
import com.tortaro.barcelo.feature_base.util.viewModelFactory
import com.tortaro.barcelo.interfaces.ComposeCallBack

class AboutFragment : Fragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            setContent {
                MaterialTheme {
                    // The factory runs only when no AboutViewModel exists yet in the owning store,
                    // so recompositions reuse the same instance.
                    val viewModel: AboutViewModel = viewModel(factory = viewModelFactory {
                        AboutViewModel(requireContext())
                    })
                    // The trailing lambda is the toolbar content handed to AboutScreen.
                    AboutScreen(viewModel) {
                        BStoresToolbar(
                            title = stringResource(R.string.nav_option_about),
                            onClickBack = { (requireContext() as? ComposeCallBack)?.goHome() },
                            onClickMenu = { (requireContext() as? ComposeCallBack)?.openDrawer() }
                        )
                    }
                }
            }
        }
    }

    /**
     * This hide and the show in onPause form a pair, so the host toolbar is restored when leaving.
     */
    override fun onResume() {
        super.onResume()
        (requireContext() as? ComposeCallBack)?.showToolbar(false)
    }

    override fun onPause() {
        super.onPause()
        (requireContext() as? ComposeCallBack)?.showToolbar(true)
    }
}
