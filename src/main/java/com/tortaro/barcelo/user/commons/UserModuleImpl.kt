/*
 * Wires the user feature through lazy properties: the data source from BasicAuthClient feeds
 * UserRepositoryImpl, and both use cases share that one repository. Each property is created on
 * first access and then cached. Under by lazy's default synchronized mode, concurrent first reads
 * still build only one instance.
 */
package com.tortaro.barcelo.user.commons

import com.tortaro.barcelo.service.BasicAuthClient
import com.tortaro.barcelo.user.feature_users.data.data_source.UserDataSource
import com.tortaro.barcelo.user.feature_users.data.repository.UserRepositoryImpl
import com.tortaro.barcelo.user.feature_users.domain.repository.UserRepository
import com.tortaro.barcelo.user.feature_users.domain.use_case.GetUserInfo
import com.tortaro.barcelo.user.feature_users.domain.use_case.PostNewUserRequest

class UserModuleImpl : UserModule {
    override val userRemoteDataSource: UserDataSource by lazy {
        BasicAuthClient<UserDataSource>(true).create(UserDataSource::class.java)
    }

    /**
     * The first read of this property also builds the data source it depends on.
     */
    override val userRepository: UserRepository by lazy {
        UserRepositoryImpl(userRemoteDataSource)
    }

    override val getUserInfo: GetUserInfo by lazy {
        GetUserInfo(userRepository)
    }

    override val postRequestNewUser: PostNewUserRequest by lazy {
        PostNewUserRequest(userRepository)
    }
}
