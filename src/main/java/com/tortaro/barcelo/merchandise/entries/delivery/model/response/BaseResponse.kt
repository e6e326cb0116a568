package com.tortaro.barcelo.merchandise.entries.delivery.model.response

/**
 * Code and message of every merchandise response; success is code 0 with message "OK".
 */
open class BaseResponse(var code: Int? = null, var message: String? = null)
