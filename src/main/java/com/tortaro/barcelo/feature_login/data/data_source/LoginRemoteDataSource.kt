/*
 * Declares the sign-in endpoint as a suspending POST to users/authenticate, which sends the login
 * request as its body and returns the parsed response.
 */
package com.tortaro.barcelo.feature_login.data.data_source

import com.tortaro.barcelo.feature_login.domain.model.request.LoginRequestMerchandise
import com.tortaro.barcelo.feature_login.domain.model.response.LoginResponseMerchandise
import retrofit2.http.Body
import retrofit2.http.POST

interface LoginRemoteDataSource {

    @POST("users/authenticate")
    suspend fun authenticateUser(
        @Body loginRequestMerchandise: LoginRequestMerchandise
    ) :LoginResponseMerchandise

}
