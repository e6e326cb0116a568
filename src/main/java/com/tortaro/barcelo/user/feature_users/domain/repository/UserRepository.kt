package com.tortaro.barcelo.user.feature_users.domain.repository

import com.tortaro.barcelo.feature_base.domain.model.CustomResponse
import com.tortaro.barcelo.user.feature_users.domain.model.NewUserRequest
import com.tortaro.barcelo.user.feature_users.domain.model.NewUserResponse
import com.tortaro.barcelo.user.feature_users.domain.model.UserDataRequest
import com.tortaro.barcelo.user.feature_users.domain.model.UserDataResponse

/**
 * Implementations are called only after the use cases have checked connectivity. A user-info
 * response may carry no data, so callers must handle null.
 */
interface UserRepository {
    /**
     * Retrieve the user info for the given request.
     * @return [UserDataResponse] wrapped in a [CustomResponse].
     */
    suspend fun getUserInfo(userDataRequest: UserDataRequest): CustomResponse<UserDataResponse?>
    /**
     * Insert a new user request.
     * @return [NewUserResponse] wrapped in a [CustomResponse].
     */
    suspend fun postNewUserRequest(newUserRequest: NewUserRequest): CustomResponse<NewUserResponse?>

}
