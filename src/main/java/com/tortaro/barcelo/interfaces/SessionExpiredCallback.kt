/*
 * Single-method contract telling an implementer that the session has expired.
 */
package com.tortaro.barcelo.interfaces

interface SessionExpiredCallback {
    fun onSessionExpired()
}
