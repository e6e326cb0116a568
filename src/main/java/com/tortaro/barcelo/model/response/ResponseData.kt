package com.tortaro.barcelo.model.response

/**
 * Base of the server responses: a response counts as valid unless told otherwise, and
 * responseDescription holds the text to show when it is not.
 */
open class ResponseData {
    var isValidResponse: Boolean = true
    var responseDescription: String? = null
}
