/*
 * Incident record with attachments (empty by default), comments, relevance and type.
 */
package com.tortaro.barcelo.persistence.historical

data class Incidencia(
  val attachments: ArrayList<Adjunto> = ArrayList(),
  val comments: String,
  val relevance: String,
  val type: String
)
