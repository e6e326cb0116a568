/*
 * Wraps the platform speech recogniser so that a caller can start and stop voice capture, and
 * receive a final transcript or an error through onResult, while state exposes speaking, spoken
 * text and error for the UI. startListening resets state, registers this object as the listener
 * and starts a session. The RecognitionListener callbacks below then update state and report to
 * onResult from onResults or onError. One recogniser is created lazily and reused for later
 * sessions.
 */
package com.tortaro.barcelo.feature_materials.presentation

import android.app.Application
import android.content.Intent
import android.os.Bundle
import android.speech.RecognitionListener
import android.speech.RecognizerIntent
import android.speech.SpeechRecognizer
import com.tortaro.barcelo.feature_materials.domain.model.VoiceToTextParserState
import com.tortaro.barcelo.model.ErrorApp
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

/**
 * Voice search through Android's SpeechRecognizer. onResult gets ErrorApp code 0 and the best
 * match when speech was recognised, or the recogniser's error code and "" otherwise.
 */
class VoiceToTextParser(
    private val app: Application,
    private val onResult: (ErrorApp, String) -> Unit
) : RecognitionListener {

    /**
     * Only this class writes the mutable flow; callers see the read-only view below.
     */
    private val _state = MutableStateFlow(VoiceToTextParserState())
    val state: StateFlow<VoiceToTextParserState> = _state.asStateFlow()

    /**
     * lazy caches the first answer, so a device without a recognition service yields null for the
     * whole life of this object.
     */
    private val recognizer: SpeechRecognizer? by lazy {
        if (SpeechRecognizer.isRecognitionAvailable(app)) SpeechRecognizer.createSpeechRecognizer(app) else null
    }

    fun startListening(languageCode: String) {
        // Each session starts from a fresh state, so text or an error from an earlier session does
        // not linger.
        _state.update { VoiceToTextParserState() }

        val speechRecognizer = recognizer
        if (speechRecognizer == null) {
            // No recognition service on the device
            _state.update { it.copy(error = "Recognition is not available") }
            onResult(ErrorApp("Recognition is not available", SpeechRecognizer.ERROR_CLIENT), "")
            return
        }

        // languageCode is passed through as given, with no check.
        val intent = Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH).apply {
            putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM)
            putExtra(RecognizerIntent.EXTRA_LANGUAGE, languageCode)
        }
        // The listener is set before starting, so the callbacks of this session reach this object.
        speechRecognizer.setRecognitionListener(this)
        speechRecognizer.startListening(intent)
        _state.update { it.copy(isSpeaking = true) }
    }

    /**
     * isSpeaking drops at once; the recogniser may still deliver onResults for what was heard, or
     * ERROR_CLIENT, which onError ignores.
     */
    fun stopListening() {
        _state.update { it.copy(isSpeaking = false) }
        recognizer?.stopListening()
    }

    override fun onReadyForSpeech(params: Bundle?) {
        _state.update { it.copy(error = null) }
    }

    override fun onBeginningOfSpeech() = Unit

    override fun onRmsChanged(rmsdB: Float) = Unit

    override fun onBufferReceived(buffer: ByteArray?) = Unit

    /**
     * The end of speech only clears isSpeaking; the transcript arrives later in onResults.
     */
    override fun onEndOfSpeech() {
        _state.update { it.copy(isSpeaking = false) }
    }

    override fun onError(error: Int) {
        // ERROR_CLIENT follows a stopListening call and is not reported.
        if (error == SpeechRecognizer.ERROR_CLIENT) return
        // For code 7 both state and ErrorApp carry the text "Error: 7", and ErrorApp also carries
        // 7 as its code.
        _state.update { it.copy(isSpeaking = false, error = "Error: $error") }
        onResult(ErrorApp("Error: $error", error), "")
    }

    override fun onResults(results: Bundle?) {
        // Only the first candidate is used; a null bundle or an empty list gives "", which is
        // still reported with code 0.
        val text = results
            ?.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION)
            ?.getOrNull(0) ?: ""
        _state.update { it.copy(isSpeaking = false, spokenText = text) }
        onResult(ErrorApp("", 0), text)
    }

    override fun onPartialResults(partialResults: Bundle?) = Unit

    override fun onEvent(eventType: Int, params: Bundle?) = Unit
}
