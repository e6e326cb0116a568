/*
 * Pairs a version name with its change lines; neither field has defaults.
 */
package com.tortaro.barcelo.about.feature_about.domain.model

data class Version(
    val versionName: String,
    val changes: List<String>
)
