/*
 * Validates the credentials, then builds a LoginRequestMerchandise with a supported language code
 * and hands it to LoginRepository; blank input returns a local error before any repository call.
 */
package com.tortaro.barcelo.feature_login.domain.use_cases

import com.tortaro.barcelo.R
import com.tortaro.barcelo.feature_base.domain.model.CustomResponse
import com.tortaro.barcelo.feature_login.domain.model.request.LoginRequestMerchandise
import com.tortaro.barcelo.feature_login.domain.repository.LoginRepository
import com.tortaro.barcelo.util.Constants
import com.tortaro.barcelo.util.Util
import java.util.Locale
import javax.inject.Inject

/**
 * Performs the login
 * @param loginRepository Operations about login's process
 */
class Login  @Inject constructor (
    private val loginRepository: LoginRepository
) {
    /**
     * Error code -10 marks a blank user and -11 a blank password, with the message read through
     * Util.context; the user is checked first, so when both are blank the result is -10.
     */
    suspend operator fun invoke(user: String, password: String): CustomResponse<Any> {
        if (user.isBlank()) {
            return CustomResponse<Any>(
                body = Util.context.getString(R.string.empty_login_field),
                errorCode = -10
            )
        }
        if (password.isBlank()) {
            return CustomResponse<Any>(
                body = Util.context.getString(R.string.empty_password_field),
                errorCode = -11
            )
        }
        // A device language of "es" becomes "ES" and is sent if AVAILABLE_LOCALES holds it;
        // otherwise "EN" is sent.
        val languageCodeMerchandise = if (Locale.getDefault().language.uppercase() in Constants.Locales.AVAILABLE_LOCALES) {
            Locale.getDefault().language.uppercase()
        } else {
            "EN"
        }

        val loginRequest = LoginRequestMerchandise(
            user = user,
            password = password,
            locale = languageCodeMerchandise
        )

        // Rewraps the typed result as CustomResponse<Any>, keeping the same body and errorCode.
        return loginRepository.authenticateUser(loginRequest).let { response ->
            CustomResponse<Any>(
                body = response.body,
                errorCode = response.errorCode
            )
        }
    }
}
