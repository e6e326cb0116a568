/*
 * Drives the login screen by keeping a LoginState in a StateFlow that the UI observes; the user
 * and password are edited through onChangeUser and onChangePassword. goLogin sends the credentials
 * through loginUseCases and branches on the returned errorCode into error dialogs or, on 0, into
 * storing session data in the global UserProperties, optionally saving the password with
 * CredentialManager, and checking the app version against remote config. If the version check
 * passes, the stored configuration is read. If a hotel is configured and the user has not changed,
 * setupPermissions runs, the activity finishes and MainActivity starts. Dialogs are shown by
 * placing a DialogState in the state, and each dialog's action sets it back to None.
 */
package com.tortaro.barcelo.feature_login.presentation

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.credentials.CreatePasswordRequest
import androidx.credentials.CredentialManager
import androidx.credentials.GetCredentialRequest
import androidx.credentials.GetPasswordOption
import androidx.credentials.PasswordCredential
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.tortaro.barcelo.R
import com.tortaro.barcelo.config.BuildConfigApp
import com.tortaro.barcelo.config.UserProperties
import com.tortaro.barcelo.feature_configuration.domain.model.ConfigurationApp
import com.tortaro.barcelo.feature_configuration.domain.use_cases.GetConfiguration
import com.tortaro.barcelo.feature_configuration.domain.use_cases.SetupPermissions
import com.tortaro.barcelo.feature_login.domain.model.response.LoginResponseMerchandise
import com.tortaro.barcelo.feature_login.domain.use_cases.LoginUseCases
import com.tortaro.barcelo.feature_main.MainActivity
import com.tortaro.barcelo.model.FieldState
import com.tortaro.barcelo.service.Jobs
import com.tortaro.barcelo.util.Constants
import com.tortaro.barcelo.util.CrashlyticsUtils
import com.tortaro.barcelo.util.DialogState
import com.tortaro.barcelo.util.Util
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlin.system.exitProcess
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Hilt supplies the dependencies; the injected dispatcher is used only for the permission setup
 * coroutine in getDetailHotel, while the other coroutines run on viewModelScope or on the
 * Jobs.JobFactory scope.
 */
@HiltViewModel
class LoginViewModel @Inject constructor(
    private val loginUseCases: LoginUseCases,
    private val getConfiguration: GetConfiguration,
    private val setupPermissions: SetupPermissions,
    private val dispatcher: CoroutineDispatcher
) :
    ViewModel() {
    /**
     * Every setter below replaces this value with a copy through update, which is atomic, so
     * updates from different threads don't overwrite each other's fields.
     */
    private val _state = MutableStateFlow(LoginState())
    val state: StateFlow<LoginState> = _state.asStateFlow()

    /**
     * Created on first use rather than at construction, bound to whatever Util.context holds at
     * that moment.
     */
    private val credentialManager by lazy { CredentialManager.create(Util.context) }

    /**
     * Auto-login fills the fields from a stored password credential and then takes the same
     * goLogin path as a manual login; if nothing is stored it returns quietly. onChangeUser
     * ignores ids longer than 12 characters, so a longer stored id leaves the user field as it
     * was.
     */
    fun signInWithSavedCredential() {
        viewModelScope.launch {
            try {
                val credential = getCredential() ?: return@launch
                onChangeUser(credential.id)
                onChangePassword(credential.password)
                goLogin()
            } catch (e: Exception) {
            }
        }
    }

    // ---------- Funcioes Internas -----------
    private suspend fun getCredential(): PasswordCredential? {
        // Any exception from the credential API, such as when no credential is stored, becomes
        // null, which the caller treats as nothing to sign in with.
        return try {
            val credentialResponse = credentialManager.getCredential(
                Util.context,
                GetCredentialRequest(
                    listOf(GetPasswordOption())
                )
            )
            val credential = credentialResponse.credential
            // The response is typed as a general Credential, so this check narrows it to the
            // password type that was requested.
            if (credential is PasswordCredential) {
                credential
            } else {
                null
            }
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Called only after a successful login when saveCredentials is set; a failure is swallowed so
     * the login still continues.
     */
    private suspend fun saveCredential(username: String, password: String) {
        try {
            val request = CreatePasswordRequest(
                id = username,
                password = password
            )

            credentialManager.createCredential(Util.context, request)
        } catch (e: Exception) {
        }
    }
    // ----------------------------------

    fun goLogin() {
        // Loading is switched on before the coroutine starts so progress shows at once; each
        // branch below switches it off again, and for code 0 this happens inside loginSuccess.
        setIsLoading(true)
        viewModelScope.launch {
            val resultLogin = loginUseCases.login(_state.value.user.value, _state.value.password.value)
            // -10 and -11 show the body as text; 0 is success; 1 and the blocked or expired codes
            // show the server message; 999 shows the no-internet text; any other code is mapped by
            // Util.mapErrorHttpWithCode, shown, and logged.
            when (resultLogin.errorCode) {
                -10, -11 -> {
                    // Error general.
                    showErrorDialog(resultLogin.body.toString())
                    setIsLoading(false)
                }
                0 -> {
                    if(_state.value.saveCredentials) {
                        saveCredential(_state.value.user.value, _state.value.password.value)
                    }

                    // Session properties are filled before loginSuccess so that the version check
                    // and the configuration step can read them.
                    setUserPropertiesLoginSuccess(resultLogin.body as LoginResponseMerchandise)
                    loginSuccess(resultLogin.body as LoginResponseMerchandise)
                }
                // The in checks test whether the code belongs to those constant groups.
                1, in Constants.LoginResponseCodes.USER_BLOCKED, in Constants.LoginResponseCodes.PASSWORD_EXPIRED -> {
                    loginError(resultLogin.body)
                }
                999 -> {
                    // No hay conexión a internet.
                    loginError(
                        ContextCompat.getString(
                            Util.context,
                            R.string.error_no_internet_connection
                        )
                    )
                }
                else -> {
                    // Error general.
                    setUserProperties()
                    // setUserProperties has already recorded the attempted user, so the failure
                    // event logged below carries that name.
                    val loginError =
                        Util.mapErrorHttpWithCode(Util.context, resultLogin.errorCode)
                    showErrorDialog(loginError)
                    logLoginFailedEvent(loginError)
                    setIsLoading(false)
                }
            }
        }
    }

    /**
     * Accepts either a LoginResponseMerchandise, whose message is used, or a plain String such as
     * the no-internet text, which is reached when the first cast throws.
     */
    private fun loginError(response: Any?) {

        var messageCommonsError = try {
            (response as LoginResponseMerchandise).message.toString()
        } catch (e: Exception) {
            response as String
        }

        // User and password are stored even on failure, so changeUser reflects the user who just
        // tried to log in.
        setUserProperties()
        showErrorDialog(messageCommonsError)
        setIsLoading(false)
    }

    /**
     * Returns true when the configuration screen must be shown. With the default
     * ConfigurationApp("", "-1", …), both tests fail and the result is true. A named hotel
     * combined with changeUser false fills UserProperties, starts getDetailHotel and returns
     * false. A changed user returns true even when a hotel is set.
     */
    private fun checkConfiguration(configuration: ConfigurationApp): Boolean {
        var goConfiguration = true
        UserProperties.isUserLoginActive = true
        if (configuration.nameHotel.isNotEmpty() || configuration.codeHotel != "-1") {
            if (!UserProperties.changeUser) {
                val localeSelect =
                    Util.getSharedPreferenceEditorForKey(Util.context, "prefConfig")
                        .getString("locale_select", "")
                UserProperties.center = configuration.nameHotel
                UserProperties.codeCenter = configuration.codeHotel
                // The "ES" fallback applies only if the preference lookup returns null; a missing
                // key yields the empty default.
                UserProperties.locale = localeSelect ?: "ES"
                UserProperties.selectionDays = configuration.selectionDays
                UserProperties.inventoryDefaultFilterOrder = configuration.inventoriesFilterOrder
                // Runs asynchronously and ends by finishing this activity and opening
                // MainActivity.
                getDetailHotel()
                setTimeout(configuration.timeout)
                goConfiguration = false
            }
        }
        return goConfiguration
    }

    /**
     * Reads the stored map under "CONFIG_KEY" on the Jobs.JobFactory scope. A missing entry falls
     * back to a ConfigurationApp with an empty name and code "-1", which checkConfiguration treats
     * as unconfigured, so goToConfiguration becomes true.
     */
    private fun getConfigurationStored() {
        Jobs.JobFactory.get().launch {
            try {
                val body = getConfiguration().body
                val configuration =
                    (body as HashMap<*, *>)["CONFIG_KEY"] as ConfigurationApp?
                configuration?.let {
                    // The stored theme is applied before the configuration is checked.
                    Util.changeTheme(it.theme)
                    setGoToConfiguration(checkConfiguration(it))
                } ?: setGoToConfiguration(
                    checkConfiguration(
                        ConfigurationApp(
                            "",
                            "-1",
                            -1,
                            -1,
                            "GROUP_ARTICLES"
                        )
                    )
                )
            } catch (e: Exception) {

                // Any failure, including the casts of the body, shows the database error, and
                // goToConfiguration is left unchanged.
                val errorDb =
                    Util.context.getString(R.string.label_error_database)
                showErrorDialog(errorDb)
            }
        }
    }

    /**
     * Compares the remote "versionApp" value with the build's VERSION_NAME. A minimum fetch
     * interval of 300 seconds means calls made within five minutes reuse cached values. The
     * completion listener fires on success and on failure, so the comparison uses whichever value
     * is active at that point.
     */
    fun appUsesLatestVersion(context: Context, redirectToLogin: Boolean = true) {
        val remoteConfig = FirebaseRemoteConfig.getInstance()
        remoteConfig.setConfigSettingsAsync(
            FirebaseRemoteConfigSettings.Builder()
                .setMinimumFetchIntervalInSeconds(300)
                .build()
        )
        // Carries values only between the steps inside the listener.
        val data: MutableMap<String, Any> = hashMapOf()
        remoteConfig.fetchAndActivate().addOnCompleteListener {
            val versionFirebase: String =
                remoteConfig.getString("versionApp")

            data["VERSION_FIREBASE_KEY"] = versionFirebase
            data["VERSION_NAME_KEY"] = BuildConfigApp.VERSION_NAME
            data["VERSION_KEY"] =
                Util.checkRawVersionUpdated(
                    versionFirebase,
                    BuildConfigApp.VERSION_NAME
                )

            // A false result shows a version dialog that ends the app; a true result moves on to
            // the stored configuration.
            if (!(data["VERSION_KEY"] as Boolean)) {
                onGetVersionPlayStoreError(
                    context.getString(
                        R.string.label_error_version,
                        Util.cleanVersion((data["VERSION_NAME_KEY"] as String)),
                        Util.cleanVersion((data["VERSION_FIREBASE_KEY"] as String))
                    )
                )
            } else {
                // Callers that pass false get only the version check, with no navigation.
                if(redirectToLogin) {
                    getConfigurationStored()
                }
            }
        }
    }

    /**
     * The dialog action opens the store listing, shows a toast if that throws, and then calls
     * exitProcess(-1), so confirming the dialog ends the process whether or not the store opened.
     */
    private fun onGetVersionPlayStoreError(message: String?) {
        val messageVersionError =
            message ?: Util.context.getString(R.string.error_update)
        showErrorVersionDialog(messageVersionError) {
            try {
                ContextCompat.startActivity(
                    Util.context,
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse(
                            "https://play.google.com/store/apps/details?id=com.tortaro.barcelo"
                        )
                    ),
                    null
                )
            } catch (e: java.lang.Exception) {
                Toast.makeText(
                    Util.context,
                    Util.context.getString(R.string.error_update),
                    Toast.LENGTH_LONG
                ).show()
            }
            exitProcess(-1)
        }
    }


    /**
     * Sends a Crashlytics event off the main thread with the connectivity state, the error text
     * and the user.
     */
    private fun logLoginFailedEvent(errorMessage: String) = Jobs.JobFactory.get().launch(Dispatchers.IO) {
        val context = Util.context
        val hasInternetConnection = Util.checkConnectivity()
        Bundle().apply {
            putString("has_internet_connection", hasInternetConnection.toString())
            putString("error_message", errorMessage)
            // UserProperties.user is set through setUserProperties by both callers before this
            // runs.
            putString("item_id", "username_${UserProperties.user}")
        }.also { bundle ->
            CrashlyticsUtils.logEvent(
                context,
                bundle,
                "IV_NULL_PROPERTY"
            )
        }
    }

    // ----------------------------------

    // --------- GETTERS Y SETTERS ---------
    private fun getDetailHotel() {
        // Loading is cleared and the activity finished only after setupPermissions returns. The
        // activity is finished and MainActivity started on the main thread.
        viewModelScope.launch(dispatcher) {
            // StateFlow updates are thread-safe, so the loading flag can be cleared from the
            // injected dispatcher.
            setupPermissions.invoke()
            setIsLoading(false)
            withContext(Dispatchers.Main) { finishActivityWithArguments() }
        }
    }

    /**
     * The previous user is read before the new one is saved, so changeUser is true only when a
     * different user logs in. For example, "ana" saved and "luis" typed gives true, and
     * checkConfiguration then returns true. Saving first would always make the two equal.
     */
    private fun setUserProperties() {
        UserProperties.user = _state.value.user.value
        val previousUser = Util.getUser(Util.context)
        UserProperties.changeUser =
            UserProperties.user != previousUser // Si cambio el usuario deberá reiniciar si quiere cambiar de hotel
        Util.saveUser(Util.context, _state.value.user.value)
        UserProperties.password =
            _state.value.password.value
        // Cleared on every login attempt, successful or not.
        UserProperties.receptorDelivery = ""
    }

    /**
     * Missing response fields become an empty string or false.
     */
    private fun setUserPropertiesLoginSuccess(response: LoginResponseMerchandise) {
        setUserProperties()
        UserProperties.userDisplay = response.user ?: ""
        UserProperties.tokenSession = response.accessToken ?: ""
        UserProperties.refreshToken = response.refreshToken ?: ""
        UserProperties.inventoryEnable = response.inventory ?: false
        UserProperties.stockEnable = response.stock ?: false
    }

    /**
     * An invalid response only shows its description, with no navigation. Loading is cleared as
     * soon as the version check starts, before its asynchronous fetch completes.
     */
    private fun loginSuccess(response: LoginResponseMerchandise?) {
        if (response != null) {
            if (response.isValidResponse) {
                appUsesLatestVersion(Util.context)
            } else {
                Toast.makeText(Util.context, response.responseDescription, Toast.LENGTH_LONG).show()
            }
        } else {
            val errorMessage = Util.context.getString(R.string.error_comms_server)
            Toast.makeText(Util.context, errorMessage, Toast.LENGTH_LONG).show()
            logLoginFailedEvent(errorMessage)
        }
        setIsLoading(false)
    }

    /**
     * Returns the login, password and timeout to the caller with RESULT_FIRST_USER, finishes the
     * activity, and then starts MainActivity from the same context.
     */
    private fun finishActivityWithArguments() {
        val resultIntent = Intent()
        resultIntent.putExtra("KEY_EXTRA_LOGIN", _state.value.user.value)
        resultIntent.putExtra("KEY_EXTRA_PASSWD", _state.value.password.value)
        resultIntent.putExtra("KEY_TIMEOUT", _state.value.timeout)

        (Util.context as Activity?)?.setResult(Activity.RESULT_FIRST_USER, resultIntent)
        (Util.context as Activity?)?.finish()

        val intent = Intent(Util.context, MainActivity::class.java)
        ContextCompat.startActivity(Util.context, intent, null)
    }

    fun onChangeUser(user: String) {
        // Input longer than 12 characters is ignored and the old value is kept; whitespace is
        // removed after the length check, so "ab cd" is stored as "abcd".
        if (user.length <= 12) {
            _state.update { it.copy(user = FieldState(user.replace("\\s".toRegex(), ""))) }
        }
    }

    fun onChangePassword(password: String) {
        // The password is stored exactly as given, with no length limit or trimming.
        _state.update { it.copy(password = FieldState(password)) }
    }

    private fun setIsLoading(loading: Boolean) {
        _state.update { it.copy(isLoading = loading) }
    }

    fun setVersion(version: String){
        // A version containing "(0)" relaunches LoginActivity in a new task, finishes the current
        // activity and exits the process with 0; any other value is stored for display.
        if(version.contains("(0)")) {
            val intentReload = Intent(Util.context, LoginActivity::class.java)
            intentReload.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            Util.context.startActivity(intentReload)

            if(Util.context is Activity) {
                (Util.context as Activity).finish()
            }

            Runtime.getRuntime().exit(0)
        } else {
            _state.update {
                it.copy(
                    version = FieldState(
                        version
                    )
                )
            }
        }
    }

    /**
     * Kept in the state for the result intent built in finishActivityWithArguments.
     */
    private fun setTimeout(timeout: Int) {
        _state.update { it.copy(timeout = timeout) }
        // Propiedad usada en la app completa.
        UserProperties.timeout = timeout
    }

    /**
     * Set from the result of checkConfiguration; true means the configuration screen is needed.
     */
    private fun setGoToConfiguration(goConfig: Boolean) {
        _state.update { it.copy(goToConfiguration = goConfig) }
    }

    fun setSaveCredentials(saveCredentials: Boolean) {
        _state.update { it.copy(saveCredentials = saveCredentials) }
    }

    /**
     * Dismissing the dialog resets it to None.
     */
    private fun showErrorDialog(message: String) {
        val title: String = Util.context.getString(R.string.title_dialog_confirmation)
        setDialogState(
            DialogState.InfoDialogState(title, message) {
                resetDialog()
            }
        )
    }

    /**
     * The action runs before the reset; for the version dialog the action exits the process, so
     * the reset is never reached.
     */
    private fun showErrorVersionDialog(message: String, action: () -> Unit) {
        val title: String = Util.context.getString(R.string.title_dialog_confirmation)
        setDialogState(
            DialogState.InfoDialogState(title, message) {
                action()
                resetDialog()
            }
        )
    }

    private fun setDialogState(dialogState: DialogState) {
        _state.update { it.copy(dialogState = dialogState) }
    }

    private fun resetDialog() {
        setDialogState(DialogState.None)
    }
    // ----------------------------------

}
