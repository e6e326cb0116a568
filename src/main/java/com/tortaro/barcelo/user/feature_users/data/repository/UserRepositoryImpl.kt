/*
 * Wraps both UserDataSource calls so that no exception reaches callers. Each outcome becomes a
 * CustomResponse that holds either the parsed body or null, together with an integer code.
 */
package com.tortaro.barcelo.user.feature_users.data.repository

import com.tortaro.barcelo.feature_base.domain.model.CustomResponse
import com.tortaro.barcelo.user.feature_users.data.data_source.UserDataSource
import com.tortaro.barcelo.user.feature_users.domain.model.NewUserRequest
import com.tortaro.barcelo.user.feature_users.domain.model.NewUserResponse
import com.tortaro.barcelo.user.feature_users.domain.model.UserDataRequest
import com.tortaro.barcelo.user.feature_users.domain.model.UserDataResponse
import com.tortaro.barcelo.user.feature_users.domain.repository.UserRepository
import retrofit2.HttpException

class UserRepositoryImpl(private val userDataSource: UserDataSource): UserRepository {

    /**
     * Code 0 means success. A non-2xx reply raises HttpException, so a 404 gives
     * CustomResponse(null, 404). Any other failure, such as an I/O error, gives -1.
     */
    override suspend fun getUserInfo(userDataRequest: UserDataRequest): CustomResponse<UserDataResponse?> {
        return try {
            val response = userDataSource.userInfo(userDataRequest)
            CustomResponse(response, 0)
        } catch (e: HttpException){
            // This catch must stay before the general Exception catch, because HttpException is
            // itself an Exception.
            CustomResponse(null, e.code())
        }catch (e: Exception){
            CustomResponse(null, -1)
        }
    }

    /**
     * Uses the same code mapping as getUserInfo, applied to the new-user request.
     */
    override suspend fun postNewUserRequest(newUserRequest: NewUserRequest): CustomResponse<NewUserResponse?> {
        return try {
            val response = userDataSource.requestUser(newUserRequest)
            CustomResponse(response, 0)
        } catch (e: HttpException){
            CustomResponse(null, e.code())
        }catch (e: Exception){
            CustomResponse(null, -1)
        }
    }
}
