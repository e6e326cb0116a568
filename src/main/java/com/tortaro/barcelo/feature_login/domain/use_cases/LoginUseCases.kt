package com.tortaro.barcelo.feature_login.domain.use_cases

/**
 * Contains all use cases related to login
 */
data class LoginUseCases (
    val login: Login
)
