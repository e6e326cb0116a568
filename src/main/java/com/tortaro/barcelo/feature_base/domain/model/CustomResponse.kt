package com.tortaro.barcelo.feature_base.domain.model

/**
 * Pairs a body with an error code; both can be reassigned after creation. The body is null when
 * the call failed.
 */
data class CustomResponse<T>(
    var body : T?,
    var errorCode : Int
)
