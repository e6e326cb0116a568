/*
 * Hosts the main navigation screen: it inflates the view binding, draws a Compose toolbar from an
 * observable ToolbarState, connects the drawer menu to the NavHostFragment's controller, and logs
 * destination changes to Crashlytics. Hosted screens reach it through ComposeCallBack,
 * ToolbarCallBack and SessionExpiredCallback to swap toolbar state, override the toolbar back
 * action, return home or open the drawer. During init it stores itself in Util as both context and
 * session-expired callback. On session expiry a dialog clears the login flag and restarts the task
 * at LoginActivity.
 */
package com.tortaro.barcelo.feature_main

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.addCallback
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.res.stringResource
import androidx.core.view.GravityCompat
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.navigateUp
import androidx.navigation.ui.setupWithNavController
import com.tortaro.barcelo.R
import com.tortaro.barcelo.about.feature_about.AboutBStoresUtil
import com.tortaro.barcelo.components.BStoresToolbar
import com.tortaro.barcelo.compose_components.compose_dialogs.InfoDialog
import com.tortaro.barcelo.config.UserProperties
import com.tortaro.barcelo.databinding.ActivityMainBinding
import com.tortaro.barcelo.feature_login.presentation.LoginActivity
import com.tortaro.barcelo.interfaces.ComposeCallBack
import com.tortaro.barcelo.interfaces.SessionExpiredCallback
import com.tortaro.barcelo.interfaces.ToolbarCallBack
import com.tortaro.barcelo.util.CrashlyticsUtils
import com.tortaro.barcelo.util.DialogClickListenerAcceptCallBack
import com.tortaro.barcelo.util.DialogState
import com.tortaro.barcelo.util.DialogUtilsMerchandise
import com.tortaro.barcelo.util.ToolbarState
import com.tortaro.barcelo.util.Util
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class MainActivity : Hilt_MainActivity(), ComposeCallBack, ToolbarCallBack, SessionExpiredCallback {

    lateinit var binding: ActivityMainBinding
    /**
     * Compose state read inside cvToolbar's content, so assigning a new ToolbarState recomposes
     * the toolbar; outside code can read it but only this class assigns it.
     */
    var toolbarState by mutableStateOf(ToolbarState())
        private set
    /**
     * Stays null until the first destination arrives, so the first navigation event is recorded
     * here but never logged.
     */
    private var previousDestination: Int? = null

    /**
     * Resolved on first use; the cast throws if main_content does not hold a NavHostFragment.
     */
    private val navController: NavController by lazy {
        (supportFragmentManager.findFragmentById(R.id.main_content) as NavHostFragment).navController
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMainBinding.inflate(layoutInflater)
        // Runs before setContentView, relying only on the views the binding has already inflated.
        init()
        setContentView(binding.root)
    }

    private fun init() {
        Util.context = this
        Util.sessionExpiredCallback = this

        // The title is the only field set here; updateToolbarState then installs navigateUp as the
        // back action.
        updateToolbarState(ToolbarState(title = getString(R.string.nav_option_home)))
        resetBackFunction()

        binding.apply {
            appBarMain.cvToolbar.setContent {
                MaterialTheme {
                    BStoresToolbar(
                        title = toolbarState.title,
                        onClickBack = toolbarState.onClickBack,
                        onClickMenu = { openDrawer() },
                        onClickFilter = toolbarState.onClickFilter,
                        onClickIncidence = toolbarState.onClickIncidences,
                        onClickTraceability = toolbarState.onClickBinTraceability,
                        onClickComment = toolbarState.onClickComment,
                        onClickSend = toolbarState.onClickSend,
                        onClickEmail = toolbarState.onClickEmail,
                        onClickSync = toolbarState.onClickSync,
                        onClickRatings = toolbarState.onClickRatings,
                        menuItems = toolbarState.icons
                    )
                }
            }

            // Direction is inferred by comparing the numeric destination IDs, not back stack
            // depth: moving from ID 10 to ID 12 logs forward and from 12 to 10 logs backward.
            // Revisiting the same ID logs the plain message.
            navController.addOnDestinationChangedListener { _, destination, _ ->
                val currentDestination = destination.id
                previousDestination?.let { previous ->
                    when {
                        previous < currentDestination -> {
                            CrashlyticsUtils.log("Navigated forward to: ${destination.label}")
                        }
                        previous > currentDestination -> {
                            CrashlyticsUtils.log("Navigated backward to: ${destination.label}")
                        }
                        else -> {
                            CrashlyticsUtils.log("Navigated to: ${destination.label}")
                        }
                    }
                }
                previousDestination = currentDestination
            }

            /** Setup menu */
            val navView = navView.apply {
                setupWithNavController(navController)
            }

            // The header is taken as the drawer's first header view; the `!!` below throws if
            // either view is missing from it.
            val header = navView.getHeaderView(0)
            header.findViewById<TextView>(R.id.textview_user_nav)!!.text = UserProperties.userDisplay
            header.findViewById<ImageView>(R.id.imageview_close_nav)!!.setOnClickListener { closeDrawer() }

            // Returning true consumes the click, so for item 0 goHome runs instead of the handling
            // installed by setupWithNavController.
            navView.menu.getItem(0).setOnMenuItemClickListener {
                goHome()
                true
            }
            // Items 1 to 5 are shown per the user's permission flags; this relies on the menu
            // resource keeping these items in exactly this order.
            navView.menu.getItem(1).isVisible = UserProperties.isRequest
            navView.menu.getItem(2).isVisible = UserProperties.isEntry
            navView.menu.getItem(3).isVisible = UserProperties.isLoss
            navView.menu.getItem(4).isVisible = UserProperties.isTransfer
            navView.menu.getItem(5).isVisible = UserProperties.isInventory2

            // Swallows system back presses
            onBackPressedDispatcher.addCallback(this@MainActivity) {}

            // The release notes dialog lives in its own ComposeView; accepting it clears that
            // view's content to dismiss it.
            AboutBStoresUtil.checkShowUpdatedVersionDialog(this@MainActivity) { newVersion ->
                binding.appBarMain.cvReleaseNotesDialog.setContent {
                    InfoDialog(
                        DialogState.InfoDialogState(
                            dialogTitle = stringResource(R.string.label_version_notes),
                            text = stringResource(R.string.label_version_changes, newVersion),
                            onClickAccept = { binding.appBarMain.cvReleaseNotesDialog.setContent {} }
                        )
                    )
                }
            }
        }
    }

    /**
     * Passing the drawer layout lets navigateUp open the drawer when already at a top-level
     * destination.
     */
    override fun onSupportNavigateUp(): Boolean = navController.navigateUp(binding.drawerLayout)

    /**
     * copy always replaces any onClickBack in newState with navigateUp, so a screen wanting a
     * custom back action must call setCustomBackFunction after this.
     */
    override fun updateToolbarState(newState: ToolbarState) {
        toolbarState = newState.copy(
            onClickBack = { navController.navigateUp() }
        )
    }

    override fun setCustomBackFunction(onClickBack: () -> Unit) {
        // Mutates the current state object instead of assigning a new one, so the next
        // updateToolbarState call discards this handler.
        toolbarState.onClickBack = onClickBack
    }

    override fun resetBackFunction() {
        toolbarState.onClickBack = { navController.navigateUp() }
    }

    override fun showToolbar(show: Boolean) {
        binding.appBarMain.cvToolbar.visibility = if (show) View.VISIBLE else View.GONE
    }

    override fun goHome() {
        // inclusive = false keeps nav_home on top; if nav_home is not on the back stack nothing is
        // popped, though the drawer still closes.
        navController.popBackStack(R.id.nav_home, false)
        closeDrawer()
    }

    override fun openDrawer() {
        binding.drawerLayout.openDrawer(GravityCompat.START)
    }

    private fun closeDrawer() {
        binding.drawerLayout.closeDrawer(GravityCompat.START)
    }

    /**
     * Invoked through Util.sessionExpiredCallback, set in init.
     */
    override fun onSessionExpired() {
        val acceptCallBack = object : DialogClickListenerAcceptCallBack {
            override fun clickActionButtonAccept(dialog: DialogInterface) {
                dialog.dismiss()
                UserProperties.isUserLoginActive = false
                startActivity(Intent(this@MainActivity, LoginActivity::class.java))
                // finishAffinity closes every activity in this task, leaving LoginActivity as the
                // only screen.
                finishAffinity()
            }
        }
        DialogUtilsMerchandise.showInfoDialogOption(
            listener = acceptCallBack,
            message = getString(R.string.error_session_expired),
            context = this
        )
    }

    override fun onDestroy() {
        // Clears the static reference only if it still points at this instance, so a newer
        // MainActivity's registration survives.
        if (Util.sessionExpiredCallback === this) Util.sessionExpiredCallback = null
        super.onDestroy()
        navController.removeOnDestinationChangedListener { _, destination, _ ->
            CrashlyticsUtils.log("Navigated to (on destroy): ${destination.label}")
        }
    }
}
