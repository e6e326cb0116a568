/*
 * Shared configuration constants: the keys under which language, center name, timeout, selection
 * days and default filter order are stored, two-letter and one-letter language codes, and the
 * allowed timeout and selection-day bounds.
 */
package com.tortaro.barcelo.feature_configuration.util

object ConfigurationConstants {

    const val LANGUAGE = "LANGUAGE"
    const val SPANISH_CODE = "ES"
    const val FRENCH_CODE = "FR"
    const val ENGLISH_CODE = "EN"

    const val SIMPLE_SPANISH_CODE = "S"
    const val SIMPLE_FRENCH_CODE = "F"
    const val SIMPLE_ENGLISH_CODE = "E"

    const val CENTER_NAME = "CENTER_NAME"

    const val TIMEOUT = "TIMEOUT"
    const val MIN_TIMEOUT = 30
    const val MAX_TIMEOUT = 300

    const val SELECTION_DAYS = "SELECTION_DAYS"

    const val MIN_SELECTION_DAYS = 15
    const val MAX_SELECTION_DAYS = 120
    /**
     * Equals 60 × 1000, the number of milliseconds in one minute.
     */
    const val MILLISECOND_CONVERSION = 60000

    const val DEFAULT_FILTER_ORDER = "DEFAULT_ORDER"

}
