/*
 * Loads release notes once, when the view model is built, and publishes them as AboutState. If the
 * loader returns null, the state keeps its default notes. Otherwise the change lines are cleaned
 * before the update.
 */
package com.tortaro.barcelo.about.feature_about.presentation

import android.content.Context
import androidx.lifecycle.ViewModel
import com.tortaro.barcelo.about.feature_about.AboutBStoresUtil
import com.tortaro.barcelo.about.feature_about.domain.model.ReleaseNotes
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

/**
 * context is a plain constructor parameter, not a property, so it is used only inside init.
 */
class AboutViewModel(context: Context) : ViewModel() {
    private val _state = MutableStateFlow(AboutState())
    val state: StateFlow<AboutState> = _state.asStateFlow()

    init {
        val releaseNotes = AboutBStoresUtil.getReleaseNotes(context)
        if (releaseNotes != null) {
            _state.update {
                // trimStart removes every leading '-' and nothing else, so "--Fixed" becomes
                // "Fixed" while "- Fixed" keeps its leading space.
                it.copy(
                    releaseNotes = releaseNotes.cleanReleaseNotes(),
                )
            }
        }
    }

    // Strips leading dashes from every change line
    private fun ReleaseNotes.cleanReleaseNotes() = copy(
        allVersions = allVersions.map { version ->
            version.copy(changes = version.changes.map { change ->
                change.trimStart(
                    '-'
                )
            })
        }
    )
}
