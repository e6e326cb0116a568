/*
 * Carries a named document's string content; only is_albaran can change after construction.
 */
package com.tortaro.barcelo.persistence.register

data class DocumentEncoded(
    val content: String,
    val name: String,
    var is_albaran: Boolean
)
