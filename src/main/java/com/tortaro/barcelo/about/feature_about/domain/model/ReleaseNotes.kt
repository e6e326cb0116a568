/*
 * Groups a version name, its change lines and Version entries, all defaulting empty.
 */
package com.tortaro.barcelo.about.feature_about.domain.model

data class ReleaseNotes(
    val versionName: String = "",
    val changes: List<String> = emptyList(),
    val allVersions: List<Version> = emptyList()
)
