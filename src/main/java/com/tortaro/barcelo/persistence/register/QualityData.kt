package com.tortaro.barcelo.persistence.register

/**
 * Item needed for the return of the quality information captured by the user.
 */
data class QualityData(
        /**
         * [String] title of the field, should be something like "Batch Number"
         */
        var title: String = "",
        /**
         * [String] description of the field
         */
        var description: String = "",
        /**
         * [String] value of the quality field, should be something like "880222-001Y"
         */
        var value: String = "",
)
