/*
 * The request body for the sign-in endpoint: the credentials plus a locale.
 */
package com.tortaro.barcelo.feature_login.domain.model.request

data class LoginRequestMerchandise(
    var user: String,
    var password: String,
    var locale: String
)
