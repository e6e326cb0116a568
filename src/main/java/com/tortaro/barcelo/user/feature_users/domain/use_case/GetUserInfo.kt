package com.tortaro.barcelo.user.feature_users.domain.use_case

import com.tortaro.barcelo.commons.NoInternetConnectionException
import com.tortaro.barcelo.feature_base.domain.model.CustomResponse
import com.tortaro.barcelo.user.feature_users.domain.model.UserDataRequest
import com.tortaro.barcelo.user.feature_users.domain.model.UserDataResponse
import com.tortaro.barcelo.user.feature_users.domain.repository.UserRepository
import com.tortaro.barcelo.util.Util

class GetUserInfo(
    private val repository: UserRepository
) {
    /**
     * Retrieve the user info given a locale and the user. Requires internet access.
     * @param locale: The locale of the user.
     * @param user: The user to look up.
     * @return [UserDataResponse] wrapped in a [CustomResponse].
     * @throws [NoInternetConnectionException], if the device has no network connection.
     */
    @Throws(NoInternetConnectionException::class)
    suspend operator fun invoke(locale: String, user: String) : CustomResponse<UserDataResponse?> {
        // The check runs before the request is built, so an offline device never reaches the
        // repository. Unlike PostNewUserRequest, this throws instead of returning an empty
        // response.
        if (!Util.checkConnectivity()) {
            throw NoInternetConnectionException()
        }
        // locale and user are passed by position, so their order must match the UserDataRequest
        // constructor.
        return repository.getUserInfo(
            UserDataRequest(
                locale,
                user
            )
        )
    }
}
