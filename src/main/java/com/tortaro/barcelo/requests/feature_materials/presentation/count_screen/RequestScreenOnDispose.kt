/*
 * A cleanup result that detaches a lifecycle observer once its DisposableEffect ends.
 */
package com.tortaro.barcelo.requests.feature_materials.presentation.count_screen

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

class RequestScreenOnDispose(private val lifecycleOwner: LifecycleOwner, private val observer: LifecycleEventObserver) : DisposableEffectResult {
    override fun dispose() {
        // After this, the observer gets no more lifecycle events.
        lifecycleOwner.lifecycle.removeObserver(observer)
    }
}
