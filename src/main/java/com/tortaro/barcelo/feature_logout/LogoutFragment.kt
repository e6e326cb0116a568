/*
 * Shows a logout confirmation dialog built in Compose inside a plain Fragment, with no XML layout.
 * Accepting the dialog clears the login flag in UserProperties, starts LoginActivity and closes
 * the current activity along with the activities beneath it in its affinity. Cancelling hands
 * control back to the host activity through ComposeCallBack so it can return to the home screen.
 */
package com.tortaro.barcelo.feature_logout

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.Fragment
import com.tortaro.barcelo.R
import com.tortaro.barcelo.compose_components.compose_dialogs.TwoOptionsDialog
import com.tortaro.barcelo.config.UserProperties
import com.tortaro.barcelo.feature_login.presentation.LoginActivity
import com.tortaro.barcelo.interfaces.ComposeCallBack
import com.tortaro.barcelo.util.DialogState

class LogoutFragment: Fragment() {
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The ComposeView is the fragment's whole root view, and removing its background lets only
        // the dialog draw.
        val view = ComposeView(requireContext()).apply {
            background = null
            setContent {
                MaterialTheme {
                    // Both click lambdas are wrapped in remember keyed on this fragment, so
                    // recompositions reuse the same lambda instances until the fragment instance
                    // changes.
                    TwoOptionsDialog(
                        dialogState = DialogState.TwoOptionsDialogState(
                            dialogTitle = stringResource(id = R.string.title_dialog_confirmation),
                            content = {
                                Text(
                                    text = stringResource(R.string.content_dialog_confirmation_logout),
                                    modifier = Modifier.padding(horizontal = 30.dp, vertical = 10.dp),
                                    color = Color.White,
                                    fontSize = 16.sp
                                )
                            },
                            primaryButtonText = stringResource(R.string.button_accept_confirmation),
                            secondaryButtonText = stringResource(R.string.cancel),
                            onClickPrimary = remember(this@LogoutFragment) { {
                                // The flag is cleared before the login screen starts, so the
                                // session already reads as inactive once LoginActivity is open.
                                UserProperties.isUserLoginActive = false
                                // finishAffinity after the start closes this activity and those
                                // below it in the same affinity, so Back cannot return to the
                                // logged-in screens; on cancel, the safe cast means a host that
                                // does not implement ComposeCallBack makes the button do nothing.
                                startActivity(Intent(requireContext(), LoginActivity::class.java))
                                (requireContext() as Activity).finishAffinity()
                            } },
                            onClickSecondary = remember(this@LogoutFragment) { {
                                (requireContext() as? ComposeCallBack)?.goHome()
                            } }
                        )
                    )
                }
            }
        }
        // onCreateView must return a non-null View, and the ComposeView serves as that root.
        return view
    }

}
