package com.tortaro.barcelo.user.feature_users.domain.use_case

import com.tortaro.barcelo.feature_base.domain.model.CustomResponse
import com.tortaro.barcelo.user.feature_users.domain.model.NewUserRequest
import com.tortaro.barcelo.user.feature_users.domain.model.NewUserResponse
import com.tortaro.barcelo.user.feature_users.domain.repository.UserRepository
import com.tortaro.barcelo.util.Util

class PostNewUserRequest(
    private val repository: UserRepository
) {
    /**
     * Insert a new user request. Requires internet access.
     * @param [newUserRequest]  POJO containing the request data (see [NewUserRequest]).
     * @return [NewUserResponse] wrapped in a [CustomResponse]; a response without data if the device has no connection.
     */
    suspend operator fun invoke(newUserRequest: NewUserRequest) : CustomResponse<NewUserResponse?> {
        // Offline is reported as a response without data rather than an exception. Callers must
        // check for missing data instead of catching NoInternetConnectionException.
        if (!Util.checkConnectivity()) return CustomResponse(null, 6)
        return repository.postNewUserRequest(newUserRequest)
    }
}
