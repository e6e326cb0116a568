/*
 * Retrofit service with two suspending POST calls under users/. Each sends its request object as
 * the body and returns the parsed reply, or throws when the call fails.
 */
package com.tortaro.barcelo.user.feature_users.data.data_source

import com.tortaro.barcelo.user.feature_users.domain.model.NewUserRequest
import com.tortaro.barcelo.user.feature_users.domain.model.NewUserResponse
import com.tortaro.barcelo.user.feature_users.domain.model.UserDataRequest
import com.tortaro.barcelo.user.feature_users.domain.model.UserDataResponse
import retrofit2.http.Body
import retrofit2.http.POST

interface UserDataSource {

    @POST("users/user_data")
    suspend fun userInfo(@Body userDataRequest: UserDataRequest): UserDataResponse

    @POST("users/request_user")
    suspend fun requestUser(@Body newUserRequest: NewUserRequest): NewUserResponse

}
