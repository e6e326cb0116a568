/*
 * Carries a register outcome: success flag, result code and optional error message.
 */
package com.tortaro.barcelo.merchandise.entries.coc

data class R4FormState(
    val isSuccess: Boolean = false,
    val code: Int? = null,
    val errorMessage: String? = null
)
