/*
 * Fragment that hosts the inventories Compose navigation graph, starting at "ROUTE_PENDING". It
 * hides the host's toolbar while it is resumed and shows it again on pause. The host context must
 * implement ComposeCallBack, or each cast throws ClassCastException.
 */
package com.tortaro.barcelo

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.compose.rememberNavController
import com.tortaro.barcelo.interfaces.ComposeCallBack

class InitialInventoriesFragment : Fragment() {

    /**
     * Set only inside the composition, so reading it before setContent first composes throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var navController: NavController

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        return ComposeView(requireContext()).apply {
            setContent {
                MaterialTheme {
                    // rememberNavController returns the same controller across recompositions, so
                    // reassigning the field here keeps one instance.
                    navController = rememberNavController()
                    InventoriesNavigation(modifier = Modifier.fillMaxSize(),
                        navController = navController,
                        resultInter = requireContext() as ComposeCallBack,
                        startDestination = "ROUTE_PENDING")
                }
            }

        }

    }

    override fun onResume() {
        super.onResume()
        (requireContext() as ComposeCallBack).showToolbar(false)
    }

    /**
     * Restores the toolbar hidden in onResume, so other screens get it back whenever this fragment
     * leaves the foreground.
     */
    override fun onPause() {
        super.onPause()
        (requireContext() as ComposeCallBack).showToolbar(true)
    }
}
