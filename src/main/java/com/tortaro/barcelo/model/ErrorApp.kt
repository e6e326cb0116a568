package com.tortaro.barcelo.model

/**
 * An error to show: the server or app message and its code.
 */
data class ErrorApp(val message: String? = null, val code: Int = 0)
