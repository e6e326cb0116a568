package com.tortaro.barcelo.util

/**
 * Opciones para mostrar al usuario y que pueda seleccionar una imagen.
 */
enum class ImageOption {
    /**
     * TAKE is the value the camera dialog reports when the user never changes the selection.
     */
    TAKE, GALLERY;
}
