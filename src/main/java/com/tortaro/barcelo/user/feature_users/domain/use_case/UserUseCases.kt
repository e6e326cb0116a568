/*
 * Bundles both user use cases so they travel as one object.
 */
package com.tortaro.barcelo.user.feature_users.domain.use_case

data class UserUseCases(
    val getUserInfo: GetUserInfo,
    val postRequestNewUser: PostNewUserRequest
)
