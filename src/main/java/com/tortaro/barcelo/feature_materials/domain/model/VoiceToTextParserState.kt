/*
 * Immutable snapshot of speech-to-text progress: speaking flag, recognized text, optional error.
 */
package com.tortaro.barcelo.feature_materials.domain.model

data class VoiceToTextParserState (
    val isSpeaking: Boolean = false,
    val spokenText: String = "",
    val error: String? = null
)
