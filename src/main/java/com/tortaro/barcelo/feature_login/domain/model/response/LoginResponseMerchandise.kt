/*
 * Gson model of the login reply, extending ResponseData; each property is filled from the JSON key
 * in its SerializedName, and the private setters keep the properties read-only to other code.
 */
package com.tortaro.barcelo.feature_login.domain.model.response

import com.google.gson.annotations.SerializedName
import com.tortaro.barcelo.model.response.ResponseData

/**
 * Container which the response number and message are stored
 */
class LoginResponseMerchandise : ResponseData() {

    /**
     * Keeps -1 when the reply carries no code key.
     */
    @SerializedName("code")
    val code = -1
    @SerializedName("inventory")
    var inventory: Boolean? = null
        private set
    @SerializedName("user")
    var user: String? = null
        private set
    @SerializedName("message")
    var message: String? = null
        private set
    @SerializedName("access_token")
    var accessToken: String? = null
        private set
    @SerializedName("refresh_token")
    var refreshToken: String? = null
        private set
    @SerializedName("stock")
    var stock: Boolean? = null
        private set

}
