/*
 * Hosts the app's Compose navigation graph inside a fragment, starting at the email list route.
 * The host context, when it implements ComposeCallBack, is captured in onCreateView. It is passed
 * to the navigation graph and is also used to hide the toolbar while the fragment is resumed and
 * to show it again on pause.
 */
package com.tortaro.barcelo.feature_emails.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.navigation.compose.rememberNavController
import com.tortaro.barcelo.InventoriesNavigation
import com.tortaro.barcelo.interfaces.ComposeCallBack

class ComposeEmailsFragment : Fragment() {

    var resultInter: ComposeCallBack? = null
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {

        val hostContext = requireContext()
        // If the host context is not a ComposeCallBack, resultInter stays null. The toolbar calls
        // below are then skipped, and the !! passed to InventoriesNavigation throws when the
        // content is composed.
        resultInter = if (hostContext is ComposeCallBack) {
            hostContext
        } else {
            null
        }

        return ComposeView(requireContext()).apply {
            setContent {
                MaterialTheme {
                    // Remembered, so the same controller and back stack survive recompositions of
                    // this content.
                    val navController = rememberNavController()
                    InventoriesNavigation(
                        modifier = Modifier.fillMaxSize(),
                        navController = navController,
                        resultInter = resultInter!!,
                        startDestination = "ROUTE_EMAIL_LIST",
                    )
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        resultInter?.showToolbar(false)
    }

    override fun onPause() {
        super.onPause()
        // Restores the toolbar that onResume hid, so it is visible again once this fragment leaves
        // the foreground.
        resultInter?.showToolbar(true)
    }


}
