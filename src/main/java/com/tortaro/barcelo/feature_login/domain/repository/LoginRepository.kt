package com.tortaro.barcelo.feature_login.domain.repository

import com.tortaro.barcelo.feature_base.domain.model.CustomResponse
import com.tortaro.barcelo.feature_login.domain.model.request.LoginRequestMerchandise
import com.tortaro.barcelo.feature_login.domain.model.response.LoginResponseMerchandise

/**
 * Provides operations about login's process
 */
interface LoginRepository {

    /**
     * Authenticate user to use the app
     * @param loginRequestMerchandise
     * @return Instance of result class with a LoginResponse,
     * if condition is successful, or an error message if it is failure
     */
    suspend fun authenticateUser(loginRequestMerchandise: LoginRequestMerchandise): CustomResponse<LoginResponseMerchandise>

}
