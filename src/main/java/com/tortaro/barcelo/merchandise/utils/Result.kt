/*
 * Carries either a success value or a string-resource error id; both default to null.
 */
package com.tortaro.barcelo.merchandise.utils

import androidx.annotation.StringRes

data class Result<T>(
    val success: T? = null,
    @StringRes val error: Int? = null
)
