/*
 * Drives LoginViewModel with a fake LoginRepository whose answer each step sets, and a
 * configuration repository with nothing stored. Each login is read through the information dialog
 * it raises, which is accepted before the next step. It also checks the user-name input rules and
 * Util's version comparison.
 */
package com.tortaro.barcelo.feature_login

import android.app.Application
import com.google.firebase.FirebaseApp
import com.google.gson.Gson
import com.tortaro.barcelo.feature_base.domain.model.CustomResponse
import com.tortaro.barcelo.feature_configuration.domain.model.CenterResponse
import com.tortaro.barcelo.feature_configuration.domain.model.ConfigurationApp
import com.tortaro.barcelo.feature_configuration.domain.repository.ConfigurationRepository
import com.tortaro.barcelo.feature_configuration.domain.use_cases.GetConfiguration
import com.tortaro.barcelo.feature_configuration.domain.use_cases.GetHotelDetail
import com.tortaro.barcelo.feature_configuration.domain.use_cases.SetupPermissions
import com.tortaro.barcelo.feature_login.domain.model.request.LoginRequestMerchandise
import com.tortaro.barcelo.feature_login.domain.model.response.LoginResponseMerchandise
import com.tortaro.barcelo.feature_login.domain.repository.LoginRepository
import com.tortaro.barcelo.feature_login.domain.use_cases.Login
import com.tortaro.barcelo.feature_login.domain.use_cases.LoginUseCases
import com.tortaro.barcelo.feature_login.presentation.LoginViewModel
import com.tortaro.barcelo.testing.AppDriver
import com.tortaro.barcelo.util.DialogState
import com.tortaro.barcelo.util.Util
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The login's result codes and input rules (LoginViewModel with the server's answers played by a repository). */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LoginRulesTest {
    /**
     * The response authenticateUser returns; dialogAfterLogin replaces it before each login.
     */
    private var answer: CustomResponse<LoginResponseMerchandise> = CustomResponse(null, -1)
    /**
     * The last request sent; while it stays null, no request has reached the repository.
     */
    private var sent: LoginRequestMerchandise? = null

    private val loginRepository = object : LoginRepository {
        override suspend fun authenticateUser(loginRequestMerchandise: LoginRequestMerchandise): CustomResponse<LoginResponseMerchandise> {
            sent = loginRequestMerchandise
            return answer
        }
    }

    private val configurationRepository = object : ConfigurationRepository {
        // Code 0 with no stored configuration.
        override suspend fun getConfiguration(): CustomResponse<ConfigurationApp?> = CustomResponse(null, 0)
        override suspend fun getLocaleSelection(callback: (String?) -> Unit) = callback(null)
        override suspend fun saveLocaleSelection(localeCode: String) {}
        override suspend fun saveConfiguration(configurationApp: ConfigurationApp) {}
        override suspend fun getCenters(): CustomResponse<CenterResponse?> = CustomResponse(null, -1)
        override suspend fun getDetailHotel(center: String, locale: String, user: String?): CustomResponse<Any?> = CustomResponse(null, -1)
    }

    /**
     * Util.context and Firebase are set up before the view model is built. Dispatchers.Unconfined
     * starts its coroutines on the calling thread.
     */
    private fun viewModel(): LoginViewModel {
        Util.context = RuntimeEnvironment.getApplication()
        FirebaseApp.initializeApp(Util.context)
        return LoginViewModel(
            LoginUseCases(Login(loginRepository)),
            GetConfiguration(configurationRepository),
            SetupPermissions(GetHotelDetail(configurationRepository)),
            Dispatchers.Unconfined
        )
    }

    private fun dialogAfterLogin(vm: LoginViewModel, code: Int, json: String?): String {
        // Builds the response body from the given JSON with Gson, or leaves it null, paired with
        // the given code.
        answer = CustomResponse(json?.let { Gson().fromJson(it, LoginResponseMerchandise::class.java) }, code)
        vm.goLogin()
        // The dialog shows up in the state, so the test polls for it instead of assuming it is
        // already there.
        AppDriver.waitUntil(3_000) { vm.state.value.dialogState is DialogState.InfoDialogState }
        val dialog = vm.state.value.dialogState as DialogState.InfoDialogState
        dialog.onClickAccept()
        // After Accept the view model must no longer be loading, whatever the outcome.
        assertFalse(vm.state.value.isLoading)
        return dialog.text
    }

    @Test
    fun resultCodesGiveTheirMessages() {
        val vm = viewModel()
        // With no user typed, the code is never reached; the missing field is reported.
        assertEquals("Enter your user name", dialogAfterLogin(vm, 0, null))
        vm.onChangeUser("ADMIN")
        assertEquals("Enter your password", dialogAfterLogin(vm, 0, null))
        // Neither missing-field case sent a request.
        assertEquals(null, sent)
        vm.onChangePassword("secret")
        // For codes 1, 5 and 9 the dialog shows the server's own message from the body.
        assertEquals("Bad password", dialogAfterLogin(vm, 1, """{"code":1,"message":"Bad password"}"""))
        // Confirms the typed user and password are what the request carries.
        assertEquals("ADMIN", sent!!.user)
        assertEquals("secret", sent!!.password)
        assertEquals("Locked", dialogAfterLogin(vm, 5, """{"code":5,"message":"Locked"}"""))
        assertEquals("Expired", dialogAfterLogin(vm, 9, """{"code":9,"message":"Expired"}"""))
        // With no body, codes 999, 404 and 503 map to fixed messages.
        assertEquals("No internet connection", dialogAfterLogin(vm, 999, null))
        assertEquals("The server rejected the request.", dialogAfterLogin(vm, 404, null))
        assertEquals("The server is not available. Please try again later.", dialogAfterLogin(vm, 503, null))
    }

    @Test
    fun userNameDropsSpacesAndRefusesMoreThanTwelveCharacters() {
        val vm = viewModel()
        // The space is removed, so "ad min" becomes "admin".
        vm.onChangeUser("ad min")
        assertEquals("admin", vm.state.value.user.value)
        // Thirteen characters are refused whole: the previous "admin" stays, not a cut-down value.
        vm.onChangeUser("ABCDEFGHIJKLM")
        assertEquals("admin", vm.state.value.user.value)
        vm.onChangeUser("ABCDEFGHIJKL")
        assertEquals("ABCDEFGHIJKL", vm.state.value.user.value)
    }

    @Test
    fun versionComparisonBlocksOnlyANewerPublishedVersion() {
        // True unless the first version is newer than the second. Equal versions give true.
        assertTrue(Util.checkRawVersionUpdated("v1.7.4", "v1.7.4"))
        assertFalse(Util.checkRawVersionUpdated("v1.7.5", "v1.7.4"))
        assertTrue(Util.checkRawVersionUpdated("v1.7.3", "v1.7.4"))
        // Parts compare as numbers, so 10 beats 9 and "v1.10.0" is newer than "v1.9.9".
        assertFalse(Util.checkRawVersionUpdated("v1.10.0", "v1.9.9"))
        assertTrue(Util.checkRawVersionUpdated("v1.9.9", "v1.10.0"))
        assertFalse(Util.checkRawVersionUpdated("v2.0", "v1.7.4"))
        // The shorter "v1.7" does not count as newer than "v1.7.4", and an empty version gives
        // true as well.
        assertTrue(Util.checkRawVersionUpdated("v1.7", "v1.7.4"))
        assertTrue(Util.checkRawVersionUpdated("", "v1.7.4"))
        // cleanVersion drops the leading "v".
        assertEquals("1.7.4", Util.cleanVersion("v1.7.4"))
    }
}
