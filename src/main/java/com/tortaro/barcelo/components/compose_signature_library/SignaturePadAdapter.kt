package com.tortaro.barcelo.components.compose_signature_library

import android.graphics.Bitmap
import you.thiago.signaturepad.views.SignaturePad

/**
 * Access to the signature drawn in a [SignaturePadView] (handed out by its onInitialized).
 */
class SignaturePadAdapter(private val signaturePad: SignaturePad) {
    val isEmpty: Boolean
        get() = signaturePad.isEmpty

    val signatureBitmap: Bitmap
        get() = signaturePad.signatureBitmap

    val transparentSignatureBitmap: Bitmap
        get() = signaturePad.transparentSignatureBitmap

    fun setSignatureBitmap(signature: Bitmap) {
        signaturePad.setSignatureBitmap(signature)
    }

    fun clear() {
        signaturePad.clear()
    }
}
