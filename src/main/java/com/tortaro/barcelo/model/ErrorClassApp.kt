package com.tortaro.barcelo.model

/**
 * An error to show together with the data it concerns.
 */
data class ErrorClassApp<T>(val message: String?, val code: Int, val data: T)
