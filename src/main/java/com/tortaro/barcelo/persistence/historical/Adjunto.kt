/*
 * Attachment with its content, file name and a mutable is_albaran flag.
 */
package com.tortaro.barcelo.persistence.historical

data class Adjunto(
  val content: String,
  val name: String,
  var is_albaran: Boolean
)
