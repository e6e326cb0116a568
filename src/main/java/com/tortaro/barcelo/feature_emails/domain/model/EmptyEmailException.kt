/*
 * Marker exception with no message, raised for an empty email value.
 */
package com.tortaro.barcelo.feature_emails.domain.model

class EmptyEmailException : Exception()
