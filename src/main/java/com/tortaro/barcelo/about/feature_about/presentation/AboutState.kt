/*
 * Holds the about screen's release notes, defaulting to an argument-less ReleaseNotes.
 */
package com.tortaro.barcelo.about.feature_about.presentation

import com.tortaro.barcelo.about.feature_about.domain.model.ReleaseNotes

data class AboutState(
    val releaseNotes: ReleaseNotes = ReleaseNotes(),
)
