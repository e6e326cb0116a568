/*
 * Keeps the last registry string in one mutable, process-wide singleton field.
 */
package com.tortaro.barcelo.requests.Utils

object Properties {
    object RegistryProperties {
        var lastRegistry: String = ""
    }
}
