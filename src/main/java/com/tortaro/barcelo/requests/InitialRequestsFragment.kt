/*
 * Fragment whose view is a Compose tree hosting the requests navigation graph, starting at the
 * pending route. The host activity must implement ComposeCallBack, since it receives the
 * navigation results and has its toolbar hidden while this fragment is resumed and shown again on
 * pause.
 */
package com.tortaro.barcelo.requests

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.compose.material3.MaterialTheme
import androidx.compose.ui.platform.ComposeView
import androidx.navigation.NavController
import androidx.navigation.compose.rememberNavController

import com.tortaro.barcelo.interfaces.ComposeCallBack

import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class InitialRequestsFragment: Hilt_InitialRequestsFragment() {

    private lateinit var navController: NavController

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): ComposeView {
        return ComposeView(requireContext()).apply {
            setContent {
                MaterialTheme {
                    // rememberNavController keeps one controller across recompositions, and the
                    // field is set only once the content composes.
                    navController = rememberNavController()

                    RequestsNavigation(
                        navController = navController,
                        resultInter = requireActivity() as ComposeCallBack,
                        startDestination = "ROUTE_PENDING",
                        activity = requireActivity()
                    )
                }
            }
        }
    }

    /**
     * Paired with onPause so the toolbar stays hidden only while this screen is in front.
     */
    override fun onResume() {
        super.onResume()
        (requireActivity() as ComposeCallBack).showToolbar(show = false)
    }

    override fun onPause() {
        super.onPause()
        (requireActivity() as ComposeCallBack).showToolbar(show = true)
    }

}
