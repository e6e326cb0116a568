/*
 * Older form-field holder: text, a string-resource error id defaulting to -1, and an error flag.
 */
package com.tortaro.barcelo.model

import androidx.annotation.StringRes

@Deprecated("Use FieldState instead")
data class FieldInfo(var content: String = "",
                     @StringRes var errorMessageId: Int = -1,
                     var isError: Boolean = false)
