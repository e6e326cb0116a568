package com.tortaro.barcelo.feature_base.util

/**
 * Clase que permite realizar acciones de forma segura ante dobles/varios clicks
 */
class SafeSingleAction(private var interval: Int = 1000) {

    private var lastClickTime: Long = 0

    fun safeSingleAction(action: () -> Unit) {
        if (isIntervalValid())
            action()
    }

    /**
     * Accepts only if more than interval ms passed since the last accepted call; with 1000, calls
     * at 0, 500, 1001 ms are accepted, rejected, accepted.
     */
    fun isIntervalValid(): Boolean {
        val currentTime = System.currentTimeMillis()
        val isValid = currentTime - lastClickTime > interval
        if (isValid) lastClickTime = currentTime

        return isValid
    }
}
