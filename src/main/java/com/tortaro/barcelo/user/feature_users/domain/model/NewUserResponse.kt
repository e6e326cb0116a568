/*
 * Reply to users/request_user: an integer error_code and an optional solicitud string.
 */
package com.tortaro.barcelo.user.feature_users.domain.model

import com.google.gson.annotations.SerializedName

data class NewUserResponse(
    @SerializedName("error_code")
    val errorCode: Int,
    @SerializedName("solicitud")
    val requestNumber: String?
)
