/*
 * Turns the remote sign-in call into a CustomResponse, so callers get a result instead of an
 * exception. On success it holds the body and its code. On failure it holds a null body and an
 * error code.
 */
package com.tortaro.barcelo.feature_login.data.repository

import com.tortaro.barcelo.feature_base.domain.model.CustomResponse
import com.tortaro.barcelo.feature_login.data.data_source.LoginRemoteDataSource
import com.tortaro.barcelo.feature_login.domain.model.request.LoginRequestMerchandise
import com.tortaro.barcelo.feature_login.domain.model.response.LoginResponseMerchandise
import com.tortaro.barcelo.feature_login.domain.repository.LoginRepository
import retrofit2.HttpException

class LoginRepositoryImpl(
    private val loginRemoteDataSource: LoginRemoteDataSource
): LoginRepository {

    override suspend fun authenticateUser(loginRequestMerchandise: LoginRequestMerchandise): CustomResponse<LoginResponseMerchandise> {
        return try {
             val response = loginRemoteDataSource.authenticateUser(loginRequestMerchandise)
             // The code is the response body's own field, not the HTTP status.
             CustomResponse(response, response.code)
        }catch (e: HttpException){
            // A non-2xx reply keeps its HTTP status code.
            CustomResponse(null, e.code())
        }catch (e: Exception){
            // Any other failure, such as an I/O error, is reported as -1.
            CustomResponse(null, -1)
        }
    }
}
