/*
 * Runs the app's Login use case against the stub server, under Robolectric with a plain
 * Application. The right password gives errorCode 0 and an access token, and a wrong one gives a
 * body code of 1. login() has to run before each call: it starts the server once per process and
 * sets the base-URL property, sets Util.context and initializes Firebase, then builds the use case
 * through LoginModule's providers.
 */
package com.tortaro.barcelo.service

import android.app.Application
import com.google.firebase.FirebaseApp
import org.robolectric.RuntimeEnvironment
import com.tortaro.barcelo.feature_login.di.LoginModule
import com.tortaro.barcelo.feature_login.domain.model.response.LoginResponseMerchandise
import com.tortaro.barcelo.feature_login.domain.use_cases.Login
import com.tortaro.barcelo.testing.AppDriver
import com.tortaro.barcelo.util.Util
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The app's login use case, through BasicAuthClient and the base-URL setting, against the server stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LoginAgainstServerTest {
    private fun login(): Login {
        AppDriver.startServer()
        Util.context = RuntimeEnvironment.getApplication()
        FirebaseApp.initializeApp(Util.context)
        return Login(LoginModule.provideLoginRepository(LoginModule.provideLoginDataSource()))
    }

    @Test
    fun logsInAndIsRefusedWithAWrongPassword() = runBlocking {
        val ok = login()("ADMIN", "admin123")
        assertEquals(0, ok.errorCode)
        assertNotNull((ok.body as LoginResponseMerchandise).accessToken)

        // The refusal is checked through the response body's code, not through errorCode.
        val refused = login()("ADMIN", "wrong")
        assertEquals(1, (refused.body as LoginResponseMerchandise).code)
    }
}
