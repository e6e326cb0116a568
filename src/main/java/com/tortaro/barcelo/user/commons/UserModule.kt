/*
 * Contract for the user feature's dependency container. It exposes a remote data source, a
 * repository and two use cases, one for fetching user info and one for posting a new user request.
 */
package com.tortaro.barcelo.user.commons

import com.tortaro.barcelo.user.feature_users.data.data_source.UserDataSource
import com.tortaro.barcelo.user.feature_users.domain.repository.UserRepository
import com.tortaro.barcelo.user.feature_users.domain.use_case.GetUserInfo
import com.tortaro.barcelo.user.feature_users.domain.use_case.PostNewUserRequest

interface UserModule {
    val getUserInfo: GetUserInfo
    val userRemoteDataSource: UserDataSource
    val userRepository: UserRepository
    val postRequestNewUser: PostNewUserRequest
}
