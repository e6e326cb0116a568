/*
 * Body for users/user_data, sending locale as langu and user as user.
 */
package com.tortaro.barcelo.user.feature_users.domain.model

import com.google.gson.annotations.SerializedName

data class UserDataRequest(
    @SerializedName("langu")
    val locale: String,
    @SerializedName("user")
    val user: String
)
